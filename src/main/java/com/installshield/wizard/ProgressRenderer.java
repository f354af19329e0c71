package com.installshield.wizard;

import com.installshield.util.Progress;

/**
 * Shows the progress of a running bean in a user interface. A bean may supply its own renderer
 * for an interface through RunnableWizardBean.getProgressRendererImpl.
 */
public interface ProgressRenderer {

    public void startProgress();

    /**
     * progress carries a status description, a status detail and a percentage complete.
     */
    public void updateProgress(Progress progress);

    public void endProgress();

    /**
     * Whether the user may cancel the running bean from this renderer.
     */
    public void setCancelable(boolean cancelable);

    public boolean isCancelable();
}
