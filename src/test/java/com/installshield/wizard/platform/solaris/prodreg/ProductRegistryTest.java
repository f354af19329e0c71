/*
 * Checks ProductRegistry and ProductEntry against real files under a temporary root. A registered
 * and committed entry is written as var/sadm/pkg/<pkginst> with pkginfo, install/depend and
 * install/compver. It is then edited, read back, turned into a SolarisSoftwareObject and removed.
 * Changes reach the disk only at commit, so each file check follows a commit. A second test shows
 * the registry leaving out a package whose pkginfo cannot be read.
 */
package com.installshield.wizard.platform.solaris.prodreg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.platform.solaris.util.SolarisSoftwareObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The package database (pkginfo, install/depend, install/compver) under a test root.
 */
public class ProductRegistryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reads a written file as UTF-8 lines; a file that ends in a blank line gives a trailing empty
     * string.
     */
    private static List lines(File dir, String name) throws Exception {
        return Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8);
    }

    private static Dependency dependency(String type, String pkg, String name, String arch, String version) {
        Dependency d = new Dependency();
        d.setType(type);
        d.setPkg(pkg);
        d.setName(name);
        d.setArch(arch);
        d.setVersion(version);
        return d;
    }

    @Test
    public void registersCommitsEditsAndRemovesAPackage() throws Exception {
        ProductRegistry reg = ProductRegistry.getInstance(tmp.getRoot().getPath());
        ProductEntry pe = new ProductEntry();
        pe.setPkg("ISdemo");
        pe.setName("Demo Product");
        pe.setVersion("1.2.0.0.DSP=1.2");
        pe.setBasedir("/opt/demo");
        pe.setField("ISJE_UID", "demo");
        pe.setField("ISJE_INSTALL_STATUS", "3");
        // getNextInstance gives the next free instance number for this package name; the first
        // ISdemo is written without a suffix.
        pe.setInstance(reg.getNextInstance(pe));
        reg.registerPackage(pe);
        // Dependencies and compatible versions added after registerPackage still reach the files,
        // because nothing is written until commit.
        pe.addDependency(dependency("P", "SUNWcar", "Core Architecture, (Root)", "", ""));
        pe.addDependency(dependency("P", "SUNWj5rt", "JDK 5.0 Runtime Env.", "sparc", "1.5.0"));
        pe.addDependency(dependency("I", "ISold", "Old Demo", "", ""));
        pe.addCompatibleVersion("1.1.0.0.DSP=1.1");
        pe.addCompatibleVersion("1.0.0.0.DSP=1.0");
        reg.commit();

        File dir = new File(tmp.getRoot(), "var/sadm/pkg/ISdemo");
        assertTrue(lines(dir, "pkginfo").containsAll(Arrays.asList("PKG=ISdemo", "PKGINST=ISdemo",
            "NAME=Demo Product", "VERSION=1.2.0.0.DSP=1.2", "BASEDIR=/opt/demo", "CATEGORY=application")));
        // A dependency with an architecture or version gets a second, indented line holding
        // "(arch)version". One with both empty gets only its header line, and the file ends with a
        // blank line.
        assertEquals(Arrays.asList("P SUNWcar Core Architecture, (Root)", "P SUNWj5rt JDK 5.0 Runtime Env.",
            "      (sparc)1.5.0", "I ISold Old Demo", ""), lines(dir, "install/depend"));
        assertEquals(Arrays.asList("1.1.0.0.DSP=1.1", "1.0.0.0.DSP=1.0", ""), lines(dir, "install/compver"));

        // a dependency equal to a stored one removes that one, not the last
        pe.removeDependency(dependency("P", "SUNWcar", "Core Architecture, (Root)", "", ""));
        pe.removeCompatibleVersion("1.1.0.0.DSP=1.1");
        reg.commit();
        ProductEntry back = new ProductEntry();
        back.load(dir.getPath());
        assertEquals("Demo Product", back.getName());
        assertEquals(2, back.getDependencies().length);
        assertEquals("SUNWj5rt", back.getDependencies("P")[0].getPkg());
        assertEquals("1.5.0", back.getDependencies("P")[0].getVersion());
        assertEquals("ISold", back.getDependencies("I")[0].getPkg());
        assertArrayEquals(new String[] { "1.0.0.0.DSP=1.0" }, back.getCompatibleVersions());

        // The key string is UID, version and instance joined by colons: demo, 1.2.0.0.DSP=1.2 and
        // 1. The compatible version 1.0.0.0.DSP=1.0 comes back with its formatted part, 1.0. An
        // entry that never set ISJE_PARENTS has no parents.
        SolarisSoftwareObject so = SolarisSoftwareObject.getInstance(back);
        assertEquals("demo:1.2.0.0.DSP=1.2:1", SolarisSoftwareObject.softwareObjectKeyToString(so.getKey()));
        assertEquals("/opt/demo", so.getInstallLocation());
        assertEquals(3, so.getInstallStatus());
        assertEquals("1.0", so.getCompatibleVersions()[0].getFormatted());
        assertEquals(0, so.getParents().length);

        ProductEntry second = new ProductEntry();
        second.setPkg("ISdemo");
        second.setInstance(reg.getNextInstance(second));
        reg.registerPackage(second);
        // With instance 1 taken, the second entry of the same package gets 2, and the directory
        // name ISdemo.2.
        assertEquals("ISdemo.2", second.getPkginst());
        reg.removePackage(pe);
        reg.commit();
        assertFalse(dir.exists());
        // Removing the first entry deletes its whole directory at commit, leaving only the second.
        assertArrayEquals(new String[] { "ISdemo.2" }, new File(tmp.getRoot(), "var/sadm/pkg").list());

        // removed, then registered again under the same name before the commit: it stays
        reg.removePackage(second);
        ProductEntry again = new ProductEntry();
        again.setPkg("ISdemo");
        again.setInstance(2);
        reg.registerPackage(again);
        reg.commit();
        assertArrayEquals(new String[] { "ISdemo.2" }, new File(tmp.getRoot(), "var/sadm/pkg").list());
    }

    @Test
    public void aPackageThatCannotBeReadIsLeftOutOfTheScan() throws Exception {
        File pkgs = tmp.newFolder("var", "sadm", "pkg");
        // ISbroken gets a directory named pkginfo instead of a file, so its pkginfo cannot be
        // loaded.
        new File(pkgs, "ISbroken/pkginfo").mkdirs();
        File good = new File(pkgs, "ISgood");
        good.mkdirs();
        Files.write(new File(good, "pkginfo").toPath(), Arrays.asList("PKG=ISgood", "NAME=Good"), StandardCharsets.UTF_8);

        ProductRegistry reg = ProductRegistry.getInstance(tmp.getRoot().getPath());
        // The good package is still found, and the broken one is simply absent rather than making
        // the lookup fail.
        assertEquals("Good", reg.findPackage("ISgood", 0).getName());
        assertNull(reg.findPackage("ISbroken"));
    }
}
