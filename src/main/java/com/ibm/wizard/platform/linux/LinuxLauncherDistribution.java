/*
 * Linux launcher distribution settings: each protected override returns a fixed value for the
 * LauncherDistribution base class to read. These values are the distribution key, the JVM key
 * "linux", a set of OS compatibility properties, and the linuxppk launcher and Verify.class
 * resource paths. The two resource paths are the same strings LinuxJVMServiceImpl returns, so both
 * classes point at the same launcher and verify files.
 */
package com.ibm.wizard.platform.linux;

import com.installshield.isje.wizard.LauncherDistribution;

import java.util.Properties;

public class LinuxLauncherDistribution 
    extends LauncherDistribution 
{
    /**
     * Not final, so getDistributionKey returns whatever value this field holds at the time of the
     * call.
     */
    public static String KEY = "linux.launcher.distribution";

    //------------------------------------------------------
    // getDistributionKey
    //------------------------------------------------------
    protected String getDistributionKey() {
	return KEY;
    }

    //------------------------------------------------------
    // getJVMKeyImpl
    //------------------------------------------------------
    protected String getJVMKeyImpl() {
	return "linux";
    }

    //------------------------------------------------------
    // getOSCompatibilityPropertiesImpl
    //------------------------------------------------------
    protected Properties getOSCompatibilityPropertiesImpl() {
	// A new Properties object is built on every call, so a caller that changes the result does not
	// alter what later calls return.
	Properties props = new Properties();

	props.put("os.name", "Linux");
	props.put("os.version", " ");
	props.put("os.arch", " ");
	props.put("os.chmod", "true");

	return props;
    }

    //------------------------------------------------------
    // getPlatformLauncherResource
    //------------------------------------------------------
    protected String getPlatformLauncherResource() {
	return "linuxppk/launcher";
    }

    //------------------------------------------------------
    // getVerifyClassResource
    //------------------------------------------------------
    protected String getVerifyClassResource() {
	return "linuxppk/Verify.class";
    }
}
