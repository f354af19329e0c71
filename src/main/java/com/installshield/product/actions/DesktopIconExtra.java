package com.installshield.product.actions;

/**
 * Platform part of a desktop icon (an extended property of the bean that creates it), chosen
 * by its platform id.
 */
public abstract class DesktopIconExtra {

    /**
     * The platform id, matched against the desktop service's platform.
     */
    protected abstract String getPlatformIdImpl();
}
