package com.installshield.product.wizardbeans;

/**
 * The billboards InstallAction shows, full screen, while it installs, and their background
 * color. Nothing is shown unless billboards are enabled and there is at least one.
 */
public class BillboardDisplayInfo {

    private boolean enabled = false;
    /**
     * Starts empty rather than null, so getBillboardsCount and isEnabled work before setBillboards
     * is ever called.
     */
    private BillboardInfo[] billboards = new BillboardInfo[0];
    private String backgroundColor = "";

    public BillboardDisplayInfo() {
    }

    /**
     * Returns true when billboards are enabled and there is at least one.
     */
    public boolean isEnabled() {
        return enabled && getBillboardsCount() > 0;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public BillboardInfo[] getBillboards() {
        return billboards;
    }

    public void setBillboards(BillboardInfo[] billboards) {
        // A null array is stored as an empty one, so billboards is never null and the count is
        // then 0.
        this.billboards = billboards != null ? billboards : new BillboardInfo[0];
    }

    public int getBillboardsCount() {
        return billboards.length;
    }

    public BillboardInfo getBillboardAt(int index) {
        // Throws ArrayIndexOutOfBoundsException for any index outside 0 to getBillboardsCount() -
        // 1.
        return billboards[index];
    }

    /**
     * Returns the color behind the billboards, as PropertyUtils.createColor reads it; blue is
     * used when it cannot be read.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
