package com.installshield.util.jvm;

import java.io.PrintWriter;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * What a launcher starts: the main class, its arguments, the class path, system properties and
 * the other java arguments. Class path entries and property values may be quoted and may hold
 * the launch-time placeholders @JVM_FILE@, @JVM_HOME@, @JVM_TEMP@, %LAUNCHER_FILE%() and
 * %TEMP_DIR%(), which the launcher replaces.
 */
public class LaunchScript {

    private String title = "";
    private String mainClass = "";
    private String mainClassArgs = "";
    private String otherArgs = "";
    private String[] classPath = new String[0];
    private Dictionary systemProperties = new Hashtable();
    private boolean consoleVisible = false;

    public LaunchScript() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMainClass(String mainClass) {
        this.mainClass = mainClass;
    }

    /**
     * Arguments for the main class, separated by white space.
     */
    public void setMainClassArgs(String mainClassArgs) {
        this.mainClassArgs = mainClassArgs;
    }

    /**
     * Arguments for the java program itself (e.g. -Xmx256m), separated by white space.
     */
    public void setOtherArgs(String otherArgs) {
        this.otherArgs = otherArgs;
    }

    public void setClassPath(String[] classPath) {
        this.classPath = classPath;
    }

    /**
     * Property names and values, each passed as -Dname=value.
     */
    public void setSystemProperties(Dictionary systemProperties) {
        this.systemProperties = systemProperties;
    }

    /**
     * Whether a console window is shown (platforms that start Java without one).
     */
    public void setConsoleVisible(boolean consoleVisible) {
        this.consoleVisible = consoleVisible;
    }

    // writes the launch data lines the platform launcher reads
    void write(PrintWriter out) {
        out.println("TITLE: " + title);
        out.println("MAIN_CLASS: " + mainClass);
        out.println("MAIN_CLASS_ARGS: " + mainClassArgs);
        out.println("JAVA_ARGS: " + otherArgs);
        for (int i = 0; i < classPath.length; i++)
            out.println("CLASSPATH: " + classPath[i]);
        for (Enumeration e = systemProperties.keys(); e.hasMoreElements(); ) {
            Object key = e.nextElement();
            out.println("PROPERTY: " + key + "=" + systemProperties.get(key));
        }
        out.println("CONSOLE: " + (consoleVisible ? "1" : "0"));
    }
}
