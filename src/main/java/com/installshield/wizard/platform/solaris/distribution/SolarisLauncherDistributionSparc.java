/*
 * Describes the SPARC Solaris launcher build: its distribution key, its launcher resource path,
 * and an os.arch entry added to inherited Solaris compatibility properties.
 */
package com.installshield.wizard.platform.solaris.distribution;

import java.io.File;
import java.util.Properties;

public class SolarisLauncherDistributionSparc extends SolarisLauncherDistribution 
{
	public static String KEY = "solarisLauncherSparc";

	protected String getPlatformLauncherResource() {
		return new StringBuffer("solarisppk").append(File.separator).
            append("sparc").append(File.separator).append("launcher").toString();
	}
    
    /**
     * Returns this class's KEY, not the hidden base field.
     */
    protected String getDistributionKey() {
        return KEY;
    }

	protected Properties getOSCompatibilityPropertiesImpl() {
		Properties values = super.getOSCompatibilityPropertiesImpl();
		values.put("os.arch","sparc");
		return values;
	}

}
