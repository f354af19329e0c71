/*
 * Builds the test product's installer, then builds it again through WizardWriter on the Linux file
 * service. It installs the result at the console into a destination that already holds one file.
 * It then checks which files came over, that the existing file kept its content, and that the mode
 * and modification time of the payload script and its folder were carried over. A second test
 * points the product at a missing source and checks that the build stops with an error and leaves
 * no setup.jar.
 */
package com.installshield.product.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.Installers;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Files action of the test product src/test/resources/install/product.xml: one source
 * tree taken twice, once through an include pattern ("*.properties") and once through a GNU
 * pattern that leaves out names starting with "n"; the product never replaces a file.
 */
public class FilesTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static final String PRODUCT = "src/test/resources/install/product.xml";
    static final String PAYLOAD = "src/test/resources/install/payload";

    @Test
    public void installsWhatThePatternsTakeWithItsAttributesAndReplacesNothing() throws Exception
    {
        // dest/app is made before the install and given a readme.txt, so the test can see whether
        // the product leaves an existing file alone.
        File dir = tmp.newFolder(), home = tmp.newFolder(), dest = new File(dir, "dest"), app = new File(dest, "app");
        String setup = new File(dir, "setup.jar").getPath();
        // The second build below reads dir/build.properties, so it relies on this first build
        // having written it.
        Installers.build(dir, "archive.name", setup, "definition.1.source", PRODUCT);
        // built again on the Linux file service (chosen with -Dos.arch=x86), which reads the
        // attributes of the payload
        Installers.Result r = Installers.java(null, "-Dos.arch=x86", "-cp", Installers.classPath(),
            "com.installshield.wizard.WizardWriter", new File(dir, "build.properties").getPath());
        assertTrue(r.toString(), r.out.contains("entries written"));
        app.mkdirs();
        Files.write(new File(app, "readme.txt").toPath(), "mine\n".getBytes());

        // The destination path and then 0 are fed to the console prompts; user.home points at an
        // empty folder, so the real home is left untouched.
        r = Installers.java(dest + "\n0\n", "-Duser.home=" + home, "-Dos.arch=x86", "-jar", setup, "-console");
        assertTrue(r.toString(), r.out.contains("successfully installed"));
        assertEquals("a=1\n", new String(Files.readAllBytes(new File(app, "conf/app.properties").toPath())));
        // No .bak copy is expected next to the installed properties file.
        assertFalse(new File(app, "conf/app.properties.bak").exists());
        // notes.txt starts with n, so the GNU pattern leaves it out.
        assertFalse(new File(app, "notes.txt").exists());
        // an existing file is left as it is
        assertEquals("mine\n", new String(Files.readAllBytes(new File(app, "readme.txt").toPath())));

        File script = new File(app, "bin/start.sh"), source = new File(Installers.ROOT, PAYLOAD + "/bin/start.sh");
        // The permissions must equal those of the payload source, so they have to come from the
        // attributes read at build time.
        assertEquals(Files.getPosixFilePermissions(source.toPath()), Files.getPosixFilePermissions(script.toPath()));
        assertTrue(script.canExecute());
        assertEquals(Files.getPosixFilePermissions(source.getParentFile().toPath()),
            Files.getPosixFilePermissions(script.getParentFile().toPath()));
        // Compared in whole seconds, so any sub-second part of the source time is ignored.
        assertEquals(source.lastModified() / 1000, script.lastModified() / 1000);
    }

    @Test
    public void aMissingSourceStopsTheBuild() throws Exception
    {
        File dir = tmp.newFolder(), product = new File(dir, "product.xml"), setup = new File(dir, "setup.jar");
        String xml = new String(Files.readAllBytes(new File(Installers.ROOT, PRODUCT).toPath()));
        // Every occurrence of the payload path in the product XML is redirected to
        // payload/missing.
        Files.write(product.toPath(), xml.replace(PAYLOAD, PAYLOAD + "/missing").getBytes());

        Installers.Result r = Installers.build(dir, "archive.name", setup.getPath(), "definition.1.source",
            product.getPath());
        assertTrue(r.toString(), r.out.contains("File does not exist: " + new File(Installers.ROOT, PAYLOAD
            + "/missing")));
        assertTrue(r.toString(), r.out.contains("Build stopped because of errors"));
        // A stopped build must leave no setup.jar behind.
        assertFalse(setup.exists());
    }
}
