package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.jvm.PureJavaJVMServiceImpl;

/**
 * This implementation adds the platform launcher resource and the
 * class file verification resource needed in order to provide the win32 platform launcher functionality.
 */
public class Win32JVMServiceImpl extends PureJavaJVMServiceImpl {

	/**
	 * Returns a string representing the platform ID. The platform id
	 * is used to identify the platform in order to
	 * determine the appropriate classes to load at run-time.
	 *
	 * @return jvmPlatformId
	 */
	public String getPlatformId() {
		// Platform ID used at run time to choose the classes to load; it must match the win32ppk
		// resource subdirectory.
		return "win32ppk";
	}

	/**
	 * Returns the resource key for the resource from which the platform launcher
	 * will be extracted: LauncherMain.exe in the win32ppk subdirectory.
	 *
	 * @exception ServiceException if an error occurs while retrieving the resource key.
	 * @return the resource key for the resource from which the platform launcher will be extracted.
	 */
	public String getPlatformLauncherResource() throws ServiceException {
		return Win32Utils.getWin32PPKSubdir() + "LauncherMain.exe";
	}

	/**
	 * @return an int indicating how well the current system matches the
	 * minimum system requirements of this service.  0 means it does not
	 * match at all, and 5 means the system is a perfect match.  The value
	 * returned by different implementations of the same service on different
	 * platforms can be compared to determine the best match; in effect,
	 * this allows a service to be "customized" for specific platforms.
	 */
	public int getSystemCompatibility() {
		int compat = 0;
		try {
			// An exception from the platform check is printed and the result stays 0.
			if (Win32Platform.isCompatibleWith(Win32Platform.WINDOWS_ANY, Win32Platform.ARCH_ANY)) {
				compat = 5;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return compat;
	}

	/**
	 * Returns the resource key for the resource used for class file
	 * verification: Verify.class in the win32ppk subdirectory.
	 *
	 * @exception ServiceException if an error occurs while retrieving the resource key.
	 * @return the resource key
	 */
	public String getVerifyClassResource() throws ServiceException {
		return Win32Utils.getWin32PPKSubdir() + "Verify.class";
	}
}
