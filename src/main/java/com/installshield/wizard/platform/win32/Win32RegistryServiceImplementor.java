/*
 * Lists the registry operations a service implementor supplies, mirroring Win32RegistryService:
 * the same 21 methods, each with identical parameters and each declaring ServiceException.
 * Win32RegistryServiceImpl fulfils it entirely with native methods.
 */
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.ServiceImplementor;

public interface Win32RegistryServiceImplementor extends ServiceImplementor {
	
	/**
	 * Key-level queries like this take only a hive and key path; value-level methods add a value
	 * name relative to that path.
	 */
	int countSubKeys(int hive, String key) throws ServiceException;

	int countValuesInKey(int hive, String key) throws ServiceException;

	/**
	 * newSubKey is created beneath key, so key names the parent.
	 */
	void createKey(int hive, String key, String newSubKey)
		throws ServiceException;

	void deleteKey(
		int hive,
		String key,
		String subKey,
		boolean deleteAppendedKeys)
		throws ServiceException;

	void deleteValue(
		int hive,
		String key,
		String valueName,
		boolean failIfNotExists)
		throws ServiceException;

	int get32BitValue(int hive, String key, String valueName)
		throws ServiceException;

	byte[] getBinaryValue(int hive, String key, String valueName)
		throws ServiceException;

	String[] getKeyValueNames(int hive, String key)
		throws ServiceException;

	String[] getMultiStringValue(
		int hive,
		String key,
		String valueName)
		throws ServiceException;

	String getStringValue(
		int hive,
		String key,
		String valueName,
		boolean expandVars)
		throws ServiceException;

	String[] getSubkeyNames(int hive, String key)
		throws ServiceException;

	/**
	 * Returns a REG_ code; REG_DWORD and REG_DWORD_LITTLE_ENDIAN share the value 4, so a result of
	 * 4 stands for both.
	 */
	int getValueType(int hive, String key, String valueName)
		throws ServiceException;

	boolean isKeyEmpty(int hive, String key)
		throws ServiceException;

	boolean keyExists(int hive, String key)
		throws ServiceException;

	int longestSubKeyNameLength(int hive, String key)
		throws ServiceException;

	int longestValueNameData(int hive, String key)
		throws ServiceException;

	int longestValueNameLength(int hive, String key)
		throws ServiceException;

	void set32BitValue(
		int hive,
		String key,
		String valueName,
		int value)
		throws ServiceException;

	void setBinaryValue(
		int hive,
		String key,
		String valueName,
		byte[] value)
		throws ServiceException;

	void setMultiStringValue(
		int hive,
		String key,
		String valueName,
		String[] value)
		throws ServiceException;

	/**
	 * Unlike the other setters, takes an expandVars flag ahead of the data, matching the flag on
	 * getStringValue.
	 */
	void setStringValue(
		int hive,
		String key,
		String valueName,
		boolean expandVars,
		String value)
		throws ServiceException;
}
