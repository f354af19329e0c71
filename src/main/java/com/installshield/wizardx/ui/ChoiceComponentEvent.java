package com.installshield.wizardx.ui;

import java.util.EventObject;

/**
 * The option of a ChoiceComponent whose selection the user changed, and its new state.
 */
public class ChoiceComponentEvent extends EventObject {

    private int selectedIndex;
    private String item;
    private boolean state;

    /**
     * ChoiceComponent builds this after updating its selection, so a listener that reads the
     * component sees the new state.
     */
    public ChoiceComponentEvent(ChoiceComponent source, int selectedIndex, String item, boolean state) {
        super(source);
        this.selectedIndex = selectedIndex;
        this.item = item;
        this.state = state;
    }

    /**
     * Returns the index of the option that changed.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns the text of the option that changed.
     */
    public String getItem() {
        return item;
    }

    /**
     * Returns true when the option is now selected.
     */
    public boolean getState() {
        return state;
    }
}
