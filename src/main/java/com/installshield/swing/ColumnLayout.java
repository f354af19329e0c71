package com.installshield.swing;

/**
 * Stacks the components of a Swing container from top to bottom with a gap between rows, as
 * com.installshield.wizard.awt.ColumnLayout does.
 */
public class ColumnLayout extends com.installshield.wizard.awt.ColumnLayout {

    /**
     * @param gap the vertical space between two rows, in pixels
     */
    public ColumnLayout(int gap) {
        // The gap is passed on as given; no range is checked here.
        super(gap);
    }
}
