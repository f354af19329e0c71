/*
 * Supplies Solaris JVM resource names; the platform id and launcher path both embed the os.arch
 * property, so each processor architecture gets its own id and launcher directory under
 * solarisppk.
 */
package com.installshield.wizard.platform.solaris;

import com.installshield.wizard.platform.solaris.util.SystemCompatability;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.jvm.PureJavaJVMServiceImpl;

import java.io.File;

public class SolarisJVMServiceImpl extends PureJavaJVMServiceImpl
{
	public String getPlatformId()
		throws ServiceException
	{
		// For example, os.arch sparc gives solaris.platform.sparc.
		return "solaris.platform." + System.getProperty( "os.arch" );
	}

	public String getPlatformLauncherResource()
		throws ServiceException
	{
		return "solarisppk" + File.separator + System.getProperty( "os.arch" ) + File.separator + "launcher";
	}

	public int getSystemCompatibility()
	{
		return SystemCompatability.getScore();
	}

	public String getVerifyClassResource()
		throws ServiceException
	{
		return "solarisppk" + File.separator + "Verify.class";
	}
}
