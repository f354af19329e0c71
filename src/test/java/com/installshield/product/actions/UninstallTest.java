package com.installshield.product.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.Installers;

import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The project's installer installs three languages; its uninstaller (_uninst/uninstall.jar),
 * run at the console, removes one of them and then the rest, with their registry entries and
 * at last itself.
 */
public class UninstallTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static String read(File f) throws Exception
    {
        // ISO 8859-1 maps every byte to one char, so any content reads without decoding errors.
        return new String(Files.readAllBytes(f.toPath()), "8859_1");
    }

    /** True if the uninstaller's resources hold the index of files a Files action installed. */
    static boolean indexed(File dat, String beanId) throws Exception
    {
        // uninstall.dat is read as a zip archive.
        ZipFile zip = new ZipFile(dat);
        try {
            for (Enumeration e = zip.entries(); e.hasMoreElements(); )
                if (e.nextElement().toString().endsWith("/" + beanId + "/installed"))
                    return true;
            return false;
        }
        finally {
            // Closed on either return.
            zip.close();
        }
    }

    @Test
    public void removesOneLanguageThenTheRest() throws Exception
    {
        File dir = tmp.newFolder(), home = tmp.newFolder(), dest = new File(dir, "dest");
        File uninst = new File(dest, "_uninst"), vpd = new File(home, "vpd.properties");
        String setup = new File(dir, "setup.jar").getPath();
        Installers.build(dir, "archive.name", setup);

        // Japanese, Korean and German
        Installers.Result r = Installers.java(dest + "\n\n3\n4\n6\n7\n8\n9\n0\n", "-Duser.home=" + home, "-jar", setup,
            "-console");
        // no base product in the registry: BasePathCheck offers nothing
        assertTrue(r.toString(), r.out.contains("press Enter []"));
        assertTrue(r.toString(), r.out.contains("successfully installed"));
        assertTrue(read(vpd), read(vpd).contains("=LANG_JPN|Japanese Resources|"));

        // untick Korean and German: Japanese goes
        r = Installers.java("2\n5\n0\n", "-Duser.home=" + home, "-jar", new File(uninst, "uninstall.jar").getPath(),
            "-console");
        assertTrue(r.toString(), r.out.contains("successfully uninstalled"));
        assertFalse(new File(dest, "nls/ja").exists());
        assertTrue(new File(dest, "nls/ko/tbsm_ko.properties").isFile());
        assertTrue(new File(dest, "nls/de/tbsm_de.properties").isFile());
        String registry = read(vpd);
        // Both of the Japanese entries go, LANG_JPN and jaFiles.
        assertFalse(registry, registry.contains("=LANG_JPN|") || registry.contains("=jaFiles|"));
        assertTrue(registry, registry.contains("=LANG_KOR|") && registry.contains("=LANG_DEU|"));
        // langpack stays while any language is still installed.
        assertTrue(registry, registry.contains("=langpack|"));
        // The removed language's file index leaves the uninstaller's resources. The others stay so
        // they can still be removed later.
        assertFalse(indexed(new File(uninst, "uninstall.dat"), "jaCopy"));
        assertTrue(indexed(new File(uninst, "uninstall.dat"), "koCopy"));

        // the rest, as offered
        r = Installers.java("0\n", "-Duser.home=" + home, "-jar", new File(uninst, "uninstall.jar").getPath(),
            "-console");
        assertTrue(r.toString(), r.out.contains("successfully uninstalled"));
        assertFalse(new File(dest, "nls").exists());
        // The uninstaller removes its own directory last.
        assertFalse(uninst.exists());
        // Once everything is removed, the registry file is left empty.
        assertEquals("", read(vpd).trim());
    }
}
