/*
 * Describes the x86 Solaris launcher build, mirroring the SPARC one but with the x86 launcher
 * path, key and os.arch value.
 */
package com.installshield.wizard.platform.solaris.distribution;

import java.io.File;
import java.util.Properties;

public class SolarisLauncherDistributionX86 extends SolarisLauncherDistribution 
{
	public static String KEY = "solarisLauncherX86";

	protected String getPlatformLauncherResource() {
		return new StringBuffer("solarisppk").append(File.separator).
            append("x86").append(File.separator).append("launcher").toString();
	}

    protected String getDistributionKey() {
        return KEY;
    }

	protected Properties getOSCompatibilityPropertiesImpl() {
		// Keeps the base os.name, os.version and os.chmod entries and adds only os.arch.
		Properties values = super.getOSCompatibilityPropertiesImpl();
		values.put("os.arch","x86");
		return values;
	}
}
