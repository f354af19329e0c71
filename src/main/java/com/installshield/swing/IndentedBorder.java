package com.installshield.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * An empty border that indents its component from the left, optionally with a thin guide line
 * down the indentation, so nested sections read as belonging to the title above them.
 */
public class IndentedBorder implements Border {

    /**
     * Left inset in pixels; the guide line is drawn at its middle, 6 pixels in.
     */
    private static final int INDENT = 12;

    private boolean guideLine;

    /**
     * @param guideLine true to draw a line down the indentation
     */
    public IndentedBorder(boolean guideLine) {
        this.guideLine = guideLine;
    }

    public Insets getBorderInsets(Component c) {
        return new Insets(2, INDENT, 2, 0);
    }

    /**
     * Only the optional line is painted, so the parent's background shows through the rest.
     */
    public boolean isBorderOpaque() {
        return false;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        if (guideLine) {
            g.setColor(Color.lightGray);
            // Runs the height of the content area (y+2 to y+height-3), beside it in the indent.
            g.drawLine(x + INDENT / 2, y + 2, x + INDENT / 2, y + height - 3);
        }
    }
}
