package com.installshield.product;

/**
 * A product bean with an install location of its own, absolute or relative to
 * the location of its parent (see ProductTree.getInstallLocation).
 */
public interface Locatable {
    /**
     * Returns the location as set, not resolved against the parent's location.
     */
    public String getInstallLocation();

    public void setInstallLocation(String location);
}
