/*
 * Holds the win32ppk/ resource names and two helpers: one packs the JNI DLL, the cleanup
 * executable and the JVM verify class into a build archive, another loads a DLL from a URL. Every
 * resource path is getWin32PPKSubdir() plus a file name, so that prefix moves all of them
 * together.
 */
package com.installshield.wizard.platform.win32;

import com.installshield.util.LibraryLoader;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.ServiceBuilderSupport;
import com.installshield.wizard.service.WizardServices;

import java.io.IOException;
import java.net.URL;

public class Win32Utils {

	// name of the JVM verification class resource
	public static final String JVM_VERIFY_CLASS_NAME = "Verify.class";

	// name of Windows launcher executable
	public static final String LAUNCHER_NAME = "LauncherMain.exe";
	
	
	public static void addHelperClassesToArchive(ServiceBuilderSupport builder)
		throws IOException {

		builder.putClass("com.installshield.wizard.platform.win32.Win32Platform");
		builder.putClass("com.installshield.wizard.platform.win32.Win32Utils");
	}
	
	
	public static void addNativeSupportToArchive(ServiceBuilderSupport builder,WizardServices services)
		throws IOException {
		
		// These names must match what readers expect: getJNIDLLName() and the isjecln.exe path
		// read by Win32SystemUtilServiceImpl.
		String[] resourceNames = new String[] {
			"win32ppk.dll",
			"isjecln.exe",
			JVM_VERIFY_CLASS_NAME
		};
		
		for (int i = 0; i < resourceNames.length; i++) {
			String resourceName = getWin32PPKSubdir() + resourceNames[i];
			// The same path serves as lookup key and archive name, so each file is stored under
			// the path it is read from.
			builder.putResource(services.getResource(resourceName), resourceName);
		}
	}
	

	public static String getJNIDLLName() {
		return "win32ppk.dll";
	}
	
	
	public static String getJNIDLLResourceName() {
		return getWin32PPKSubdir() + getJNIDLLName();
	}
		
	
	public static String getPlatformLauncherResource() {
		return getWin32PPKSubdir() + LAUNCHER_NAME;
	}
	
	
	public static String getVerifyClassResource() {
		return getWin32PPKSubdir() + JVM_VERIFY_CLASS_NAME;
	}
	

	/**
	 * Gets the location of win32 PPK-related resources.
	 */
	public static String getWin32PPKSubdir() {
		return "win32ppk/";
	}


	public static void loadDLL(URL dllResource, String libName) {
		try {
			LibraryLoader.loadLibrary(dllResource, libName);
		} catch (Throwable t) {
			// Catches every Throwable, including link errors, so a failed load only prints a
			// message and callers cannot detect it.
			System
				.out
				.println(
					LocalizedStringResolver.resolve(
						"com.installshield.wizard.platform.win32.i18n.Win32Resources",
						"Win32Utils.cannotLoadJniDll",
						new String[] { dllResource.toString()}));
			t.printStackTrace();
		}
	}
}
