/*
 * Runs FileUtils as a separate program and checks what it prints and its exit status for a valid
 * option and an unknown one.
 */
package com.installshield.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.Installers;

import org.junit.Test;

/**
 * The program FileUtils, started as a user starts it.
 */
public class FileUtilsTest
{
    @Test
    public void printsTheTempDirectoryAndRefusesAnUnknownOption() throws Exception
    {
        // -Dtemp.dir sets the directory that -temp prints exactly, followed by one newline.
        Installers.Result r = Installers.java(null, "-Dtemp.dir=/made/temp", "-cp", Installers.classPath(),
            "com.installshield.util.FileUtils", "-temp");
        assertEquals(r.toString(), 0, r.exit);
        assertEquals("/made/temp\n", r.out);

        // A valid option followed by an unknown one still fails the whole run.
        r = Installers.java(null, "-cp", Installers.classPath(), "com.installshield.util.FileUtils", "-temp", "-x");
        assertEquals(r.toString(), 255, r.exit);
        assertTrue(r.out, r.out.contains("Unknown option: -x"));
    }
}
