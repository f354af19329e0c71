/*
 * Answers file and partition queries for Solaris on top of the pure-Java file service. Partition
 * questions are answered from the mount table at /etc/mnttab, which is loaded on first use and
 * then reused for every later query. File mode, owner, group and time changes go through native
 * methods, whose library is loaded in initialized(). Attribute reads and writes pass through
 * UnixAttributes, which converts between a FileAttributes object and a numeric mode.
 */
package com.installshield.wizard.platform.solaris;

import com.installshield.util.FileAttributes;
import com.installshield.wizard.platform.solaris.util.LibraryLoader;
import com.installshield.wizard.platform.solaris.util.MountedFileSystemTable;
import com.installshield.wizard.platform.solaris.util.SystemCompatability;
import com.installshield.wizard.platform.solaris.util.UnixAttributes;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileServiceImplementor;
import com.installshield.wizard.service.file.PureJavaFileServiceImpl;

import java.io.File;
import java.io.IOException;

/**
 * Methods not overridden here fall back to PureJavaFileServiceImpl; the fixed directories returned
 * below are absolute paths built from File.separator.
 */
public class SolarisFileServiceImpl extends PureJavaFileServiceImpl implements FileServiceImplementor {

    private String mnttabname;
    /**
     * Null until the first getMnttab call loads it; afterwards every partition query shares this
     * one parsed table.
     */
    private MountedFileSystemTable mnttab;

    public SolarisFileServiceImpl() {
	mnttabname = File.separator + "etc" +
	             File.separator + "mnttab";
	mnttab = null;
    }

    public void cleanup() throws ServiceException {
    }

    public FileAttributes getFileAttributes(String path) throws ServiceException {
	int mode = getFileMode(path);
	FileAttributes attrs = UnixAttributes.getAttributeObject(path, mode);
	return attrs;
    }

    private native int getFileMode(String path) throws ServiceException;

    public native String getFileOwner(String path) throws ServiceException;

    public native String getFileOwnerGroup(String path) throws ServiceException;

    protected String getLibraryDirectory() throws ServiceException {
	return File.separator + "usr" +
	       File.separator + "lib";
    }

    /**
     * Builds and loads the table lazily; a failure reading the table file reaches callers as a
     * ServiceException wrapping the IOException.
     */
    private MountedFileSystemTable getMnttab() throws ServiceException {
	if (mnttab == null) {
	    mnttab = new MountedFileSystemTable();
	    mnttab.setFilename(mnttabname);
	    try {
		mnttab.load();
	    } catch (IOException ioe) {
		throw new ServiceException(ioe);
	    }
	}
	return mnttab;
    }

    public String getPartitionFormat(String partition) throws ServiceException {
	MountedFileSystemTable mnttab = getMnttab();
	int index = 0;
	try {
	    // Linear scan for an exact string match of the mount point; it ends either on a match or
	    // on an ArrayIndexOutOfBoundsException from the lookup, which is reported below as error
	    // 314 with the partition name.
	    while (!mnttab.getMountPoint(index).equals(partition))
		index++;
	} catch (ArrayIndexOutOfBoundsException e) {
	    throw new ServiceException(314, "Invalid partition name: " + partition);
	}
	// The file system type sits at the same table index as the matched mount point.
	return mnttab.getFstype(index);
    }

    public native long getPartitionFreeSpace(String partition) throws ServiceException;

    public String[] getPartitionNames() throws ServiceException {
	return getMnttab().getMountPoint();
    }

    public int getPartitionType(String partition) throws ServiceException {
	return 0;
    }

    protected String getStandardInstallDirectory() throws ServiceException {
        return File.separator + "opt";
    }

    public int getSystemCompatibility() {
        return SystemCompatability.getScore();
    }

    protected String getTempDirectory() throws ServiceException {
	return File.separator + "tmp";
    }

    protected void initialized() {
        super.initialized();
        // Runs after base initialization; calling a native method before a library providing it is
        // loaded throws UnsatisfiedLinkError.
        LibraryLoader.loadLibrary(getServices());
    }

    public boolean isPartitionWritable(String partition) throws ServiceException {
	boolean writable = false;

	MountedFileSystemTable mnttab = getMnttab();
	int index = 0;
	try {
	    while (!mnttab.getMountPoint(index).equals(partition))
		index++;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ServiceException(314, "Invalid partition name: " + partition);
        }
        // Same lookup as getPartitionFormat; the partition counts as writable only if one option
        // is exactly "rw", so an empty option list or only "ro" gives false.
        String[] options = mnttab.getOptions(index);
	for (int i = 0; i < options.length; i++) {
	    if (options[i].equals("rw")) {
		writable = true;
		break;
	    }
	}
	return writable;
    }

    public boolean supportsLongFileNames(String path) throws ServiceException {
	return true;
    }

    public void setFileAttributes(String path, FileAttributes fattrs) throws ServiceException {
	// The attribute object is reduced to a numeric mode and written natively in one call.
	int mode = UnixAttributes.getMode(fattrs);
	setFileMode(path, mode);
    }

    // The creation time is recorded as the modification time.
    public void setFileCreated(String path, long created) throws ServiceException {
	setFileModified(path, created);
    }

    public void setFileExecutable(String path) throws ServiceException {
	// The current mode is read first so that only the execute bits are added and every other
	// permission bit is kept.
	FileAttributes attrs = getFileAttributes(path);
	// 292 == OWNEREXEC | GRPEXEC | OTHREXEC
	attrs.setAttributeState(292, true);
	int mode = UnixAttributes.getMode(attrs);
	setFileMode(path, mode);
    }

    private native void setFileMode(String path, int mode) throws ServiceException;

    public native void setFileModified(String path, long modified) throws ServiceException;

    public void setFileOwner(String path, String newowner) throws ServiceException {
	chown(path, newowner, null);
    }

    public void setFileOwnerGroup(String path, String newgroup) throws ServiceException {
	chown(path, null, newgroup);
    }

    private native void chown(String path, String newowner, String newgroup) throws ServiceException;

    public native void setFileTimes(String path, long accessed, long modified, long created) throws ServiceException;
}
