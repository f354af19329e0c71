package com.installshield.wizard;

import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;

import java.util.Locale;

/**
 * A user interface that shows a wizard. The wizard keeps its interfaces by name and uses the
 * one whose name equals its interfaceName; with none, the wizard runs silently.
 */
public interface WizardUI {

    public String getName();

    public void setName(String name);

    /**
     * AWTWizardUI builds its window here, and calls this itself when a bean arrives first.
     */
    public void initialize(Wizard wizard);

    public void destroy();

    /**
     * Shows the wizard's current bean and returns when the user leaves it. Returns false when
     * this interface does not show that bean. To go elsewhere (Back, Cancel), the interface sets
     * the wizard's current bean to the bean after which the wizard is to go on (the iterator's
     * end() ends the wizard); the bean is then not executed.
     */
    public boolean currentBeanChanged(WizardEvent event);

    /**
     * Lets the user choose a locale among the available ones.
     */
    public Locale getDefaultLocale(Locale[] availableLocales, Locale currentLocale);

    /**
     * AWTWizardUI answers this with a modal dialog.
     */
    public UserInputResponse userInputRequested(UserInputRequest request) throws WizardException;

    /**
     * A stopped interface does not let the user go on from the current bean.
     */
    public boolean isStopped();

    /**
     * AWTWizardUI disables Next while stopped and clears the flag for each new page.
     */
    public void setStopped(boolean stopped);
}
