/*
 * Supplies LauncherExtra with the Linux platform ID and the linuxppk launcher and Verify.class
 * resource paths, all fixed strings identical to those in LinuxJVMServiceImpl.
 */
package com.ibm.wizard.platform.linux;

import com.installshield.product.actions.LauncherExtra;

public class LinuxLauncherExtra extends LauncherExtra {
	public LinuxLauncherExtra() {}

	//------------------------------------------------------
	// getPlatformIdImpl
	//------------------------------------------------------
	protected String getPlatformIdImpl() {
		// Same ID that LinuxJVMServiceImpl.getPlatformId returns.
		return "linux.platform";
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
