package com.installshield.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * WizardWriter run as a user runs it (a child JVM on a build properties file): the project's
 * installer with a one-panel tree, as a jar and as a directory, and the builds that must stop.
 */
public class WizardWriterTest
{
    /**
     * A tree with a single TextDisplayPanel, which the jar test recognizes by its content.
     */
    static final String TREE = "src/test/resources/wizardwriter/tree.xml";

    /** A bean that the definitions name but the build's class path (java.class.path) lacks. */
    public static class OffPathPanel extends WizardPanel
    {
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void buildsAJarInstaller() throws Exception
    {
        File jar = new File(tmp.getRoot(), "setup.jar");
        // Properties go as key, value pairs; with no archive.type the build writes a jar, as the
        // manifest checks below need.
        Installers.Result r = Installers.build(tmp.getRoot(), "archive.name", jar.getPath(), "wizard.tree", TREE);
        // The result's text is the message, so a failed build shows its own output in the report.
        assertTrue(r.toString(), jar.isFile());

        JarFile zip = new JarFile(jar);
        // The jar starts at the class run, and run.inf names the wizard class it starts.
        assertEquals("run", zip.getManifest().getMainAttributes().getValue("Main-Class"));
        assertNotNull(zip.getEntry("run.class"));
        assertEquals("START_CLASS: com.installshield.wizard.Wizard", text(zip, "run.inf").trim());
        Properties inf = new Properties();
        inf.load(zip.getInputStream(zip.getEntry("wizard.inf")));
        // The definition paths are built from resId as read from wizard.inf, not from a fixed
        // name.
        String resId = inf.getProperty("resId");
        assertEquals("/wizardTree.xml", inf.getProperty("wizardTree"));
        // the definitions, under the resource id; the tree is the small one
        String tree = text(zip, resId + "/wizardTree.xml");
        assertTrue(tree, tree.contains("TextDisplayPanel") && !tree.contains("DestinationPanel"));
        // The other definition files sit beside the tree, under the same resource id.
        for (String name : new String[] { "wizard.xml", "services.xml", "product.xml", "uninstallWizard.xml" })
            assertNotNull(name, zip.getEntry(resId + "/" + name));
        // the classes and bundles of the wizard, of its bean and of the build's bundles key
        for (String name : new String[] { "com/installshield/wizard/Wizard.class", "com/installshield/wizard/Wizard.qjml",
                "com/jxml/quick/Quick.class", "com/installshield/wizardx/panels/TextDisplayPanel.class",
                "com/installshield/wizardx/i18n/WizardXResources_de.class", "TbsmIsmpResources_ja.class" })
            assertNotNull(name, zip.getEntry(name));
        zip.close();
    }

    @Test
    public void buildsADirectoryInstaller() throws Exception
    {
        File dir = new File(tmp.getRoot(), "installer");
        Installers.Result r = Installers.build(tmp.getRoot(), "archive.name", dir.getPath(), "archive.type", "dir",
                "wizard.tree", TREE);
        assertTrue(r.toString(), new File(dir, "run.class").isFile());
        assertTrue(new File(dir, "com/installshield/wizardx/panels/TextDisplayPanel.class").isFile());
        Properties inf = new Properties();
        inf.load(new FileInputStream(new File(dir, "wizard.inf")));
        assertTrue(new File(dir, inf.getProperty("resId") + "/wizardTree.xml").isFile());
        assertFalse("a directory has no manifest", new File(dir, "META-INF").exists());
    }

    @Test
    public void stopsWithoutLeavingAnArchive() throws Exception
    {
        // no archive.name: error 300 before anything is written
        Installers.Result r = Installers.build(tmp.getRoot(), "archive.name", null);
        assertTrue(r.toString(), r.out.contains("error code = 300"));
        // Only the properties file the helper wrote is left, so the build stopped before it wrote
        // anything.
        assertEquals(Arrays.asList("build.properties"), Arrays.asList(tmp.getRoot().list()));

        // a bean the build's class path does not hold: the build stops and the jar is removed
        File jar = new File(tmp.getRoot(), "setup.jar");
        // The build's class path holds the main classes only, so OffPathPanel, a test class,
        // cannot be found.
        r = Installers.build(tmp.getRoot(), "archive.name", jar.getPath(), "wizard.tree",
                "src/test/resources/wizardwriter/offPathTree.xml", "java.class.path",
                new File(Installers.ROOT, "target/classes").getPath());
        // The nested class is named in its binary form, with '$'.
        assertTrue(r.toString(), r.out.contains("Class com.installshield.wizard.WizardWriterTest$OffPathPanel not found"));
        assertTrue(r.toString(), r.out.contains("Build stopped because of errors"));
        assertFalse(r.toString(), jar.exists());
    }

    private static String text(JarFile zip, String name) throws Exception
    {
        ZipEntry entry = zip.getEntry(name);
        assertNotNull(name, entry);
        // InputStream.readAllBytes needs Java 9 or later.
        return new String(zip.getInputStream(entry).readAllBytes(), "UTF-8");
    }
}
