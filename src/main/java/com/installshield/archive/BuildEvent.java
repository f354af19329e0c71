package com.installshield.archive;

import com.installshield.wizard.WizardBuilderSupport;

import java.util.EventObject;

/**
 * Event passed to a {@link BuildListener}; it carries the builder support of
 * the build in progress.
 */
public class BuildEvent extends EventObject {

    private transient WizardBuilderSupport support;

    public BuildEvent(Object source, WizardBuilderSupport support) {
        // The support field is transient, so an event that has been serialized and read back
        // returns null from getSupport.
        super(source);
        this.support = support;
    }

    /**
     * Returns the builder support of the build this event belongs to.
     */
    public WizardBuilderSupport getSupport() {
        return support;
    }
}
