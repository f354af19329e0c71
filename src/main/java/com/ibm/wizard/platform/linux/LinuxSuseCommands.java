package com.ibm.wizard.platform.linux;

public class LinuxSuseCommands extends GenericLinuxCommands {

    private static String sh = "sh";
    private static String C = "-c";

    // SuSE is recognised by a numeric version of its aaa_base package
    public static boolean isValidDistribution()
    {
	commandListener = new CommandLineListener();
	cmdArray = getCommandArray("rpm -q --queryformat '%{VERSION}' aaa_base");
	process = new JProcessCommand(commandListener,cmdArray,null,true);
	// A leading digit, e.g. 10, means SuSE; rpm's "package aaa_base is not installed" gives false;
	// empty output (no rpm) gives false too.
	if(commandListener.getOutput().length() > 0 && Character.isDigit(commandListener.getOutput().charAt(0))) return true;
	else return false;
    }

    public LinuxSuseCommands() {
	super();
    }

    public void modifyUserPassword(String userName, String password) {
    }

}
