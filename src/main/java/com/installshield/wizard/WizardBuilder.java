package com.installshield.wizard;

/**
 * An object that puts what it needs at run time (classes, resources,
 * definitions, required services) into the installer archive being built.
 */
public interface WizardBuilder {

    /**
     * Called while the installer archive is built, not at run time.
     */
    public void build(WizardBuilderSupport support);
}
