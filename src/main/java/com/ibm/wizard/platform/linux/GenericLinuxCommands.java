package com.ibm.wizard.platform.linux;

import com.installshield.util.LibraryLoader;
import com.installshield.wizard.service.security.GroupSpecification;
import com.installshield.wizard.service.security.UserSpecification;

import java.io.IOException;
import java.net.URL;
import java.security.SecureRandom;

 public class GenericLinuxCommands {

    protected static String sh = "sh";
    protected static String c = "-c";
    protected static String[] distributions;
    protected static String[] versions;

    public static final int GETFILEATTRIBUTES = 0;
    public static final int GETFILEOWNER = 1;
    public static final int GETFILEOWNERGROUP = 2;
    public static final int GETFILESIZE = 3;
    
    protected static CommandLineListener commandListener; //handles the standard output from the command line utilities
    protected static String[] cmdArray;                   //contains the command string to be run
    protected static JProcessCommand process;             //wrapper for the native exec call
    UnixCrypt encryptPassword;
    LinuxCalderaCommands lcc;

    // change the group of a file
    public void changeFileGroup(String group, String file) {
        // call JNI's chown
        chown(file,null,group);    
    }
    
    // change owner of a file
    public void changeFileOwner(String owner, String file) {
        // call JNI's chown
        chown(file,owner,null); 
    }

    // change the file permissions mode
    public void changeFilePermissions(int perms, String file) {

        // call JNI's chmod
        chmod(file, perms);
        
    }

    public void copyFiles(String source, String dest, String options) {
    
        // cp -options source dest

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("cp " + options + " " + source + " " + dest);
        //run the command from a seperate thread
        process = new JProcessCommand(commandListener,cmdArray, null, true);
        commandListener.getOutput();
        
    }
    
    // call groupadd
    public void createGroup(GroupSpecification gs) {

        String execCmd = "";
        execCmd = execCmd.concat("groupadd ");
        execCmd = execCmd.concat(shellQuote(String.valueOf(gs.getGroupName())));

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray(execCmd);
        //run the command from a seperate thread
        process = new JProcessCommand(commandListener,cmdArray, null, true);
        commandListener.getOutput();
    
    }

    // call the useradd command line utility
    public void createUser(UserSpecification us) {
        String[] grps = new String[1];
        grps = null;
        String homeDir, uNam, passwd, input = null;
        String execCmd = "useradd ";
    
        if ((homeDir = us.getHomeDirectory()) != null)
            execCmd = execCmd.concat("-d " + shellQuote(homeDir) + " ");

          if ((uNam = us.getUserFullName()) != null)
              execCmd = execCmd.concat("-c " + shellQuote(uNam) + " ");

        //-m creates the home directory and copies the skeleton files
        execCmd = execCmd.concat("-m ");
    
        //encrypt the password using a random salt; chpasswd reads it from standard input, out of
        //the process table; it is not set on Caldera
          if ((passwd = us.getPassword()) != null) {
              passwd = UnixCrypt.crypt(getRandomSalt(), passwd);
              if (!LinuxCalderaCommands.isValidDistribution())
                  input = us.getUserName() + ":" + passwd + "\n";
          }

        execCmd = execCmd.concat(shellQuote(String.valueOf(us.getUserName())));
        if (input != null)
            execCmd = execCmd.concat(" && chpasswd -e");

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray(execCmd);
        //run the command from a seperate thread
        process = new JProcessCommand(commandListener,cmdArray, null, true, input);
        commandListener.getOutput();
    
    }

    // create a home directory for the user
    // copy to /home/skel and then move it
    public void createUserHomeDirectory(String homeDir, String user, String group) {

      // can't copy directly to the home directory since at this phase it doesn't exist
      copyFiles("/etc/skel", "/home/skel/","-r");
      moveFiles("/home/skel", shellQuote(homeDir), "");

      //Assign ownership of home directory to newly created user
        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("chown -R " + shellQuote(user + "." +
                                    group) + " " +
                                    shellQuote(homeDir));
        //run the command from a seperate thread
        process = new JProcessCommand(commandListener,cmdArray, null, true);
        commandListener.getOutput();

    }

    //Deletes the group
    public void deleteGroup(String groupName) {

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("groupdel " + shellQuote(groupName));

        process = new JProcessCommand(commandListener, cmdArray, null, true);
        commandListener.getOutput();

    }

    //Deletes the user
    public void deleteUser(String userName) {
    
        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("userdel " + shellQuote(userName));

        process = new JProcessCommand(commandListener, cmdArray, null, true);
        commandListener.getOutput();
    
    }

    public boolean doesRPMPackageExist(String rpmName) {
        
        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("rpm -qa | grep -x \"" + rpmName + "\"");

        process = new JProcessCommand(commandListener, cmdArray, null, true);
        String str = commandListener.getOutput();
        //Remove carriage control
        if (str.indexOf('\n') != -1) 
            str = str.substring(0, str.lastIndexOf('\n'));

        if (str.equals(rpmName)) return true;
        else return false;

    }

    //Checks whether a user exists, and returns the record for the user if it
    //does
    public String doesUserExist(String name) {

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("cat /etc/passwd | grep " + shellQuote("^" + name + ":"));
                                                            
        process = new JProcessCommand(commandListener, cmdArray, null, true);

        return commandListener.getOutput();

    }

    public String fileSystemInfo(String partition) {

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("df " + partition);

        process = new JProcessCommand(commandListener, cmdArray, null, true);

        return commandListener.getOutput();

    }

    public String fileSystemType(String partition) {

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("df -T " + partition);

        process = new JProcessCommand(commandListener, cmdArray, null, true);

        return commandListener.getOutput();

    }

    //Tries to find a specific RPM package
    public String findRPMPackage(String rpmName) {

        //The -x flag to grep returns all lines that exactly match the string

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("rpm -qa | grep -x \"" + rpmName + "\"");

        process = new JProcessCommand(commandListener, cmdArray, null, true);
        String str = commandListener.getOutput();
        //Remove carriage control
        if (str.indexOf('\n') != -1)
            return str.substring(0, str.lastIndexOf('\n'));
        else
            return str;

    }

    // wrap an argument in single quotes so the shell passes it on literally
    private static String shellQuote(String arg) {

        StringBuffer sb = new StringBuffer("'");
        for (int k = 0; k < arg.length(); k++) {
            char ch = arg.charAt(k);
            if (ch == '\'')
                sb.append("'\\''");
            else
                sb.append(ch);
        }
        sb.append('\'');
        return sb.toString();

    }

    protected static String[] getCommandArray(String command) {

        String[] array = new String[3];
        array[0] = sh;
        array[1] = c;
        array[2] = command;
    
        return array;

    }

    public String getEnvVariable(String envVar) {

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("echo $" + envVar);

        process = new JProcessCommand(commandListener, cmdArray, null, true);

        return commandListener.getOutput();

    }

    public String getKernelVersion() {

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("uname -r");

        process = new JProcessCommand(commandListener, cmdArray, null, true);

        return  commandListener.getOutput();

    }
    
    public String getRPMName(String rpmPackage) {

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("rpm -qp \"" + rpmPackage + "\"");

        process = new JProcessCommand(commandListener, cmdArray, null, true);
        return commandListener.getOutput();

    }

    protected String getRandomSalt() {

        int[] key = new int[62];
        int i=0, j=0;
        //"$6$" and 16 characters: a salt for SHA-512 crypt
        StringBuffer salt = new StringBuffer("$6$");
        SecureRandom random = new SecureRandom();
        for(int chars=48; chars<58; chars++) key[i++] = chars;
        for(int chars=65; chars<91; chars++) key[i++] = chars;
        for(int chars=97; chars<123; chars++) key[i++] = chars;
        for(j=0; j<16; j++)
            salt.append((char)key[random.nextInt(62)]);
    
        return salt.toString();

    }

    //Loads the native library
    public void initialized(URL location) throws IOException {
        
        LibraryLoader.loadLibrary(location,"libgenericlinuxcommands.so");
    
    }

    public CommandLineListener installRPMPackage(String filePath, String opts) {

        commandListener = new CommandLineListener();
    
        if (opts == null)
            opts = "";

        cmdArray = getCommandArray("rpm -i " + opts + " \"" + filePath + "\"");
        process = new JProcessCommand(commandListener, cmdArray, null, true);
        return commandListener;
    }

    public static boolean isValidDistribution() {return true;}

    // restart the KDE panel
    public void kpanelRestart() {
      commandListener = new CommandLineListener();
      cmdArray = getCommandArray("kwmcom kpanel:restart");
      process = new JProcessCommand(commandListener, cmdArray, null, true);
      commandListener.getOutput();
    }

    public String listContents(String entry, int action) {
        switch (action) {
            case 0: 
                // call JNI's stat getAttributes function
                int attributes = statGetAttributes(entry);
                return new Integer(attributes).toString();
                
            case 1:
                // call JNI's stat getFileOwner function
                return statGetFileOwner(entry);
                
            case 2:
                // call JNI's stat getFileOwnerGroup function
                return statGetFileOwnerGroup(entry);
                
            case 3:
                // call JNI's stat getFileSize function
                long fileSize = statGetFileSize(entry);
                return new Long(fileSize).toString();
            default:
                commandListener = new CommandLineListener();
                //The directory or file entry is appended at the end of the command
                cmdArray = getCommandArray("ls -A1 " + shellQuote(entry));

                process = new JProcessCommand(commandListener, cmdArray, null, true);

                return commandListener.getOutput();
            
        }
    
    }

    public String locateExecutable(String pathName) {

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("command -v \"" + pathName + "\"");

        process = new JProcessCommand(commandListener, cmdArray, null, true);
        String str = commandListener.getOutput();
        
        //Remove carriage control
        if (str.indexOf('\n') != -1)
            str = str.substring(0, str.lastIndexOf('\n'));

        return str;
    
    }

    // call the mkdir command
    public void makeDirectory(String pathName) {

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("mkdir -p \"" + pathName + "\"");

        process = new JProcessCommand(commandListener, cmdArray, null, true);
        commandListener.getOutput();
    
    }

    // passwords are set when the user is created instead
    public void modifyUserPassword(String userList, String passList) {
    }
   
    public String mountInfo() {

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("mount");

        process = new JProcessCommand(commandListener, cmdArray, null, true);
        
        return commandListener.getOutput();

    }

    public void moveFiles(String source, String dest,String options) {
    
        // mv -options source dest

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("mv " + options + " " + source + " " + dest);

        process = new JProcessCommand(commandListener, cmdArray, null, true);
        commandListener.getOutput();

    }

    public void removeFiles(String file) {

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("rm -rf \"" + file + "\"");

        process = new JProcessCommand(commandListener, cmdArray, null, true);
        commandListener.getOutput();

    }

    public CommandLineListener removeRPMPackage(String rpmName) {

        //The --allmatches switch removes every package matching the name
        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("rpm -e --allmatches \"" + rpmName + "\"");

        process = new JProcessCommand(commandListener, cmdArray, null, true);
        return commandListener;
    
    }

    public final GenericLinuxCommands returnCorrectDistribution() {

        if (LinuxRedHatCommands.isValidDistribution()) {
            GenericLinuxCommands glcRH = new LinuxRedHatCommands();
            return glcRH;
        }

        if (LinuxTurboCommands.isValidDistribution()) {
            GenericLinuxCommands glcTurbo = new LinuxTurboCommands();
            return glcTurbo;
        }

        if (LinuxCalderaCommands.isValidDistribution()) {
            GenericLinuxCommands glcCaldera = new LinuxCalderaCommands();
            return glcCaldera;
        }

        // SuSE
        if (LinuxSuseCommands.isValidDistribution()) {
            GenericLinuxCommands glcSuse = new LinuxSuseCommands();
            return glcSuse;
        } 
        
        return this;
    }

    public void runRpmspec(String specFile) {

        String exec = locateExecutable("rpmspec");

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray(exec + " \"" + specFile + "\"");

        process = new JProcessCommand(commandListener, cmdArray, null, true);
        commandListener.getOutput();

    }

    // modify file times
    protected native void setFileModified(String pathName, long time);

    // sleep for timeout
    public native void sleep(int timeout);

    // source a file in the shell
    public void source(String file) {

        commandListener = new CommandLineListener();
        cmdArray = getCommandArray(". " + file);

        process = new JProcessCommand(commandListener, cmdArray, null, true);
        commandListener.getOutput();
    
    }

    // get file attributes. use stat
    protected native int statGetAttributes(String file);

    // get file Owner. use stat
    protected native String statGetFileOwner(String file);

    // get file group. use stat
    protected native String statGetFileOwnerGroup(String file);

    // get file size. use stat
    protected native long statGetFileSize(String file);

    // implement touch using Native libraries
    public void touchFile(long time, String file) {
        setFileModified(file, time);
    }

    // change owner and group of a file
    protected native void chown(String file, String owner, String group);
    
    // change permissions of a file
    protected native void chmod(String file, int mode);
    
    protected native void addUser(String user, String passwd,int uid, int gid, String name, String home);
    
}
