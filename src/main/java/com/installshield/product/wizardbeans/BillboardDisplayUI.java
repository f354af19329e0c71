/*
 * Shows a full-screen backdrop frame with a billboard image window near its upper left and a
 * non-modal progress dialog in its lower right, and changes the image as install progress passes
 * set percentages. Callers run initialize before setFrameProperties or showBillboard. initialize
 * builds the frame first because the dialog's placement reads the frame's screen-sized bounds.
 * setImages and setPercentages supply parallel arrays, and each updateProgress call then picks the
 * image to show. The image window draws only after its ImageObserver reports a full load.
 * hideBillboard disposes everything once and sets displayComplete, so later updates are ignored.
 */
package com.installshield.product.wizardbeans;

import com.installshield.util.PropertyUtils;
import com.installshield.wizard.awt.InsetsPanel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.ImageObserver;

public class BillboardDisplayUI
{
  private static final int TOP_MARGIN = 40;
  private static final int LEFT_MARGIN = 20;
  private static final int RIGHT_MARGIN = 20;
  private static final int BOTTOM_MARGIN = 20;
  private Frame billboardFrame = new Frame();
  private BillboardImageWindow imageWindow;
  /**
   * Shared index into images and atPercentage. getImageIndexToShow searches from here upward, so
   * later updates pick this image or a later one.
   */
  private int currentImageIndex = 0;
  private Image[] images = null;
  /**
   * Thresholds, one per image, expected ascending; images[i] is shown while progress is at most
   * atPercentage[i], so images must be at least as long as this array.
   */
  private int[] atPercentage = null;
  private boolean imagesLoaded = false;
  private boolean startBillboardDisplay = false;
  /**
   * Set by hideBillboard; once true, hideBillboard and updateProgress do nothing.
   */
  private boolean displayComplete = false;
  private int progressComplete = 0;
  /**
   * Read by the progress dialog when it is constructed, so setProgressPane has to run before
   * initialize to take effect.
   */
  private Panel progressPane = new Panel();
  private BillboardProgressWindow progressWindow;
  private BillboardDisplayInfo billboards;

  public BillboardDisplayUI(BillboardDisplayInfo billboards)
  {
    this.billboards = billboards;
  }

  private void createImageWindow()
  {
    imageWindow = new BillboardImageWindow(this, billboardFrame, null);
    imageWindow.positionAt(new Point(20, 40));
  }

  private void createProgressWindow()
  {
    // The frame was just created by createUI, so its title is still empty here; setFrameProperties
    // later sets the title on both windows.
    progressWindow = new BillboardProgressWindow(this, billboardFrame, billboardFrame.getTitle());
    Dimension size1 = billboardFrame.getSize();
    Dimension size2 = progressWindow.getSize();

    // place the progress window in the lower right corner of the frame
    int x = size1.width - (size2.width + 20);
    // Example: on a 1920x1080 frame with a 300x120 dialog, the dialog goes to (1600, 940).
    int y = size1.height - (size2.height + 20);

    progressWindow.positionAt(new Point(x, y));
  }

  private void createUI()
  {
    currentImageIndex = 0;
    startBillboardDisplay = false;

    // The field initializer makes the frame non-null, so the first call replaces it with a fresh,
    // non-resizable frame.
    if (billboardFrame != null)
    {
      billboardFrame = new Frame();
      billboardFrame.setResizable(false);
    }

    // The background colour is only applied when at least one billboard is configured; Color.blue
    // is the fallback passed to createColor.
    if ((billboards != null) && (billboards.getBillboardsCount() > 0))
      billboardFrame.setBackground(PropertyUtils.createColor(billboards.getBackgroundColor(), Color.blue));

    // The frame covers the whole screen, which the dialog placement in createProgressWindow
    // depends on.
    billboardFrame.setSize(Toolkit.getDefaultToolkit().getScreenSize());
  }

  Frame getBillboardFrame()
  {
    return billboardFrame;
  }

