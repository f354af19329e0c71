package com.installshield.wizard.platform.win32;

import com.installshield.util.LocalizedStringResolver;

/**
 * Thrown by Win32RegistryProcessor when a REGEDIT4 file cannot be read or applied; the message
 * names the line of the file ("Error on line N: ...").
 */
public class Win32RegistryException extends Exception {

    /**
     * A failure with the given cause while processing the given line.
     */
    public Win32RegistryException(Exception cause, int line) {
        // The cause must not be null. A cause without a message still gives a text, "null", after
        // the line prefix.
        super(lineMessage(line, String.valueOf(cause.getMessage())), cause);
    }

    /**
     * A failure described by msg while processing the given line.
     */
    public Win32RegistryException(String msg, int line) {
        super(lineMessage(line, msg));
    }

    private static String lineMessage(int line, String msg) {
        // The result is the localized line prefix for this line, then ": " and msg.
        return LocalizedStringResolver.resolve(
            "com.installshield.wizard.platform.win32.i18n.Win32Resources",
            "Win32RegistryException.errorOnLine",
            new String[] { String.valueOf(line) }) + ": " + msg;
    }
}
