package com.installshield.wizard.service.file;

import com.installshield.util.FileAttributes;
import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/**
 * The service "fileService": file operations that a platform may implement natively. The
 * pure-Java implementation throws a ServiceException with code 305 for what needs native
 * support (attributes, owners, file times).
 */
public interface FileService extends Service {

    /**
     * True if both paths name the same file.
     */
    boolean comparePaths(String path1, String path2) throws ServiceException;

    /**
     * GenericFileService passes both flags as boxed Booleans matched to boolean parameters.
     */
    void copyDirectory(String sourceDirectory, String targetDirectory, boolean recursive, boolean overwrite) throws ServiceException;

    /**
     * Gives an int status, as deleteFile, deleteDirectory and moveFile do; only 0 for done is
     * stated, on deleteDirectory.
     */
    int copyFile(String sourceFileName, String destFileName, boolean overwrite) throws ServiceException;

    void createAsciiFile(String fileName, String[] lines) throws ServiceException;

    void createDirectory(String directoryPath) throws ServiceException;

    /**
     * Deletes an empty directory; 0 when done.
     */
    int deleteDirectory(String directoryPath) throws ServiceException;

    /**
     * Widens the one-argument form, which deletes only an empty directory.
     */
    int deleteDirectory(String directoryPath, boolean requireEmpty, boolean deleteSubdirectories) throws ServiceException;

    int deleteFile(String fileName) throws ServiceException;

    boolean fileExists(String filePath) throws ServiceException;

    /**
     * Lists a directory: itemsType 0 files, 1 directories, 2 both.
     */
    String[] getDirectoryList(String path, int itemsType) throws ServiceException;

    /**
     * Attributes, owners and file times need native support; the pure-Java implementation answers
     * them with code 305.
     */
    FileAttributes getFileAttributes(String filePath) throws ServiceException;

    /**
     * A directory by its platform-independent name: "home", "install", "lib", "log", "temp", "timestamp".
     */
    String getNamedDirectory(String directoryName) throws ServiceException;

    String getParent(String path) throws ServiceException;

    /**
     * The roots of the partitions (file systems) of this system.
     */
    String[] getPartitionNames() throws ServiceException;

    /**
     * The free bytes of the partition with this root.
     */
    long getPartitionFreeSpace(String partitionRoot, long leaveFreeSpace) throws ServiceException;

    boolean isDirectory(String fileName) throws ServiceException;

    boolean isDirectoryWritable(String directoryName) throws ServiceException;

    int moveFile(String sourceFileName, String destFileName, boolean overwriteDest) throws ServiceException;

    String[] readAsciiFile(String fileName) throws ServiceException;

    void setFileAttributes(String filePath, FileAttributes attributes) throws ServiceException;

    void setFileExecutable(String filePath) throws ServiceException;

    /**
     * timeInMillis is in milliseconds; the pure-Java implementation throws code 305 here.
     */
    void setFileModified(String filePath, long timeInMillis) throws ServiceException;

    /**
     * Owner and group changes also need native support (code 305 in pure Java).
     */
    void setFileOwner(String filePath, String userName) throws ServiceException;

    void setFileOwnerGroup(String filePath, String groupName) throws ServiceException;
}
