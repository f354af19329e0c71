package com.installshield.wizard.awt;

import com.installshield.util.LocaleUtils;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.OperationRejectedException;
import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.AbstractCancelableProgressRenderer;
import com.installshield.wizard.RunnableWizardBean;
import com.installshield.wizard.RunnableWizardBeanEvent;
import com.installshield.wizard.RunnableWizardBeanListener;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilder;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardEvent;
import com.installshield.wizard.WizardUI;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

/**
 * Window front end: shows each AWTWizardBean as a page of a Frame with Back, Next and Cancel
 * buttons, shows the progress of runnable beans, and answers user-input requests with modal
 * dialogs.
 *
 * currentBeanChanged runs on the wizard's thread and blocks until the user leaves the page. Next
 * asks the page's queryExit. Back and Cancel do not move the wizard themselves: they set the
 * wizard's current bean to the bean before the previous page, or to the iterator's end, and the
 * wizard goes on from there.
 */
public class AWTWizardUI implements WizardUI, RunnableWizardBeanListener, WizardBuilder {

    private static final String RESOURCES = "com.installshield.wizard.i18n.WizardResources";

    /**
     * Requests handed from the event thread to the wizard thread; NONE means nothing is pending.
     */
    private static final int NONE = 0;
    private static final int BACK = 1;
    private static final int NEXT = 2;
    private static final int CANCEL = 3;

    private String name = "awt";
    private Wizard wizard = null;
    private boolean stopped = false;
    /**
     * Set once the user cancels a page or a running bean; every later bean then ends the wizard at
     * once.
     */
    private boolean canceled = false;

    /** The frame dialogs belong to; InstallAction swaps it for its billboard frame. */
    private Frame frame = null;
    /**
     * The wizard window; it is kept when setFrame replaces frame, and destroy disposes both.
     */
    private Frame wizardFrame = null;
    private Label titleLabel;
    private FlowLabel descriptionLabel;
    private Panel pagePanel;
    private Button backButton;
    private Button nextButton;
    private Button cancelButton;

    /** The beans of the pages shown, oldest first; the last one is the current page. */
    private Vector history = new Vector();

    /**
     * Guards navigation and waitingForNavigation between the event thread and the wizard thread
     * waiting in waitForNavigation.
     */
    private final Object navigationLock = new Object();
    private int navigation = NONE;
    private boolean waitingForNavigation = false;

    private RunnableWizardBean currentRunnableBean = null;
    private AWTProgressRenderer currentProgressRenderer = null;
    /**
     * True when the renderer has its own cancel control; the window's Cancel button then stays
     * disabled while the bean runs.
     */
    private boolean rendererHasCancel = false;

