package com.installshield.wizard.platform.win32;

import com.installshield.isje.wizard.LauncherDistribution;

import java.util.Properties;

/**
 * Implementation of a launcher distribution. This distribution is platform
 * specific, and carries some attributes that describe the native win32 launcher
 * capabilities.
 */
public class Win32LauncherDistribution extends LauncherDistribution {
    /**
     * Key under which LauncherDistributionLibrary finds this distribution.
     */
    public static final String KEY = "win32_launcher";

    /**
     * This method returns a String representing the unique key associated with
     * this distribution. That key is used to obtain an instance of the appropriate
     * distribution from the LauncherDistributionLibrary instance.
     *
     * @return the key
     * @see     LauncherDistribution
     * @see     LauncherDistributionLibrary
     */
    protected String getDistributionKey() {
        return KEY;
    }

    /**
     * This method returns a String containing the key associated with
     * the JVM that this distribution is intended for (as described in the JVMService).
     * The LauncherDistributionLibrary implementation uses the key as well as OS-specific,
     * swing availability and version information to choose the distribution that
     * actually contains or will generate the most optimal implementation of the
     * launcher JAR for the current platform. In fact, the value returned by this method will
     * be used as the JVM key.
     *
     * @return     the JVM key
     * @see         LauncherDistribution
     * @see         LauncherDistributionLibrary
     */
    protected String getJVMKeyImpl() {
        // JVM key that pairs this distribution with the win32 JVM entry.
        return "win32";
    }

    /**
     * Returns a reasonable approximation of the values that a particular
     * combination of system properties would have to translate to in order
     * for this distribution to be considered a candidate for being added
     * to the launcher's class path.
     *
     * @return OS compatible properties
     * @see     LauncherDistribution#getOSCompatibilityProperties()
     */
    protected Properties getOSCompatibilityPropertiesImpl() {
        Properties oscompat = new Properties();
        oscompat.put("os.name", "Windows");
        // A single space is given for version and arch rather than a real value; chmod is "false"
        // because Windows launchers do not set file modes.
        oscompat.put("os.version"," ");
        oscompat.put("os.arch", " ");
        oscompat.put("os.chmod", "false");
        return oscompat;
    }

    /**
     * Convenience method of LauncherDistribution subclasses to specify
     * the resource key for the code that implements the platform launcher.
     *
     * @return  the resource key
     */
    protected String getPlatformLauncherResource() {
        // Both resource keys come from Win32Utils, so they must stay consistent with the JVM
        // service.
        return Win32Utils.getPlatformLauncherResource();
    }

    protected String getVerifyClassResource(){
        return Win32Utils.getVerifyClassResource();
    }
}
