package com.ibm.wizard.platform.linux;

import com.installshield.wizard.service.security.UserSpecification;

 /**
  * Creates users through the native addUser and pwconv instead of useradd, then builds the home
  * directory.
  */
 public class LinuxCalderaCommands extends GenericLinuxCommands {

    private static String sh = "sh";
    private static String C = "-c";
    UnixCrypt encryptPassword;

    //Creates and configures the user
    public void createUser(UserSpecification us)
    {
    
        String passwd = us.getPassword();
        String userName = us.getUserFullName();
        String homeDir = us.getHomeDirectory();
        String primGroup;
    
        //Now encrypt the password using a random salt
        if (passwd != null)
            passwd = UnixCrypt.crypt(super.getRandomSalt(), passwd);
 
        // A missing or blank full name or home directory gets a fixed default. The home directory
        // defaults to /home/<login>.
        if (userName == null || 
            userName.trim().length() == 0)
            userName = "Caldera OpenLinux User";
    
        if (homeDir == null || 
            homeDir.trim().length() == 0)
            homeDir = "/home/" + us.getUserName();

        //Assign groups
        String grps[] = us.getGroups();

        // The first listed group becomes the primary group. With no groups, "users" is used.
        if (grps == null || 
            grps.length == 0)
            primGroup = "users";
        else 
            primGroup = grps[0];
    
        //Add user to /etc/passwd
        super.addUser(us.getUserName(), 
                      passwd, 
                      -1, 
                      -1,
                      userName, 
                      homeDir);

        //Run pwconv after creating the user to update the shadow file
        commandListener = new CommandLineListener();
        cmdArray = this.getCommandArray("pwconv");
        process = new JProcessCommand(commandListener, cmdArray, null, true);

    
        //Copy the /etc/skel directory to the user's home directory
        super.createUserHomeDirectory(homeDir, us.getUserName(), primGroup);
    
    }

    //Not implemented
    public void createUserPassword(UserSpecification us)
    {
    }

    /**
     * Hides the parent's static method. It is true only when rpm prints an OpenLinux version
     * starting with a digit.
     */
    public static boolean isValidDistribution() {

        //Query the OpenLinux package version; a leading digit means Caldera
        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("rpm -q --queryformat '%{VERSION}' OpenLinux");
        //run the command from a seperate thread
        process = new JProcessCommand(commandListener,cmdArray, null, true);
    
        // The length check keeps charAt(0) from failing on empty output.
        if (commandListener.getOutput().length() > 0 && Character.isDigit(commandListener.getOutput().charAt(0)))
            return true;
        else
            return false;
            
    }

    public void modifyUserPassword(String userList, String passList)
    {}


}
