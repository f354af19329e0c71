package com.installshield.wizard;

import java.util.EventListener;

/**
 * Follows a running wizard. The default implementation, StandardWizardListener, shows and
 * executes the beans.
 */
public interface WizardListener extends EventListener {

    public void wizardInitializing(WizardEvent event);

    public void wizardStarted(WizardEvent event);

    /**
     * Called for each bean the wizard moves to; the default listener shows or executes it here.
     */
    public void currentBeanChanged(WizardEvent event);

    public void wizardFinished(WizardEvent event);
}
