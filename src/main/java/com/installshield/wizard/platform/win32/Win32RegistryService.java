package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/** 
 * The Win32RegistryService provides methods by which the Win32 Registry can be
 * accessed.
 *
 * <p>
 * Registry keys are referred to by a hive and a key path. Subkeys and values
 * are identified by a further argument, which is relative to the key path
 * argument. For example, to look at the subkey <code>SharedDLLs</code> within
 * the key <code>SOFTWARE&#92;Microsoft&#92;Windows&#92;CurrentVersion</code>,
 * <code>SOFTWARE&#92;Microsoft&#92;Windows&#92;CurrentVersion</code> is passed
 * in as the key name, and <code>SharedDLLs</code> is passed in as the subkey
 * name.
 *
 * <p>
 * <i>Hives</i>
 * <p>
 * A <i>hive</i> is a top-level key in the registry tree structure, for
 * example <code>HKEY_LOCAL_MACHINE</code>. The hive to access is passed to the
 * service via a hive constant, which is one of the following ints:
 * HKEY_CLASSES_ROOT, HKEY_CURRENT_CONFIG, HKEY_CURRENT_USER, HKEY_LOCAL_MACHINE
 * or HKEY_USERS. The hive and key path arguments are separated out for this
 * reason.
 *
 * <p>
 * <i>Value Types</i>
 * <p>
 * Values stored in the Win32 Registry can take a number of different forms,
 * identified by the REG_* constants of this interface.
 *
 * <p>
 * <i>Expandable Strings</i>
 * <p>
 * Values in the Windows registry can contain environment variables, such as
 * <code>%PATH%</code>, that can be expanded into the actual string value before
 * being used. Some methods in this interface provide an <code>expandVars</code>
 * argument for such strings.
 *
 * <p>
 * All of the methods in this interface throw a
 * <code>ServiceException</code> if the registry could not be accessed.
 */
public interface Win32RegistryService extends Service {
	// service name
	public static final String NAME = "win32RegistryService";

	// registry value types
	public static final int REG_NONE = 0;
	/**
	 * REG_NONE is 0; getValueType returns one of these codes.
	 */
	public static final int REG_SZ = 1;
	/**
	 * Strings of this type may hold references such as %PATH%, which the expandVars argument of
	 * getStringValue and setStringValue concerns.
	 */
	public static final int REG_EXPAND_SZ = 2;
	/**
	 * This is the type read and written by getBinaryValue and setBinaryValue.
	 */
	public static final int REG_BINARY = 3;
	/**
	 * This is the type that get32BitValue and set32BitValue work with.
	 */
	public static final int REG_DWORD = 4;
	/**
	 * REG_DWORD_LITTLE_ENDIAN has the same value as REG_DWORD, so getValueType cannot tell them
	 * apart and a switch cannot use both as case labels.
	 */
	public static final int REG_DWORD_LITTLE_ENDIAN = 4;
	/**
	 * Big-endian DWORDs have their own code, 5, and do not share a value with REG_DWORD.
	 */
	public static final int REG_DWORD_BIG_ENDIAN = 5;
	public static final int REG_LINK = 6;
	/**
	 * This is the type read and written by getMultiStringValue and setMultiStringValue.
	 */
	public static final int REG_MULTI_SZ = 7;
	/**
	 * This interface has no typed getter or setter for types 8 to 10.
	 */
	public static final int REG_RESOURCE_LIST = 8;
	public static final int REG_FULL_RESOURCE_DESCRIPTOR = 9;
	public static final int REG_RESOURCE_REQUIREMENTS_LIST = 10;

	// hives
	public static final int HKEY_CLASSES_ROOT = 1;
	/**
	 * Hive codes run from 1 to 5, so 0 is never a valid hive, and INVALID_HIVE is -1.
	 */
	public static final int HKEY_CURRENT_CONFIG = 2;
	public static final int HKEY_CURRENT_USER = 3;
	/**
	 * These are this interface's own small codes, not the Win32 HKEY handle values, so they must
	 * not be passed straight to the Win32 API.
	 */
	public static final int HKEY_LOCAL_MACHINE = 4;
	public static final int HKEY_USERS = 5;

	// invalid hive constant
	public static final int INVALID_HIVE = -1;

	/** 
	 * Returns the number of key values associated with the passed in key.
	 */
	public int countValuesInKey(int hive, String keyPath) throws ServiceException;

	/** 
	 * Returns the number of subkeys under the passed in key.
	 */
	public int countSubKeys(int hive, String keyPath) throws ServiceException;

	/** 
	 * Creates the passed in subkey under the key specified by the
	 * hive and key parameters.
	 */
	public void createKey(int hive, String key, String newSubKey) throws ServiceException;

	/** 
	 * Deletes the passed in subkey of the key specified by the hive and key
	 * parameters.
	 */
	public void deleteKey(int hive, String key, String subKey, boolean deleteAppendedKeys) throws ServiceException;

	/** 
	 * Deletes the passed in value within the key specified by the passed in
	 * hive and key.
	 */
	public void deleteValue(int hive, String key, String valueName, boolean failIfNotExists) throws ServiceException;

	/**
	 * Returns the multi-string representation of the data for a key value.
	 */
	public String[] getMultiStringValue(int hive, String key, String valueName) throws ServiceException;

	/** 
	 * Returns the byte array representation of the data for a key value.
	 */
	public byte[] getBinaryValue(int hive, String key, String valueName) throws ServiceException;

	/** 
	 * Returns the String representation of the data for a key value.
	 */
	public String getStringValue(int hive, String key, String valueName, boolean expandVars) throws ServiceException;

	/** 
	 * Returns the value type for a key value.
	 */
	public int getValueType(int hive, String key, String valueName) throws ServiceException;

	/** 
	 * Returns a list of all subkeys for a key.
	 */
	public String[] getSubkeyNames(int hive, String key) throws ServiceException;

	/** 
	 * Returns a list of all value names present under the given key.
	 */
	public String[] getKeyValueNames(int hive, String key) throws ServiceException;

	/** 
	 * Returns the integer representation of the data for a key value if that
	 * key value was written as a 32-bit integer.
	 */
	public int get32BitValue(int hive, String key, String valueName) throws ServiceException;

	/** 
	 * Returns true if no keys or values exist under the passed in key.
	 */
	public boolean isKeyEmpty(int hive, String key) throws ServiceException;

	/** 
	 * Returns true if the passed in key exists, false otherwise.
	 */
	public boolean keyExists(int hive, String key) throws ServiceException;

	/** 
	 * Returns the length of this key's longest value name data.
	 */
	public int longestValueNameData(int hive, String key) throws ServiceException;

	/** 
	 * Returns the length of this key's longest value name.
	 */
	public int longestValueNameLength(int hive, String key) throws ServiceException;

	/** 
	 * Returns the length of this key's longest subkey name.
	 */
	public int longestSubKeyNameLength(int hive, String key) throws ServiceException;

	/** 
	 * Sets the string data of the passed in value.
	 */
	public void setStringValue(int hive, String key, String valueName, boolean expandVars, String value) throws ServiceException;

	/** 
	 * Sets the value data of the passed in value.
	 */
	public void setBinaryValue(int hive, String key, String valueName, byte[] value) throws ServiceException;

	/**
	 * Sets the multi-string value of the passed in value.
	 */
	public void setMultiStringValue(int hive, String key, String valueName, String[] value) throws ServiceException;

	/**
	 * Sets the 32-bit value of the passed in value.
	 */
	public void set32BitValue(int hive, String key, String valueName, int value) throws ServiceException;
}
