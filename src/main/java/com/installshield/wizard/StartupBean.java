package com.installshield.wizard;

/**
 * A bean of the wizard definition that runs when the wizard starts, before the tree is walked.
 * An early bean runs right after loading, with a null wizard; the others run on the wizard's
 * thread with the wizard.
 */
public abstract class StartupBean {

    /**
     * Puts what this bean needs at run time into the archive. Does nothing by default.
     */
    public void build(WizardBuilderSupport support) {
    }

    /**
     * False by default: the bean runs in the normal phase.
     */
    public boolean getEarlyExecution() {
        return false;
    }

    /**
     * wizard is null for an early bean, so an early bean must not use it.
     */
    public abstract void execute(Wizard wizard);
}
