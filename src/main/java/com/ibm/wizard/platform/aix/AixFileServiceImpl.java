/*
 * Performs file-system tasks for the installer on AIX: deleting and moving files, reading and
 * setting permissions, owners, groups and time stamps, and reporting partitions and their free
 * space. The time, permission, owner and group operations first try a native call, but only when
 * AixPlatformTools.AixJNILoaded is set. If that call reports -1 or is not available, they fall
 * back to running system commands such as touch, ls, chmod, chown and chgrp through AixExecCmd.
 * Partition queries call AixPlatformTools.getPartitionData and then read the colon-separated
 * records in the shared cachePartitionFreeSpace. A free-space request that names a required size
 * reserves extra blocks from the volume group, and records the reservation in the shared
 * adjustedFreeSpaceCache. initialized loads the native library, and cleanup creates any pending
 * desktop items before the parent cleanup runs.
 */
package com.ibm.wizard.platform.aix;

import com.installshield.product.service.desktop.DesktopService;
import com.installshield.util.FileAttributes;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileServiceImplementor;
import com.installshield.wizard.service.file.PureJavaFileServiceImpl;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
  * AixFileServiceImpl is the AIX service implementation for the 
  *     file service. 
**/
public class AixFileServiceImpl extends PureJavaFileServiceImpl implements FileServiceImplementor {
	
	private static final String copyright = "(C) Copyright IBM Corporation 2000.";

	/**
	 * Bit n of a numeric mode corresponds to the FileAttributes flag ATTRS[n], and the two
	 * converters at the bottom of the class rely on this index order. Reordering the array would
	 * change which permission each mode bit sets.
	 */
	private final int ATTRS[] = {
		256,
		128,
		64,
		32,
		16,
		8,
		4,
		2,
		1
	};

	/**
	 * modifyType value that selects the modification time: it is passed to setNativeFileModified,
	 * and in the fallback it selects touch -m.
	 */
	static private int SETMODIFIEDTIME = 0;

	/**
	 * modifyType value that selects the access time: it is passed to setNativeFileModified, and in
	 * the fallback it selects touch -a.
	 */
	static private int SETACCESSTIME = 1;

	public static native int initializeJNI();

	/**
	 * Callers treat -1 as failure. Any other value is decoded bit by bit through
	 * convertAixNumbersToISJEAttrs.
	 */
	private native int getNativeFileAttributes(String filename);

	/**
	 * getFileOwner and getFileOwnerGroup treat a null or blank result from these two natives as
	 * failure and switch to parsing ls output.
	 */
	private native String getNativeFileOwner(String filename);

	private native String getNativeFileOwnerGroup(String filename);

	/**
	 * In every caller of this setter and the three below, 0 means success and -1 means the command
	 * fallback is tried. Any other value is turned into a ServiceException, except in
	 * setFileExecutable, which checks only for -1.
	 */
	private native int setNativeFileModified(String filename, long modifiedTime, int modifyType);

	private native int setNativeFileAttributes(String filename, int attributes);

	private native int setNativeFileOwner(String filename, String userId);

	private native int setNativeFileGroup(String filename, String groupId);

	/**
	  * Gets system compatibility settings for the file service.
	*/
	public int getSystemCompatibility() {
		int rc = 0;
		
		// The result is 5 when AixPlatformTools.isCompatible reports true and 0 otherwise. The
		// value is also written to the debug log.
		if ( AixPlatformTools.isCompatible() ) rc = 5;
        else rc = 0;
        
		AixPlatformTools.aixDebugLog(128, "getSystemCompatibility in FileService returning: "+rc);
		return rc;
	}
	
	/*
	 *  AixFileServiceImpl Initializer
	 */
	protected void initialized() {
		// The parent initialization runs first, so getServices is available to loadJNILibrary.
		super.initialized();

		// A load failure is only logged, so initialization still completes. Later methods then
		// decide per call between the native path and the command fallback by checking
		// AixJNILoaded.
		try {
			AixPlatformTools.loadJNILibrary( getServices() );
		}
		catch ( Exception x ) {
			AixPlatformTools.aixDebugLog(1, "initialized: failed to call loadJNILibrary()" + x);
		}
	}
	
