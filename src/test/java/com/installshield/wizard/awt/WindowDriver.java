package com.installshield.wizard.awt;

import com.installshield.wizard.Installers;
import com.installshield.wizard.Wizard;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;

/**
 * Test support: a user at the installer's window. Started as a child JVM with the installer
 * archive on its class path (java -cp setup.jar:test-classes WindowDriver steps wizard-args...),
 * it runs the wizard's own main and works the window by its buttons and check boxes.
 *
 * Steps are separated by ';': a button label clicks that button of the dialog shown, else of
 * the wizard window; "check:Name" clicks the check box whose label starts with Name;
 * "type:text" puts text in the page's text field. Before each step it prints what the window
 * shows, one line: "dialog: ..." or "page: ..."; and "billboard" when a full-screen frame shows.
 */
public class WindowDriver
{
    public static void main(final String[] args) throws Exception
    {
        // The wizard runs on its own thread so that main stays free to drive the window.
        new Thread("driven wizard") {
            public void run()
            {
                // args[0] is the step list; the rest go to the wizard as they are.
                String[] wizardArgs = new String[args.length - 1];
                System.arraycopy(args, 1, wizardArgs, 0, wizardArgs.length);
                Wizard.main(wizardArgs);
            }
        }.start();
        Thread watcher = new Thread("billboard watcher") {
            public void run()
            {
                while (true) {
                    for (Window w : Window.getWindows())
                        if (w instanceof Frame && w.isShowing() && w.getSize().equals(Toolkit.getDefaultToolkit().getScreenSize())) {
                            System.out.println("billboard");
                            return;
                        }
                    try {
                        Thread.sleep(10);
                    }
                    catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        // A daemon, so it never keeps the JVM alive once the wizard has ended.
        watcher.setDaemon(true);
        watcher.start();
        try {
            for (String step : args[0].split(";")) {
                Window w = waitForInput();
                System.out.println(describe(w));
                act(w, step);
                // a dialog answered closes before the next step looks
                for (int i = 0; i < 200 && w instanceof Dialog && w.isShowing(); i++)
                    Thread.sleep(50);
                // A pause so that the next page can start to show before waitForInput polls.
                Thread.sleep(300);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // Exit code 99 marks a driver failure, apart from the wizard's own exit code.
            System.exit(99);
        }
    }

    /**
     * Runs the installer jar in a child JVM under this driver, which does the steps (separated by
     * ";"); the user's home is the given folder.
     */
    public static Installers.Result drive(File home, File jar, String steps, String... options) throws Exception
    {
        // The folder or jar that WindowDriver itself was loaded from.
        File testClasses = new File(WindowDriver.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Five fixed arguments, and then the options, which reach the wizard.
        String[] args = new String[options.length + 5];
        args[0] = "-Duser.home=" + home;
        args[1] = "-cp";
        // The installer jar comes first on the class path, so its classes take precedence over
        // test classes of the same name.
        args[2] = jar + File.pathSeparator + testClasses;
        args[3] = WindowDriver.class.getName();
        args[4] = steps;
        System.arraycopy(options, 0, args, 5, options.length);
        return Installers.java(null, args);
    }

    /** The dialog asking, or the wizard window once its Cancel button is enabled again. */
    static Window waitForInput() throws Exception
    {
        String last = null;
        // Up to 600 polls of 100 ms, about a minute.
        for (int i = 0; i < 600; i++) {
            Window ready = null;
            for (Window w : Window.getWindows()) {
                if (!w.isShowing())
                    continue;
                // A showing modal dialog is taken before any window.
                if (w instanceof Dialog && ((Dialog)w).isModal()) {
                    ready = w;
                    break;
                }
                Button cancel = button(w, "Cancel");
                if (cancel != null && cancel.isEnabled())
                    ready = w;
            }
            // the same page or dialog, at the same place, twice in a row: it waits for the user
            String now = ready != null ? describe(ready) + ready.getLocationOnScreen() : null;
            if (now != null && now.equals(last))
                return ready;
            last = now;
            Thread.sleep(100);
        }
        throw new IllegalStateException("the window waits for nothing");
    }

    static void act(Window w, final String step) throws Exception
    {
        // 5 is the length of "type:"; the text is set on the event thread.
        if (step.startsWith("type:")) {
            final TextField field = find(w, TextField.class);
            EventQueue.invokeAndWait(new Runnable() {
                public void run()
                {
                    field.setText(step.substring(5));
                }
            });
            return;
        }
        // 6 is the length of "check:"; a button needs its exact label, spaces and arrows included,
        // such as "Next >".
        Component target = step.startsWith("check:") ? checkbox(w, step.substring(6)) : button(w, step);
        if (target == null)
            throw new IllegalStateException("no " + step + " in " + describe(w));
        final Component c = target;
        // pressed through the component's own events, which no pointer can miss on a window that
        // is still being placed; a check box in a group is only ever selected, as a click does
        EventQueue.invokeLater(new Runnable() {
            public void run()
            {
                if (c instanceof Button) {
                    c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ((Button)c).getActionCommand()));
                    return;
                }
                Checkbox box = (Checkbox)c;
                boolean state = box.getCheckboxGroup() != null || !box.getState();
                box.setState(state);
                // setState fires no ItemEvent itself, so listeners see the click only through this
                // event.
                box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(),
                    state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
            }
        });
    }

    static String describe(Window w)
    {
        // No space after the colon; each text found is appended with a leading space.
        StringBuffer sb = new StringBuffer(w instanceof Dialog ? "dialog:" : "page:");
        describe(w, sb);
        return sb.toString();
    }

    static void describe(Component c, StringBuffer sb)
    {
        // A hidden component and all its children are left out.
        if (!c.isVisible())
            return;
        String text = null;
        if (c instanceof FlowLabel)
            text = ((FlowLabel)c).getText();
        else if (c instanceof Label)
            text = ((Label)c).getText();
        else if (c instanceof TextField)
            text = "[" + ((TextField)c).getText() + "]";
        else if (c instanceof TextArea)
            text = ((TextArea)c).getText();
        else if (c instanceof Checkbox)
            text = (((Checkbox)c).getState() ? "(x) " : "( ) ") + ((Checkbox)c).getLabel();
        else if (c instanceof Button)
            text = "<" + ((Button)c).getLabel().trim() + (c.isEnabled() ? "" : " off") + ">";
        // Blank texts are skipped, and inner line breaks become " / ", so each description stays
        // on one line.
        if (text != null && text.trim().length() > 0)
            sb.append(' ').append(text.trim().replaceAll("\\s*\n\\s*", " / "));
        if (c instanceof Container)
            for (Component child : ((Container)c).getComponents())
                describe(child, sb);
    }

    static Button button(Component c, String label)
    {
        // Only a showing button with exactly this label; the first in component order wins.
        if (c instanceof Button && c.isShowing() && ((Button)c).getLabel().equals(label))
            return (Button)c;
        if (c instanceof Container)
            for (Component child : ((Container)c).getComponents()) {
                Button b = button(child, label);
                if (b != null)
                    return b;
            }
        return null;
    }

    static Checkbox checkbox(Component c, String label)
    {
        // Matched on the start of the label, so "Korean" finds "Korean Resources (1KB)".
        if (c instanceof Checkbox && c.isShowing() && ((Checkbox)c).getLabel().startsWith(label))
            return (Checkbox)c;
        if (c instanceof Container)
            for (Component child : ((Container)c).getComponents()) {
                Checkbox b = checkbox(child, label);
                if (b != null)
                    return b;
            }
        return null;
    }

    static <T> T find(Component c, Class<T> type)
    {
        // The component itself counts, so a window of the given type is returned as it is.
        if (type.isInstance(c))
            return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container)c).getComponents()) {
                T t = find(child, type);
                if (t != null)
                    return t;
            }
        return null;
    }
}
