package com.installshield.wizard.awt;

import com.installshield.wizard.WizardBeanEvent;

import java.awt.Component;

/**
 * A wizard bean that AWTWizardUI can show as a page of its window. The UI asks queryEnter before
 * showing the page, builds its component once through initializeComponent, calls entered once it
 * is shown, and asks queryExit before going on to the next bean.
 */
public interface AWTWizardBean {

    /**
     * Returning false makes AWTWizardUI hand the bean back unshown.
     */
    boolean queryEnter(WizardBeanEvent event);

    /**
     * Returning false skips the page: the wizard goes on without showing it.
     */
    boolean entered(WizardBeanEvent event);

    /**
     * Returning false keeps the user on the page after Next.
     */
    boolean queryExit(WizardBeanEvent event);

    void exited(WizardBeanEvent event);

    /**
     * Builds the component; getComponent may be called only after this.
     */
    void initializeComponent(WizardBeanEvent event);

    boolean isComponentInitialized();

    void resetComponentInitialized();

    Component getComponent();

    String getTitle();

    String getDescription();

    int getNavigationOptions();
}
