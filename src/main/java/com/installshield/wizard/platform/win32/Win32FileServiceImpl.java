package com.installshield.wizard.platform.win32;

import com.installshield.util.FileAttributes;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileServiceImplementor;
import com.installshield.wizard.service.file.PureJavaFileServiceImpl;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The win32 fileService. This class implements all of the functionality
 * provided in the FileService interface as well as functionality that is
 * specific to the win32 platform.
 */
public class Win32FileServiceImpl extends PureJavaFileServiceImpl implements FileServiceImplementor {

	public static final String OS_MAIN_DIR = "os_main";

	public boolean canRead(String filename) {
		// Abort is switched off around the read and then restored to its earlier state; an
		// exception thrown by super.canRead would skip the restore.
		boolean active = win32EnableAbort(false);
		boolean canRead = super.canRead(filename);
		win32EnableAbort(active);
		return canRead;
	}

	/**
	 * Copies a file from one location to another.
	 * @param from source file specification
	 * @param to destination file specification
	 * @param overwrite determines whether or not destination file is overwritten (if it exists)
	 * @exception ServiceException if an error occurs during the copy.
	 */
	public int copyFile(String from, String to, boolean overwrite) throws ServiceException {
		// The native copy returns 1 when the file can only be replaced after a restart, and in
		// that case the reboot flag is raised; any other result is passed back unchanged.
		int result = win32CopyFile(from, to, overwrite);

		//a result of 1 means a reboot is required
		if (result == 1) {
			SystemUtilService sysUtil = (SystemUtilService) getServices().getService("systemUtilService");
			if (sysUtil != null) {
				sysUtil.setRebootRequired(true);
			}
		}

		return result;
	}

	public int deleteDirectory(String dirToRemove) throws ServiceException {
		// By default the delete recurses into subdirectories and does not apply the timing
		// workaround.
		return deleteDirectory(dirToRemove, true, false);
	}

	public int deleteDirectory(final String dirToRemove, final boolean recurse, final boolean workAroundTimingIssues) throws ServiceException {
		int result = win32DeleteDirectory(dirToRemove, recurse, workAroundTimingIssues);

		//a result of 1 means a reboot is required
		if (result == 1) {
			SystemUtilService sysUtil = (SystemUtilService) getServices().getService("systemUtilService");
			if (sysUtil != null) {
				sysUtil.setRebootRequired(true);
			}
		}
		return result;
	}

	public int deleteFile(String filePath) throws ServiceException {
		int result = win32DeleteFile(filePath);

		//a result of 1 means a reboot is required
		if (result == 1) {
			SystemUtilService sysUtil = (SystemUtilService) getServices().getService("systemUtilService");
			if (sysUtil != null) {
				sysUtil.setRebootRequired(true);
			}
		}

		return result;
	}

	/**
	 * Gets this file's attributes.
	 * @param path full path to the file on the file system
	 * @return instance of FileAttributes that describes files attributes
	 * @exception ServiceException if an error occurs while retrieving the file attributes.
	 */
	public native FileAttributes getFileAttributes(String path) throws ServiceException;

	/**
	 * Returns the owner of a file.
	 * @param path the file path.
	 * @return the file owner.
	 * @exception ServiceException if an error occurs.
	 */
	public native String getFileOwner(String path) throws ServiceException;

	/**
	 * Returns the group that owns a file.
	 * @param path the file path.
	 * @return the file owner group.
	 * @exception ServiceException if an error occurs.
	 */
	public native String getFileOwnerGroup(String path) throws ServiceException;

	/**
	 * Returns the name of the directory on the target system in which to store supporting libraries.
	 * @exception ServiceException if an error occurs while retrieving the library directory.
	 * @return The name of the library directory.
	 */
	protected native String getLibraryDirectory() throws ServiceException;

	/**
	*  Returns the value of the named directory.
	*  @param directoryName  is one of the constant names of file paths specified in the <code>FileService</code> interface.
	*/
	public String getNamedDirectory(String directoryName) throws ServiceException {
		if (directoryName.equals(OS_MAIN_DIR)) {
			// Only OS_MAIN_DIR is resolved natively to the Windows directory; every other name
			// falls through to the pure-Java lookup.
			return win32GetWindowsDirectory();
		} else {
			return super.getNamedDirectory(directoryName);
		}
	}

	/**
	 * Returns the format of the specified partition.
	 * @param partitionName
	 * @return the format string
	 * @exception ServiceException if an error occurs.
	 */
	public native String getPartitionFormat(String partitionName) throws ServiceException;

