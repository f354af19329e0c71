package com.installshield.wizard.awt;

/**
 * How ColumnLayout places one component in its row: the alignment when the component is
 * narrower than the column, and the directions in which it is stretched.
 */
public class ColumnConstraints implements Cloneable {

    /**
     * Alignment only moves a component that ends up narrower than the column. A horizontally
     * filling component has no room left, so its alignment has no effect.
     */
    public static final int LEFT = 1;
    public static final int CENTER = 2;
    public static final int RIGHT = 3;

    /** Fill values; the panels ask (LEFT, 1) for a row stretched to the width of the column. */
    public static final int NONE = 0;
    /**
     * HORIZONTAL and LEFT share the value 1. Which one a value means depends only on the
     * constructor argument it is passed in.
     */
    public static final int HORIZONTAL = 1;
    public static final int BOTH = 2;
    public static final int VERTICAL = 3;

    private int alignment;
    private int fill;

    /**
     * @param alignment LEFT, CENTER or RIGHT
     * @param fill NONE, BOTH, HORIZONTAL or VERTICAL
     */
    public ColumnConstraints(int alignment, int fill) {
        this.alignment = alignment;
        this.fill = fill;
    }

    /**
     * A component stretched to the width of the column.
     */
    public static ColumnConstraints createHorizontalFill() {
        return new ColumnConstraints(LEFT, HORIZONTAL);
    }

    /**
     * A component that takes a share of the height left over by the other rows.
     */
    public static ColumnConstraints createVerticalFill() {
        return new ColumnConstraints(LEFT, VERTICAL);
    }

    /**
     * A component kept at its preferred size and centered in the column.
     */
    public static ColumnConstraints createCenterAlign() {
        return new ColumnConstraints(CENTER, NONE);
    }

    public int getAlignment() {
        return alignment;
    }

    /**
     * BOTH counts as filling in both directions.
     */
    boolean fillsHorizontally() {
        return fill == BOTH || fill == HORIZONTAL;
    }

    boolean fillsVertically() {
        return fill == BOTH || fill == VERTICAL;
    }

    /**
     * Builds a new instance instead of calling Object.clone, so no CloneNotSupportedException has
     * to be handled.
     */
    public Object clone() {
        return new ColumnConstraints(alignment, fill);
    }
}
