package com.installshield.wizard.service.file;

import com.installshield.util.FileAttributes;
import com.installshield.util.FileUtils;
import com.installshield.wizard.service.AbstractServiceImplementor;
import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Vector;

/**
 * This implementation of the FileService is written entirely in Java, and
 * hence is completely platform independent.
 */
public class PureJavaFileServiceImpl
    extends AbstractServiceImplementor
    implements FileServiceImplementor {

    /**
     * Cleared once copying file attributes turns out to be unsupported, so
     * later copies no longer try it.
     */
    private boolean copyWithAttributes = true;

    /**
     * Appends a byte array to a binary file. If the file doesn't exist yet,
     * it is created first.
     *
     * @param fileName full name of the binary file.
     * @param contents byte array containing the data to append to the file.
     */
    public void appendBinaryFile(String fileName, byte[] contents)
    throws ServiceException {
        writeBinaryFile(fileName, contents, true);
    }
    
    /**
     * Appends an array of strings to an ASCII file. If the file doesn't exist yet,
     * it is created first.<P>
     *
     * A line termination sequence (e.g. 0x0D0A) is appended after each line.
     *
     * @param fileName full name of the ASCII file.
     * @param lines array of strings to append to the file.
     */
    public void appendToAsciiFile(String fileName, String[] lines)
    throws ServiceException {
        writeAsciiFile(fileName, lines, true);
    }
    
    /**
     * Returns a boolean indicating whether the given file is readable. If
     * filePath is a symbolic link, the file it points to is being used to
     * determine the return value.
     *
     * @param filePath full path of the file being queried.
     */
    public boolean canRead(String filePath) {
        return (new File(filePath)).canRead();
    }

    /**
     * Compares two paths to see if they represent the same resource. This comparison is
     * performed after converting the paths to absolute form and following any links.
     * 
     *@param path1 the first path
     *@param path2 the second path
     */
    public boolean comparePaths(String path1, String path2) throws ServiceException {
        return FileUtils.comparePaths(path1, path2);
    }

    /**
     * copy the file attributes from the source to the target, if the implementor understands attributes
     */
    private void copyAttributes(String sourceDirectory, String targetDirectory) throws ServiceException {
        // In this class getFileAttributes always throws 305, so the first copy logs one warning
        // and all later copies skip this block.
        if (copyWithAttributes) {
            try {
                setFileAttributes(targetDirectory, getFileAttributes(sourceDirectory));
            } catch (ServiceException se) {
                // The flag is cleared before deciding whether to rethrow, so after any failure,
                // expected or not, no later copy in this instance tries attributes again.
                copyWithAttributes = false;
                
                // Code 305 is what every "requires native support" method in this class throws, so
                // only that case switches attribute copying off quietly; any other code is
                // rethrown.
                if (se.getErrorCode() == 305) {
                    logEvent(this, "wrn", "Unable to duplicate file attributes when copying file(s): " + se.toString());
                } else {
                    throw se;
                }
            }
        }
    }

    /**
     * Copies the files and directories in a given directory to another directory.
     *
     * @param sourceDirectory full path of the directory to copy.
     * @param targetDirectory full path of the location where the directory copy
     * will be created.
     * @param recursive whether to do a recursive directory search
     * @param overwrite whether to allow the target directory and its contents
     * to be overwritten.
     */
    public void copyDirectory(String sourceDirectory, String targetDirectory, boolean recursive,
        boolean overwrite) throws ServiceException {
        // Attributes are copied only onto a directory this call creates; an existing target
        // directory keeps its own.
        if (!(new File(targetDirectory)).exists()) {
            createDirectory(targetDirectory);
            copyAttributes(sourceDirectory, targetDirectory);
        }

        // copy all the entries in the current directory
        String[] fileList = getDirectoryList(sourceDirectory, 2);
        
        for (int i = 0; i < fileList.length; i++) {
            String dirPath = FileUtils.appendSeparator(sourceDirectory);
            String sourcePath = dirPath + fileList[i];
            dirPath = FileUtils.appendSeparator(targetDirectory);
            String targetPath = dirPath + fileList[i];

            if ((new File(sourcePath)).isDirectory()) {
                if (recursive) {
                    // Subdirectories are skipped entirely when not recursive, so nothing is
                    // created for them in the target; nested calls always pass recursive as true.
                    copyDirectory(sourcePath, targetPath, true, overwrite);
                }
            } else {
                copyFile(sourcePath, targetPath, overwrite);
            }
        }
    }
    
    /**
     * Copies a file to a designated destination.
     *
     * @param sourceFileName full path of the file to copy.
     * @param destFileName full path of the location where the new copy of the file
     * will be created.
     * @param overwrite whether to allow an existing file to be overwritten.
     */
    public int copyFile(String sourceFileName, String destFileName, boolean overwrite)
        throws ServiceException {

        // There is no need to copy if sourceFileName and destFileName are the same.
        if (sourceFileName.equals(destFileName)) {
            throw new ServiceException(399, 
                "source and destination cannot be the same");
        }

        int retCode = 0;
                
        try {
            // Checked before any stream is opened, so with overwrite false an existing target is
            // left untouched. The check and the open are separate steps, so a file created between
            // them is still overwritten.
            if (!overwrite && (new File(destFileName)).exists()) {
                throw new IOException(destFileName + " exists");
            }
            
            FileInputStream in = new FileInputStream(sourceFileName);
            // Opening the output truncates an existing target before any byte is read; a failure
            // partway leaves a partial file.
            FileOutputStream out = new FileOutputStream(destFileName);
            byte[] buf = new byte[1024];
            
            int bytes = in.read(buf);
            
            // read returns -1 only at end of stream; a return of 0 or fewer than 1024 bytes keeps
            // looping, and only that many bytes are written.
            while (bytes != -1) {
                out.write(buf, 0, bytes);
                bytes = in.read(buf);
            }
            
            // The streams are closed only on the success path; an IOException from read or write
            // leaves both open.
            in.close();
            out.close();
            // copy the source's attributes onto the copy
            copyAttributes(sourceFileName, destFileName);
            // Always 0; moveFile treats a 1 from here as its own result code, which this method
            // never returns.
            return retCode;
        } catch(IOException e) {
            throw new ServiceException(e);
        }
    }
    
    /**
     * Creates and writes an array of strings to an ASCII file.
     *
     * @param fileName full name of the ASCII file.
     * @param lines array of strings to write to the file.
     */
    public void createAsciiFile(String fileName, String[] lines)
    throws ServiceException {
        writeAsciiFile(fileName, lines, false);
    }
    
    /**
     * Creates a byte array as a binary file.
     *
     * @param fileName full name of the binary file.
     * @param contents byte [] containing the data to write to the file.
     */
    public void createBinaryFile(String fileName, byte[] contents)
    throws ServiceException {
        writeBinaryFile(fileName, contents, false);
    }
    
    /**
     * Creates this directory and any missing parents; does nothing if it
     * already exists.
     *
     * @param directoryPath full path of the new directory.
     */
    public void createDirectory(String directoryPath) throws ServiceException {
        // The trailing separator is removed before mkdirs, e.g. "/opt/app/" becomes "/opt/app".
        String newDirPath = removeTrailingSlash(directoryPath);
        File f = new File(newDirPath);
    
        if (!f.exists()) {
            // mkdirs also returns false when the directory appears between the exists check and
            // this call, and that case is reported as a failure too.
            if (!f.mkdirs()) {
                throw new ServiceException(
                    315,
                    "could not create directory " + directoryPath);
            }
        }
    }

    /**
     * Creates a string containing the current time in milliseconds.
     */
    private String createTimeStamp() {
        return String.valueOf((new Date()).getTime());
    }

    /**
     * Deletes the specified directory. If the directory is not empty, this
     * method throws an exception.
     *
     * @param directoryPath full path of the directory to delete.
     */
    public int deleteDirectory(String directoryPath) throws ServiceException {
        return deleteDirectory(directoryPath, true, false);
    }

    /**
     * Deletes the specified directory.
     *
     * @param directoryPath full path of the directory to delete.
     * @param requireEmpty whether the directory may only be removed after its
     * contents have been removed.
     * @param deleteSubdirectories whether subdirectories may be deleted as
     * well; if not, a directory containing subdirectories is not removed.
     */
    public int deleteDirectory(String directoryPath, boolean requireEmpty, boolean deleteSubdirectories)
    throws ServiceException {
        String normalDirPath = FileUtils.normalizeFileName(directoryPath);
        File d = new File(normalDirPath);

        // prohibit deletion of the root directory
        if (d.isDirectory() && d.getParent() == null) {
            throw new ServiceException(
                305,
                "deleteDirectory cannot be used to delete the root directory");
        }

        if (d.isDirectory()) {
            // list() returns null on an I/O error even for a directory, so the length checks below
            // would then throw a NullPointerException.
            String[] fileList = d.list();

            // If requireEmpty is set and the directory is not empty, then fail.
            if (requireEmpty && fileList.length > 0) {
                throw new ServiceException(
                    315,
                    "directory " + directoryPath + " is not empty");
            }

            // If the directory has subdirectories and recursive delete is not allowed, then fail.
            if (!deleteSubdirectories) {
                for (int i = 0; i < fileList.length; i++) {
                    File entry = new File(d, fileList[i]);

                    // If the entry is a directory, then fail.
                    if (entry.isDirectory()) {
                        throw new ServiceException(
                            315,
                                "directory " + directoryPath +
                            " contains subdirectories");
                    }
                }
            }

            // Delete files and subdirectories in the current directory.
            for (int i = 0; i < fileList.length; i++) {
                File entry = new File(d, fileList[i]);

                if (entry.isFile()) {
                    deleteFile(entry.getAbsolutePath());
                } else if (entry.isDirectory()) {
                    // The same flags pass down, so with requireEmpty a nested directory that has
                    // entries fails its own check and stops the whole delete.
                    deleteDirectory(entry.getAbsolutePath(), requireEmpty,
                            deleteSubdirectories);
                }
            }

            // Then delete the directory.
            boolean b = d.delete();

            if (!b) {
                throw new ServiceException(
                    315,
                    "could not delete directory " + directoryPath);
            }
        }
        // A path that is not a directory, including one that does not exist, falls through and
        // returns 0 without deleting anything.
        return 0;
    }

    /**
     * Deletes a single file.
     *
     * @param fileName full path of the file to delete.
     */
    public int deleteFile(String fileName) throws ServiceException {
        // File.delete reports failure only as false; a missing file and a denied one both throw
        // 315.
        if (!new File(fileName).delete()) {
            throw new ServiceException(
                315,
                "could not delete file " + fileName);
        }
        
        return 0;
    }
    
    /**
     * Whether a file by the name of filePath exists
     *
     * @param filePath full path of the file that is being investigated.
     */
    public boolean fileExists(String filePath) throws ServiceException {
        return (new File(filePath)).exists();
    }

    /**
     * Formats a long integer number into a string with a size suffix.
     *
     * @param n long integer to be converted.
     */
    public String formatSizeAsBytes(long n) throws ServiceException {
        // If n is greater than 1.0 MB, then format it as MB.
        String suffix = null;
        // MB is chosen only above 1048576 bytes; exactly 1048576 is shown as "1024KB".
        double reference = 1024 * 1024;
        double size = (double)n;
        double newSize = 0.0;

        if (n > reference) {
            newSize = size / reference;
            suffix = "MB";
        } else {
            reference = 1024;
            newSize = size / reference;
            // Sizes from 1 to 1023 bytes round up to "1KB"; 0 stays "0KB". A negative n also falls
            // into this branch and prints as a negative KB value.
            if (newSize < 1.0 && newSize > 0.0) {
                newSize = 1.0;
            }
            suffix = "KB";
        }
        String encodedSize = Double.toString(newSize);

        // Parse and cut off the digits after the decimal point.
        int decimaldx = encodedSize.indexOf(".");

        // Double.toString gives no decimal point in exponent form (large or tiny values), so such
        // strings go out unchanged apart from the suffix.
        if (decimaldx >= 0) {
            int endIndex = encodedSize.length();

            // Keep the decimal point and one digit after it if the number is in MB.
            int numDigitsAfterDecimalPoint = 0;

            if (suffix.equals("MB")) {
                // Cutting at decimaldx + 2 keeps the point and one digit, e.g. 5767168 bytes is
                // 5.5 MB and prints "5.5MB". KB cuts at the point itself, e.g. 1536 bytes is 1.5
                // KB and prints "1KB".
                numDigitsAfterDecimalPoint = 2;
            }

            if (endIndex > decimaldx + numDigitsAfterDecimalPoint) {
                endIndex = decimaldx + numDigitsAfterDecimalPoint;
            }
            encodedSize = encodedSize.substring(0, endIndex);
        }
        return encodedSize + suffix;
    }

    /**
     * Returns the number of lines in an ASCII file.
     *
     * @param fileName full name of the ASCII file.
     */
    public int getAsciiFileLineCount(String fileName) throws ServiceException {
        int lineCount = 0;
        
        try {
            // FileReader decodes with the platform default charset. Only readLine terminators
            // count, so a final line with no line break is still counted.
            BufferedReader in = new BufferedReader(new FileReader(fileName));
            String s = in.readLine();

            while (s != null) {
                ++lineCount;
                s = in.readLine();
            }
            
            // close is skipped when readLine throws, so the reader stays open on errors.
            in.close();
        } catch(IOException e) {
            throw new ServiceException(e);
        }
        
        return lineCount;
    }

    /**
     * Returns the current directory.
     */
    protected String getCurrentDirectory() {
        return System.getProperty("user.dir");
    }

    /**
     * Returns the names of the readable entries in the given directory, or
     * null if the directory can't be read.
     *
     * @param path full path of the directory.
     * @param itemsType 0 for files only, 1 for directories only, 2 for all
     * entries.
     */
    public String[] getDirectoryList(String path, int itemsType) {
        File parentFile = new File(path);
        Vector files = new Vector();

        // A path that is missing, unreadable or not a directory returns null instead of an empty
        // array.
        if (parentFile.exists() && parentFile.canRead() && parentFile.isDirectory()) {
            String[] fileList = parentFile.list();

            for (int i = 0; i < fileList.length; i++) {
                File f = new File(parentFile, fileList[i]);
                // Rebuilding from the absolute path makes the checks below resolve against
                // user.dir even when path was relative.
                f = new File(f.getAbsolutePath());
                String fullName = fileList[i];

                // Entries the process can't read are left out for every itemsType; an unknown
                // itemsType gives an empty array.
                if (f.exists() && f.canRead()) {
                    switch (itemsType) {
                        case 0:
                            if (f.isFile()) {
                                files.addElement(fullName);
                            }
                            break;

                        case 1:
                            if (f.isDirectory()) {
                                files.addElement(fullName);
                            }
                            break;

                        case 2:
                            if (f.exists()) {
                                files.addElement(fullName);
                            }
                            break;

                        default:
                            break;
                    }
                }
            }

            int numItems = files.size();

            String[] result = new String[numItems];

            for (int i = 0; i < numItems; i++) {
                result[i] = (String)files.elementAt(i);
            }
            return result;
        }
        return null;
    }

    /**
     * Gets a set of file attributes. 
     * @param filePath 
     * @return FileAttributes - the file attributes
     * @exception ServiceException 
     */
    public FileAttributes getFileAttributes(String filePath) throws ServiceException {
        throw new ServiceException(
            305,
            "getFileAttributes requires native support. ");
    }

    /** 
     * Returns the name of the file owner. 
     * @param filePath 
     * @return String - the name of the file owner.
     * @exception ServiceException 
     */
    public String getFileOwner(String filePath) throws ServiceException {
        throw new ServiceException(
            305,
            "getFileOwner requires native support. ");
    }

    /** 
     * Returns the file owner's group name. 
     * @param filePath 
     * @return String - the file owner's group name
     * @exception ServiceException 
     */
    public String getFileOwnerGroup(String filePath) throws ServiceException {
        throw new ServiceException(
            305,
            "getFileOwnerGroup requires native support. ");
    }

    /** 
     * Returns the size of a file. 
     * @param filePath 
     * @return int - the size of a file
     * @exception ServiceException 
     */
    public int getFileSize(String filePath) throws ServiceException {
        int fileSize = 0;

        try {
            FileInputStream is = new FileInputStream(filePath);
            // available() is how many bytes can be read without blocking, not a guaranteed length;
            // for files it usually matches the size but is capped at int range.
            fileSize = is.available();
            is.close();
        } catch(IOException e) {
            throw new ServiceException(e);
        }
        
        return fileSize;
    }
    
    /**
     * Returns the current home directory.
     */
    protected String getHomeDirectory() {
        String dir = System.getProperty("user.home");
        
        // Falls back to the absolute form of ".", which ends with the "." component.
        if (dir == null) {
            dir = (new File(".")).getAbsolutePath();
        }
        
        return dir;
    }

    /**
     * Returns the directory where shared libraries are installed on this machine.
     */
    protected String getLibraryDirectory() throws ServiceException {
        throw new ServiceException(
            305,
            "getLibraryDirectory requires native support. ");
    }

    /**
     * Returns the directory where log files are kept.
     */
    protected String getLogFileDirectory() {
        return System.getProperty("user.home");
    }

    /**
     * Returns the directory associated with the given name. Directories can be
     * named by end users for convenience, and can also be named differently across
     * platforms. For example, one platform may have one directory as its temporary
     * directory, while another platform may use a completely different directory.
     * When using these two directories, you don't necessarily have to know the
     * full path of the directories, but you can access them using the same strings.
     * You provide the string naming (which is constant between platforms), and
     * the service returns the full path.
     *
     * @param directoryName the name of the directory being queried
     * (for example, "temp"). It can be a named directory known to
     * the given file service implementor.
     */
    public String getNamedDirectory(String directoryName) throws ServiceException {
        if (directoryName.equals("home")) {
            return getHomeDirectory();
        } else if (directoryName.equals("install")) {
            return getStandardInstallDirectory();
        } else if (directoryName.equals("lib")) {
            return getLibraryDirectory();
        } else if (directoryName.equals("log")) {
            return getLogFileDirectory();
        } else if (directoryName.equals("temp")) {
            return getTempDirectory();
        } else if (directoryName.equals("timestamp")) {
            // "timestamp" returns the current milliseconds as a string, not a directory path, e.g.
            // "1700000000000".
            return createTimeStamp();
        } else {
            // Names are compared case-sensitively, so "Temp" is unknown.
            throw new ServiceException(
                399,
                "unknown named directory (" + directoryName + ")");
        }
    }

    /**
     * Returns the full name of the parent directory of the given path.
     *
     * @param path a full path.
     */
    public String getParent(String path) {

        return FileUtils.getParent(path);
    }

    /**
     * NOT YET IMPLEMENTED
     */
    public String getPartitionFormat(String partitionRoot) throws ServiceException {
        throw new ServiceException(
            305,
            "getPartitionFormat requires native support. ");
    }
    
    /**
     * NOT YET IMPLEMENTED
     */
    public long getPartitionFreeSpace(String partitionRoot)
        throws ServiceException {
        throw new ServiceException(
            305,
            "getPartitionFreeSpace requires native support. ");
    }   

    /**
     * NOT YET IMPLEMENTED
     */
    public long getPartitionFreeSpace(String partitionRoot,
        long leaveFreeSpace) throws ServiceException {

        return getPartitionFreeSpace(partitionRoot);
    }

    /**
     * NOT YET IMPLEMENTED
     */
    public String[] getPartitionNames() throws ServiceException {
        throw new ServiceException(
            305,
            "getPartitionNames requires native support. ");
    }

    /**
     * NOT YET IMPLEMENTED
     */
    public int getPartitionType(String partitionRoot) throws ServiceException {
        throw new ServiceException(
            305,
            "getPartitionType requires native support. ");
    }
    
    /**
     * Returns the character used by the operating system to separate directories
     * in a full name.
     */
    public String getSeparator() {
        return File.separator;
    }
    
    /**
     * Returns the general location on a drive where the platform keeps its
     * applications (for example, C:\Program Files on Windows).
     */
    protected String getStandardInstallDirectory() throws ServiceException {
        throw new ServiceException(
            305,
            "getStandardInstallDirectory requires native support. ");
    }

    /**
     * Returns the level to which this file service implementor supports the
     * current platform.
     */
    public int getSystemCompatibility() {
        return 1;
    }

    /**
     * Returns the directory where the operating system keeps its temporary files.
     */
    protected String getTempDirectory() throws ServiceException {
        throw new ServiceException(
            305,
            "getTempDirectory requires native support. ");
    }
    
    /**
     * Returns true if the specified file is a directory.
     *
     * @param fileName full or relative name.
     */
    public boolean isDirectory(String fileName) {
        return (new File(fileName)).isDirectory();
    }

    /**
     * Returns whether the directory is writable. This method performs the test by
     * attempting to create a temp file in the directory.
     * 
     * @param directoryName 
     * @return boolean whether the directory is writable
     */
    public boolean isDirectoryWritable(String directoryName) throws ServiceException {
        // first check that the directory exists. 
        if (!fileExists(directoryName)) {
            throw new ServiceException(
                315,
                directoryName + " does not exist");
        }
        
        String fileName = directoryName;
        
        // find a filename that doesn't exist.
        while (true) {
            String prospectiveFile = FileUtils.createTempFileName();
            fileName = FileUtils.createFileName(directoryName, prospectiveFile);
            
            // The exists check and the open below are separate steps, so a file created in between
            // would be truncated and then deleted.
            if (!fileExists(fileName)) {
                break;
            }
        }
        
        boolean isWritable = false;
        
        try {
            FileOutputStream fos = new FileOutputStream(fileName);
            fos.close();
            isWritable = true;
        } catch (IOException ioe) {
            isWritable = false;
        } finally {
            
            // delete the file if it was created.
            if (fileExists(fileName)) {
                try {
                    deleteFile(fileName);
                } catch (ServiceException se) {
                    logEvent(this, "err", se);
                }
            }
        }
        
        return isWritable;
    }
    
    /**
     * Moves a file to a designated destination.
     *
     * @param sourceFileName full path of the file to move.
     * @param destFileName full path of the new location of the file.
     * @param overwriteDest whether an existing file should be overwritten.
     */
    public int moveFile(String sourceFileName, String destFileName, boolean overwriteDest)
        throws ServiceException {

        int retcode = 0;
        File destFile = new File(destFileName);

        // The destination is deleted before the rename is tried. If the move then fails, the old
        // destination is already gone.
        if (overwriteDest && destFile.exists() && !destFile.delete()) {
            throw new ServiceException(
                315,
                "could not move file from " + sourceFileName + " to " + destFileName +
                " because " + destFileName + " could not be deleted");
        }

        File f = new File(sourceFileName);

        // renameTo may fail across file systems; the fallback copies and then deletes, so the
        // source is removed only after a full copy.
        if (!f.renameTo(destFile)) {
            try {
                // With overwriteDest false and an existing destination, copyFile throws, so the
                // move fails without touching either file.
                int retCopy = copyFile(sourceFileName, destFileName, overwriteDest);
                int retDelete = deleteFile(sourceFileName);
                if (retCopy == 1 || retDelete == 1)
                    retcode = 1;
            } catch (ServiceException e) {
                // Wrapping drops the original error code and keeps only its message, so callers
                // always see 315.
                throw new ServiceException(
                    315,
                    "could not move file from " + sourceFileName + " to " +
                    destFileName + ": " + e.getMessage());
            }
        }
        return retcode;
    }
    
    /**
     * Reads an ASCII file into an array of strings.
     *
     * @param fileName the name of the file to read.
     */
    public String[] readAsciiFile(String fileName) throws ServiceException {
        Vector lines = new Vector();
        
        try {
            BufferedReader in = new BufferedReader(new FileReader(fileName));
            String s = in.readLine();

            while (s != null) {
                lines.addElement(s);
                s = in.readLine();
            }
            
            in.close();
        } catch(IOException e) {
            throw new ServiceException(e);
        }

        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /**
     * Reads an ASCII file into an array of strings.
     *
     * @param fileName the name of the file to read.
     * @param buffer array of strings to hold all the lines read.
     * @param startLine the line number to start reading.
     * @param numLines the number of lines to read.
     */
    public int readAsciiFile(String fileName, String[] buffer,
        int startLine, int numLines) throws ServiceException {
        
        Vector lines = new Vector();
        
        int lineCount = -1;
        int linesRead = 0;
        int linesSkipped = 0;

        // Arguments are checked before the file is opened, so a bad buffer never opens the file.
        if (buffer == null) {
            throw new ServiceException(
                315,
                "Buffer cannot be null");
        } else if (buffer.length < numLines) {
            throw new ServiceException(
                315,
                "Buffer is smaller than size indicated.");
        } else {
            try {
                BufferedReader in = new BufferedReader(new FileReader(fileName));
                String s;

                // skip over any lines required
                while (startLine > linesSkipped) {
                    // Running out of lines while skipping is not an error; the read loop then adds
                    // nothing and 0 is returned.
                    if ((s = in.readLine()) != null) {
                         linesSkipped++;
                    } else {
                        break;
                    }
                }

                // Read the lines and place each into the data vector
                while (linesRead < numLines) {
                    if ((s = in.readLine()) != null) {
                        lines.addElement(s);
                        linesRead++;
                    } else {
                        break;
                    }
                }

                in.close();
            } catch(IOException e) {
                throw new ServiceException(e);
            }

            /**
             * Copy over the data
             */
            lines.copyInto(buffer);
            lineCount = linesRead;
        }
        return lineCount;
    }

    /**
     * Reads a binary file into a byte array up to the specified maximum size.
     *
     * @param fileName the name of the file to read.
     * @param buffer the byte array to read into.
     * @param startByte the byte number to start reading.
     * @param numBytes the number of bytes to read.
     */
    public int readBinaryFile(String fileName, byte[] buffer,
        int startByte, int numBytes) throws ServiceException {
        
        int totalBytesRead = 0;

        if (buffer == null) {
            throw new ServiceException(
                315,
                "Buffer cannot be null");
        } else if (buffer.length < numBytes) {
            throw new ServiceException(
                315,
                "Buffer is smaller than size indicated.");
        } else {
            try {
                // Opened read-only, so a missing file fails here with an IOException instead of
                // being created.
                RandomAccessFile raf = new RandomAccessFile(fileName, "r");
                // skipBytes may skip fewer than startByte bytes when the file is shorter; the read
                // below only runs when the full offset was reached, so a start past the end
                // returns 0 and leaves buffer untouched.
                long bytesSkipped = raf.skipBytes(startByte);
                
                if (bytesSkipped >= startByte) {
                    byte[] temp = new byte[numBytes];
                    // A single read fills at most numBytes and may return -1 at end of file; -1
                    // gives 0 copy iterations and is returned as is.
                    totalBytesRead = raf.read(temp);
                    
                    // copy the data from the temporary buffer to the argument buffer.
                    for (int i = 0; i < totalBytesRead; i++) {
                        buffer[i] = temp[i];
                    }
                }
                
                raf.close();
            } catch(IOException e) {
                throw new ServiceException(e);
            }
        }
        
        return totalBytesRead;
    }
    
    /**
     * Removes a trailing slash.
     */
    private String removeTrailingSlash(String dir) {
        dir = FileUtils.normalizeFileName(dir);
        
        if (dir.endsWith(File.separator)) {
            dir = dir.substring(0, dir.length() - 1);
        }
        
        return dir;
    }

    /**
     * Sets some attributes of a file. 
     * @param filePath 
     * @param file - the attributes to apply to the file.
     * @exception ServiceException 
     */
    public void setFileAttributes(String filePath, FileAttributes file) throws ServiceException {
        throw new ServiceException(
            305,
            "setFileAttributes requires native support. ");
    }

    /** 
     * Sets the time a file was created. 
     * @param filePath 
     * @param timeInMillis - the time in millis.
     * @exception ServiceException 
     */
    public void setFileCreated(String filePath, long timeInMillis) throws ServiceException {
        throw new ServiceException(
            305,
            "setFileCreated requires native support. ");
    }

    /**
     * Sets the file as executable.
     */
    public void setFileExecutable(String filePath) throws ServiceException {
        // intentional no-op in the pure Java implementation.
    }

    /** 
     * Sets the time a file was last modified. 
     * @param filePath 
     * @param timeInMillis - the time in millis.
     * @exception ServiceException 
     */
    public void setFileModified(String filePath, long timeInMillis) throws ServiceException {
        throw new ServiceException(
            305,
            "setFileModified requires native support. ");
    }

    /** 
     * Sets the name of the file owner. 
     * @param filePath 
     * @param userName - the name of the file owner.
     * @exception ServiceException 
     */
    public void setFileOwner(String filePath, String userName) throws ServiceException {
        throw new ServiceException(
            305,
            "setFileOwner requires native support. ");
    }

    /** 
     * Sets the file owner's group name. 
     * @param filePath 
     * @param groupName - the file owner's group name
     * @exception ServiceException 
     */
    public void setFileOwnerGroup(String filePath, String groupName) throws ServiceException {
        throw new ServiceException(
            305,
            "setFileOwnerGroup requires native support. ");
    }

    /** 
     * Sets a file's dates/times. Not all of the values have to be used.  If an should not be set, set it to -1.
     * 
     * @param filePath 
     * @param created - file creation time in milliseconds.
     * @param modified - file modified time in milliseconds
     * @param accessed - file last accessed time in milliseconds.
     * @exception ServiceException 
     */
    public void setFileTimes(String filePath, long created, long modified, long accessed) throws ServiceException {
        throw new ServiceException(
            305,
            "setFileTimes requires native support. ");
    }

    /** 
     * Determines whether the file system supports long file names. 
     * 
     * Notes: 
     *   - To automatically determine file system support, pass null for the 
     *     FilePath.
     *  - This method is useful for determining if a user's home directory 
     *    supports it (passing null) or in the selection of an installation 
     *    directory (passing a specific FilePath).
     * 
     * @param filePath 
     * @return boolean - whether the file system supports long file names.
     * @exception ServiceException 
     */
    public boolean supportsLongFileNames(String filePath) throws ServiceException {
        throw new ServiceException(
            305,
            "supportsLongFileNames requires native support. ");
    }
    
    /**
     * Replaces a group of lines in an existing ASCII file.
     *
     * @param fileName the name of the file to update.
     * @param lines the lines to write to the file.
     * @param startLine the line number to start being updated.
     */
    public void updateAsciiFile(String fileName, String[] lines, int startLine)
        throws ServiceException {

        Vector fileLines = new Vector();

        try {
            BufferedReader in = new BufferedReader(new FileReader(fileName));
            String s = in.readLine();
            
            while (s != null) {
                fileLines.addElement(s);
                s = in.readLine();
            }
            
            in.close();
        } catch(IOException e) {
            throw new ServiceException(e);
        }

        // A startLine beyond the current line count does not pad with blanks; the new lines are
        // appended straight after the last one.
        int readLine = startLine;

        // Copy each line to be written, to the vector of file lines to write
        for (int i = 0; i < lines.length; i++) {
            // Existing lines are replaced one for one from startLine, e.g. 5 lines, startLine 3
            // and 4 new lines replace lines 3 and 4 and append 2, giving 7.
            if (readLine < fileLines.size()) {
                fileLines.setElementAt(lines[i], readLine);
            } else {
                fileLines.addElement(lines[i]);
            }
            ++readLine;
        }

        /**
        * Copy the vector of file lines back into a String[]
        */
        String[] newData = new String[fileLines.size()];
        fileLines.copyInto(newData);
        // The whole file is rewritten with println separators, so every line, including the last,
        // ends with the platform line separator and original line endings are not kept.
        createAsciiFile(fileName, newData);
    }

    /**
     * Overwrites bytes in an already existing binary file. If the file doesn't exist yet,
     * it is created first.
     *
     * @param fileName full path of the file to update.
     * @param contents byte array containing the data.
     * @param startByte the starting byte to be overwritten.
     */
    public void updateBinaryFile(String fileName, byte[] contents, int startByte)
        throws ServiceException {
    
        try {
            // Mode "rw" creates the file when it is missing.
            RandomAccessFile raf = new RandomAccessFile(fileName, "rw");
            // Seeking past the end and writing extends the file; the bytes in the gap are not
            // defined here.
            raf.seek(startByte);
            raf.write(contents);
            raf.close();
        } catch(IOException e) {
            throw new ServiceException(e);
        }
    }
    
    /**
     * Writes an array of strings to an ASCII file.
     *
     * @param fileName full name of the ASCII file.
     * @param lines array of strings to write to the file.
     * @param append whether to append to the file (create it if it doesn't
     * exist) or overwrite it (create if it doesn't exist).
     */
    private void writeAsciiFile(String fileName, String[] lines, boolean append)
    throws ServiceException {
        try {
            // FileWriter encodes with the platform default charset.
            PrintWriter out = new PrintWriter(new FileWriter(fileName, append));
            
            for (int i = 0; i < lines.length; i++) {
                // println ends each line with the line.separator property, not a fixed sequence. A
                // null element is written as the text "null".
                out.println(lines[i]);
            }
            
            // PrintWriter swallows IOExceptions after construction, so a write error is not
            // reported and the catch only sees open failures.
            out.flush();
            out.close();
        } catch(IOException e) {
            throw new ServiceException(e);
        }
    }
    
    /**
     * Creates a byte array as a binary file.
     *
     * @param fileName full name of the binary file.
     * @param contents byte [] containing the data to write to the file.
     * @param append whether to append to the file (if it doesn't exist,
     * create it) or overwrite it (create if it doesn't exist).
     */
    private void writeBinaryFile(String fileName, byte[] contents, boolean append)
    throws ServiceException {
        try {
            FileOutputStream out = new FileOutputStream(fileName, append);
            int index = 0;
            int chunkSize = 1024;
            int remainingBytes = contents.length;
            
            // An empty array still creates or truncates the file because the stream is already
            // open; nothing is written.
            while (remainingBytes > 0) {
                // Writes in 1024-byte chunks, e.g. 2500 bytes go out as 1024, 1024 and 452.
                int writeSize = Math.min(chunkSize, remainingBytes);                
                out.write(contents, index, writeSize);
                index += writeSize;
                remainingBytes -= writeSize;
            }
                
            // close runs only on success; an IOException from write leaves the stream open.
            out.close();
        } catch(IOException e) {
            throw new ServiceException(e);
        }
    }
}
