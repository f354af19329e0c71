package com.installshield.wizardx.ui;

import java.awt.Panel;

/**
 * A user-interface component of the extended panels that works in both wizard front ends. It is
 * built in two stages: the constructor and setters only keep values, so the component can be
 * used on the console without a display; createComponentUI builds its AWT children.
 */
public abstract class ExtendedComponent extends Panel {

    private boolean componentUICreated = false;

    /**
     * Builds the AWT children; later calls do nothing.
     */
    public void createComponentUI() {
        // The flag is set before createUI, so children are added only once, even when createUI
        // throws or calls back here.
        if (!componentUICreated) {
            componentUICreated = true;
            createUI();
        }
    }

    protected boolean isComponentUICreated() {
        return componentUICreated;
    }

    /**
     * Builds the AWT children from the current values.
     */
    protected abstract void createUI();

    /**
     * Shows the component on the console and takes the user's input there.
     */
    public abstract void consoleInteraction();
}
