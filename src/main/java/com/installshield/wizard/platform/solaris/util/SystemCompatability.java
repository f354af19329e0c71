/*
 * Rates how well the running system suits Solaris code: it checks the os.name, os.arch and
 * os.version system properties, returns 0 or 5, and caches the result in a static field after the
 * first call.
 */
package com.installshield.wizard.platform.solaris.util;

import java.util.Vector;

public class SystemCompatability {
    /**
     * -1 marks the score as not yet computed.
     */
    private static int score = -1;
    private static Vector osName;
    private static Vector osArch;

    static {
        osName = new Vector();
        osName.addElement("solaris");
        osName.addElement("sunos");
    }

    static {
        osArch = new Vector();
        osArch.addElement("sparc");
        osArch.addElement("x86");
    }
    
    private SystemCompatability(){
        
    }

    /**
     * Gets the score: 0 if not compatible, 5 if compatible.
     * @return score
     */
    public static int getScore() {
        if (score == -1) {
            if (!osName.contains(System.
                getProperty("os.name").toLowerCase())) {
                // OS Name must be Solaris or SunOS
                score = 0;
            }
            else if (!osArch.contains(System.
                getProperty("os.arch").toLowerCase())) {
                // SPARC or x86
                score = 0;
            }
            else if (System.getProperty("os.version").equals("2.x")) {
                // The literal "2.x" is checked first because Double.valueOf would throw on it.
                score = 5;
            }
            else if (Double.valueOf(System.getProperty("os.version")).
                doubleValue() < 2.6){
                // For example, "2.5" gives 0, while "5.10" parses as 5.1 and gives 5.
                score = 0;
            }
            else{
                score = 5;
            }
        }
        return score;
    }
}
