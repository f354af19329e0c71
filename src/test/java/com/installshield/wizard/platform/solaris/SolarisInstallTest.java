package com.installshield.wizard.platform.solaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.Installers;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.platform.solaris.prodreg.ProductEntry;
import com.installshield.wizard.platform.solaris.prodreg.ProductRegistry;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The project's installer on a Solaris host (its system properties, as root) registers every
 * software object in the Solaris package database through the product service, with its
 * parent; its uninstaller removes them all. The package database of "/" is put under a test
 * root, as SolarisRegistryServiceImplTest does, by the child JVM's main UnderRoot.
 */
public class SolarisInstallTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs Wizard.main (args 1...) with the package database of "/" under args[0]. */
    public static class UnderRoot
    {
        public static void main(String[] args) throws Exception
        {
            // The service always opens the registry of "/", so the one cached for that key in the
            // static table is replaced by the registry of the test root.
            Field f = ProductRegistry.class.getDeclaredField("instances");
            f.setAccessible(true);
            ((Hashtable) f.get(null)).put(new File(File.separator).getAbsolutePath(), ProductRegistry.getInstance(args[0]));
            // args[0] is the test root; the rest go to the wizard.
            String[] rest = new String[args.length - 1];
            System.arraycopy(args, 1, rest, 0, rest.length);
            Wizard.main(rest);
        }
    }

    Installers.Result run(File root, String archive, String input) throws Exception
    {
        // These properties present a Solaris 10 SPARC host and the root user; each run gets a new
        // home folder.
        return Installers.java(input, "-Dos.name=SunOS", "-Dos.arch=sparc", "-Dos.version=5.10", "-Duser.name=root",
            "-Duser.home=" + tmp.newFolder(), "-cp", archive + File.pathSeparator + new File("target/test-classes").getAbsolutePath(),
            UnderRoot.class.getName(), root.getPath(), "-console");
    }

    @Test
    public void registersEverySoftwareObjectWithItsParentAndUninstallsThem() throws Exception
    {
        File dir = tmp.newFolder(), root = tmp.newFolder(), dest = new File(dir, "dest");
        String setup = new File(dir, "setup.jar").getPath();
        Installers.build(dir, "archive.name", setup, "services", "src/test/resources/solaris/services.xml");
        // Console answers, one per line, the destination first.
        Installers.Result r = run(root, setup, dest + "\n1\n0\n\n");
        assertTrue(r.toString(), r.out.contains("successfully installed"));

        // the product, 9 features and 9 components, each but the product below its parent
        File pkg = new File(root, "var/sadm/pkg");
        String[] entries = pkg.list();
        // 19 = the product + 9 features + 9 components.
        assertEquals(r.toString(), 19, entries.length);
        int parents = 0;
        for (int i = 0; i < entries.length; i++) {
            ProductEntry e = new ProductEntry();
            e.load(new File(pkg, entries[i]).getPath());
            assertTrue(entries[i], e.getField("PSTAMP").length() > 0);
            // A parent key ends in its instance, which is 1 for a first install, as in
            // uid:version:1.
            if (e.getField("ISJE_PARENTS") != null && e.getField("ISJE_PARENTS").endsWith(":1"))
                parents++;
        }
        // 18 = every entry but the product.
        assertEquals(18, parents);

        // The uninstaller written under the destination runs against the same test root.
        r = run(root, new File(dest, "_uninst/uninstall.jar").getPath(), "\n\n");
        assertTrue(r.toString(), r.out.contains("successfully uninstalled"));
        assertEquals(r.toString(), 0, pkg.list().length);
    }
}
