package com.ibm.wizard.platform.linux;

/**
 * TurboLinux commands; everything but the distribution check comes from GenericLinuxCommands.
 */
public class LinuxTurboCommands extends GenericLinuxCommands {

    // TurboLinux is recognised by a numeric version of its turbolinux-release package
    public static boolean isValidDistribution() {
        // Reassigns static fields that the other commands share.
        commandListener = new CommandLineListener();
        cmdArray = getCommandArray("rpm -q --queryformat '%{VERSION}' turbolinux-release");
        process = new JProcessCommand(commandListener, cmdArray, null, true);
        String version = commandListener.getOutput();
        // The call above waits for the end. Empty output (e.g. rpm could not be started) or a
        // first character that is not a digit means not TurboLinux.
        return version.length() > 0 && Character.isDigit(version.charAt(0));
    }
}
