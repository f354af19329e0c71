/*
 * Checks that SolarisRegistryServiceImpl stores required software objects as P dependencies of the
 * requiring package, and drops them again. Before each test, ProductRegistry's private static
 * instances table is edited through reflection. The registry of the temporary folder is put there
 * under the absolute path of the file system root. After each test that entry is removed, so later
 * tests and other code in the JVM get the real root's registry again.
 */
package com.installshield.wizard.platform.solaris;

import static org.junit.Assert.assertEquals;

import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareObjectReference;
import com.installshield.product.SoftwareVersion;
import com.installshield.wizard.platform.solaris.prodreg.ProductEntry;
import com.installshield.wizard.platform.solaris.prodreg.ProductRegistry;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Solaris registry service on a package database under a test root. The service always
 * opens the registry of "/", so the test puts the test root's registry in its place.
 */
public class SolarisRegistryServiceImplTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The static table shared by every ProductRegistry user in the JVM; whatever is put here stays
     * until restore takes it out.
     */
    private Hashtable registries;
    private ProductRegistry registry;

    @Before
    public void testRootAsSlash() throws Exception {
        Field f = ProductRegistry.class.getDeclaredField("instances");
        f.setAccessible(true);
        registries = (Hashtable) f.get(null);
        registry = ProductRegistry.getInstance(tmp.getRoot().getPath());
        registries.put(new File(File.separator).getAbsolutePath(), registry);
    }

    @After
    public void restore() {
        registries.remove(new File(File.separator).getAbsolutePath());
    }

    /**
     * Builds an object with version 1.0 whose UID also names its install location; the service
     * files it as package IS plus the UID, so "app" is read below as ISapp and "lib" appears as
     * ISlib.
     */
    private static GenericSoftwareObject softwareObject(String uid, String name) {
        SoftwareVersion v = new SoftwareVersion();
        v.setMajor("1");
        v.setMinor("0");
        v.setUpdate("0");
        v.setMaintenance("0");
        v.setFormatted("1.0");
        SoftwareObjectKey key = new SoftwareObjectKey();
        key.setUID(uid);
        key.setVersion(v);
        GenericSoftwareObject so = new GenericSoftwareObject();
        so.setKey(key);
        so.setName(name);
        so.setDateBuilt(new Date());
        so.setInstallLocation("/opt/" + uid);
        return so;
    }

    @Test
    public void requiredObjectsAreStoredAsPrerequisitesAndRemovedAgain() throws Exception {
        SolarisRegistryServiceImpl rs = new SolarisRegistryServiceImpl();
        rs.initializeRegistry();
        SoftwareObjectKey lib = rs.setSoftwareObject(softwareObject("lib", "Library"));
        SoftwareObjectKey app = rs.setSoftwareObject(softwareObject("app", "Application"));
        SoftwareObjectReference[] required = { new SoftwareObjectReference(rs.getSoftwareObject(lib)) };
        rs.addRequiredSoftwareObjects(app, required);
        // The package files are loaded only after finalizeRegistry, which writes the pending
        // changes to the package directory.
        rs.finalizeRegistry();

        ProductEntry stored = new ProductEntry();
        stored.load(new File(registry.getPkgDirectory(), "ISapp").getPath());
        // The requirement shows up twice: in the stored file as a P dependency on ISlib, and
        // through the service, which resolves it back to the object named Library.
        assertEquals("ISlib", stored.getDependencies("P")[0].getPkg());
        assertEquals("Library", rs.getSoftwareObject(app).getRequired()[0].getName());

        rs.removeRequiredSoftwareObjects(app, required);
        rs.finalizeRegistry();
        stored = new ProductEntry();
        stored.load(new File(registry.getPkgDirectory(), "ISapp").getPath());
        // After the removal and a second finalize, the stored entry has no dependencies of any
        // type.
        assertEquals(0, stored.getDependencies().length);
    }
}
