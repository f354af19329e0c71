package com.installshield.wizard;

import java.util.EventObject;

/**
 * An event sent by a running wizard to its listener and user interface.
 */
public class WizardEvent extends EventObject {

    public WizardEvent(Wizard wizard) {
        super(wizard);
    }

    public Wizard getWizard() {
        // The cast holds because the only constructor takes a Wizard.
        return (Wizard) getSource();
    }
}
