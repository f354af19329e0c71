package com.installshield.wizard.awt;

import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel that keeps an empty margin of the given insets around its layout.
 */
public class InsetsPanel extends Panel {

    private Insets insets;

    /**
     * Creates a panel with the margins in the order of java.awt.Insets.
     */
    public InsetsPanel(int top, int left, int bottom, int right) {
        this(new Insets(top, left, bottom, right));
    }

    public InsetsPanel(Insets insets) {
        // Stores a copy, so later changes to the caller's Insets have no effect. Null insets throw
        // NullPointerException.
        this.insets = (Insets)insets.clone();
    }

    /**
     * Returns a copy, so callers cannot change the margins behind the layout's back.
     */
    public Insets getInsets() {
        return (Insets)insets.clone();
    }

    /**
     * Sets the margins and lays the panel out again.
     */
    public void setInsets(Insets insets) {
        this.insets = (Insets)insets.clone();
        // Only invalidates; the new margins take effect at the next validation.
        invalidate();
    }
}
