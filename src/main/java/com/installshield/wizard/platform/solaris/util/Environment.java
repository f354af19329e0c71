package com.installshield.wizard.platform.solaris.util;

/**
 * Static-only wrapper over native getenv and putenv calls; the constructor is private so it is
 * never instantiated.
 */
public class Environment {

    private Environment() {
    }

    /**
     * Gets a system environment variable by name.
     */
    public static String getEnvironmentVariable(String name) {
        return Environment.getenv(name);
    }

    /**
     * Gets an environment variable by name.
     */
    private static native String getenv(String var);

    /**
     * Sets an environment variable from a "name=value" string.
     */
    private static native void putenv(String funcArg);

    /**
     * Sets a system environment variable by name.
     */
    public static void setEnvironmentVariable(String name, String value) {
        // The native call takes a single "name=value" string, so the two parts are joined here; a
        // null value becomes the text "null".
        Environment.putenv(name + "=" + value);
    }
}
