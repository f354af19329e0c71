package com.installshield.wizard;

/**
 * The root sequence of a WizardTree (bean id "_root"). It is not visited itself; the wizard
 * starts with its first child.
 */
public class WizardRoot extends WizardSequence {

    public WizardRoot() {
    }
}