  private int getImageIndexToShow()
  {
    // Returns -1 until setImages has received a non-empty array. Example: with thresholds
    // {30,60,100}, a current index of 0 and progress 45, i=0 fails (45>30) and i=1 returns 1;
    // progress 110 matches none and returns 2.
    if (imagesLoaded) {
      int div = atPercentage.length;

      // first image whose percentage has not been passed yet, else the last one
      for (int i = currentImageIndex; i <= div - 1; i++)
        if (progressComplete <= atPercentage[i])
          return i;

      return div - 1;
    }

    return -1;
  }

  private Panel getProgressPane()
  {
    return progressPane;
  }

  protected void hideBillboard()
  {
    // The guard keeps a second call from disposing windows that are already null; the child
    // windows are disposed before their owning frame.
    if (!displayComplete) {
      progressWindow.dispose();
      imageWindow.dispose();

      billboardFrame.setVisible(false);
      billboardFrame.dispose();
      billboardFrame = null;
      progressWindow = null;
      imageWindow = null;
      displayComplete = true;
    }
  }

  void initialize() {
    // Order matters: the frame must exist and be screen-sized before either child window is made
    // and positioned against it.
    createUI();
    createProgressWindow();
    createImageWindow();
  }

  void setFrameProperties(Image icon, String title) {
    if (icon != null) {
      billboardFrame.setIconImage(icon);
    }
    billboardFrame.setTitle(title);
    progressWindow.setTitle(title);
  }

  void setImages(Image[] images)
  {
    this.images = images;
    // A null or empty array leaves imagesLoaded as it was.
    if ((images != null) && (images.length > 0))
      imagesLoaded = true;
  }

  void setPercentages(int[] percentages)
  {
    atPercentage = percentages;
  }

  void setProgressPane(Panel pane)
  {
    progressPane = pane;
  }

  void showBillboard()
  {
    billboardFrame.setVisible(true);
    imageWindow.setVisible(true);
    progressWindow.setVisible(true);
  }

  void updateProgress(int percentComplete)
  {
    progressComplete = percentComplete;

    if (!displayComplete) {
      if (imageWindow != null) {
        int index = getImageIndexToShow();
        if (index != -1) {
          if (currentImageIndex != index) {
            currentImageIndex = index;
          }
          // Set on every update, even when the index is unchanged, which restarts preparation and
          // repaints.
          imageWindow.setImage(images[index]);
        }
      }
    }
  }

