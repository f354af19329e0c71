/*
 * Runs the product install through the product service as a wizard action, polling the operation's
 * progress every 100 ms and pushing each result into the bean state. The nested AWT renderer turns
 * progress updates into caption, detail and progress-bar changes, and drives the billboard window
 * through this action's fields. At build time each billboard image is registered under the keys
 * BillboardImage0, BillboardImage1 and so on, and retrieveImages reads those same keys back at run
 * time. When billboards are enabled on an AWT UI, the wizard frame is swapped for the billboard
 * frame, and hideBillboards swaps it back at 100 percent, on cancel or on failure. The operation
 * key from installProduct is shared with cancel, suspend and resume, which only call the service
 * once it is set.
 */
package com.installshield.product.wizardbeans;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.OperationRejectedException;
import com.installshield.util.Progress;
import com.installshield.wizard.AbstractCancelableProgressRenderer;
import com.installshield.wizard.ProgressRenderer;
import com.installshield.wizard.RunnableWizardBeanState;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTProgressRenderer;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.awt.FlowLabel;
import com.installshield.wizard.awt.ISProgressBar;
import com.installshield.wizard.awt.InsetsPanel;
import com.installshield.wizard.awt.Spacing;
import com.installshield.wizard.service.OperationKey;
import com.installshield.wizard.service.ServiceException;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class InstallAction extends WizardAction {

    /**
     * Product descriptor path that execute passes unchanged to installProduct.
     */
    private String productURL = "/product.xml";
    /**
     * Key of the running install. It stays null until installProduct returns in execute, so before
     * that cancel, suspend and resume only run their base-class step.
     */
    private OperationKey key = null;

    /**
     * Set from the event in execute; the billboard swap only happens when it is an AWTWizardUI.
     */
    private WizardUI ui = null;
    private BillboardDisplayInfo billboards = new BillboardDisplayInfo();
    /**
     * Prefix for billboard resource keys: image i is stored as this prefix plus i, e.g.
     * BillboardImage2 for the third image, and build and retrieveImages must use the same index
     * order.
     */
    private static String billboardKey = "BillboardImage";

    /**
     * Created by the renderer's createUI, not by this class, and only when billboards are enabled.
     */
    private BillboardDisplayUI billboardUI = null;
    /**
     * True while the wizard frame is hidden behind the billboard frame; it tells hideBillboards
     * there is a frame to restore and stops a second hide.
     */
    private boolean wizardHidden = false;
    /**
     * The wizard's own frame, saved so hideBillboards can put it back into the AWT UI and show it
     * again.
     */
    private Frame parentFrame = null;
    private Image[] images = new Image[0];
    private int[] percentages = new int[0];

    /**
     * AWT progress view for the install: it builds its widgets lazily on first use, refreshes them
     * from each Progress update, and shows or hides the billboard window through the owning
     * action.
     */
    static class InstallActionProgressRenderer extends AbstractCancelableProgressRenderer implements AWTProgressRenderer, ActionListener {

        private final InstallAction installAction;

        private boolean cancelable;
        private Container content;
        private FlowLabel caption;
        private FlowLabel detail;
        private Button cancelButton;
        private Cursor saveCursor;
        private ISProgressBar progressBar;
        private boolean isProgressHidden;
        private boolean isCancelButtonHidden;
        private Panel cancelPane;

        private String tempUninstallerDescription;

        InstallActionProgressRenderer(final InstallAction installAction) {
            super();
            this.installAction = installAction;
            this.cancelable = false;
            this.content = null;
            this.caption = null;
            this.detail = null;
            this.cancelButton = null;
            this.saveCursor = null;
            this.progressBar = null;
            this.isProgressHidden = false;
            this.isCancelButtonHidden = false;
            this.cancelPane = null;
            this.tempUninstallerDescription = LocalizedStringResolver.resolve(
                "com.installshield.product.i18n.ProductResources",
                "PureJavaProductServiceImpl.Installer.createUninstaller");
        }

        /**
         * A click on Cancel is passed on through fireCancelPerformed to the listeners of the base
         * renderer.
         */
        public void actionPerformed(ActionEvent event) {
            fireCancelPerformed();
        }

        /**
         * Builds centred, non-filling GridBag constraints; the row argument becomes gridy and the
         * column argument becomes gridx.
         */
        private GridBagConstraints constrain(int row, int column, double weightx) {
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = column;
            gbc.gridy = row;
            gbc.weightx = weightx;
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.fill = GridBagConstraints.NONE;
            return gbc;
        }

        /**
         * Stacks the caption, detail label, progress bar and Cancel button between two
         * vertical-fill panels, with 4-unit spacers between them.
         */
        private void createUI() {

            // The insets 0, 10, 0, 10 pad only the right and left sides. This panel type also
            // exposes the caption, bar and Cancel button to the billboard UI.
            this.content = new InstallActionProgressPanel(this, 0, 10, 0, 10);

            this.content.setLayout(new ColumnLayout());

            this.content.add(new Panel(), ColumnConstraints.createVerticalFill());

            this.caption = new FlowLabel(" ");
            this.content.add(this.caption, ColumnConstraints.createHorizontalFill());

            this.content.add(Spacing.createVerticalSpacing(4));

            this.detail = new FlowLabel(" ");
            this.content.add(this.detail, ColumnConstraints.createHorizontalFill());

            this.content.add(Spacing.createVerticalSpacing(4));

            this.progressBar = new ISProgressBar();
            this.content.add(progressBar, ColumnConstraints.createHorizontalFill());

            this.content.add(Spacing.createVerticalSpacing(4));

            // The localized label is centred in at least 12 characters by pad, so a short label
            // still gets a wider button.
            this.cancelButton = new Button(pad(LocalizedStringResolver.resolve(
                "com.installshield.wizard.i18n.WizardResources", "cancel"), 12));
            this.content.add(this.cancelButton, ColumnConstraints.createCenterAlign());
            this.cancelButton.addActionListener(this);
            this.cancelButton.setCursor(Cursor.getDefaultCursor());
            // The button follows the current cancelable flag, which may already have been set
            // before the UI existed.
            this.cancelButton.setVisible(this.cancelable);

            this.content.add(new Panel(), ColumnConstraints.createVerticalFill());

            // The billboard UI is created here with this panel as its progress pane, so
            // createBillboardUI in the action depends on this step having run.
            if (this.installAction.billboards.isEnabled()) {

                this.installAction.billboardUI =
                    new BillboardDisplayUI(this.installAction.billboards);
                this.installAction.billboardUI.setProgressPane((Panel) this.content);
                this.installAction.billboardUI.initialize();

            }

        }

        public void endProgress() {
        }

        public Component getComponent() {
            return this.content;
        }

        /**
         * Hides the progress bar in the UI.
         */

        private void hideProgress() {

            // The flag skips redundant work, so the relayout only happens when the bar actually
            // changes state.
            if ( !this.isProgressHidden ) {

                this.progressBar.setVisible(false);
                this.isProgressHidden = true;

                // Invalidating and then validating makes the column lay out again without the
                // hidden bar.
                this.content.invalidate();
                this.content.validate();

            }

        }

        public boolean isCancelable() {
            return this.cancelable;
        }

        /**
         * Centres the input by adding pad/2 spaces on each side, so an odd shortfall loses one
         * space: a 5-character label with minWidth 12 comes out 3+5+3 = 11 characters long. Input
         * already at least minWidth long comes back unchanged.
         */
        private String pad(String input, int minWidth) {

            String output = input;
            int pad = minWidth - input.length();

            if (pad > 0) {

                int leftPad = pad / 2;
                int rightPad = pad / 2;

                StringBuffer buf = new StringBuffer();

                for (int i = 0; i < leftPad; i++) {
                    buf.append(' ');
                }

                buf.append(input);

                for (int i = 0; i < rightPad; i++) {
                    buf.append(' ');
                }

                output = buf.toString();

            }

            return output;

        }

        public void setCancelable(boolean cancelable) {

            this.cancelable = cancelable;

            if (this.content == null) {

                // the UI is built lazily on first use

                createUI();

            }

            // By this point content has been built, so cancelButton is not null.
            this.cancelButton.setVisible(this.cancelable);

        }

        /**
         * Mirrors hideProgress: it shows the bar and relays out only if the bar was hidden, then
         * always sets the percentage.
         */
        private void showProgress(int percentComplete) {

            if (this.isProgressHidden) {

                this.progressBar.setVisible(true);
                this.isProgressHidden = false;

                this.content.invalidate();
                this.content.validate();

            }

            this.progressBar.setProgress(percentComplete);

        }

        public void startProgress() {
        }

        public void updateProgress(Progress progress) {

            if (this.content == null) {
                createUI();
            }

            // Status text may hold resource references, so it is resolved through the action
            // before it is shown.
            String newCaption = this.installAction.resolveString(progress.getStatusDescription());

            // Text is set only when it changes. An empty description is shown as a single space,
            // which never equals an empty new caption, so an empty status is set again on every
            // update.
            if (!newCaption.equals(this.caption.getText())) {

                if (newCaption.length() > 0) {
                    this.caption.setText(newCaption);
                } else {
                    this.caption.setText(" ");
                }

            }

            String newDetail = this.installAction.resolveString(progress.getStatusDetail());

            if (!newDetail.equals(this.detail.getText())) {

                if (newDetail.length() > 0) {
                    this.detail.setText(newDetail);
                } else {
                    this.detail.setText(" ");
                }

            }

            int percent = progress.getPercentComplete();
            this.progressBar.setProgress(percent);


            // The billboard window receives the percentage only while it is showing in place of
            // the wizard frame.
            if (this.installAction.billboards.isEnabled() &&
                    this.installAction.wizardHidden) {
                this.installAction.billboardUI.
                    updateProgress(percent);
            }

            // At 100 the billboards come down and Cancel is hidden. Any lower value makes Cancel
            // visible again, so every update sets the button's visibility.
            if (percent == 100) {

                this.installAction.hideBillboards();

                setCancelable(false);

            } else {
                setCancelable(true);
            }

        }

        /**
         * Content panel that lets the billboard UI reach the renderer's caption, progress bar and
         * Cancel button; each getter returns null until createUI has filled that field.
         */
        static class InstallActionProgressPanel extends InsetsPanel implements BillboardProgressRenderer {

            private final InstallActionProgressRenderer renderer;

            public InstallActionProgressPanel(InstallActionProgressRenderer renderer) {
                this(renderer, 0, 0, 0, 0);
            }

            public InstallActionProgressPanel(InstallActionProgressRenderer renderer, int top, int right, int bottom, int left) {
                super(top, right, bottom, left);
                this.renderer = renderer;
            }

            public Button getCancelButton() {
                return this.renderer.cancelButton;
            }

            public Component getCaption() {
                return this.renderer.caption;
            }

            public Component getProgressBar() {
                return this.renderer.progressBar;
            }

        }

    }

    /**
     * Class caches filled on first use: each use checks for null and otherwise loads the class
     * once through classForName.
     */
    static Class awtProgressRendererClass;
    static Class billboardDisplayInfoClass;
    static Class billboardDisplayUIClass;
    static Class billboardProgressRendererClass;
    static Class billboardInfoClass;

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError, so the cached lookups can be
     * written inline inside expressions.
     */
    static Class classForName(String name) {

        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }

    public InstallAction() {
        super();
        setCancelable(true);
    }

    /**
     * Registers the product service, the billboard classes including two nested window classes,
     * and this class's nested renderer and panel, then packs each billboard image as a resource.
     */
    public void build(WizardBuilderSupport support) {

        try {

            support.putRequiredService("productService");

            support.putClass(
                ((billboardDisplayInfoClass != null) ? billboardDisplayInfoClass :
                    (billboardDisplayInfoClass =
                        classForName("com.installshield.product.wizardbeans.BillboardDisplayInfo"))).getName());

            support.putClass(
                ((billboardDisplayUIClass != null) ? billboardDisplayUIClass :
                    (billboardDisplayUIClass =
                        classForName("com.installshield.product.wizardbeans.BillboardDisplayUI"))).getName());

            support.putClass(
                ((billboardProgressRendererClass != null) ? billboardProgressRendererClass :
                    (billboardProgressRendererClass =
                        classForName("com.installshield.product.wizardbeans.BillboardProgressRenderer"))).getName());

            support.putClass("com.installshield.product.wizardbeans.BillboardDisplayUI$BillboardImageWindow");
            support.putClass("com.installshield.product.wizardbeans.BillboardDisplayUI$BillboardProgressWindow");

            support.putClass(
                ((billboardInfoClass != null) ? billboardInfoClass :
                    (billboardInfoClass =
                        classForName("com.installshield.product.wizardbeans.BillboardInfo"))).getName());

            support.putClass("com.installshield.product.wizardbeans.InstallAction$InstallActionProgressRenderer");
            support.putClass("com.installshield.product.wizardbeans.InstallAction$InstallActionProgressRenderer$InstallActionProgressPanel");


            // Each image source is first tried as a URL. If it does not parse, it is treated as a
            // local path with '/' replaced by the platform separator, and a missing file is only
            // logged, leaving that key without a resource.
            if (this.billboards != null &&
                    this.billboards.getBillboardsCount() > 0) {

                int billboardsCount = this.billboards.getBillboardsCount();
                for (int i=0; i < billboardsCount; i++) {

                    //find the filepath
                    String curResourceKey = billboardKey + i;
                    String filepath = this.billboards.getBillboardAt(i).getImageSource();
                    URL fileURL = null;
                    try {
                        fileURL = new URL(filepath);
                        support.putResource(fileURL, curResourceKey);
                    } catch (MalformedURLException me) {
                        // URL was invalid.  fallback to check if the file
                        // exists
                        File file = new File(filepath.replace('/',
                            File.separatorChar));
                        if (file.isFile()) {
                            support.putResource(file.getAbsolutePath(),
                                curResourceKey);
                        } else {
                            support.logEvent(this, "err",
                                "Cannot build wizard image: file does not "
                                + "exist or is not a valid URL");
                        }
                    } // end catch

                }

            }

        }
        catch (IOException ioe) {
            // An IOException from any putClass or putResource call ends the whole build step here,
            // so any later images are not registered.
            support.logEvent(this, "err", ioe);
        }

    }

    public void cancel() throws OperationRejectedException {

        // If the base class rejects the cancel, the exception propagates and the service is never
        // asked to cancel.
        super.cancel();

        if (this.key != null) {

            try {

                ProductService service =
                    (ProductService) getService("productService");

                // The billboards come down right after the cancel request so that the wizard frame
                // is visible again.
                service.cancelOperation(this.key);
                hideBillboards();

            } catch (ServiceException cause) {
                logEvent(this, "err", cause);
            }

        }

    }

    /**
     * Precondition: billboardUI must already exist from the renderer's createUI, since this method
     * uses it without creating it.
     */
    private void createBillboardUI() {


        // If retrieveImages hits an IOException it returns false, the billboard display is skipped
        // and the wizard frame stays in place.
        if (this.billboards.isEnabled() && retrieveImages()) {


            this.parentFrame = ((AWTWizardUI)this.ui).getFrame();

            this.billboardUI.setImages(this.images);

            // Percentages are copied in the same index order as the images, so image i is paired
            // with percentage i.
            this.percentages = new int[this.billboards.getBillboardsCount()];
            for (int i = 0; i < percentages.length; i++) {
                this.percentages[i] =
                    this.billboards.getBillboardAt(i).getPercentage();
            }
            this.billboardUI.setPercentages(this.percentages);

            // Only the first call hides the wizard frame and installs the billboard frame in the
            // UI; while wizardHidden is true, the billboard is only shown again.
            if (!this.wizardHidden) {

                // swap the wizard frame for the billboard frame
                this.parentFrame.setVisible(false);
                this.billboardUI.showBillboard();
                this.billboardUI.setFrameProperties(this.parentFrame.getIconImage(),
                    resolveString(this.parentFrame.getTitle()));
                ((AWTWizardUI)this.ui).setFrame(this.billboardUI.getBillboardFrame());
                this.wizardHidden = true;
            }
            this.billboardUI.showBillboard();

        }

    }

    // Starts the product installation and polls its progress until it ends.

    public void execute(WizardBeanEvent event) {

        //obtain information about the background images if using
        //the AWTWizardUI
        this.ui = event.getUserInterface();
        // Billboards need an AWT frame to swap, so under any other UI the install runs without
        // them.
        if (this.ui != null && this.ui instanceof AWTWizardUI) {
            createBillboardUI();
        }

        try {

            ProductService service =
                (ProductService) getService("productService");

            // The key is stored in the field before polling starts so that cancel, suspend and
            // resume can address this operation.
            this.key = service.installProduct(this.productURL);

            while (!service.isOperationEnded(this.key)) {

                // While the state is suspended, the status shows the suspended message and the
                // loop blocks on the state's monitor until it is notified, then polling continues.
                if (getState().isSuspended()) {

                    getState().setStatusDescription(LocalizedStringResolver.resolve(
                        "com.installshield.product.i18n.ProductResources",
                        "UninstallAction.operationSuspended"));

                    RunnableWizardBeanState state = getState();

                    synchronized (state) {
                        try {
                            state.wait();
                        }
                        catch (InterruptedException e) {}
                    }

                }

                Progress progress =
                    service.getOperationProgress(this.key);

                // Each poll pushes the latest Progress into the bean state.
                getState().update(progress);

                synchronized (this) {

                    try {
                        // Waits about 100 ms between polls. An interrupt here is turned into an
                        // Error, which the catch below does not handle because it only catches
                        // Exception.
                        this.wait(100);
                    }
                    catch (InterruptedException ex) {
                        throw new Error();
                    }

                }

            }

            // One last update after the loop so that the progress at the moment the operation
            // ended also reaches the state.
            getState().update(service.getOperationProgress(this.key));

        }
        catch (Exception cause) {
            // Any service failure is logged and the wizard frame restored; execute then returns
            // as if the install had finished.
            logEvent(this, "err", cause);
            hideBillboards();
        }

    }

    public BillboardDisplayInfo getBillboards() {
        return this.billboards;
    }

    // Supplies a custom progress renderer for AWT, which also controls
    // the billboard display.

    public ProgressRenderer getProgressRendererImpl(Class awtClass) {

        // awtClass.isAssignableFrom(AWTProgressRenderer) holds when the requested type is
        // AWTProgressRenderer or one of its supertypes, which this renderer satisfies; any other
        // request gets null.
        if (awtClass.isAssignableFrom(
                (awtProgressRendererClass != null) ? awtProgressRendererClass :
                    (awtProgressRendererClass =
                        classForName("com.installshield.wizard.awt.AWTProgressRenderer")))) {
            return new InstallActionProgressRenderer(this);
        }
        else {
            return null;
        }

    }

    /**
     * Undoes createBillboardUI, but only when an AWT UI is in use, billboards are enabled and the
     * wizard frame is hidden; otherwise the calls from cancel, failure and the 100 percent update
     * do nothing.
     */
    private void hideBillboards() {

        // only do this if there is an awt frame...
        if (this.ui != null && this.ui instanceof AWTWizardUI) {

            if (this.billboards.isEnabled() && this.wizardHidden) {

                this.billboardUI.hideBillboard();
                ((AWTWizardUI)this.ui).setFrame(this.parentFrame);
                this.parentFrame.setVisible(true);
                this.wizardHidden = false;

            }

        }
    }

    protected String resolveString(String string) {
        return super.resolveString(string);
    }

    public void resume() {

        super.resume();

        // Until execute has obtained the key, only the base resume runs.
        if (this.key != null) {
            try {

                ProductService service =
                    (ProductService) getService("productService");

                service.resumeOperation(this.key);

            }
            catch (ServiceException ex) {
                logEvent(this, "err", ex);
            }

        }

    }

    /**
     * Loads one image per billboard from the resources that build stored under the same keys.
     * Toolkit.getImage loads images lazily, so this returns false only when getResource throws an
     * IOException.
     */
    private boolean retrieveImages() {

        try {

            this.images = new Image[this.billboards.getBillboardsCount()];
            for (int i = 0; i < this.images.length; i++) {
                String curResourceKey = billboardKey + i;
                URL fileURL = getWizard().getResource(curResourceKey);
                this.images[i] = Toolkit.getDefaultToolkit().getImage(fileURL);
            }

            return true;

        } catch (IOException ioe) {
            logEvent(this, "err", ioe);
            return false;
        }

    }

    public void setBillboards(BillboardDisplayInfo billboards) {
        this.billboards = billboards;
    }

    /**
     * Base suspend runs first and may reject the call, which skips the service; otherwise the
     * running operation is suspended on the service once the key exists.
     */
    public void suspend() throws OperationRejectedException {

        super.suspend();

        if (this.key != null) {
            try {

                ProductService service =
                    (ProductService) getService("productService");

                service.suspendOperation(this.key);

            }
            catch (ServiceException ex) {
                logEvent(this, "err", ex);
            }

        }

    }

}
