package com.installshield.util.jvm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * A JVM file: a text file of "KEY: value" lines that describes a Java VM for the platform
 * launcher. JVM_HOME is the VM's home directory (empty in a file that only describes what to
 * search for), JVM_EXE the java program below the home (default bin/java), TYPE an optional
 * kind name; the launcher also reads PATH_HINT and VERIFY lines. Lines starting with '#' are
 * comments; for a key given twice the first value counts.
 */
public class JVMFile {

    private String path;
    private Hashtable values = new Hashtable();

    /**
     * Reads the JVM file at path; a null path or a file that cannot be read gives an empty
     * description.
     */
    public JVMFile(String path) {
        this.path = path;
        if (path == null || !new File(path).isFile())
            return;
        try {
            BufferedReader in = new BufferedReader(new FileReader(path));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    int colon = line.indexOf(':');
                    if (line.startsWith("#") || colon <= 0)
                        continue;
                    String key = line.substring(0, colon).trim();
                    if (!values.containsKey(key))
                        values.put(key, line.substring(colon + 1).trim());
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            values.clear();
        }
    }

    private String getValue(String key) {
        String v = (String) values.get(key);
        return (v == null || v.length() == 0) ? null : v;
    }

    /**
     * The JVM_HOME value, or null if the file gives none.
     */
    public String getHome() {
        return getValue("JVM_HOME");
    }

    /**
     * The TYPE value, or null if the file gives none.
     */
    public String getType() {
        return getValue("TYPE");
    }

    /**
     * The file name of the JVM file, without its directory.
     */
    public String getName() {
        return new File(path).getName();
    }

    /**
     * The contents of the JVM file.
     */
    public InputStream getInputStream() throws IOException {
        return new FileInputStream(path);
    }
}
