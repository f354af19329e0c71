package com.ibm.wizard.platform.linux;

/**
 * RedHat-specific commands; the commandListener, cmdArray and process fields come from
 * GenericLinuxCommands.
 */
public class LinuxRedHatCommands extends GenericLinuxCommands {
    private static String sh = "sh";
    private static String C = "-c";
    
    // Check that the installed version of linux is a supported distribution.
    // Returns true if the version is supported, and returns
    // false if the version is not supported.  Uses the rpm -q command.
    public static boolean isValidDistribution() {
	commandListener = new CommandLineListener(); 

	// This queries the version of the redhat-release package, formatted only by %{VERSION}.
	cmdArray = GenericLinuxCommands.getCommandArray("rpm -q --queryformat '%{VERSION}' redhat-release ");
	process = new JProcessCommand(commandListener, cmdArray, null, true);

	// The distribution counts as valid only when the output starts with a digit. Output from a
	// missing package does not start with one, nor does the empty output when rpm is absent.
	if (commandListener.getOutput().length() > 0 && Character.isDigit(commandListener.getOutput().charAt(0)))
	    return true;
	else
	    return false;
    }



    // Changes the password of the given user through passwd --stdin.
    public void modifyUserPassword(String userName, String password) {
	commandListener = new CommandLineListener(); 

	// The user name is an argument of its own and the password goes to standard input, so no
	// shell reads either and the password does not show in the process table.
	cmdArray = new String[] {"passwd", "--stdin", userName};
	process = new JProcessCommand(commandListener, cmdArray, null, true, password + "\n");	

	// Waits for the command to finish before this method returns.
	commandListener.getOutput();
    }

    // Wraps a value in single quotes so the shell takes it literally.
    private static String shellQuote(String value) {
	// Each embedded quote closes the quoting, adds an escaped quote, and reopens it. For example,
	// it's becomes 'it'\''s'. A null value becomes the literal text 'null'.
	return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }
}