    private ActionListener rendererCancelListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            cancelRunningBean();
        }
    };

    /**
     * A failure to put a package is logged and the build goes on.
     */
    public void build(WizardBuilderSupport support) {
        try {
            support.putPackage("com.installshield.wizard.awt");
            // The pages built on ExtendedWizardPanel use these at run time.
            support.putPackage("com.installshield.wizardx.ui");
            support.putPackage("com.installshield.wizardx.panels");
            support.putPackage("com.installshield.wizardx.i18n");
        } catch (IOException e) {
            support.logEvent(this, "err", e);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void initialize(Wizard wizard) {
        if (wizard == null)
            throw new IllegalArgumentException("wizard cannot be null");

        this.wizard = wizard;
        createFrame();
    }

    public void destroy() {
        if (wizardFrame != null) {
            wizardFrame.dispose();
        }
        // The dialog frame is disposed on its own only when setFrame swapped in a different one.
        if (frame != null && frame != wizardFrame) {
            frame.dispose();
        }
    }

    /**
     * Returns the frame that dialogs are shown over.
     */
    public Frame getFrame() {
        return frame;
    }

    /**
     * Replaces the frame that dialogs are shown over; the wizard window itself is kept.
     */
    public void setFrame(Frame frame) {
        this.frame = frame;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * A stopped wizard cannot go on: the Next button is disabled. Each page starts unstopped.
     */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
        // Next is changed only while a page waits; otherwise waitForNavigation reads stopped when
        // it enables the buttons.
        synchronized (navigationLock) {
            if (waitingForNavigation && nextButton != null) {
                nextButton.setEnabled(!stopped);
            }
        }
    }

    /**
     * Resolves a string through the wizard services; it is returned as it is when that fails.
     */
    String resolve(String text) {
        if (text == null)
            return "";
        // Before initialize there are no services to resolve through.
        if (wizard == null)
            return text;
        try {
            return wizard.getServices().resolveString(text);
        } catch (Exception e) {
            return text;
        }
    }

    private static String resource(String key) {
        return LocalizedStringResolver.resolve(RESOURCES, key);
    }

    private String frameTitle() {
        String title = wizard != null ? resolve(wizard.getTitle()) : "";
        // A blank wizard title falls back to the launcher title.
        if (title.trim().length() == 0)
            return resource("launcherTitle");
        return LocalizedStringResolver.resolve(RESOURCES, "wizard.frame.title", new String[] { title });
    }

    private synchronized void createFrame() {
        // Builds the window once; later calls keep the first one.
        if (wizardFrame != null)
            return;

        wizardFrame = new Frame(frameTitle());
        wizardFrame.setLayout(new BorderLayout());

        InsetsPanel header = new InsetsPanel(10, 15, 5, 15);
        header.setLayout(new BorderLayout(0, 4));
        titleLabel = new Label("");
        titleLabel.setFont(new Font("Dialog", Font.BOLD, 14));
        header.add(titleLabel, BorderLayout.NORTH);
        descriptionLabel = new FlowLabel("");
        header.add(descriptionLabel, BorderLayout.CENTER);
        wizardFrame.add(header, BorderLayout.NORTH);

        pagePanel = new InsetsPanel(5, 15, 5, 15);
        pagePanel.setLayout(new BorderLayout());
        // A placeholder until showPage puts in the first page or progress view.
        pagePanel.add(new Label(resource("AWTWizardUI.initializeWizard"), Label.CENTER), BorderLayout.CENTER);
        wizardFrame.add(pagePanel, BorderLayout.CENTER);

        backButton = new Button(resource("back"));
        nextButton = new Button(resource("next"));
        cancelButton = new Button(resource("cancel"));
        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                navigate(BACK);
            }
        });
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                navigate(NEXT);
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelPressed();
            }
        });
        // The buttons start disabled; waitForNavigation enables them only while a page waits.
        setButtons(false, false, false);

        Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT, 8, 8));
        buttons.add(backButton);
        buttons.add(nextButton);
        buttons.add(cancelButton);
        Panel south = new Panel(new BorderLayout());
        south.add(new Separator(), BorderLayout.NORTH);
        south.add(buttons, BorderLayout.CENTER);
        wizardFrame.add(south, BorderLayout.SOUTH);

        wizardFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing the window goes through the same checks as Cancel.
                cancelPressed();
            }
        });

        wizardFrame.setSize(620, 460);
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 620x460 window, pinned at the top left on a smaller screen; e.g. a 1024x768
        // screen puts it at (202, 154).
        wizardFrame.setLocation(Math.max(0, (screen.width - 620) / 2), Math.max(0, (screen.height - 460) / 2));
        // Dialogs belong to the wizard window until setFrame replaces it.
        frame = wizardFrame;
        wizardFrame.setVisible(true);
    }

    /**
     * Shows the page of the current bean and waits until the user leaves it. Returns false, so
     * that the bean is left to other handling, when the bean is no AWTWizardBean or refuses entry.
     */
    public boolean currentBeanChanged(WizardEvent event) {

        Wizard wiz = event.getWizard();
        WizardBean bean = wiz.getCurrentBean();

        // After a cancel each further bean is sent straight to the end; true marks it as handled.
        if (canceled) {
            wiz.setCurrentBean(wiz.getIterator().end());
            return true;
        }

        if (!(bean instanceof AWTWizardBean))
            return false;

        // A bean can arrive before initialize was called.
        if (wizardFrame == null)
            initialize(wiz);

        AWTWizardBean page = (AWTWizardBean)bean;
        WizardBeanEvent beanEvent = new WizardBeanEvent(event, this);

        // A page that stops the wizard says so in its queryEnter.
        setStopped(false);
        // A refused entry returns before the history is touched.
        if (!page.queryEnter(beanEvent))
            return false;

        // The component is built only on the first entry unless the bean resets it.
        if (!page.isComponentInitialized())
            page.initializeComponent(beanEvent);

        // Coming back to a page forgets the pages after it.
        int index = history.indexOf(bean);
        // E.g. with history [A, B, C], coming back to B leaves [A, B].
        if (index >= 0)
            history.setSize(index + 1);
        else
            history.addElement(bean);

        // entered may rebuild the page (FeaturePanel reloads its list), so it comes first.
        if (!page.entered(beanEvent))
            return true;

        // The last page finishes the wizard.
        nextButton.setLabel(resource(wiz.getIterator().getNext(bean) == wiz.getIterator().end() ? "finish" : "next"));
        showPage(page.getComponent(), page.getTitle(), page.getDescription());

        while (true) {
            // Back is offered only when an earlier page is in the history.
            int request = waitForNavigation(history.size() > 1);

            if (request == NEXT) {
                // A refused exit waits again on the same page.
                if (page.queryExit(beanEvent)) {
                    page.exited(beanEvent);
                    return true;
                }
            }
            else if (request == BACK) {
                // The page before the current one, which is the last entry.
                WizardBean previous = (WizardBean)history.elementAt(history.size() - 2);
                // The wizard goes on after the current bean, so setting the bean before the
                // previous page makes that page come next.
                WizardBean before = wiz.getIterator().getPrevious(previous);
                // With no bean before it, Back does nothing and the page waits again.
                if (before != null) {
                    history.removeElementAt(history.size() - 1);
                    wiz.setCurrentBean(before);
                    return true;
                }
            }
            else {
                // CANCEL also comes from an interrupted wait.
                canceled = true;
                wiz.setCurrentBean(wiz.getIterator().end());
                return true;
            }
        }
    }

    private void showPage(Component component, String title, String description) {
        // A null title or description keeps the one shown; progress views pass both as null.
        if (title != null)
            titleLabel.setText(resolve(title));
        if (description != null)
            descriptionLabel.setText(resolve(description));
        pagePanel.removeAll();
        if (component != null)
            pagePanel.add(component, BorderLayout.CENTER);
        // Lays out the new component before it is painted.
        wizardFrame.validate();
        pagePanel.repaint();
    }

    private void setButtons(boolean back, boolean next, boolean cancel) {
        backButton.setEnabled(back);
        nextButton.setEnabled(next);
        cancelButton.setEnabled(cancel);
    }

    /**
     * Enables the buttons and blocks until one is pressed; the buttons stay disabled while the
     * request is carried out.
     */
    private int waitForNavigation(boolean backAllowed) {
        synchronized (navigationLock) {
            navigation = NONE;
            waitingForNavigation = true;
            // Next follows stopped; Cancel is always enabled while a page waits.
            setButtons(backAllowed, !stopped, true);
            nextButton.requestFocus();
            try {
                // Loops because wait can return without a notify.
                while (navigation == NONE) {
                    navigationLock.wait();
                }
            } catch (InterruptedException e) {
                // An interrupt of the wizard thread counts as Cancel.
                navigation = CANCEL;
            }
            waitingForNavigation = false;
            // Disabled at once so no further press is taken while this request is carried out.
            setButtons(false, false, false);
            int request = navigation;
            navigation = NONE;
            return request;
        }
    }

    private void navigate(int request) {
        synchronized (navigationLock) {
            // Only the first press while a page waits counts; later presses and presses between
            // pages are dropped.
            if (waitingForNavigation && navigation == NONE) {
                navigation = request;
                navigationLock.notifyAll();
            }
        }
    }

    /**
     * Cancel cancels the running bean, if any; on a page it asks whether to exit the wizard.
     */
    private void cancelPressed() {
        // While a bean runs, Cancel never ends the wizard directly; with a renderer that has its
        // own cancel control it does nothing here.
        if (currentRunnableBean != null) {
            if (!rendererHasCancel && currentProgressRenderer != null && currentProgressRenderer.isCancelable())
                cancelRunningBean();
            return;
        }
        boolean waiting;
        // Only the flag is read under the lock; the modal question is asked outside it.
        synchronized (navigationLock) {
            waiting = waitingForNavigation;
        }
        // With no page waiting, e.g. between beans, Cancel and closing are ignored.
        if (waiting && confirm(resource("AWTWizardUI.wantToExit")))
            navigate(CANCEL);
    }

    /**
     * Suspends the running bean while the user confirms, then cancels or resumes it.
     */
    private void cancelRunningBean() {
        RunnableWizardBean bean = currentRunnableBean;
        if (bean == null)
            return;

        // When suspend is rejected the bean keeps running during the question and is not resumed.
        boolean suspended = false;
        try {
            bean.suspend();
            suspended = true;
        } catch (OperationRejectedException e) {
            // The question is asked while the bean goes on.
        }

        if (confirm(resource("WizardAction.cancelOperation"))) {
            try {
                bean.cancel();
                // Later beans are then skipped as well.
                canceled = true;
            } catch (OperationRejectedException e) {
                // A bean that refuses to cancel goes on.
                new MessageDialog(frame, frameTitle(), resource("AWTWizardUI.cannotCancelOperation"),
                    new String[] { resource("ok") }, 0).ask();
            }
        }

        // A bean waiting while suspended must be woken even after it was canceled.
        if (suspended)
            bean.resume();
    }

    private boolean confirm(String question) {
        int answer = new MessageDialog(frame, frameTitle(), question,
            new String[] { resource("yes"), resource("no") }, 1).ask();
        // Only Yes (index 0) confirms; No is the default, and any other answer, a closed dialog
        // included, refuses.
        return answer == 0;
    }

    public void runnableBeanStarted(RunnableWizardBean bean) {

        currentRunnableBean = bean;
        // Back never returns to a page before a bean that ran.
        history.removeAllElements();

        AWTProgressRenderer renderer = null;
        // A bean without an AWT renderer, or whose lookup throws, gets the default renderer.
        try {
            renderer = (AWTProgressRenderer)bean.getProgressRendererImpl(AWTProgressRenderer.class);
        } catch (Exception e) {}

        if (renderer == null)
            renderer = new DefaultProgressRenderer(this);

        currentProgressRenderer = renderer;
        // Such a renderer reports its own cancel button through rendererCancelListener.
        rendererHasCancel = renderer instanceof AbstractCancelableProgressRenderer;
        if (rendererHasCancel)
            ((AbstractCancelableProgressRenderer)renderer).addActionListener(rendererCancelListener);

        // Set before execute runs: a renderer may build its view here (InstallAction also builds
        // its billboard window then).
        renderer.setCancelable(bean.isCancelable());

        // A bean can run before any page was shown, so the window may not exist yet.
        if (wizardFrame == null && wizard != null)
            createFrame();

        // State changes then arrive in runnableWizardBeanStateChanged.
        bean.getState().setWizardRunnableListener(this);
        if (wizardFrame != null) {
            showPage(renderer.getComponent(), null, null);
            setButtons(false, false, !rendererHasCancel && renderer.isCancelable());
        }
        renderer.startProgress();
    }

    public void runnableBeanStopped(RunnableWizardBean bean) {

        // Must follow a runnableBeanStarted.
        if (currentProgressRenderer == null)
            throw new IllegalStateException("currentProgressRenderer is null");

        currentProgressRenderer.endProgress();
        // Undoes the registration made in runnableBeanStarted.
        if (rendererHasCancel)
            ((AbstractCancelableProgressRenderer)currentProgressRenderer).removeActionListener(rendererCancelListener);
        if (wizardFrame != null)
            setButtons(false, false, false);
        currentProgressRenderer = null;
        // Cleared so Cancel goes back to asking about exiting the wizard.
        currentRunnableBean = null;
        rendererHasCancel = false;
    }

    public void runnableWizardBeanStateChanged(RunnableWizardBeanEvent evt) {

        AWTProgressRenderer renderer = currentProgressRenderer;
        if (renderer == null)
            throw new IllegalStateException("currentProgressRenderer is null");

        renderer.updateProgress(evt.getBean().getState());
        if (wizardFrame != null)
            cancelButton.setEnabled(!rendererHasCancel && renderer.isCancelable());
    }

    /**
     * Asks with a modal dialog that has one button per response option, or an OK button when
     * there are none. Closing the dialog gives the default response.
     */
    public UserInputResponse userInputRequested(UserInputRequest request) {

        Object[] options = request.getResponseOptions();
        String[] labels;
        int defaultIndex = -1;

        if (options != null && options.length > 0) {
            labels = new String[options.length];
            for (int i = 0; i < options.length; i++) {
                labels[i] = String.valueOf(options[i]);
                // Matched with equals; with no match defaultIndex stays -1.
                if (options[i].equals(request.getDefaultResponse()))
                    defaultIndex = i;
            }
        }
        else {
            // Without options the only answer is OK, returned as its label.
            labels = new String[] { resource("ok") };
            defaultIndex = 0;
        }

        String title = request.getTitle();
        if (title == null || title.length() == 0)
            title = frameTitle();

        int answer = new MessageDialog(frame, title, request.getPrompt(), labels, defaultIndex).ask();

        Object response;
        // A negative answer, a closed dialog, gives the default response even when it matches no
        // option.
        if (answer < 0)
            response = request.getDefaultResponse();
        else if (options != null && options.length > 0)
            response = options[answer];
        else
            response = labels[answer];

        return new UserInputResponse(response);
    }

    /**
     * Lets the user pick one of the available locales in a modal dialog; the current locale is
     * preselected and kept when the dialog is closed.
     */
    public Locale getDefaultLocale(Locale[] availableLocales, Locale currentLocale) {

        if (availableLocales == null || availableLocales.length == 0)
            return currentLocale;

        // Without a frame a temporary owner is made and disposed once the dialog closes.
        Frame owner = frame != null ? frame : new Frame();
        final Dialog dialog = new Dialog(owner, LocalizedStringResolver.resolve(
            "com.installshield.wizardx.i18n.WizardXResources", "LocaleDialog.title"), true);
        dialog.setLayout(new BorderLayout());

        InsetsPanel content = new InsetsPanel(15, 15, 5, 15);
        content.setLayout(new BorderLayout(0, 8));
        content.add(new FlowLabel(resource("AWTWizardUI.selectLanguage")), BorderLayout.NORTH);
        final Choice choice = new Choice();
        for (int i = 0; i < availableLocales.length; i++) {
            choice.add(LocaleUtils.getLocaleDisplayName(availableLocales[i]));
            // With no match the first locale stays selected, as Choice selects its first item.
            if (availableLocales[i].equals(currentLocale))
                choice.select(i);
        }
        content.add(choice, BorderLayout.CENTER);
        dialog.add(content, BorderLayout.CENTER);

        // Stays -1 when the dialog is closed without OK, which keeps the current locale.
        final int[] selected = { -1 };
        Button ok = new Button(resource("ok"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selected[0] = choice.getSelectedIndex();
                dialog.dispose();
            }
        });
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dialog.dispose();
            }
        });
        Panel buttons = new Panel(new FlowLayout(FlowLayout.CENTER));
        buttons.add(ok);
        dialog.add(buttons, BorderLayout.SOUTH);

        dialog.pack();
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = dialog.getSize();
        dialog.setLocation(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
        // The dialog is modal, so this returns only after it is disposed.
        dialog.setVisible(true);

        if (owner != frame)
            owner.dispose();

        return selected[0] >= 0 ? availableLocales[selected[0]] : currentLocale;
    }

    /**
     * The line between the page and the buttons.
     */
    private static class Separator extends Component {

        public Dimension getPreferredSize() {
            // Two pixels high, a gray line over a white one; the width comes from the layout.
            return new Dimension(0, 2);
        }

        public void paint(Graphics g) {
            int width = getSize().width;
            g.setColor(Color.gray);
            g.drawLine(0, 0, width, 0);
            g.setColor(Color.white);
            g.drawLine(0, 1, width, 1);
        }
    }
}
