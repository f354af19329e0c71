package com.installshield.product.actions;

import com.installshield.product.ProductBuilder;
import com.installshield.product.ProductBuilderSupport;

import java.io.InputStream;

/**
 * Platform part of a Launcher (an extended property of the Launcher bean): the launcher's file
 * name, console and launcher UI settings, and which platform launcher stub and verify class the
 * platform uses. When the product is built it puts those two resources into the installer.
 */
public abstract class LauncherExtra implements ProductBuilder {

    private String fileName = "";
    private boolean showConsole = false;
    private int launcherUIDisplayTime = 0;

    /**
     * The platform id, matched against JVMService.getPlatformId().
     */
    protected abstract String getPlatformIdImpl();

    /**
     * The resource holding the platform launcher stub.
     */
    protected abstract String getPlatformLauncherResource();

    /**
     * The resource holding the verify class.
     */
    protected abstract String getVerifyClassResource();

    public String getPlatformId() {
        return getPlatformIdImpl();
    }

    /**
     * The launcher's file name, relative to the install location; may hold $-expressions.
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean getShowConsole() {
        return showConsole;
    }

    public void setShowConsole(boolean showConsole) {
        this.showConsole = showConsole;
    }

    /**
     * How long the launcher shows its own UI before the program starts; 0 for none.
     */
    public int getLauncherUIDisplayTime() {
        return launcherUIDisplayTime;
    }

    public void setLauncherUIDisplayTime(int launcherUIDisplayTime) {
        this.launcherUIDisplayTime = launcherUIDisplayTime;
    }

    /**
     * Puts the launcher stub and the verify class, found on the class path, into the installer.
     */
    public void build(ProductBuilderSupport support) {
        // The two resources are handled one at a time, so a missing or failing launcher stub does
        // not stop the verify class from being put in.
        String[] resources = { getPlatformLauncherResource(), getVerifyClassResource() };
        for (int i = 0; i < resources.length; i++) {
            try {
                // The leading slash makes the lookup start at the class path root instead of this
                // class's package.
                InputStream in = getClass().getResourceAsStream("/" + resources[i]);
                if (in == null)
                    support.logEvent(this, "err", "Launcher resource " + resources[i] + " not found");
                else
                    support.putResource(in, resources[i]);
            } catch (Exception e) {
                // Failures are logged rather than thrown, so the build goes on without this
                // resource.
                support.logEvent(this, "err", e);
            }
        }
    }
}
