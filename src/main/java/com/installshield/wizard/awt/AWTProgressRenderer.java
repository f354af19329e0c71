package com.installshield.wizard.awt;

import com.installshield.wizard.ProgressRenderer;

import java.awt.Component;

/**
 * A progress renderer whose view is an AWT component; AWTWizardUI shows that component in its
 * window while a runnable bean executes.
 */
public interface AWTProgressRenderer extends ProgressRenderer {

    /**
     * Returns the component that shows the progress.
     */
    Component getComponent();
}
