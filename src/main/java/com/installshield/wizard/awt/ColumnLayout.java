/*
 * Sizing and placing walk the same visible components in container order under the tree lock, so
 * hidden components take no row and no gap. minimumLayoutSize and preferredLayoutSize both use
 * layoutSize: the widest child, plus the sum of child heights, gaps and insets. layoutContainer
 * works in two passes: the first adds up preferred heights and counts vertical fillers, and the
 * second hands out the leftover height and sets each row's bounds. Constraints are kept per
 * component in a table, and getConstraints falls back to LEFT with no fill.
 */
package com.installshield.wizard.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;

/**
 * Stacks the components of a container from top to bottom, each in its own row. Every row gets
 * the component's preferred height; the height left over is shared by the components whose
 * ColumnConstraints fill vertically. A component added without constraints stays at its
 * preferred size, aligned left.
 */
public class ColumnLayout implements LayoutManager2 {

    private Hashtable constraints = new Hashtable();
    private int gap;

    public ColumnLayout() {
        this(0);
    }

    /**
     * @param gap the vertical space between two rows
     */
    protected ColumnLayout(int gap) {
        this.gap = gap;
    }

    public void addLayoutComponent(Component comp, Object cons) {
        if (cons instanceof ColumnConstraints) {
            // A copy made by clone is stored rather than the caller's object.
            constraints.put(comp, ((ColumnConstraints)cons).clone());
        }
        else if (cons == null) {
            // Null constraints drop any earlier entry, so the component goes back to the defaults.
            constraints.remove(comp);
        }
        else {
            throw new IllegalArgumentException("constraints must be ColumnConstraints");
        }
    }

    /**
     * A component added by name carries no constraints, so any old entry is removed.
     */
    public void addLayoutComponent(String name, Component comp) {
        constraints.remove(comp);
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    private ColumnConstraints getConstraints(Component comp) {
        ColumnConstraints cons = (ColumnConstraints)constraints.get(comp);
        // The default is built on each call and is not put in the table.
        return cons != null ? cons : new ColumnConstraints(ColumnConstraints.LEFT, ColumnConstraints.NONE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    /**
     * Nothing is cached between calls, since every size is measured again, so there is nothing to
     * clear.
     */
    public void invalidateLayout(Container target) {
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public Dimension minimumLayoutSize(Container target) {
        return layoutSize(target, false);
    }

    public Dimension preferredLayoutSize(Container target) {
        return layoutSize(target, true);
    }

    private Dimension layoutSize(Container target, boolean preferred) {
        synchronized (target.getTreeLock()) {
            int width = 0;
            int height = 0;
            int rows = 0;
            for (int i = 0; i < target.getComponentCount(); i++) {
                Component c = target.getComponent(i);
                if (c.isVisible()) {
                    Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
                    width = Math.max(width, d.width);
                    height += d.height;
                    rows++;
                }
            }
            // Gaps go only between rows: with 3 rows and a gap of 5, 10 is added; with 0 or 1 row,
            // nothing is added.
            if (rows > 1) {
                height += gap * (rows - 1);
            }
            Insets in = target.getInsets();
            return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
        }
    }

    public void layoutContainer(Container target) {
        synchronized (target.getTreeLock()) {
            Insets in = target.getInsets();
            int width = target.getSize().width - in.left - in.right;
            int height = target.getSize().height - in.top - in.bottom;

            int used = 0;
            int fillers = 0;
            int rows = 0;
            for (int i = 0; i < target.getComponentCount(); i++) {
                Component c = target.getComponent(i);
                if (c.isVisible()) {
                    used += c.getPreferredSize().height;
                    rows++;
                    if (getConstraints(c).fillsVertically()) {
                        fillers++;
                    }
                }
            }
            if (rows > 1) {
                used += gap * (rows - 1);
            }
            // When the preferred heights already exceed the space, extra is 0 and every row keeps
            // its preferred height.
            int extra = Math.max(0, height - used);

            int y = in.top;
            for (int i = 0; i < target.getComponentCount(); i++) {
                Component c = target.getComponent(i);
                if (!c.isVisible()) {
                    continue;
                }
                ColumnConstraints cons = getConstraints(c);
                Dimension d = c.getPreferredSize();
                int h = d.height;
                // With extra 10 and 3 fillers, the first gets 3 (extra 7), the second gets 3
                // (extra 4), and the last gets the whole 4, so the shares add up to 10.
                if (cons.fillsVertically() && fillers > 0) {
                    // The last filler takes the rounding remainder.
                    int share = extra / fillers;
                    h += (fillers == 1) ? extra : share;
                    extra -= share;
                    fillers--;
                }
                // A filling row takes the full column width even when its preferred width is
                // larger; other rows are capped at the column width.
                int w = cons.fillsHorizontally() ? width : Math.min(d.width, width);
                int x = in.left;
                // Alignment moves x only when w is narrower than the column; LEFT and any other
                // value stay at the left inset.
                if (cons.getAlignment() == ColumnConstraints.CENTER) {
                    x += (width - w) / 2;
                }
                else if (cons.getAlignment() == ColumnConstraints.RIGHT) {
                    x += width - w;
                }
                c.setBounds(x, y, w, h);
                // The gap follows every placed row; skipped invisible components add none.
                y += h + gap;
            }
        }
    }
}
