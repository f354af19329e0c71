package com.installshield.wizard.platform.solaris.distribution;

import com.installshield.isje.wizard.LauncherDistribution;

import java.io.File;
import java.util.Properties;

public abstract class SolarisLauncherDistribution extends LauncherDistribution 
{
	public static String KEY = "solarisLauncher";

	protected abstract String getPlatformLauncherResource();
    
    /**
     * The base and each subclass return their own KEY; a static field is not overridden, so this
     * method is what selects the key.
     */
    protected String getDistributionKey() {
        return KEY;
    }

	/**
	 * Returns the key that should be used to pick the correct JVM bundle.  This generally
	 * will not need to be as fine-grained as the distribution key.
	 */
	protected String getJVMKeyImpl() {
		return "solaris";  // @todo - this is also used for solaris x86
	}

	protected Properties getOSCompatibilityPropertiesImpl() {
		Properties values = new Properties();
		// The os.name value lists two accepted names separated by a bar.
		values.put("os.name","sunos|solaris");
		values.put("os.version"," ");
        values.put("os.chmod", "true");
		return values;
	}

	/**
	 * Uses the platform separator, so on Unix this yields "solarisppk/Verify.class".
	 */
	protected String getVerifyClassResource() {
		return new StringBuffer("solarisppk").append(File.separator).
            append("Verify.class").toString();
	}
}
