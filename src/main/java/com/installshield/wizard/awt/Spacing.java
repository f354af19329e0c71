package com.installshield.wizard.awt;

import java.awt.Component;
import java.awt.Dimension;

/**
 * An empty, invisible-to-the-eye component that only takes up space in a layout.
 */
public class Spacing extends Component {

    private Dimension size;

    private Spacing(int width, int height) {
        // Keeps the size privately; the getters return copies, so callers cannot change it.
        size = new Dimension(width, height);
    }

    /**
     * Returns a component that is the given number of pixels high and no wider than needed.
     */
    public static Component createVerticalSpacing(int height) {
        // Width 0, so the spacing adds height without widening the column.
        return new Spacing(0, height);
    }

    public Dimension getPreferredSize() {
        return new Dimension(size);
    }

    public Dimension getMinimumSize() {
        return new Dimension(size);
    }
}
