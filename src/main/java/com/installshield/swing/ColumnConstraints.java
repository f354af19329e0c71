package com.installshield.swing;

/**
 * How a Swing ColumnLayout places a component in its row; the values are those of
 * com.installshield.wizard.awt.ColumnConstraints (alignment LEFT 1, CENTER 2, RIGHT 3; fill
 * NONE 0, BOTH 1, HORIZONTAL 2, VERTICAL 3).
 */
public class ColumnConstraints extends com.installshield.wizard.awt.ColumnConstraints {

    public ColumnConstraints(int alignment, int fill) {
        // Passes both values through unchanged; no range is checked here.
        super(alignment, fill);
    }
}
