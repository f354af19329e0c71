package com.installshield.wizard.console;

import com.installshield.wizard.WizardBeanEvent;

/**
 * A bean the console user interface can show. The interface calls, in order: queryEnter
 * (false skips the bean), consoleInitialize, entered (false skips the interaction),
 * consoleInteraction, queryExit until it returns true, then exited.
 */
public interface ConsoleWizardBean {

    /**
     * Returning false skips the bean, and none of the other methods are called.
     */
    public boolean queryEnter(WizardBeanEvent event);

    public void consoleInitialize(WizardBeanEvent event);

    public boolean entered(WizardBeanEvent event);

    public void consoleInteraction(WizardBeanEvent event);

    /**
     * Called again until it returns true.
     */
    public boolean queryExit(WizardBeanEvent event);

    public void exited(WizardBeanEvent event);
}
