package com.installshield.wizard.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * Shows one image, centered; its preferred size is the size of the image once that is known.
 */
public class ImagePanel extends Component {

    private Image image = null;

    public ImagePanel() {
    }

    public void setImage(Image image) {
        this.image = image;
        if (image != null) {
            // Starts loading the image, so imageUpdate can report the size once it is known.
            prepareImage(image, this);
        }
        invalidate();
        repaint();
    }

    public Dimension getPreferredSize() {
        if (image == null) {
            return new Dimension(0, 0);
        }
        // getWidth and getHeight return -1 while the size is unknown; that is clamped to 0.
        return new Dimension(Math.max(0, image.getWidth(this)), Math.max(0, image.getHeight(this)));
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /**
     * Once the size of the image arrives, the container is laid out again to make room for it.
     */
    public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
        // Only the arrival of the size calls for a new layout. Other updates are left to the
        // superclass.
        if ((flags & (ImageObserver.WIDTH | ImageObserver.HEIGHT)) != 0) {
            invalidate();
            Container parent = getParent();
            if (parent != null) {
                parent.validate();
            }
        }
        // The superclass repaints as pixels arrive and tells the image whether more updates are
        // wanted.
        return super.imageUpdate(img, flags, x, y, w, h);
    }

    public void paint(Graphics g) {
        if (image != null) {
            Dimension d = getSize();
            int x = (d.width - image.getWidth(this)) / 2;
            int y = (d.height - image.getHeight(this)) / 2;
            // An image larger than the panel is drawn from the top-left corner instead of being
            // centered past the edges.
            g.drawImage(image, Math.max(0, x), Math.max(0, y), this);
        }
    }
}
