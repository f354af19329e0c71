/*
 * Gives callers the FileService methods by passing each one to invokeImpl with the implementor
 * method's name, its parameter types, the arguments and the result type expected back. Primitive
 * arguments are boxed into wrappers but declared with the wrapper's TYPE constant, so the types
 * match the primitive parameters, and primitive results come back as wrapper objects that are cast
 * and then unboxed. No state is kept here, so no call depends on another.
 */
package com.installshield.wizard.service.file;

import com.installshield.util.FileAttributes;
import com.installshield.wizard.service.AbstractService;
import com.installshield.wizard.service.ServiceException;

/**
 * Front of the file service; forwards every call to the chosen
 * <code>FileServiceImplementor</code>.
 */
public class GenericFileService extends AbstractService implements FileService {

    public boolean comparePaths(String path1, String path2) throws ServiceException {
        return ((Boolean) invokeImpl("comparePaths", new Class[] { String.class, String.class },
            new Object[] { path1, path2 }, Boolean.class)).booleanValue();
    }

    /**
     * Both flags are declared Boolean.TYPE, so swapping them would still match the signature; only
     * the order of the Object array decides which value is recursive and which is overwrite.
     */
    public void copyDirectory(String sourceDirectory, String targetDirectory, boolean recursive, boolean overwrite) throws ServiceException {
        invokeImpl("copyDirectory", new Class[] { String.class, String.class, Boolean.TYPE, Boolean.TYPE },
            new Object[] { sourceDirectory, targetDirectory, new Boolean(recursive), new Boolean(overwrite) }, Void.class);
    }

    /**
     * The int result arrives as an Integer, which Integer.class announces, and is unboxed with
     * intValue.
     */
    public int copyFile(String sourceFileName, String destFileName, boolean overwrite) throws ServiceException {
        return ((Integer) invokeImpl("copyFile", new Class[] { String.class, String.class, Boolean.TYPE },
            new Object[] { sourceFileName, destFileName, new Boolean(overwrite) }, Integer.class)).intValue();
    }

    /**
     * String[].class matches the array parameter; the lines array goes in as one element of the
     * argument array, not spread into several.
     */
    public void createAsciiFile(String fileName, String[] lines) throws ServiceException {
        invokeImpl("createAsciiFile", new Class[] { String.class, String[].class },
            new Object[] { fileName, lines }, Void.class);
    }

    public void createDirectory(String directoryPath) throws ServiceException {
        invokeImpl("createDirectory", new Class[] { String.class },
            new Object[] { directoryPath }, Void.class);
    }

    /**
     * This shares its name with the three-argument overload below; the one-entry type array is
     * what selects the single-argument deleteDirectory.
     */
    public int deleteDirectory(String directoryPath) throws ServiceException {
        return ((Integer) invokeImpl("deleteDirectory", new Class[] { String.class },
            new Object[] { directoryPath }, Integer.class)).intValue();
    }

    /**
     * The three-entry type array picks this overload, and requireEmpty and deleteSubdirectories
     * are boxed in their declared order.
     */
    public int deleteDirectory(String directoryPath, boolean requireEmpty, boolean deleteSubdirectories) throws ServiceException {
        return ((Integer) invokeImpl("deleteDirectory", new Class[] { String.class, Boolean.TYPE, Boolean.TYPE },
            new Object[] { directoryPath, new Boolean(requireEmpty), new Boolean(deleteSubdirectories) }, Integer.class)).intValue();
    }

    public int deleteFile(String fileName) throws ServiceException {
        return ((Integer) invokeImpl("deleteFile", new Class[] { String.class },
            new Object[] { fileName }, Integer.class)).intValue();
    }

    public boolean fileExists(String filePath) throws ServiceException {
        return ((Boolean) invokeImpl("fileExists", new Class[] { String.class },
            new Object[] { filePath }, Boolean.class)).booleanValue();
    }

    /**
     * itemsType is boxed as an Integer but declared Integer.TYPE; the result is cast straight to
     * String[] with no unboxing.
     */
    public String[] getDirectoryList(String path, int itemsType) throws ServiceException {
        return (String[]) invokeImpl("getDirectoryList", new Class[] { String.class, Integer.TYPE },
            new Object[] { path, new Integer(itemsType) }, String[].class);
    }

