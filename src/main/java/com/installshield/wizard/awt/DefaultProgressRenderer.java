package com.installshield.wizard.awt;

import com.installshield.util.Progress;

import java.awt.Component;
import java.awt.Container;
import java.awt.Panel;

/**
 * The progress view AWTWizardUI shows for a runnable bean that supplies no AWT renderer of its
 * own: the status, its detail and a progress bar. Canceling goes through the window's Cancel
 * button.
 */
class DefaultProgressRenderer implements AWTProgressRenderer {

    private final AWTWizardUI ui;
    private boolean cancelable = false;
    /**
     * Built on the first getComponent call. caption, detail and progressBar stay null until then.
     */
    private Container content = null;
    private FlowLabel caption;
    private FlowLabel detail;
    private ISProgressBar progressBar;

    DefaultProgressRenderer(AWTWizardUI ui) {
        this.ui = ui;
    }

    public Component getComponent() {
        if (content == null) {
            content = new InsetsPanel(0, 10, 0, 10);
            content.setLayout(new ColumnLayout());
            // Empty fillers above and below take equal shares of the spare height, which centers
            // the block vertically.
            content.add(new Panel(), ColumnConstraints.createVerticalFill());
            // Starts as one space, so the label has the height of a line before the first update.
            caption = new FlowLabel(" ");
            content.add(caption, ColumnConstraints.createHorizontalFill());
            content.add(Spacing.createVerticalSpacing(4));
            detail = new FlowLabel(" ");
            content.add(detail, ColumnConstraints.createHorizontalFill());
            content.add(Spacing.createVerticalSpacing(4));
            progressBar = new ISProgressBar();
            content.add(progressBar, ColumnConstraints.createHorizontalFill());
            content.add(new Panel(), ColumnConstraints.createVerticalFill());
        }
        return content;
    }

    public void startProgress() {
        // Makes sure the components exist before any update arrives.
        getComponent();
    }

    /**
     * Nothing is taken down; the content is kept for the next run.
     */
    public void endProgress() {
    }

    public void updateProgress(Progress progress) {
        // Updates can come before the window has asked for the component, so it is built here
        // first.
        getComponent();
        caption.setText(nonEmpty(ui.resolve(progress.getStatusDescription())));
        detail.setText(nonEmpty(ui.resolve(progress.getStatusDetail())));
        progressBar.setProgress(progress.getPercentComplete());
    }

    /**
     * An empty text becomes one space, so the label keeps the height of a line.
     */
    private static String nonEmpty(String text) {
        return (text == null || text.length() == 0) ? " " : text;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        // Only stored; this class draws no cancel control of its own.
        this.cancelable = cancelable;
    }
}
