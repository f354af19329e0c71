package com.installshield.wizard.platform.solaris.extra;

import com.installshield.product.actions.LauncherExtra;

import java.io.File;

/**
 * Base class that delivers executable files used to launch the main application.
 */
public abstract class SolarisLauncherExtra extends LauncherExtra 
{
	/**
	 * Each concrete launcher supplies its platform id and launcher resource path.
	 */
	protected abstract String getPlatformIdImpl();
    protected abstract String getPlatformLauncherResource();

	/**
	 * Same "solarisppk" + separator + "Verify.class" path as SolarisLauncherDistribution builds;
	 * keep the two in step.
	 */
	protected String getVerifyClassResource() 
    {
		return new StringBuffer("solarisppk").append(File.separator).
            append("Verify.class").toString();
	}
}
