/*
 * Adds native Windows calls for environment variables, startup commands and service level to the
 * pure-Java system utility service, and registers itself with FileUtils as the locked-files
 * handler. initialized() loads the JNI library and copies a cleanup executable to a fresh temp
 * path. At exit the base cleanup runs, then the pending files, directories, reboot flag and that
 * path go to native code, and each entry is untracked.
 */
package com.installshield.wizard.platform.win32;

import com.installshield.util.FileUtils;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LockedFilesHandler;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.PureJavaSystemUtilServiceImpl;
import com.installshield.wizard.service.system.SystemUtilServiceImplementor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

/**
 * Implementation of SystemUtilService for Win32 systems.
 */
public class Win32SystemUtilServiceImpl extends PureJavaSystemUtilServiceImpl 
										implements SystemUtilServiceImplementor,LockedFilesHandler {

	/**
	 * Path of the cleanup executable copied at startup and handed to native cleanup at exit; keeps
	 * its initial value if that copy fails.
	 */
	String cleanupEXE = "";

	public native void addSystemStartupCommand(String cmd) throws ServiceException;

	public void deleteEnvironmentVariable(String varName) throws ServiceException {
		// Removal is done by setting the value to null, so it depends on how the native setter
		// handles null.
		setEnvironmentVariable(varName, null);
	}

	protected void deleteFilesAfterExit() {
		super.deleteFilesAfterExit();
			
		try {
			// Untracking below fetches new enumerations, since an Enumeration can be walked only
			// once and these go to native code.
			nativeDeleteFilesAfterExit(
				filesToDeleteOnExit(),
				directoriesToRecursivelyDeleteOnExit(),
				getRebootOnExit(),
				cleanupEXE);
				
			// remove files from tracking
			Enumeration files = filesToDeleteOnExit();
			while (files.hasMoreElements()) {
				String filename = (String)files.nextElement();
				super.removeFileToDeleteOnExit(filename);
			}
			
			Enumeration dirs = directoriesToRecursivelyDeleteOnExit();
			while (dirs.hasMoreElements()) {
				String dir = (String)dirs.nextElement();
				super.removeDirectoryToRecursivelyDeleteOnExit(dir);
			}
		} catch (Exception e) {
			// If the native call throws, the loops above are skipped and every entry stays
			// tracked.
			e.printStackTrace();
		}
	}

	public native String getEnvironmentVariable(String varName)
		throws ServiceException;

	public native String getOSServiceLevel() throws ServiceException;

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

	/**
	 * Load the JNI DLL.
	 */
	protected void initialized() {
		super.initialized();
		
		// Registered before the DLL load, so the handler is set even when loading fails.
		FileUtils.setLockedFilesHandler(this);
		
		// load the dll needed to support native calls
		try {
			Win32Utils.loadDLL(
				getResource(Win32Utils.getJNIDLLResourceName()),
				Win32Utils.getJNIDLLName());
				
			// Runs after loadDLL, which swallows its own failures, so the executable is still
			// copied when the library did not load; an IOException here lands in the catch and
			// prints the DLL-load message.
			cleanupEXE = writeNativeCleanupEXE();
			
			FileUtils.clearTempFile(cleanupEXE);

		} catch (Exception e) {
			System
				.out
				.println(
					LocalizedStringResolver.resolve(
						"com.installshield.wizard.platform.win32.i18n.Win32Resources",
						"serviceCannotLoadJniDll",
						new String[] {
							"systemUtilService",
							Win32Utils.getJNIDLLName()}));
			e.printStackTrace();
		}
	}

	private native void nativeDeleteFilesAfterExit(
		Enumeration filesToDeleteOnExit,
		Enumeration directoriesToRecursivelyDeleteOnExit,
		boolean rebootFlag,
		String cleanupEXE)
		throws ServiceException;

	public native void removeSystemStartupCommand(String cmd)
		throws ServiceException;

	public native void setEnvironmentVariable(String varName, String value)
		throws ServiceException;

	public native Enumeration systemStartupCommands()
		throws ServiceException;

	private String writeNativeCleanupEXE()
		throws IOException {
		
		// Retries until the generated temp path names no existing file, so the copy does not
		// overwrite one that existed at check time.
		do {
			cleanupEXE = FileUtils.createFileName(
							FileUtils.getTempDir(), 
							FileUtils.createTempFileName());
		} while(new File(cleanupEXE).exists());
		
		InputStream in = getResource(
			Win32Utils.getWin32PPKSubdir() 
			+ "isjecln.exe").openStream();
		
		FileOutputStream out = new FileOutputStream(cleanupEXE);
		
		FileUtils.copy(in, out);
		in.close();
		out.close();
		
		return cleanupEXE;
	}
}
