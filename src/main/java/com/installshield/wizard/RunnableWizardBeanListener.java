package com.installshield.wizard;

import java.util.EventListener;

/**
 * Follows a running bean: told when it starts, when its state (progress) changes and when it
 * stops. User interfaces implement it to show progress.
 */
public interface RunnableWizardBeanListener extends EventListener {

    /**
     * StandardWizardListener calls started before execute, and stopped after it even when execute
     * throws.
     */
    public void runnableBeanStarted(RunnableWizardBean bean);

    public void runnableWizardBeanStateChanged(RunnableWizardBeanEvent event);

    public void runnableBeanStopped(RunnableWizardBean bean);
}
