package com.installshield.wizardx.ui;

import java.util.EventListener;

/**
 * Told when the user selects or deselects an option of a ChoiceComponent.
 */
public interface ChoiceComponentListener extends EventListener {

    /**
     * Not called for changes made through ChoiceComponent's setters, nor for attempts to change
     * required options.
     */
    void choiceComponentStateChanged(ChoiceComponentEvent event);
}
