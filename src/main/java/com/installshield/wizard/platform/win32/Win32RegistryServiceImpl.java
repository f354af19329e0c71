/*
 * Backs each registry operation with a native method, so every key and value read or write runs in
 * the JNI library; the Java code only reports a compatibility score and loads that library. The
 * native methods can work only once that library is loaded, which initialized() attempts using the
 * DLL resource under win32ppk/ that Win32Utils names.
 */
package com.installshield.wizard.platform.win32;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.AbstractServiceImplementor;
import com.installshield.wizard.service.ServiceException;

/**
 * Implementation of Win32RegistryService.
 */
public class Win32RegistryServiceImpl extends AbstractServiceImplementor implements Win32RegistryServiceImplementor {

	/**
	 * Each native method takes a hive as one of the HKEY_ constants of Win32RegistryService (1
	 * through 5) and a key path inside that hive; subkey and value names are relative to that
	 * path.
	 */
	public native int countSubKeys(int hive, String key) throws ServiceException;

	public native int countValuesInKey(int hive, String key) throws ServiceException;

	public native void createKey(int hive, String key, String newSubKey)
		throws ServiceException;

	/**
	 * subKey is resolved beneath key, and the deleteAppendedKeys flag is passed to the native code
	 * unchanged.
	 */
	public native void deleteKey(
		int hive,
		String key,
		String subKey,
		boolean deleteAppendedKeys)
		throws ServiceException;

	public native void deleteValue(
		int hive,
		String key,
		String valueName,
		boolean failIfNotExists)
		throws ServiceException;

	public native int get32BitValue(int hive, String key, String valueName)
		throws ServiceException;

	public native byte[] getBinaryValue(int hive, String key, String valueName)
		throws ServiceException;

	public native String[] getKeyValueNames(int hive, String key)
		throws ServiceException;

	public native String[] getMultiStringValue(
		int hive,
		String key,
		String valueName)
		throws ServiceException;

	public native String getStringValue(
		int hive,
		String key,
		String valueName,
		boolean expandVars)
		throws ServiceException;

	public native String[] getSubkeyNames(int hive, String key)
		throws ServiceException;

	/**
	 * Returns 5 only when Win32Platform.isCompatibleWith(WINDOWS_ANY, ARCH_ANY) is true, and 0 otherwise. An
	 * exception from that check is printed and also gives 0.
	 */
	public int getSystemCompatibility() {
		int compat = 0;
		try {
			if (Win32Platform.isCompatibleWith(Win32Platform.WINDOWS_ANY, Win32Platform.ARCH_ANY))
				compat = 5;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return compat;
	}

	public native int getValueType(int hive, String key, String valueName)
		throws ServiceException;

	/**
	 * Load the JNI DLL.
	 */
	protected void initialized() {
		// Runs the inherited setup before the load, so a failed load still leaves the base
		// initialization done.
		super.initialized();

		// load the dll needed to support native calls
		try {
			// loadDLL already catches every Throwable from the load itself, so this catch sees
			// only failures raised before it, for example while building the resource URL; in both
			// cases initialized() returns normally.
			Win32Utils.loadDLL(
				getResource(Win32Utils.getJNIDLLResourceName()),
				Win32Utils.getJNIDLLName());
		} catch (Exception e) {
			// Prints a message localized from the Win32Resources bundle under key
			// serviceCannotLoadJniDll, filled with this service's name and the DLL name.
			System
				.out
				.println(
					LocalizedStringResolver.resolve(
						"com.installshield.wizard.platform.win32.i18n.Win32Resources",
						"serviceCannotLoadJniDll",
						new String[] {
							"win32RegistryService",
							Win32Utils.getJNIDLLName()}));
			e.printStackTrace();
		}
	}

	public native boolean isKeyEmpty(int hive, String key)
		throws ServiceException;

	public native boolean keyExists(int hive, String key)
		throws ServiceException;

	public native int longestSubKeyNameLength(int hive, String key)
		throws ServiceException;

	public native int longestValueNameData(int hive, String key)
		throws ServiceException;

	public native int longestValueNameLength(int hive, String key)
		throws ServiceException;

	public native void set32BitValue(
		int hive,
		String key,
		String valueName,
		int value)
		throws ServiceException;

	public native void setBinaryValue(
		int hive,
		String key,
		String valueName,
		byte[] value)
		throws ServiceException;

	public native void setMultiStringValue(
		int hive,
		String key,
		String valueName,
		String[] value)
		throws ServiceException;

	public native void setStringValue(
		int hive,
		String key,
		String valueName,
		boolean expandVars,
		String value)
		throws ServiceException;
}