	/**
	 * Returns the free space remaining on a partition, in bytes.
	 * @param partitionName
	 * @return the number of bytes of free space
	 * @exception ServiceException if an error occurs.
	 */
	public native long getPartitionFreeSpace(String partitionName) throws ServiceException;

	/**
	 * Returns an array that contains the name(s) of the disk partition(s).
	 * @return A String array containing the name(s) of the disk partition(s).
	 * @exception ServiceException if an error occurs.
	 */
	public native String[] getPartitionNames() throws ServiceException;

	/**
	 * Returns the type of the specified partition.
	 * @param partitionName
	 * @return Integer conforming to one of the disk types specified
	 * in the <code>FileService</code> interface.
	 * @exception ServiceException if an error occurs.
	 */
	public native int getPartitionType(String partitionName) throws ServiceException;

	/**
	 * Returns the directory in which installs should be performed on win32.
	 * @exception ServiceException if an error occurs while retrieving the directory.
	 * @return The standard install directory.
	 */
	protected native String getStandardInstallDirectory() throws ServiceException;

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
			// Any exception from the platform check is printed and the result stays 0, meaning
			// incompatible.
			if (Win32Platform.isCompatibleWith(Win32Platform.WINDOWS_ANY, Win32Platform.ARCH_ANY)) {
				compat = 5;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return compat;
	}

	/**
	 * Returns the temp directory on the target system.
	 * @exception ServiceException if an error occurs while retrieving the directory.
	 * @return The temp directory on the target system.
	 */
	protected native String getTempDirectory() throws ServiceException;

