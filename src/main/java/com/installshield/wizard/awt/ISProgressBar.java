/*
 * setProgress clamps the value and repaints only when it changes. paint draws a white track inside
 * a one-pixel gray border, fills part of it from the left and centers the percentage text. update
 * calls paint directly without clearing first, because paint covers every pixel of the bounds.
 */
package com.installshield.wizard.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;

/**
 * A horizontal bar that fills from left to right with the percentage done and shows it as text.
 */
public class ISProgressBar extends Component {

    private int progress = 0;

    public ISProgressBar() {
    }

    /**
     * Sets the percentage done; values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        int p = Math.max(0, Math.min(100, progress));
        if (p != this.progress) {
            this.progress = p;
            repaint();
        }
    }

    public Dimension getPreferredSize() {
        // The preferred size is fixed and does not depend on the font or the text.
        return new Dimension(250, 20);
    }

    public Dimension getMinimumSize() {
        return new Dimension(50, 16);
    }

    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        // The inner width is shared out by integer division; with width 252 at 33%, 250*33/100
        // gives 82, not 82.5.
        int filled = (d.width - 2) * progress / 100;

        g.setColor(Color.white);
        g.fillRect(1, 1, d.width - 2, d.height - 2);
        g.setColor(SystemColor.textHighlight);
        g.fillRect(1, 1, filled, d.height - 2);
        g.setColor(Color.gray);
        g.drawRect(0, 0, d.width - 1, d.height - 1);

        Font f = getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12);
        g.setFont(f);
        FontMetrics fm = g.getFontMetrics();
        String text = progress + "%";
        int x = (d.width - fm.stringWidth(text)) / 2;
        // Centers the line box and then moves down to the baseline; with height 20, font height 15
        // and ascent 12, y is 2+12 = 14.
        int y = (d.height - fm.getHeight()) / 2 + fm.getAscent();
        g.setColor(Color.black);
        g.drawString(text, x, y);
    }
}
