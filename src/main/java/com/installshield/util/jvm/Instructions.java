package com.installshield.util.jvm;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The instruction script of a launcher: lines that the platform launcher runs in order,
 * usually "DESC: ...", "INSTRUCTIONS:", commands, and "/:" to end them. Commands:
 * INIT_UI; VERIFY showUI showFailMessage entry (its result, 1 or 0, is @N1@ for the first
 * VERIFY, @N2@ for the second ...); JMP0 value label (go on after LABEL label when value is 0);
 * ILAUNCH entry uiDisplayTime (start the program with a JVM entry); LABEL name.
 */
public class Instructions {

    private Vector lines = new Vector();

    public Instructions() {
    }

    public void add(String line) {
        lines.addElement(line);
    }

    public static String createInitializeUICommand() {
        return "INIT_UI";
    }

    public static String createVerifyCommand(String showUI, String showFailMessage, String entry) {
        return "VERIFY " + showUI + " " + showFailMessage + " " + entry;
    }

    public static String createJmp0Command(String value, String label) {
        return "JMP0 " + value + " " + label;
    }

    public static String createILaunchCommand(String entry, String uiDisplayTime) {
        return "ILAUNCH " + entry + " " + uiDisplayTime;
    }

    public static String createLabel(String name) {
        return "LABEL " + name;
    }

    // writes the lines, in order
    void write(PrintWriter out) {
        for (Enumeration e = lines.elements(); e.hasMoreElements(); )
            out.println((String) e.nextElement());
    }
}