    /**
     * The FileAttributes object is returned as the implementor gives it, only cast.
     */
    public FileAttributes getFileAttributes(String filePath) throws ServiceException {
        return (FileAttributes) invokeImpl("getFileAttributes", new Class[] { String.class },
            new Object[] { filePath }, FileAttributes.class);
    }

    public String getNamedDirectory(String directoryName) throws ServiceException {
        return (String) invokeImpl("getNamedDirectory", new Class[] { String.class },
            new Object[] { directoryName }, String.class);
    }

    public String getParent(String path) throws ServiceException {
        return (String) invokeImpl("getParent", new Class[] { String.class },
            new Object[] { path }, String.class);
    }

    /**
     * Empty type and argument arrays select the method with no parameters.
     */
    public String[] getPartitionNames() throws ServiceException {
        return (String[]) invokeImpl("getPartitionNames", new Class[0],
            new Object[0], String[].class);
    }

    /**
     * leaveFreeSpace travels as a Long declared Long.TYPE to match the long parameter, and the
     * Long result is unboxed with longValue.
     */
    public long getPartitionFreeSpace(String partitionRoot, long leaveFreeSpace) throws ServiceException {
        return ((Long) invokeImpl("getPartitionFreeSpace", new Class[] { String.class, Long.TYPE },
            new Object[] { partitionRoot, new Long(leaveFreeSpace) }, Long.class)).longValue();
    }

    public boolean isDirectory(String fileName) throws ServiceException {
        return ((Boolean) invokeImpl("isDirectory", new Class[] { String.class },
            new Object[] { fileName }, Boolean.class)).booleanValue();
    }

    public boolean isDirectoryWritable(String directoryName) throws ServiceException {
        return ((Boolean) invokeImpl("isDirectoryWritable", new Class[] { String.class },
            new Object[] { directoryName }, Boolean.class)).booleanValue();
    }

    public int moveFile(String sourceFileName, String destFileName, boolean overwriteDest) throws ServiceException {
        return ((Integer) invokeImpl("moveFile", new Class[] { String.class, String.class, Boolean.TYPE },
            new Object[] { sourceFileName, destFileName, new Boolean(overwriteDest) }, Integer.class)).intValue();
    }

    public String[] readAsciiFile(String fileName) throws ServiceException {
        return (String[]) invokeImpl("readAsciiFile", new Class[] { String.class },
            new Object[] { fileName }, String[].class);
    }

    /**
     * FileAttributes.class must equal the declared parameter type for the signature to match.
     */
    public void setFileAttributes(String filePath, FileAttributes attributes) throws ServiceException {
        invokeImpl("setFileAttributes", new Class[] { String.class, FileAttributes.class },
            new Object[] { filePath, attributes }, Void.class);
    }

    public void setFileExecutable(String filePath) throws ServiceException {
        invokeImpl("setFileExecutable", new Class[] { String.class },
            new Object[] { filePath }, Void.class);
    }

    public void setFileModified(String filePath, long timeInMillis) throws ServiceException {
        invokeImpl("setFileModified", new Class[] { String.class, Long.TYPE },
            new Object[] { filePath, new Long(timeInMillis) }, Void.class);
    }

    /**
     * setFileOwner and setFileOwnerGroup both take (String, String), so only the name string tells
     * the two calls apart.
     */
    public void setFileOwner(String filePath, String userName) throws ServiceException {
        invokeImpl("setFileOwner", new Class[] { String.class, String.class },
            new Object[] { filePath, userName }, Void.class);
    }

    public void setFileOwnerGroup(String filePath, String groupName) throws ServiceException {
        invokeImpl("setFileOwnerGroup", new Class[] { String.class, String.class },
            new Object[] { filePath, groupName }, Void.class);
    }

    /**
     * Names the implementor interface this front is paired with; every name string used above is a
     * method declared on it.
     */
    public Class getServiceImplementorType() {
        return FileServiceImplementor.class;
    }
}
