/*
 * Checks the Linux registry service against the real rpm database and a vpd.properties kept in a
 * temporary user.home. Before each test, a spec with no files is built with rpmbuild under a
 * temporary top directory and only recorded in the rpm database. Then os.arch and user.home are
 * switched and fresh services are created. After each test the properties are restored, the
 * services are shut down and the package is erased if rpm -q still finds it. The tests check
 * lookups answered by rpm alone, then entries written through the service and read back by a
 * second service.
 */
package com.ibm.wizard.platform.linux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.ProductTree;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareVersion;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.service.WizardServicesFactory;
import com.installshield.wizard.service.WizardServicesImpl;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Linux registry service as the framework chooses it: it answers from vpd.properties (in
 * user.home) and, for a product only rpm knows, from the rpm database. Needs rpm and rpmbuild
 * (Debian package rpm) and root, else it is skipped; the test package is erased afterwards.
 */
public class LinuxRegistryServiceImplTest {

    /**
     * Serves as the package name in the spec and rpm commands and as the product UID, which ties
     * the rpm package to the registry lookups.
     */
    private static final String PKG = "lwregtest";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String arch;
    private String home;
    private WizardServicesImpl services;
    private RegistryService registry;

    /**
     * Runs the command through sh with stderr merged into stdout and returns its exit status;
     * reading all output before waitFor keeps a full pipe from stalling the process.
     */
    static int sh(String cmd) throws Exception {
        Process p = new ProcessBuilder("sh", "-c", cmd).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        return p.waitFor();
    }

    /**
     * Builds a lookup key from a UID and a three-part version; the tests pair "1", "2", "3" with
     * the package's Version 1.2 and Release 3.
     */
    static SoftwareObjectKey key(String uid, String major, String minor, String maintenance) {
        SoftwareVersion v = new SoftwareVersion();
        v.setMajor(major);
        v.setMinor(minor);
        v.setMaintenance(maintenance);
        SoftwareObjectKey k = new SoftwareObjectKey();
        k.setUID(uid);
        k.setVersion(v);
        return k;
    }

    @Before
    public void installRpmAndChooseLinuxServices() throws Exception {
        // command -v fails if either tool is missing, which skips the test; the root check comes
        // next because the package goes into the system rpm database.
        Assume.assumeTrue(sh("command -v rpm && command -v rpmbuild") == 0);
        Assume.assumeTrue("root".equals(System.getProperty("user.name")));
        File spec = tmp.newFile(PKG + ".spec");
        FileWriter w = new FileWriter(spec);
        // The empty %files section gives a package with no payload; Vendor, URL and description
        // are the fields the first test reads back through the service.
        w.write("Name: " + PKG + "\nVersion: 1.2\nRelease: 3\nSummary: s\nLicense: none\n"
            + "Vendor: LW Vendor\nURL: http://example.invalid/lw\nBuildArch: noarch\n"
            + "%description\nKnown only to rpm.\n%files\n");
        w.close();
        File top = tmp.newFolder("top");
        // The rpm file name follows rpmbuild's Name-Version-Release.arch layout under RPMS/noarch
        // of the given _topdir; --justdb records the package without installing files, and
        // --nodeps skips dependency checks.
        assertEquals(0, sh("rpmbuild --define '_topdir " + top + "' -bb " + spec
            + " && rpm -i --nodeps --justdb " + top + "/RPMS/noarch/" + PKG + "-1.2-3.noarch.rpm"));

        // Saved only after the rpm steps, so if an assumption or the build fails, arch stays null
        // and restore skips the property and shutdown steps.
        arch = System.getProperty("os.arch");
        home = System.getProperty("user.home");
        System.setProperty("os.arch", "x86");
        // A new empty home folder means there is no vpd.properties at first, so the first test's
        // answers can only come from rpm.
        System.setProperty("user.home", tmp.newFolder("home").getPath());
        services = WizardServicesFactory.createLocalWizardServices("", "", null, null, null);
        registry = (RegistryService) services.getService("registryService");
    }

    @After
    public void restore() throws Exception {
        if (arch != null) {
            System.setProperty("os.arch", arch);
            System.setProperty("user.home", home);
            services.shutdown();
        }
        // Runs whether or not setup reached the services; rpm -q succeeds only if the package was
        // recorded, and only then is the package erased.
        sh("rpm -q " + PKG + " && rpm -e --nodeps --justdb " + PKG);
    }

    @Test(timeout = 60000)
    public void aProductOnlyRpmKnowsIsFoundThroughRpm() throws Exception {
        SoftwareObjectKey k = key(PKG, "1", "2", "3");
        // For a product known only to rpm, the location is not matched: the arbitrary /anywhere
        // still gives instance 1.
        assertEquals(1, registry.getInstalledInstance(k, "/anywhere"));
        assertEquals(1, registry.getNewestInstance(k));
        SoftwareObject so = registry.getSoftwareObject(k);
        // The name comes back in rpm's name-version-release form.
        assertEquals(PKG + "-1.2-3", so.getName());
        assertEquals("LW Vendor", so.getVendor());
        assertEquals("http://example.invalid/lw", so.getVendorWebsite());
        assertEquals("Known only to rpm.", so.getDescription());
    }

    @Test(timeout = 60000)
    public void theVpdAnswersFirstAndAnUnknownProductIsNowhere() throws Exception {
        // Two objects with the same key but different install locations are expected to become
        // instances 1 and 2.
        for (int i = 1; i <= 2; i++) {
            GenericSoftwareObject o = new GenericSoftwareObject();
            o.setKey(key(PKG, "1", "2", "3"));
            o.setName("registered");
            o.setInstallLocation("/opt/lw" + i);
            o.setPubliclyShareable(true);
            new ProductTree().add(null, o);
            registry.setSoftwareObject(o);
        }
        // Written out here so that a second registry service, created below with the same
        // user.home, can read the entries.
        registry.finalizeRegistry();

        RegistryService fresh = (RegistryService) WizardServicesFactory
            .createLocalWizardServices("", "", null, null, null).getService("registryService");
        // The vpd answers first: two instances, and the name set above instead of rpm's
        // lwregtest-1.2-3.
        assertEquals(2, fresh.getNewestInstance(key(PKG, "1", "2", "3")));
        assertEquals(2, fresh.getInstalledInstance(key(PKG, "1", "2", "3"), "/opt/lw2"));
        assertEquals("registered", fresh.getSoftwareObject(key(PKG, "1", "2", "3")).getName());

        SoftwareObjectKey none = key("lwnosuchpkg", "1", "0", "0");
        // -1 for both instance lookups and null for the object are expected for a UID that neither
        // the vpd nor rpm knows.
        assertEquals(-1, fresh.getInstalledInstance(none, "/opt/lw1"));
        assertEquals(-1, fresh.getNewestInstance(none));
        assertNull(fresh.getSoftwareObject(none));
    }
}
