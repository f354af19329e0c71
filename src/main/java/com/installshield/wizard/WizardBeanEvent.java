package com.installshield.wizard;

/**
 * The event handed to a wizard bean: the wizard event plus the user interface that shows the
 * bean (null when the wizard runs silently).
 */
public class WizardBeanEvent extends WizardEvent {

    private WizardUI userInterface;

    public WizardBeanEvent(WizardEvent event, WizardUI userInterface) {
        // Only the wizard is carried over from the event, and it becomes the new event's source.
        super(event.getWizard());
        this.userInterface = userInterface;
    }

    public WizardUI getUserInterface() {
        return userInterface;
    }
}