	/**
	 * Any initialization actions that need to occur after the service has
	 * been loaded and initialized go here.
	 */
	protected void initialized() {
		super.initialized();
		// load the JNI library
		try {
			// A DLL that fails to load is only reported; the service stays usable, but its native
			// methods will fail when called.
			Win32Utils.loadDLL(getResource(Win32Utils.getJNIDLLResourceName()), Win32Utils.getJNIDLLName());
		} catch (Exception e) {
			System.out.println(LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
											"serviceCannotLoadJniDll",
											new String[] {"fileService", Win32Utils.getJNIDLLName()}));
			e.printStackTrace();
		}
	}

	/**
	 * Determine if the specified machine directory is writable.
	 * @param name name of the directory to check (can be absolute or
	 * prefixed with one of the Directory prefixes (fileName can use
	 * standard delimiters ('/' or '\').
	 * @return whether the specified directory is writable (i.e.,
	 * whether a file can be created).
	 */
	public native boolean isDirectoryWritable(String name);

	/**
	* Move a file from one location to another.
	* @param from source file specification
	* @param to destination file specification
	* @param overwrite determines whether or not destination file is overwritten (if it exists)
	*/
	public int moveFile(String from, String to, boolean overwrite) throws ServiceException {
		int result = win32MoveFile(from, to, overwrite);

		//a result of 1 means a reboot is required
		if (result == 1) {
			SystemUtilService sysUtil = (SystemUtilService) getServices().getService("systemUtilService");
			if (sysUtil != null) {
				sysUtil.setRebootRequired(true);
			}
		}

		return result;
	}
	
	/**
	 * Turns Java milliseconds since 1970 into FILETIME units of 100 ns since 1601; for example,
	 * time 0 becomes the UTC calendar gap between 1601 and 1970, about 11644473600000 ms, times
	 * 10000.
	 */
	private long normalizeDate(long javaTime) {
	       
		 // normalize the date to be in win32 FILETIME
		 Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		 // Both calendar dates carry the current time of day and zone, so those parts cancel out
		 // in the difference.
		 c.set(1601, 0, 1);
		 long start1 = c.getTime().getTime();
		 c.set(1970, 0, 1);
		 long start2 = c.getTime().getTime();
		
		 //get time in win32 format
		 javaTime = javaTime + start2 - start1;
         return javaTime * 10000L;
	}

	/**
	 * Set file attributes on the file specified.
	 * @param path full path to the file on the file system
	 * @param fileAttributes instance of FileAttributes that describes files attributes
	 * @exception ServiceException if an error occurs while setting the file attributes.
	 */
	public native void setFileAttributes(String path, FileAttributes fileAttributes) throws ServiceException;

	/**
	* Set the date/time that the file was created. If the file is a directory,
	* the directory is created with that date and time.
	*/
	public void setFileCreated(String file, long dateCreated) throws ServiceException {
		win32SetFileCreated(file, normalizeDate(dateCreated));
	}

	/**
	* Only checks that the file exists; nothing is changed.
	*/
	public void setFileExecutable(String path) throws ServiceException {
		// A directory, or a path that does not exist, raises error 399; nothing is changed on a
		// regular file.
		File javaFile = new File(path);
		if (!javaFile.isFile())
			throw new ServiceException(399,
			LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
			"Win32FileServiceImpl.fileDoesNotExist", new String[] {path.toString()}));
		return;
	}

	/**
	 * Update Last Modified/write on the filesystem.
	 * @param filepath absolute path to directory or file to have time set on
	 * @param modtime lastModified in ms since Jan. 1, 1970
	 * @exception ServiceException if an error occurs
	 */
	public void setFileModified(String filepath, long modtime)  throws ServiceException {
		win32SetFileModified(filepath, normalizeDate(modtime));
	}

	/**
	 * Sets the owner of a file.
	 * Note: the owner must be a user on the system and the running process
	 * must have permission to change ownership on the file.
	 * @param path the file path.
	 * @param owner the owner's name.
	 * @exception ServiceException if an error occurs, or no such owner exists, or
	 * the process does not have permission to set ownership on the file.
	 */
	public native void setFileOwner(String path, String owner) throws ServiceException;

	/**
	 * Sets the group that owns the file.
	 * Note: the group must be a group on the system
	 * @param path the file path.
	 * @param group the group that owns the file.
	 * @exception ServiceException if an error occurs, or no such owner exists, or
	 * the process does not have permission to set ownership on the file.
	 */
	public native void setFileOwnerGroup(String path, String group) throws ServiceException;

	/**
	 * Update the created, modified, and/or accessed time for the specified file.
	 * @param fileName path of file to set times on
	 * @param created created date/time in ms from Jan. 1, 1970
	 * @param modified modified date/time in ms from Jan. 1, 1970
	 * @param accessed accessed date/time in ms from Jan. 1, 1970
	 * @exception ServiceException if an error occurs
	 */
	public void setFileTimes(String fileName, long created, long modified, long accessed) throws ServiceException {
         win32SetFileTimes(fileName, normalizeDate(created), normalizeDate(modified), normalizeDate(accessed));
	}

	/**
	 * Determine if the machine specified by the given path supports long file names.
	 * @param name name of path to check (can be absolute or prefixed with one of the
	 * Directory prefixes (fileName can use standard delimiters ('/' or '\').
	 * @return whether long file names are supported.
	 */
	public native boolean supportsLongFileNames(String name);

	private native int win32CopyFile(String from, String to, boolean overwrite) throws ServiceException;

	private native int win32DeleteDirectory(String dirToRemove, boolean recurse, boolean workAroundTimingIssues) throws ServiceException;

	/**
	 * Deletes a file on the win32 platform.
	 * @param file the file path.
	 * @exception ServiceException if an error occurs during the deletion.
	 */
	public native int win32DeleteFile(String file) throws ServiceException;

	/**
	* Enable/disable FME abort.
	* @param enable true if abort should be enabled.
	*/
	public native boolean win32EnableAbort(boolean enable);

	/**
	 * Returns the name of the Windows directory on the system.
	 * @return path to the windows directory
	 */
	protected native String win32GetWindowsDirectory();

	private native int win32MoveFile(String from, String to, boolean overwrite) throws ServiceException;

	/**
	 * Set the date/time that the file was created. If the file is a directory,
	 * the directory is created with that date and time.
	 * @param path path of file to set createdtime on
	 * @param createdtime created date/time
	 * @exception ServiceException if an error occurs
	 */
	private native void win32SetFileCreated(String path, long createdtime) throws ServiceException;

	/**
	 * Update the modified time for the specified file.
	 * @param path path of file to set modified time on
	 * @param modifiedtime modified date/time
	 * @exception ServiceException if an error occurs
	 */
	private native void win32SetFileModified(String path, long modifiedtime)  throws ServiceException;

	/**
	 * Update the created, modified, and/or accessed time for the specified file.
	 * @param fileName path of file to set times on
	 * @param createdtime created date/time
	 * @param modifiedtime modified date/time
	 * @param accessedtime accessed date/time
	 * @exception ServiceException if an error occurs
	 */
	private native void win32SetFileTimes(String fileName, long createdtime, long modifiedtime, long accessedtime) throws ServiceException;
}
