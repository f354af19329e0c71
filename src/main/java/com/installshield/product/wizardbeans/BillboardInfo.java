package com.installshield.product.wizardbeans;

/**
 * One billboard of the install: the image to show and the progress percentage up to which it is
 * shown.
 */
public class BillboardInfo {

    private String imageSource = "";
    /**
     * Defaults to 100, so a billboard whose percentage is never set is shown up to the end of
     * progress.
     */
    private int percentage = 100;

    public BillboardInfo() {
    }

    /**
     * Returns the image, as a URL or as a file path of the build machine.
     */
    public String getImageSource() {
        return imageSource;
    }

    public void setImageSource(String imageSource) {
        // Stored as given; null is not replaced by the empty default.
        this.imageSource = imageSource;
    }

    /**
     * Returns the percentage of progress up to which this billboard is shown; the billboards of
     * an install are in ascending order of percentage.
     */
    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
