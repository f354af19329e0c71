/*
 * Desktop icon action whose only override returns the Solaris CDE platform id string.
 */
package com.installshield.wizard.platform.solaris.extra;

import com.installshield.product.actions.DesktopIconExtra;

/**
 * CDE desktop icon.
 */
public class SolarisDesktopIconExtraCDE extends DesktopIconExtra 
{
	protected String getPlatformIdImpl(){
		return "solaris.desktop.platform.cde";
	}
}
