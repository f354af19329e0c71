package com.ibm.wizard.platform.linux;

import com.installshield.product.actions.DesktopIconExtra;

/**
 * The LinuxDesktopIconExtra class provides low-level access to native icon
 * creation action. This class should not be instantiated directly or used
 * in any way by bean developers.
 */
public class LinuxDesktopIconExtra extends DesktopIconExtra 
{
	/**
	 * Fixed platform id string reported for this icon action on Linux.
	 */
	protected String getPlatformIdImpl()
	{
		return "linux.desktop";
	}
}