  /**
   * Undecorated window that holds one image. It draws the image only once loading is complete,
   * then resizes itself to the image.
   */
  private static class BillboardImageWindow extends Window
    implements ImageObserver
  {
    private final BillboardDisplayUI owner;
    private Image image;
    private boolean isShown;
    private int imageWidth;
    private int imageHeight;
    private int windowWidth;
    private int windowHeight;
    private Dimension screenSize;
    private Frame parentFrame;
    private Object imageLoadLock;
    private boolean loaded;
    private int xPosition;
    private int yPosition;

    public BillboardImageWindow(BillboardDisplayUI ui, Frame parentFrame, Image image)
    {
      super(parentFrame);

      this.owner = ui;
      this.image = null;
      // True while a resize to the current image is still pending.
      this.isShown = true;
      this.imageWidth = -1;
      this.imageHeight = -1;
      this.windowWidth = 1;
      this.windowHeight = 1;
      this.screenSize = null;
      this.parentFrame = null;
      this.imageLoadLock = new Object();
      this.loaded = false;
      this.xPosition = 20;
      this.yPosition = 40;

      this.image = image;
      this.parentFrame = parentFrame;

      this.screenSize = Toolkit.getDefaultToolkit().getScreenSize();

      // Placeholder size until the image dimensions are known.
      setSize(this.windowWidth + this.xPosition, this.windowHeight + this.yPosition);

      // Makes the window visible at once, during initialize, before showBillboard shows the frame.
      show();
    }

    /**
     * Resizes only once per setImage, because isShown is cleared here. An oversized image is cut
     * below the screen size: an image 2500 wide on a 1920 wide screen gives 1900.
     */
    private void calculateWindowSize()
    {
      // These return -1 while dimensions are unknown; the test below skips resizing until both are
      // positive.
      int width = this.image.getWidth(this);
      int height = this.image.getHeight(this);

      if ((width > 0) && (height > 0) && (this.isShown))
      {
        if (width > this.screenSize.width)
          width = this.screenSize.width - this.xPosition;

        if (height > this.screenSize.height)
          height = this.screenSize.height - this.yPosition;

        this.windowWidth = width;
        this.windowHeight = height;
        this.isShown = false;

        setSize(this.windowWidth, this.windowHeight);
      }
    }

    public Image getImage()
    {
      return this.image;
    }

    /**
     * Runs on the image loading thread, hence the lock around loaded. Returning false stops
     * further notifications after a full load; true asks for more.
     */
    public synchronized boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
    {
      // 0x20 is ALLBITS: the image is completely loaded
      if ((infoflags & 0x20) != 0) {
        synchronized (this.imageLoadLock) {
          this.loaded = true;
        }
        repaint();
        return false;
      }

      return true;
    }

    private boolean isImageLoaded()
    {
      boolean result = false;
      synchronized (this.imageLoadLock) {
        result = this.loaded;
      }

      return result;
    }

    public void paint(Graphics graphics)
    {
      super.paint(graphics);

      if ((this.image != null) && (isImageLoaded())) {
        graphics.drawImage(this.image, 0, 0, this);
        calculateWindowSize();
      }
    }

    public void positionAt(Point point)
    {
      setLocation(point);
    }

    public void setImage(Image image)
    {
      this.image = image;
      // Starts loading with this window as observer, so imageUpdate later sets loaded and
      // repaints; isShown asks the next paint to resize.
      prepareImage(this.image, this);
      this.isShown = true;
      repaint();
    }

    /**
     * Paints directly instead of using the default update, which clears the background first.
     */
    public void update(Graphics graphics)
    {
      paint(graphics);
    }
  }

  /**
   * Non-modal dialog (second super argument false) built from the caption, progress bar and cancel
   * button of the owner's progress pane.
   */
  private static class BillboardProgressWindow extends Dialog
  {
    private final BillboardDisplayUI owner;
    private Frame parentFrame;
    private String title;

    public BillboardProgressWindow(BillboardDisplayUI ui, Frame parentFrame, String title)
    {
      super(parentFrame, false);

      this.owner = ui;
      this.title = "";
      this.parentFrame = parentFrame;
      this.title = title;
      initialize();
      toFront();
    }

    private void initialize()
    {
      setCurrent(this.owner.getProgressPane());
      setTitle(this.title);
      setResizable(false);
    }

    public void positionAt(Point point)
    {
      setLocation(point);
    }

    private void setCurrent(Container container)
    {
      // Only a BillboardProgressRenderer contributes components; any other container leaves the
      // dialog empty except for pack. The button is wrapped in its own Panel so it keeps its
      // preferred size in the South slot. pack sets the size that createProgressWindow reads.
      Container content = new InsetsPanel(10, 10, 0, 10);
      content.setLayout(new BorderLayout(0, 2));

      if ((container instanceof BillboardProgressRenderer)) {
        Component caption = ((BillboardProgressRenderer)container).getCaption();
        Component progressBar = ((BillboardProgressRenderer)container).getProgressBar();
        Button cancelButton = ((BillboardProgressRenderer)container).getCancelButton();

        if (caption != null) {
          content.add(caption, "North");
        }

        if (progressBar != null)
          content.add(progressBar, "Center");
        Container self;
        if (cancelButton != null) {
          Panel buttonPanel = new Panel();
          buttonPanel.add(cancelButton);
          content.add(buttonPanel, "South");
        }

        self = this;
        self.add(content, "Center");
      }
      pack();
    }
  }
}
