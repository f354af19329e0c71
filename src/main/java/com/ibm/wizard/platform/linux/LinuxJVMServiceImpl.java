package com.ibm.wizard.platform.linux;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.jvm.PureJavaJVMServiceImpl;

/**
 * This is the linux platform's JVM service implementor.
 */
public class LinuxJVMServiceImpl 
    extends PureJavaJVMServiceImpl 
{ 
    /**
     * Gets this implementor's ID.
     */
    public String getPlatformId() throws ServiceException {
	// This string must match the platform id that LinuxLauncherExtra returns, so both name the
	// same platform.
	return "linux.platform";
    }

    /**
     * Gets this implementor's platform launcher resource.
     */
    protected String getPlatformLauncherResource() throws ServiceException {
	// The launcher and Verify.class resources must stay in step with LinuxLauncherDistribution and
	// LinuxLauncherExtra, which return the same paths.
	return "linuxppk/launcher";
    }

    /**
     * System-compatibility test.
     * @return 5 if the current system is compatible with Linux on any architecture, 0 otherwise.
     */
    public int getSystemCompatibility() {
	int compat = 0;
	
	try {
	    // LINUX_ANY is the only OS type the check accepts; any other value makes it throw.
	    if (LinuxPlatform.isCompatibleWith(LinuxPlatform.LINUX_ANY, LinuxPlatform.ARCH_ANY)) {
		compat = 5;
	    }
	    else {
		compat = 0;
	    }
	}
	catch (Exception e) {
	    e.printStackTrace();
	}

	return compat;
    }

    /**
     * Gets this implementor's Verify.class resource.
     */
    protected String getVerifyClassResource() throws ServiceException {
	return "linuxppk/Verify.class";
    }
}
