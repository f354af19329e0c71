package com.ibm.wizard.platform.linux;

import com.installshield.util.FileAttributes;
import com.installshield.util.LibraryLoader;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileServiceImplementor;
import com.installshield.wizard.service.file.PureJavaFileServiceImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Linux-specific FileServiceImplementor
 */

public class LinuxFileServiceImpl
    extends PureJavaFileServiceImpl
    implements FileServiceImplementor
{

      //Contains the unix commands that work
    GenericLinuxCommands commandLineInterface = new GenericLinuxCommands();

      private final static String copyright = "(C) Copyright Example Vendor 2000.";

      //Linux permission requests
      private static String UX = "u+x";
      /**
       * Octal mode bits. For example, 0644 = S_IRUSR|S_IWUSR|S_IRGRP|S_IROTH. getAttributeObject
       * and getMode map only the nine rwx bits, so the setuid, setgid and sticky bits are dropped
       * on a round trip.
       */
      private static int S_ISUID = 04000; 
      private static int S_ISGID = 02000;
      private static int S_ISVTX = 01000;
      private static int S_IRWXU = 00700;
      //User permissions
      private static int S_IRUSR = 00400, S_IWUSR = 00200, S_IXUSR = 00100;
      //Group permissions
      private static int S_IRWXG = 00070, S_IRGRP = 00040, S_IWGRP = 00020, S_IXGRP = 00010;
      //Other (world) permissions
      private static int S_IRWXO = 00007, S_IROTH = 00004, S_IWOTH = 00002, S_IXOTH = 00001;

    public LinuxFileServiceImpl()
    {
    }

    public int deleteDirectory(String name)
        throws ServiceException
    {
        return super.deleteDirectory(name);
    }

    /**
     * Deletes the specified directory with the option to recursively delete
     * subdirectories. If abortIfNotEmpty is specified,
     * the program will abort if the directory is not empty.
     *
     * <BR><B>Supported Platforms: </B>All
     *
     * @param name          String name of directory to delete
     * @param recurse       boolean specifying whether to recursively delete
     *                      subdirectories
     * @param abortIfNotEmpty
     *
     * @exception ServiceException
     */
    public int deleteDirectory(String name, boolean recurse, boolean abortIfNotEmpty)
        throws ServiceException
    {
        return super.deleteDirectory(name, recurse, abortIfNotEmpty);
    }

    /**
     * Converts a Unix permission mode into a FileAttributes object.
     *
     * @param attributes   Unix permission bits
     *
     * @return Attributes of file
     */
    private static FileAttributes getAttributeObject(int attributes) 
    {
    
        FileAttributes fAttributes = new FileAttributes();

        if ((attributes & S_IRUSR) == S_IRUSR)
            fAttributes.setAttributeState(FileAttributes.OWNERREAD, true);

        if ((attributes & S_IRGRP)== S_IRGRP)
            fAttributes.setAttributeState(FileAttributes.GRPREAD, true);

        if ((attributes & S_IROTH) == S_IROTH)
            fAttributes.setAttributeState(FileAttributes.OTHRREAD, true);

        if ((attributes & S_IWUSR) == S_IWUSR)
            fAttributes.setAttributeState(FileAttributes.OWNERWRITE, true);

        if ((attributes & S_IWGRP) == S_IWGRP)
            fAttributes.setAttributeState(FileAttributes.GRPWRITE, true);

        if ((attributes & S_IWOTH) == S_IWOTH)
            fAttributes.setAttributeState(FileAttributes.OTHRWRITE, true);

        if ((attributes & S_IXUSR) == S_IXUSR)
            fAttributes.setAttributeState(FileAttributes.OWNEREXEC, true);

        if ((attributes & S_IXGRP) == S_IXGRP)
            fAttributes.setAttributeState(FileAttributes.GRPEXEC, true);

        if ((attributes & S_IXOTH) == S_IXOTH)
            fAttributes.setAttributeState(FileAttributes.OTHREXEC, true);

        return fAttributes;

    }

    // This is a private helper method that is used to pad months, days, and
    // hours less than 10
        private String getCalendarField(Calendar cal, int field) 
    {

        StringBuffer sb = new StringBuffer();

        if (field == Calendar.MONTH) {
            //Calendar months are zero-based
            sb.append(cal.get(field) + 1);
        }
        else
            sb.append(cal.get(field));

        //Padding
        if (field != Calendar.YEAR)
            if (sb.length() < 2)
                sb.insert(0, 0);

        return sb.toString();

    }

    public FileAttributes getFileAttributes(String fileName)
        throws ServiceException
    {

        String attributes =
            this.commandLineInterface.listContents(fileName, GenericLinuxCommands.GETFILEATTRIBUTES);
        // Throws NumberFormatException if the native result is not a decimal integer.
        return getAttributeObject(Integer.parseInt(attributes));

    }

    public String getFileOwner(String fileName)
        throws ServiceException
    {
    
      return this.commandLineInterface.listContents(fileName, GenericLinuxCommands.GETFILEOWNER);
    
    }

    public String getFileOwnerGroup(String fileName)
        throws ServiceException
    {
    
      return this.commandLineInterface.listContents(fileName, GenericLinuxCommands.GETFILEOWNERGROUP);
    
    }

    //Returns the mode associated with a fileset.
    private static int getMode(FileAttributes attrs)
    {
    
        int mode = 0;

        if (attrs.getAttributeState(FileAttributes.OWNERREAD))
            mode |= S_IRUSR;

        if (attrs.getAttributeState(FileAttributes.GRPREAD))
            mode |= S_IRGRP;

        if (attrs.getAttributeState(FileAttributes.OTHRREAD))
            mode |= S_IROTH;

        if (attrs.getAttributeState(FileAttributes.OWNERWRITE))
            mode |= S_IWUSR;

        if (attrs.getAttributeState(FileAttributes.GRPWRITE))
            mode |= S_IWGRP;

        if (attrs.getAttributeState(FileAttributes.OTHRWRITE))
            mode |= S_IWOTH;

        if (attrs.getAttributeState(FileAttributes.OWNEREXEC))
            mode |= S_IXUSR;

        if (attrs.getAttributeState(FileAttributes.GRPEXEC))
            mode |= S_IXGRP;
        
        if (attrs.getAttributeState(FileAttributes.OTHREXEC))
            mode |= S_IXOTH;
        return mode;
    
    }

    public String getName()
    {
        return "LinuxFileServiceImpl";
    }

    /**
     * This method returns absolute path names of various directories on
     * the system, depending on the name that is passed in.
     *
     * The timestamp name returns the current time in milliseconds.
     *
     * The meanings of the supplied names are as follows:<br>
     * home - the path to the user's home directory<br>
     * install - /opt<br>
     * lib - /usr/lib<br>
     * log   - where to put log files<br>
     * temp - where to put temporary files<br>
     * timestamp - the current time in milliseconds<br>
     *
     * <BR><B>Supported Platforms: </B>All
     *
     * @param key   String key, defined as one of the above constants
     *
     * @return String path of directory
     * @exception ServiceException
     */
    public String getNamedDirectory( String key )
        throws ServiceException
    {
        if (key.equals("home"))
            return System.getProperty("user.home");

        if (key.equals("install"))
            return "/opt";

        if (key.equals("lib"))
            return "/usr/lib";

        if (key.equals("log"))
            return "/var/log";

        if (key.equals("temp"))
            return "/tmp";

        if (key.equals("timestamp"))
            //Return the current time in milliseconds since 1/1/1970
            return String.valueOf(new Date().getTime());

        // Keys not listed above go to the pure-Java implementation.
        return super.getNamedDirectory(key);
  
    }

    /**
     * Returns the type of the file system in the partition.
     *
     * @param  fileSystem  the file system to return its type
     */
    public String getPartitionFormat(String fileSystem)
        throws ServiceException
    {

        // Skips the df header by starting at the first newline. Token 2 of the first data line is
        // the Type column, e.g. "/dev/sda1 ext4 ..." gives "ext4". Output without a newline makes
        // substring(-1) throw.
        String str = this.commandLineInterface.fileSystemType(fileSystem);
        //Tokenize the output to get the desired information
        return this.getToken(str.substring(str.indexOf('\n')), " ", 2);

    }

    /**
 * Returns the free space in bytes contained within the drive or partition specified
 * by the syntax of the platform. Use <CODE>File.listRoots()</CODE>
 * to determine what root directories are available.
 *
 * <BR><B>Supported Platforms: </B>All
 *
 * @param partition String specifying the path and the name of partition
 *
 * @return amount of free disk space in bytes
 * @exception ServiceException
 */
    public long getPartitionFreeSpace(String partition) throws ServiceException 
    {
        //Issue the fileSystemInfo command, and scan through the output using
        //a tokenizer
        String info = this.commandLineInterface.fileSystemInfo(partition);

        //Tokenize the output to obtain the "available" information from the output
        try {
            //The first line is irrelevant in this case
            String outputInfo = info.substring(info.indexOf('\n'));

            //df prints the information in KB, and not 512-byte blocks
            return (Long.valueOf(this.getToken(outputInfo, 
                                                             " ", 
                                                             4)).longValue() * (long)1024);
        } catch (Exception ex) {
            throw new ServiceException
                (200, ex.getMessage());
        }
    }

    public String[] getPartitionNames()
        throws ServiceException
    {
    
        // Each mount line reads "device on mountpoint type fs (options)", so token 3 is the mount
        // point. Only lines whose device starts with '/' are kept. A final line with no trailing
        // newline is never read.
        String info = this.commandLineInterface.mountInfo();
    
        Vector vInfo = new Vector();
        int endIndex = 0, oldLine = 0;

        //First iteration
        oldLine = 0;
        endIndex = info.indexOf('\n');

        //Loop until there are no more lines to read
        while (endIndex != -1) {
            String str = info.substring(oldLine, endIndex);

            //Only lines that begin with '/' are added; the mount point is the third token
            if (str.startsWith("/"))
                vInfo.addElement(this.getToken(str, " ", 3));

            //Get the next line
            oldLine = endIndex + 1;
            endIndex = info.indexOf('\n', oldLine);
        }

        String[] strArray = new String[vInfo.size()];
        vInfo.copyInto(strArray);

        return strArray;

    }

    /**
     * Always 0. No partition type is detected.
     */
    public int getPartitionType(String partition)
        throws ServiceException
    {
    
        //No partition type information is available; return a default.
        return 0;
    
    }

    /**
     * Returns a single String representing the file separator string
     * used on the system.
     *
     * <BR><B>Supported Platforms: </B>All
     *
     * @return String file separator
     */
    public String getSeparator()
    {
        return "/";
    }

    public int getSystemCompatibility()
    {
    
        try {
            if (LinuxPlatform.isCompatibleWith(LinuxPlatform.LINUX_ANY, LinuxPlatform.ARCH_ANY))
                {
                    // Replaces the generic commands with the distribution-specific subclass once
                    // Linux compatibility is confirmed. Any exception is printed and reported as
                    // 0.
                    this.commandLineInterface = commandLineInterface.returnCorrectDistribution();
                    return 5;
                }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
      
        return 0;

    }

    //Parses input using a delimiter, and gets the desired token
    //To get the index of the FIRST token, "index" must be 1
    private String getToken(String str, String delim, int index)
    {

        StringTokenizer st = new StringTokenizer(str, delim);
        String s = null;

        for (int i = 0; i < index; i++)
            s = st.nextToken();

        return s;

    }

    protected void initialized()
    {
    
        super.initialized();

        try 
            {
                // A failed load with IOException is only printed, so the service keeps running
                // without the natives. Errors such as UnsatisfiedLinkError are rethrown.
                LibraryLoader.loadLibrary(getResource("linuxppk/libgenericlinuxcommands.so"));
            } 
        catch( IOException ex ) 
            {
                ex.printStackTrace();
            }
        catch( Error e ) 
            {
                e.printStackTrace();
                throw e;
            }
    }

    public boolean isPartitionWritable(String partition)
        throws ServiceException
    {
    
        String info = this.commandLineInterface.mountInfo();
        //Obtain the filesystem options
        boolean fileSystemOptions = false;

        //Now get the required partitions - indexOf will be useful here
        boolean isFound = false;
        int endIndex = 0, oldLine = 0;

        //First iteration
        oldLine = 0;
        // Returns false when no line has the partition as its mount point. Token 6 is the
        // parenthesised option list, e.g. "(rw,relatime)" contains 'w' and "(ro)" does not.
        endIndex = info.indexOf('\n');

        //Loop until there are no more lines to read
        while (endIndex != -1 && !isFound) {
            String str = info.substring(oldLine, endIndex);

            //If the partition is found, then see if it is writable
            if( this.getToken(str, " ", 3).compareTo(partition) == 0 ) {
                isFound = true;

                //At the same time, check if it is writable, by looking for a letter 'w'
                //in the filesystem options
                if (this.getToken(str, " ", 6).indexOf('w') != -1)
                    fileSystemOptions = true;
            }

            //Get the next line
            oldLine = endIndex + 1;
            endIndex = info.indexOf('\n', oldLine);
  
        }

        return fileSystemOptions;
    }

    public void setFileAttributes(String fileName, FileAttributes attribute)
        throws ServiceException
    {
    
        int perms = getMode(attribute);
        this.commandLineInterface.changeFilePermissions(perms, fileName);
    
    }

    /**
     * Always throws ServiceException 305.
     */
    public void setFileCreated(String fileName, long createTime)
        throws ServiceException
    {
    
        //Linux cannot set the created date on a file.
        throw new ServiceException(305);
    
    }

    public void setFileExecutable(String fileName)
        throws ServiceException
    {
    
        FileAttributes fa = this.getFileAttributes(fileName);
    
        //Set owner, group and world execute
        fa.setAttributeState(292, true);
    
        this.commandLineInterface.changeFilePermissions(getMode(fa), fileName);

    
    }

    public void setFileModified(String fileName, long modifiedTime)
        throws ServiceException
    {

        //Native touch
        this.commandLineInterface.touchFile(modifiedTime, fileName);
      
    }

    public void setFileOwner(String fileName, String owner)
        throws ServiceException
    {

        //Call chown
        this.commandLineInterface.changeFileOwner(owner, fileName);

    }

    public void setFileOwnerGroup(String fileName, String ownerGroup)
        throws ServiceException
    {

        //Change the group via chown
        this.commandLineInterface.changeFileGroup(ownerGroup, fileName);

    }

    public void setFileTimes(String fileName, long createdTime, 
                             long accessTime, long modifiedTime)
        throws ServiceException
    {
    
        //There's no creation time in Unix.
        this.setFileModified(fileName, modifiedTime);
    
    }


    /**
     * Returns true if the probe file already exists or can be created. An existing probe file is
     * left in place. Any exception gives false.
     */
    public boolean supportsLongFileNames(String pathName)
        throws ServiceException
    {
    
        try {
        
            //Create a temporary file with a long name and delete it again
            File checkFile = new File(pathName, "Longfilename.test.temporary");

            //If the file exists, the path supports long file names.
            if (checkFile.exists()) {

                //Do nothing
                ;
            }
            else {

                //Now create the file
                FileOutputStream fos = new FileOutputStream(checkFile);
                fos.close();

                //Now delete the file, and return true anyway
                checkFile.delete();
            }

            return true;

        } catch (Exception ex) {

            return false;

        }
    }

}