	/**
	 * Deletes the specified directory.
	 *
	 * @param   directoryName    Name of directory to remove.
	 * @param   strict           If <code>true</code>, the directory must be empty for the removal
	 *							to occur.
	 * @param   recursive        <code>true</code> to recursively remove subdirectories.
	 */
	public int deleteDirectory(String directoryName, boolean strict, boolean recursive) throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "deleteDirectory("+directoryName+","+strict+","+recursive+") in AixFileServiceImpl");
		int filesDeleted = 0;
		
		File fd = new File(directoryName);
		// A path that does not exist counts as already removed and returns 0 with no error.
		if ( !fd.exists() ) return filesDeleted;
		
		if (fd.isDirectory()) {
			String list[] = fd.list();
			// Each entry goes back through this method. Plain files reach the non-directory branch
			// below, and subdirectories are walked only when recursive is true.
			for (int i = 0; i < list.length; i++) {
				File fnew = new File(directoryName, list[i]);
				if (fnew.isFile() || recursive) filesDeleted = deleteDirectory(fnew.getAbsolutePath(), strict, recursive);
				else {
					// The message names the parent directory, not the subdirectory that blocked
					// the removal.
					throw new ServiceException(399, "Unable to remove file: " + fd.getAbsolutePath() + ". It contains subdirectories");
				}
			}

			// The directory is listed again after the loop and removed only if it is now empty.
			// Without recursion, a directory that still holds a subdirectory has already thrown
			// above.
			if ( (new File(directoryName)).list().length == 0 ) {
				if (!fd.delete()) {
					throw new ServiceException(399, "Unable to remove directory: " + fd.getAbsolutePath());
				}
			}
		}
		else {
			// With strict set, any plain file raises this exception instead of being deleted,
			// whether it was passed in directly or found during the walk.
			if (strict) {
				throw new ServiceException(399, "Unable to remove file: " + fd.getAbsolutePath() + ". It is not empty");
			}
			else if (!fd.delete()) {
				throw new ServiceException(399, "Unable to remove file: " + fd.getAbsolutePath());
			}
		}
		return filesDeleted;
	}

	/**
	  * Updates the created , accessed, and last modified times on a file.
	  *
	  *@param  fileName     Name of file.
	  *@param  created      Date of creation.
	  *@param  accessed     Date of access.
	  *@param  modified     Date of modification.
	  *
	  *@exception  ServiceException
	*/
	public void setFileTimes(String fileName, long created, long accessed, long modified) throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "setFileTimes("+fileName+") in AixFileServiceImpl");
		boolean rc = true;
	 	// Each value goes through modifyFileTime. The created and modified values use
	 	// SETMODIFIEDTIME and the accessed value uses SETACCESSTIME, in this order, so the
	 	// modified value is written last. The boolean results are not checked, but a
	 	// ServiceException from any step propagates.
	 	setFileCreated(fileName,created);
		rc |= modifyFileTime(fileName,accessed,SETACCESSTIME);
		setFileModified(fileName,modified);

		return;
	}

	public void setFileCreated(String fileName, long newCreateTime) throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "setFileCreated("+fileName+","+newCreateTime+") in AixFileServiceImpl");
		modifyFileTime(fileName,newCreateTime,SETMODIFIEDTIME);
	}

	public void setFileModified(String fileName, long newModifiedTime) throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "setFileModified("+fileName+","+newModifiedTime+") in AixFileServiceImpl");
		modifyFileTime(fileName,newModifiedTime,SETMODIFIEDTIME);
	}

	private boolean modifyFileTime(String filename, long newModifiedTime, int modifyType) throws ServiceException {
		AixPlatformTools.aixDebugLog(8, "modifyFileTime("+filename+","+newModifiedTime+","+modifyType+") in AixFileServiceImpl");
		
        // A null or blank name, or a time of zero or less, is rejected before either path runs.
        if (filename == null || filename.trim().length() <= 0) {
            throw new ServiceException(314, "Empty fileName value.");
        }
		
        if (newModifiedTime <= 0) throw new ServiceException(314, "Empty date value.");
        boolean rc = false;

		/* Try to use the JNI first */
		if (AixPlatformTools.AixJNILoaded) {
			try {
				int jniReturnCode = setNativeFileModified(filename,newModifiedTime,modifyType);
				// Only -1 moves on to the touch fallback. Any other non-zero code fails at once
				// with error 315.
				if ( jniReturnCode == -1 ) {
					rc = false;
				}
				else if ( jniReturnCode != 0 ) {
					throw new ServiceException(315, "setFileModified failed: "+filename);
				}
				else rc = true;
			}
			catch ( ServiceException serviceException ) {
				// A ServiceException thrown above is rewrapped and propagated, so it is not
				// swallowed by the general catch below.
				throw new ServiceException(serviceException);
			}
			catch ( Exception ex ) {
				// Any other Exception from the native call is treated like -1, and the command
				// fallback is tried.
				rc = false;
			}
		}
		
		/* nat. fun. way didn't work, try the hard way */
		if (rc == false) {
			AixPlatformTools.aixDebugLog(8, "set file modified old fashion way: "+filename);
			// AixPlatformTools.toAixDate formats the time into the string passed to touch -t.
			String tempString = AixPlatformTools.toAixDate(newModifiedTime,true);
            String[] cmd = new String[6];
			int i=0;
			// -c stops touch from creating a file that does not exist. The -m or -a flag restricts
			// the change to the one time stamp that modifyType selects.
			cmd[i++] = "touch";
			cmd[i++] = "-c";
			if ( modifyType == SETMODIFIEDTIME )  cmd[i++] = "-m";
			else if ( modifyType == SETACCESSTIME ) cmd[i++] = "-a";
			cmd[i++] = "-t";
			cmd[i++] = tempString;
			cmd[i++] = filename;

        	// The method returns true only when touch exits with 0. A failing command yields false
        	// rather than an exception.
        	AixExecCmd execCmd = new AixExecCmd(cmd);

        	// Check the return code
			if ( execCmd.getResult() == 0 ) rc = true;
			else rc = false;
		}
		return rc;
	}

	protected String getLibraryDirectory() throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "getLibraryDirectory() in AixFileServiceImpl");
		// A fixed path is returned on this platform, with no check of the file system.
		String libDirectory = "/usr/lib";
		return libDirectory;
	}

	protected String getLogFileDirectory() {
		String logDirectory = "/var/adm/sw";
		String logDirectory2 = "/var/adm/ras";
		File f = new File(logDirectory);
		File f2 = new File(logDirectory2);
		AixPlatformTools.aixDebugLog(136, "getLogFileDirectory() in AixFileServiceImpl");
		// The first of the two log directories that is writable is used. If neither is writable,
		// /tmp is returned.
		if (f.canWrite())
			return logDirectory;
		if (f2.canWrite())
			return logDirectory2;
		return "/tmp";
	}


	protected String getStandardInstallDirectory() throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "getStandardInstallDirectory() in AixFileServiceImpl");
		String standardInstall = "/opt";
		return standardInstall;
	}

	protected String getTempDirectory() throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "getTempDirectory() in AixFileServiceImpl");
		String temp = "/tmp";
		return temp;
	}

	protected String getHomeDirectory() {
		AixPlatformTools.aixDebugLog(136, "getHomeDirectory() in AixFileServiceImpl");
		return System.getProperty("user.home");
	}

	public boolean isDirectoryWritable(String directoryName) throws ServiceException {
		if (directoryName == null || directoryName.trim().length() == 0) {
			throw new ServiceException(314, "Empty directoryName value.");
		}
		File f = new File(directoryName);
		// A missing path throws, while an existing path is judged only by File.canWrite and is not
		// checked to be a directory.
		if (!f.exists()) {
			throw new ServiceException(314, "Directory does not exist.");
		}
		return f.canWrite();
	}


	public String[] getPartitionNames() throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "getPartitionNames() in AixFileServiceImpl");
		// This initial value is replaced on success, and failure throws below, so it is never
		// returned.
		String retVal[] = {""};
		int i = 0;
		
		// Only file systems whose names start with a '/' are returned
		if ( AixPlatformTools.getPartitionData() ) {
			Vector 	tempVector = new Vector();
			
			// Only keys that begin with "/" are kept. This drops cache entries such as the volume
			// group records, whose names are looked up in the same table by
			// getAdjustedValueForPartition.
			Enumeration e = AixPlatformTools.cachePartitionFreeSpace.keys();
			while (e.hasMoreElements()) {
				String tempStr = (String) e.nextElement();
				
				if (tempStr.startsWith("/")) {
					tempVector.addElement(tempStr);
				}
			}
			
			// The array is sized only after filtering, so it holds exactly the kept names, in the
			// order the table's enumeration gave them.
			retVal = new String[ tempVector.size() ];
			e = tempVector.elements();
			while (e.hasMoreElements()) {
				retVal[i++] = (String) e.nextElement();
			}
			
			AixPlatformTools.aixDebugLog(136, "   - returning partition names: "+retVal);
		}
		else throw new ServiceException(2, "Failed to get data for getPartitionNames." );
		
		return retVal;
	}

	public long getPartitionFreeSpace(String partitionName, long requiredSpace) throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "Entering AixFileServiceImpl.getPartitionFreeSpace(" + partitionName + "," + requiredSpace + ")");
		long retVal = 0;
			
		// Unlike the one-argument overload, a name missing from the cache throws here instead of
		// returning 0.
		if ( AixPlatformTools.getPartitionData() ) {
			if ( AixPlatformTools.cachePartitionFreeSpace.containsKey(partitionName) ) {
				String partitionData = (String) AixPlatformTools.cachePartitionFreeSpace.get(partitionName);
				if ( partitionData != null ) {
					// once the installing flag is set, report the unadjusted free space
					if (AixPlatformTools.adjustedFreeSpaceCache != null && !AixPlatformTools.adjustedFreeSpaceCache.isEmpty() && AixPlatformTools.adjustedFreeSpaceCache.containsKey("installing")){
						AixPlatformTools.aixDebugLog(8, "Calling getPartitionFreeSpace with installing flag in adjustedFreeSpaceCache");
						// Field 1 of the cached record is the unadjusted free space, and it is
						// returned without touching adjustedFreeSpaceCache.
						retVal = Long.parseLong(AixPlatformTools.getFieldFromString(partitionData, ":", 1));
						AixPlatformTools.aixDebugLog(8, "Free space available in " + partitionName + " is " + retVal);
						return retVal;
					}  
					
					// Before the installing flag is set, the value may be raised by reserving
					// blocks from the volume group. This updates adjustedFreeSpaceCache as a side
					// effect, so repeated calls change the shared state.
					retVal = getAdjustedValueForPartition(partitionName, requiredSpace);
					AixPlatformTools.aixDebugLog(8, "New free space value for file system: " + partitionName);
					AixPlatformTools.aixDebugLog(8, "\t--  is "+retVal);
				}
				else throw new ServiceException(2, "No partition data available for " + partitionName);
			}
			else throw new ServiceException(2, "Could not get partition data for " + partitionName);
		} else throw new ServiceException(2, "Could not get partition data for " + partitionName);
		AixPlatformTools.aixDebugLog(136, "Leaving AixFileServiceImpl.getPartitionFreeSpace(" + partitionName + "," + requiredSpace + ")");
		return retVal;
	}

	private long getAdjustedValueForPartition(String partitionName, long requiredSpace) {
		/*
		 * If the file system does not have enough free space for the required
		 * space (plus half a block), the missing amount, rounded up to whole
		 * blocks, is taken from the free space of its volume group when the
		 * volume group has more than that available. The adjusted values for
		 * the file system and the volume group are kept in adjustedFreeSpaceCache.
		 */
		
		long retVal = 0, extraSpace = 0, vgfree = -999, fsfree = 0, blockSize = 0;
		long vgfreeTemp = 0;
		String volGroup;
		// Within the colon-separated record, field 1 is the free space, field 2 is the block size
		// and field 3 is the volume group name.
		String partitionData = (String) AixPlatformTools.cachePartitionFreeSpace.get(partitionName);
		volGroup = AixPlatformTools.getFieldFromString(partitionData, ":", 3);
		fsfree = Long.parseLong(AixPlatformTools.getFieldFromString(partitionData, ":", 1));
		AixPlatformTools.aixDebugLog(8, "Before adjusting, fsfree is: " + fsfree);
		blockSize = Long.parseLong(AixPlatformTools.getFieldFromString(partitionData, ":", 2));
						
		if (AixPlatformTools.adjustedFreeSpaceCache != null && !AixPlatformTools.adjustedFreeSpaceCache.isEmpty()){
			if (AixPlatformTools.adjustedFreeSpaceCache.containsKey(volGroup)){
				vgfree = Long.parseLong((String) AixPlatformTools.adjustedFreeSpaceCache.get(volGroup));
			}
			// A repeated call for the same file system first hands its earlier extraSpace (field 2
			// of the cached "fsfree:extraSpace" entry) back to the volume group, so the space is
			// not reserved twice.
			if ( (AixPlatformTools.adjustedFreeSpaceCache.containsKey(partitionName)) ){
				log(this, "wrn", "File system expansion hit duplicate partition name.  Overriding and continuing.");
				vgfreeTemp = Long.parseLong(AixPlatformTools.getFieldFromString((String) AixPlatformTools.adjustedFreeSpaceCache.get(partitionName),":",2));
				vgfree = vgfree + vgfreeTemp;
				AixPlatformTools.adjustedFreeSpaceCache.remove(partitionName); // remove the entry that was placed before
			}
			
		}
		
		// -999 marks that no adjusted volume-group value was cached. The raw volume group entry in
		// cachePartitionFreeSpace, keyed by the group name, is then parsed as a whole number.
		if (vgfree == -999){
			vgfree = Long.parseLong((String) AixPlatformTools.cachePartitionFreeSpace.get(volGroup));
		}
		// Example: a required size of 1200 with a block size of 512 becomes 1200 + 256 = 1456.
		long newRequiredSpace = requiredSpace + blockSize/2; // discriminate against fragmentation
		
		AixPlatformTools.aixDebugLog(8, "In getPartitionFreeSpace, called prior to preInstallProduct. Values are: ");
		AixPlatformTools.aixDebugLog(8, "\t-- fsfree: " + fsfree + " blockSize: " + blockSize + " vgroup: " + volGroup + " vgfree: " + vgfree + " requiredSpace-with buffer-: "+newRequiredSpace);
		
		if ( newRequiredSpace > fsfree ) {
			// The amount is rounded up to a whole block, so the block size must not be zero here.
			// Example: 1456 % 512 = 432, so 1456 + 512 - 432 = 1536. With fsfree 1000, extraSpace
			// is 536.
			if ((newRequiredSpace % blockSize) != 0 )
				newRequiredSpace = newRequiredSpace + blockSize - newRequiredSpace % blockSize;
			extraSpace = newRequiredSpace - fsfree;
			AixPlatformTools.aixDebugLog(8, "Need extra space in " + partitionName + " extraSpace: " + extraSpace);
			// The comparison is strict, so the volume group must have more than the missing
			// amount. Otherwise extraSpace is reset to 0 and fsfree stays as it was. Example: with
			// vgfree 10000, fsfree becomes 1536.
			if ( extraSpace < vgfree ) fsfree = fsfree + extraSpace;
			else {
				extraSpace = 0;
			}
		} 
		retVal = fsfree;
		// Cached as "fsfree:extraSpace"; a repeated call reads field 2 of this format back (above).
		AixPlatformTools.adjustedFreeSpaceCache.put(partitionName, String.valueOf(fsfree) + ":" + String.valueOf(extraSpace));
		AixPlatformTools.aixDebugLog(8, "Value in adjustedFreeSpaceCache for " + partitionName + ": " + (String) AixPlatformTools.adjustedFreeSpaceCache.get(partitionName) );
		// The volume group keeps what is left after the reservation. In the example that is 10000
		// - 536 = 9464, so the next file system in the same group draws from 9464.
		AixPlatformTools.adjustedFreeSpaceCache.put(volGroup, String.valueOf(vgfree - extraSpace));
		AixPlatformTools.aixDebugLog(8, "Value in adjustedFreeSpaceCache for " + volGroup + ": " + (String) AixPlatformTools.adjustedFreeSpaceCache.get(volGroup) );
		return retVal;
	}

	public long getPartitionFreeSpace(String partitionName) throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "getPartitionFreeSpace("+partitionName+") in AixFileServiceImpl");
		long retVal = 0;
		
		if ( (partitionName == null) || (partitionName.trim().length() <= 0) ) {
			throw new ServiceException(314, "Empty partitionName value.");
		}
		
		// A name that is absent from the cache, or whose record is null, yields 0 rather than an
		// error. The value is raw field 1 and is never adjusted.
		if ( AixPlatformTools.getPartitionData() ) {
			if ( AixPlatformTools.cachePartitionFreeSpace.containsKey(partitionName) ) {
				String partitionData = (String) AixPlatformTools.cachePartitionFreeSpace.get(partitionName);
				if ( partitionData != null ) {
					retVal = Long.parseLong(AixPlatformTools.getFieldFromString(partitionData, ":", 1));	
				}
			}
			AixPlatformTools.aixDebugLog(136, "  - size of "+partitionName+" is:"+retVal);
		}
		else throw new ServiceException(2, "Failed to get data for getPartitionFreeSpace." );
		
		return retVal;
	}

	public FileAttributes getFileAttributes(String filename) throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "getFileAttributes("+filename+") in AixFileServiceImpl");

        if (filename == null || filename.trim().length() <= 0) {
            throw new ServiceException(314, "Empty file value.");
        }
		boolean rc=false;
		FileAttributes attrs = new FileAttributes();

		/* Try to use the JNI first */
		if (AixPlatformTools.AixJNILoaded) {
			// On any value other than -1, the result is decoded through ATTRS and the command
			// fallback is skipped.
			int fileAttrs = getNativeFileAttributes(filename);
			if ( fileAttrs == -1 ) {
				AixPlatformTools.aixDebugLog(8, "Returned -1 from jni in getFileAttributes");
				rc = false;
			}
			else rc = true;
			if ( rc ) {
				/* convert result to FileAttributes */
				attrs = convertAixNumbersToISJEAttrs(fileAttrs);
			}
		}
		
		/* nat. fun. way didn't work, try the hard way */
		if (rc == false) {
			// The fallback checks that the file exists and then lists it, so the permission column
			// can be parsed.
			String target = new String("/usr/bin/ls");
			String execs[] = new String[3];
			execs[0] = target;

			/* check for directory and create command */
			File fd = new File(filename);
			if (!fd.exists())
				throw new ServiceException(314, "File does not exists: " + filename);
			// -d makes ls report the directory itself instead of its contents, so the first line
			// describes the requested path.
			if (fd.isDirectory()) {
				execs[1] = "-dgo";
			} else {
				execs[1] = "-go";
			}
			execs[2] = filename;


        	AixExecCmd execCmd = new AixExecCmd(execs);

        // Check the return code
			if ( execCmd.getResult() != 0 )
			{
           		throw new ServiceException(399, "Command failed: '"+execCmd.getCmdString()+"'  rc = "+execCmd.getResult()+" Error message: "+execCmd.getErrors());
			}
			// A non-zero exit throws above, so only the output of a successful ls reaches the
			// parser.
			attrs = convertAixlsToISJEAttrs(execCmd.getOutput());
		}
		return attrs;
	}

	
	public void setFileAttributes(String filename, FileAttributes attributes) throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "setFileAttributes("+filename+","+attributes+") in AixFileServiceImpl");

        if (filename == null || filename.trim().length() <= 0) {
            throw new ServiceException(314, "Empty file value.");
        }

        if (attributes == null) throw new ServiceException(314,"Empty attributes value.");

        boolean rc=false;
		/* convert attributes to AIX mode */
        int fileAttrs = 0;
		// The mode is computed once before the native call, so the native call and chmod receive
		// the same value.
		fileAttrs = convertISJEAttrsToAixNumbers(attributes);
		/* Try to use the JNI first */
		if (AixPlatformTools.AixJNILoaded) {
			try {
				int jniReturnCode = setNativeFileAttributes(filename,fileAttrs);
				if ( jniReturnCode == -1 ) {
					rc = false;
				}
				else if ( jniReturnCode != 0 ) {
					throw new ServiceException(315, "setFileAttributes failed: "+filename+" attributes: "+fileAttrs);
				}
				else rc = true;
			}
			catch ( ServiceException serviceException ) {
				throw new ServiceException(serviceException);
			}
			catch ( Exception ex ) {
				rc = false;
			}
		}
		
		/* nat. fun. way didn't work, try the hard way */
		if (rc == false) {
			AixPlatformTools.aixDebugLog(8, "set file attributes old fashion way: "+filename);
			// chmod expects octal digits. Example: a mode of 493 becomes "755".
			String mode = Integer.toOctalString(fileAttrs);
			String execs[] = new String[3];
			execs[0] = new String("/bin/chmod");
			execs[1] = mode;
			execs[2] = filename;
        	AixExecCmd execCmd = new AixExecCmd(execs);

        // Check the return code
			if ( execCmd.getResult() != 0 )
			{
           		throw new ServiceException(399, "Command failed: '"+execCmd.getCmdString()+"'  rc = "+execCmd.getResult()+" Error message: "+execCmd.getErrors());
			}
		}
	}

	public void setFileExecutable(String filename) throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "setFileExecutable("+filename+") in AixFileServiceImpl");

        if (filename == null || filename.trim().length() <= 0) {
            throw new ServiceException(314, "Empty file value.");
        }
		boolean rc=false;

		/* Try to use the JNI first */
		if (AixPlatformTools.AixJNILoaded) {
			rc = false;
			// A read-modify-write sequence: the current mode is read and the three execute flags
			// are added, while the other bits are kept. The result is then written back with
			// setNativeFileAttributes.
			int fileAttrs = getNativeFileAttributes(filename);
			if ( fileAttrs == -1 ) {
				AixPlatformTools.aixDebugLog(8, "Returned -1 from jni in getFileAttributes");
				rc = false;
			}
			else rc = true;
			if ( rc ) {
				/* convert result to FileAttributes */
                FileAttributes attrs = convertAixNumbersToISJEAttrs(fileAttrs);
                attrs.setAttributeState(FileAttributes.OWNEREXEC,true);
                attrs.setAttributeState(FileAttributes.OTHREXEC,true);
                attrs.setAttributeState(FileAttributes.GRPEXEC,true);

				/* convert attributes to AIX mode */
				fileAttrs = convertISJEAttrsToAixNumbers(attrs);

				rc = false;
				// Here only -1 counts as failure. Any other return code is taken as success,
				// unlike setFileAttributes.
				int jniReturnCode = setNativeFileAttributes(filename,fileAttrs);
				if ( jniReturnCode == -1 ) {
					AixPlatformTools.aixDebugLog(8, "Returned -1 from jni in getFileAttributes");
					rc = false;
				}
				else rc = true;
			}
		}
		
		/* nat. fun. way didn't work, try the hard way */
		if (rc == false) {
			AixPlatformTools.aixDebugLog(8, "JNI failed -- setFileExecutable the old way");
			// When either native step fails or the library is not loaded, the whole task is handed
			// to AixPlatformTools.setFileExecutable.
			AixPlatformTools.setFileExecutable(filename);
		}
	}

	public String getFileOwner(String filename) throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "getFileOwner("+filename+") in AixFileServiceImpl");
        String owner = null;
        boolean rc = false;

			/* Try to use the JNI first */
		if (AixPlatformTools.AixJNILoaded) {
			// The file name is validated only on the fallback path below, so a null or blank name
			// reaches the native call first.
			owner = getNativeFileOwner(filename);
			if ( (owner == null) || (owner.trim().length() == 0) ) rc = false;
			else rc = true;
		}

		/* nat. fun. way didn't work, try the hard way */
		if (rc == false) {
			AixPlatformTools.aixDebugLog(8, "get file owner old fashion way: "+filename);
            if ( (filename == null) || (filename.trim().length() <= 0) ) {
            	throw new ServiceException(314, "Empty file value.");
        	}

			String target = new String("/usr/bin/ls");
			String execs[] = new String[3];
			execs[0] = target;

			/* check for directory and create command */
			File fd = new File(filename);
			if (!fd.exists())
				throw new ServiceException(314, "File does not exists: " + filename);
			if (fd.isDirectory()) {
				execs[1] = "-dl";
			} else {
				execs[1] = "-l";
			}
			execs[2] = filename;

        	AixExecCmd execCmd = new AixExecCmd(execs);

        // Check the return code
			if ( execCmd.getResult() != 0 )
			{
           		throw new ServiceException(399, "Command failed: '"+execCmd.getCmdString()+"'  rc = "+execCmd.getResult()+" Error message: "+execCmd.getErrors());
			}
			// The owner is taken as field 3 of the ls -l output, as getFieldFromString splits it.
			owner =  AixPlatformTools.getFieldFromString(execCmd.getOutput(), 3);
		}
		return owner;
    }

	
	public void setFileOwner(String filename, String userId) throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "setFileOwner("+filename+","+userId+") in AixFileServiceImpl");

        if (filename == null || filename.trim().length() <= 0) {
            throw new ServiceException(314, "Empty file value.");
        }
       if (userId == null || userId.trim().length() <= 0) {
            throw new ServiceException(314, "Empty userId value.");
        }
        boolean rc = false;

		/* Try to use the JNI first */
		if (AixPlatformTools.AixJNILoaded) {
			try {
				int jniReturnCode = setNativeFileOwner(filename,userId);
				if ( jniReturnCode == -1 ) {
					rc = false;
				}
				else if ( jniReturnCode != 0 ) {
					throw new ServiceException(315, "setFileOwner failed: "+filename+" Owner: "+userId);
				}
				else rc = true;
			}
			catch ( ServiceException serviceException ) {
				throw new ServiceException(serviceException);
			}
			catch ( Exception ex ) {
				rc = false;
			}
		}
		
		/* nat. fun. way didn't work, try the hard way */
		if (rc == false) {
			AixPlatformTools.aixDebugLog(8, "set file owner old fashion way: "+filename);

			/* check for existence of file */
			File fd = new File(filename);
			if (!fd.exists())
				throw new ServiceException(314, "File does not exists: " + filename);

			// The fallback runs chown with the user id exactly as given. A non-zero exit becomes
			// error 399, with the command's error text included.
			String target = new String("/bin/chown");
			String execs[] = new String[3];
			execs[0] = target;

			execs[1] = userId;
			execs[2] = filename;

        	AixExecCmd execCmd = new AixExecCmd(execs);

        // Check the return code
			if ( execCmd.getResult() != 0 )
			{
           		throw new ServiceException(399, "Command failed: '"+execCmd.getCmdString()+"'  rc = "+execCmd.getResult()+" Error message: "+execCmd.getErrors());

			}
		}
	}

	public String getFileOwnerGroup(String filename) throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "getFileOwnerGroup("+filename+") in AixFileServiceImpl");

        if (filename == null || filename.trim().length() <= 0) {
            throw new ServiceException(314, "Empty file value.");
        }
        String groupName = null;
        boolean rc = false;

			/* Try to use the JNI first */
		if (AixPlatformTools.AixJNILoaded) {
			// Like getFileOwner, a null or blank native result counts as failure. Here, though,
			// the file name is validated before either path runs.
			groupName = getNativeFileOwnerGroup(filename);
			if ( (groupName == null) || (groupName.trim().length() == 0) ) rc = false;
			else rc = true;
		}

		/* nat. fun. way didn't work, try the hard way */
		if (rc == false) {
			AixPlatformTools.aixDebugLog(8, "get file owner group old fashion way: "+filename);

			String target = new String("/usr/bin/ls");
			String execs[] = new String[3];
			execs[0] = target;
 			/* check for existence of file */
			File fd = new File(filename);
			if (!fd.exists())
				throw new ServiceException(314, "File does not exists: " + filename);
			/* check for directory and create command */
			if (fd.isDirectory()) {
				execs[1] = "-dl";
			} else {
				execs[1] = "-l";
			}
			execs[2] = filename;

        	AixExecCmd execCmd = new AixExecCmd(execs);

        // Check the return code
			if ( execCmd.getResult() != 0 )
			{
           		throw new ServiceException(399, "Command failed: '"+execCmd.getCmdString()+"'  rc = "+execCmd.getResult()+" Error message: "+execCmd.getErrors());
			}
			// The group is field 4 of the same ls -l output that getFileOwner reads as field 3.
			groupName =  AixPlatformTools.getFieldFromString(execCmd.getOutput(), 4);
		}
		return groupName;
    }

	
	public void setFileOwnerGroup(String filename, String groupId) throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "setFileOwnerGroup("+filename+","+groupId+") in AixFileServiceImpl");

        if (filename == null || filename.trim().length() <= 0) {
            throw new ServiceException(314, "Empty file value.");
        }
       if (groupId == null || groupId.trim().length() <= 0) {
            throw new ServiceException(314, "Empty groupId value.");
        }
        boolean rc = false;

			/* Try to use the JNI first */
		if (AixPlatformTools.AixJNILoaded) {
			try {
				int jniReturnCode = setNativeFileGroup(filename,groupId);
				if ( jniReturnCode == -1 ) {
					rc = false;
				}
				else if ( jniReturnCode != 0 ) {
					throw new ServiceException(315, "setFileGroup failed: "+filename+" GroupId: "+groupId);
				}
				else rc = true;
			}
			catch ( ServiceException serviceException ) {
				throw new ServiceException(serviceException);
			}
			catch ( Exception ex ) {
				rc = false;
			}
		}

		/* nat. fun. way didn't work, try the hard way */
		if (rc == false) {
			AixPlatformTools.aixDebugLog(8, "set file group owner old fashion way: "+filename);
 			/* check for existence of file */
			File fd = new File(filename);
			if (!fd.exists())
				throw new ServiceException(314, "File does not exists: " + filename);
			// The fallback runs chgrp with the group id exactly as given, after checking that the
			// file exists.
			String target = new String("/bin/chgrp");
			String execs[] = new String[3];
			execs[0] = target;

			execs[1] = groupId;
			execs[2] = filename;

        	AixExecCmd execCmd = new AixExecCmd(execs);

        // Check the return code
			if ( execCmd.getResult() != 0 )
			{
           		throw new ServiceException(399, "Command failed: '"+execCmd.getCmdString()+"'  rc = "+execCmd.getResult()+" Error message: "+execCmd.getErrors());

			}
		}
	}


	public boolean supportsLongFileNames(String fileName) {
		AixPlatformTools.aixDebugLog(136, "supportsLongFileNames("+fileName+") in AixFileServiceImpl");

        // The answer is true for every name, and the file system is not examined.
        return true;

    }


	public int getPartitionType(String partitionName) throws ServiceException {
		AixPlatformTools.aixDebugLog(136, "getPartitionType("+partitionName+") in AixFileServiceImpl");

		// A null name throws NullPointerException from trim.
		String tempStr = partitionName.trim();

		// tape, CD and diskette devices are removable
		if ( tempStr.startsWith("/dev/") && ( tempStr.substring(5).startsWith("rmt") || tempStr.substring(5).startsWith("cd") || tempStr.substring(5).startsWith("fd") ) ) {
			// Only /dev/ names whose next characters are rmt, cd or fd return 2. For example,
			// /dev/cd0 gives 2, while /dev/hd4 or /usr gives 1.
			return 2;
		}

	return 1;
	}


   public String getPartitionFormat(String partitionName) throws ServiceException {
		String tempStr;

		AixPlatformTools.aixDebugLog(136, "getPartitionFormat("+partitionName+") in AixFileServiceImpl");

		String 			cmd[] = new String[3];
        // lsfs -c prints the file system description in colon-separated fields.
        cmd[0] = "lsfs";
		cmd[1] = "-c";
        cmd[2] = partitionName;

		AixExecCmd 		execCmd = new AixExecCmd(cmd);
    	// The output is trimmed, and field 11 of its colon-separated fields is returned as the
    	// format.
    	String 			output = execCmd.getOutput();
		output = output.trim();
		tempStr = AixPlatformTools.getFieldFromString(output,":",11) ;

	return tempStr;
   }


	private FileAttributes convertAixlsToISJEAttrs(String output) throws ServiceException {

		AixPlatformTools.aixDebugLog(8, "convertAixlsToISJEAttrs() in AixFileServiceImpl");
        FileAttributes attributes = new FileAttributes();

		int i;
		// At least ten characters are needed: character 0 is the file type, and characters 1 to 9
		// are the owner, group and other permission triples. Shorter output is rejected with error
		// 399.
		if (output.length() >= 10) {
			int j;
			// Character 0 is skipped, so a directory and a plain file with the same permissions
			// give the same attributes. Example: "drwxr-x---" sets owner read, write and execute,
			// group read and execute, and nothing for other.
			for (j = 1; j < 10; j++) {
				i = output.charAt(j);
				switch (j){
					case 1:
						if (i == 'r') {
							attributes.setAttributeState(FileAttributes.OWNERREAD, true);
						}
						break;
					case 2:
						if (i == 'w') {
							attributes.setAttributeState(FileAttributes.OWNERWRITE, true);
						}
						break;
					case 3:
						// For the owner, 's' (set-user-id and execute) also counts as execute,
						// while 'S' does not.
						if (i == 'x' || i == 's') {
							attributes.setAttributeState(FileAttributes.OWNEREXEC, true);
						}
						break;
					case 4:
						if (i == 'r') {
							attributes.setAttributeState(FileAttributes.GRPREAD, true);
						}
						break;
					case 5:
						if (i == 'w') {
							attributes.setAttributeState(FileAttributes.GRPWRITE, true);
						}
						break;
					case 6:
						// The group execute column accepts 'x' or 's' (set-group-id and execute); 'S'
						// is not counted as execute.
						if (i == 'x' || i == 's') {
							attributes.setAttributeState(FileAttributes.GRPEXEC, true);
						}
						break;
					case 7:
						if (i == 'r') {
							attributes.setAttributeState(FileAttributes.OTHRREAD, true);
						}
						break;
					case 8:
						if (i == 'w') {
							attributes.setAttributeState(FileAttributes.OTHRWRITE, true);
						}
						break;
					case 9:
						// 't' is the sticky bit and execute
						if (i == 'x' || i == 't') {
							attributes.setAttributeState(FileAttributes.OTHREXEC, true);
						}
						break;
				}
			}
		} else {
			throw new ServiceException(399,"Output of ls command is invalid: "+output);
		}
		return attributes;
	}

	/**
	 *  Math method to convert our representation of the mode into the octal number
	 *  presented to the user.
	*/
	private int convertISJEAttrsToAixNumbers(FileAttributes attrs) throws ServiceException {
		AixPlatformTools.aixDebugLog(8, "convertISJEAttrsToAixNumbers() in AixFileServiceImpl");

        int  k = 0;
    	// ATTRS[8] down to ATTRS[0] each add 1 if set, with a shift after every step except the
    	// last, so ATTRS[i] lands on bit i. Example: if only ATTRS[8] and ATTRS[0] are set, the
    	// result is 256 + 1 = 257, which is octal 401.
    	for (int i = 8; i >= 0; i--) {
    		if (attrs.getAttributeState(ATTRS[i])) {
        		k++;
    		}
    		if (i != 0)
        		k = k << 1;
    	}
		AixPlatformTools.aixDebugLog(8, "  ATTRS: "+attrs+" converts to: "+k);
		return k;
	}

	/**
	 *  Math method to convert the mode in the octal number presented to the user
	 *  to our rep
	 *
	*/
    private FileAttributes convertAixNumbersToISJEAttrs(int fileAttrs) {

        FileAttributes attrs = new FileAttributes();
		AixPlatformTools.aixDebugLog(8, "convertAixNumbersToISJEAttrs() in AixFileServiceImpl");
		int numbersToBinary = 0;
        int tmp = fileAttrs;
        // Bits are read from the lowest upward, and bit n sets ATTRS[n]. Example: 257 sets
        // ATTRS[0] and ATTRS[8]. A mode of 0 leaves every flag unset.
        while (tmp > 0) {
			if ( ((tmp & 0x0001) == 1) ) {
                attrs.setAttributeState(ATTRS[numbersToBinary], true);
            }
            numbersToBinary++;
            tmp = tmp >> 1;
        }
		AixPlatformTools.aixDebugLog(8, "file mode: "+fileAttrs+" converts to: "+attrs);
        return attrs;
    }

    /**
	  * Moves a file.
	  *
	  *@param  sourceName      Name of source file.
	  *@param  destinationName Name of destination file.
	  *@param  overwrite       If true, an existing destination file is replaced.
	  *
	  *@exception  ServiceException Thrown when the destination file exists and overwrite
	  *			is set to false, or when the move fails.
	*/
	public int moveFile(String sourceName, String destinationName, boolean overwrite) throws ServiceException {
		File sourceFile = new File(sourceName);
		File destinationFile = new File(destinationName);
		try {
			// When both names resolve to the same canonical file, nothing is moved, a warning is
			// logged and 0 is returned. If resolving the paths fails, the move goes ahead.
			if (sourceFile.getCanonicalPath().equals(destinationFile.getCanonicalPath()) ) {
				log(this, "wrn", "Attempting to move source file " + sourceName + " to destination " + destinationName + " when they are the same.");
				return 0;
			}
		} catch (IOException ioe) {
			// ignored; the move is still attempted below
		}

		// An existing destination is rejected unless overwrite is set.
		if (destinationFile.exists() && !overwrite) {
			throw new ServiceException(315, destinationName + " already exists. Cannot overwrite.");
		}

        // The existing destination is deleted before the rename, and failing to delete it stops
        // the move.
        if (destinationFile.exists() && !destinationFile.delete() ) {
			throw new ServiceException(315, "unable to delete file " + destinationName + ", therefore the move of file " + sourceName + " failed");
		}

		try {
			// If renameTo returns false, the file is copied and then the source is deleted. Any
			// exception from that path is reported as error 315.
			boolean moved = sourceFile.renameTo(destinationFile);
			if ( !moved ) {
				copyFile(sourceName, destinationName, overwrite);
				deleteFile(sourceName);
			}
		} catch (Exception e) {
			throw new ServiceException(315, "Could not move file " + sourceFile.getAbsolutePath() + " to " + destinationFile.getAbsolutePath());
		}
		// 0 is returned on every path that does not throw.
		return 0;
	}

	/**cleanup method
	  *
	*/
    public void cleanup() throws ServiceException {
        AixPlatformTools.aixDebugLog(128, "cleanup() in AixFileServiceImpl");

		if (AixPlatformTools.toDoAtCleanup.size() > 0) {
			DesktopService desktopService = null;
			try {
 				desktopService = (DesktopService)getServices().getService("desktopService");
				AixPlatformTools.createDesktopItemsAfterCleanup(desktopService);
			} catch (ServiceException se) {
				log(this, "wrn", "Could not get desktop service to add missing desktop items.");
			}
		}

		// The parent cleanup runs last, after the pending desktop items have been handled.
		super.cleanup();
    }

}
