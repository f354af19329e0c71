package com.installshield.isje.wizard;

import java.util.Properties;

/**
 * A platform launcher distribution for the builder: its key, the key of the JVM bundle it goes
 * with, the system properties of the platforms it serves and its launcher and verify class
 * resources. LauncherDistributionLibrary chooses among distributions with these.
 */
public abstract class LauncherDistribution {

    /**
     * The unique key of this distribution.
     */
    protected abstract String getDistributionKey();

    /**
     * The key of the JVM this distribution is meant for.
     */
    protected abstract String getJVMKeyImpl();

    /**
     * Values that os.name, os.version, os.arch (and os.chmod) must match for this distribution.
     */
    protected abstract Properties getOSCompatibilityPropertiesImpl();

    /**
     * The resource holding the platform launcher.
     */
    protected abstract String getPlatformLauncherResource();

    /**
     * The resource holding the verify class.
     */
    protected abstract String getVerifyClassResource();
}
