package com.installshield.wizard.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A label whose text wraps at word boundaries to the width it is given; line breaks in the text
 * are kept. Its preferred height follows the current width, so a layout that stretches it
 * horizontally gets as many lines as needed.
 */
public class FlowLabel extends Component {

    /** Width used to wrap the text before the label has been laid out. */
    private static final int DEFAULT_WIDTH = 400;

    private String text;
    /**
     * -1 means not laid out yet, so the first setBounds triggers a relayout.
     */
    private int layoutWidth = -1;

    public FlowLabel(String text) {
        // Null is stored as an empty string, so wrap never sees null.
        this.text = text != null ? text : "";
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text != null ? text : "";
        relayout();
        repaint();
    }

    private Font font() {
        Font f = getFont();
        // A component with no font of its own and no parent font has none, so a default is used
        // for measuring.
        return f != null ? f : new Font("Dialog", Font.PLAIN, 12);
    }

    /**
     * Breaks the text into the lines that fit in the given width.
     */
    private Vector wrap(FontMetrics fm, int width) {
        Vector lines = new Vector();
        // Line breaks are returned as tokens. Two breaks in a row give an empty line: "a\n\nb"
        // gives "a", "" and "b". A leading break gives a leading empty line; a trailing one adds
        // nothing.
        StringTokenizer paragraphs = new StringTokenizer(text, "\n", true);
        boolean lastWasBreak = true;
        while (paragraphs.hasMoreTokens()) {
            String para = paragraphs.nextToken();
            if (para.equals("\n")) {
                if (lastWasBreak) {
                    lines.addElement("");
                }
                lastWasBreak = true;
                continue;
            }
            lastWasBreak = false;
            StringBuffer line = new StringBuffer();
            // Runs of spaces and tabs collapse into one space.
            StringTokenizer words = new StringTokenizer(para, " \t");
            while (words.hasMoreTokens()) {
                String word = words.nextToken();
                String candidate = line.length() == 0 ? word : line + " " + word;
                // The first word of a line is always taken, so a word wider than the width gets a
                // line of its own and overflows.
                if (line.length() > 0 && fm.stringWidth(candidate) > width) {
                    lines.addElement(line.toString());
                    line.setLength(0);
                    line.append(word);
                }
                else {
                    line.setLength(0);
                    line.append(candidate);
                }
            }
            lines.addElement(line.toString());
        }
        return lines;
    }

    private int wrapWidth() {
        // Before the first layout the width is 0, so the text is wrapped to DEFAULT_WIDTH.
        return getSize().width > 0 ? getSize().width : DEFAULT_WIDTH;
    }

    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(font());
        Vector lines = wrap(fm, wrapWidth());
        int width = 0;
        for (int i = 0; i < lines.size(); i++) {
            width = Math.max(width, fm.stringWidth((String)lines.elementAt(i)));
        }
        // An empty text still counts as one line.
        return new Dimension(width, Math.max(1, lines.size()) * fm.getHeight());
    }

    public Dimension getMinimumSize() {
        // Equal to the preferred size, so a layout does not squeeze the text into fewer lines than
        // it needs.
        return getPreferredSize();
    }

    /**
     * A new width changes the number of lines, so the container is laid out again.
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // Only a change of width can change the number of lines.
        if (width != layoutWidth) {
            layoutWidth = width;
            relayout();
        }
    }

    private void relayout() {
        invalidate();
        Container parent = getParent();
        // A label that is not showing is only invalidated; it gets its layout when it is shown.
        if (parent != null && parent.isShowing()) {
            // Laid out later, because this can run in the middle of the parent's own layout.
            java.awt.EventQueue.invokeLater(new Runnable() {
                public void run() {
                    Container p = getParent();
                    // Climbs through invalid ancestors and stops at the first valid one or at the
                    // top-level container.
                    while (p != null && p.getParent() != null && !p.isValid()) {
                        p = p.getParent();
                    }
                    if (p != null) {
                        p.validate();
                    }
                }
            });
        }
    }

    public void paint(Graphics g) {
        g.setFont(font());
        FontMetrics fm = g.getFontMetrics();
        // Wraps with the same width as getPreferredSize, so the painted lines match the measured
        // height.
        Vector lines = wrap(fm, wrapWidth());
        int y = fm.getAscent();
        for (int i = 0; i < lines.size(); i++) {
            g.drawString((String)lines.elementAt(i), 0, y);
            y += fm.getHeight();
        }
    }
}
