package com.installshield.product.wizardbeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.Installers;
import com.installshield.wizard.awt.WindowDriver;

import java.awt.GraphicsEnvironment;
import java.io.File;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The install panels' rules, through runs of small installers of src/test/resources/panels: its
 * product has a feature "extra" that requires "base" and a feature "broken" (off at first) that
 * requires a product installed nowhere. wizardTree.xml runs in the console; windowTree.xml
 * (setup types, billboard) in the window.
 */
public class InstallPanelsTest
{
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    static File consoleJar;
    static File windowJar;

    @BeforeClass
    public static void build() throws Exception
    {
        // Both jars are built once for the class. Every console run still gets its own fresh
        // user.home.
        consoleJar = build("console.jar", "src/test/resources/panels/wizardTree.xml");
        windowJar = build("window.jar", "src/test/resources/panels/windowTree.xml");
    }

    static File build(String name, String tree) throws Exception
    {
        File jar = new File(tmp.getRoot(), name);
        // Both installers take their product from the same panels definition, so they offer the
        // same features.
        Installers.Result r = Installers.build(tmp.getRoot(), "archive.name", jar.getPath(), "wizard.tree", tree,
            "definition.1.source", "src/test/resources/panels/product.xml");
        assertTrue(r.toString(), jar.isFile());
        return jar;
    }

    static Installers.Result console(String input, String... options) throws Exception
    {
        String[] args = new String[options.length + 4];
        // A new home on every run means no run sees what an earlier run registered.
        args[0] = "-Duser.home=" + tmp.newFolder();
        args[1] = "-jar";
        args[2] = consoleJar.getPath();
        args[3] = "-console";
        System.arraycopy(options, 0, args, 4, options.length);
        return Installers.java(input, args);
    }

    static int count(String text, String part)
    {
        // The limit -1 keeps trailing empty pieces, so a match at the very end still counts. For
        // example, "aXbX" split on "X" gives three pieces, which is two matches.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void destinationRefusesABlankNameAndAsksBeforeCreating() throws Exception
    {
        File dest = new File(tmp.getRoot(), "made/here");
        // blank: asked again; a missing directory: No asks for the name again, Enter keeps it, Yes
        Installers.Result r = console("\n" + dest + "\n2\n\n1\n0\n");
        assertEquals(r.toString(), 0, r.exit);
        // The prompt with an empty default appears twice: at first and after the blank answer.
        // Once a name is typed, later prompts show it in brackets.
        assertEquals(r.out, 2, count(r.out, "Please specify a directory name or press Enter []"));
        assertTrue(r.out, r.out.contains("[" + dest + "]"));
        // This question is asked twice: once answered No, then again after Enter keeps the name.
        assertEquals(r.out, 2, count(r.out, "The directory does not exist.  Do you want to create it"));
        assertTrue(r.out, r.out.contains("will be installed in the following location:\n" + dest + "\n"));
        assertTrue(new File(dest, "base/tbsm_ja.properties").isFile());
    }

    @Test
    public void featureRequiredByAnotherIsKept() throws Exception
    {
        File dest = tmp.newFolder();
        // Base off: refused while Extra is on (Enter closes the message); Extra off, then Base off;
        // Extra on again brings Base back
        Installers.Result r = console(dest + "\n1\n\n2\n1\n2\n0\n");
        assertEquals(r.toString(), 0, r.exit);
        // The starting state: Base and Extra ticked, Broken not.
        assertTrue(r.out, r.out.contains("1. [X] Base Feature (1KB)\n   2. [X] Extra Feature (1KB)\n   3. [ ] Broken Feature (1KB)"));
        assertTrue(r.out, r.out.contains("Feature \"Base Feature\" is required by \"Extra Feature\""));
        // Both are off once Extra and then Base are unticked.
        assertTrue(r.out, r.out.contains("1. [ ] Base Feature (1KB)\n   2. [ ] Extra Feature (1KB)"));
        // The summary lists Base because ticking Extra again brought it back.
        assertTrue(r.out, r.out.contains("with the following features:\nBase Feature\nExtra Feature\nfor a total size:"));
        assertTrue(new File(dest, "base/tbsm_ja.properties").isFile());
        assertTrue(new File(dest, "extra/tbsm_ko.properties").isFile());
    }

    @Test
    public void featuresThatRequireEachOtherAreChosenTogether() throws Exception
    {
        // Only 4 (Left) is typed, yet Right shows ticked too.
        Installers.Result r = console(tmp.newFolder() + "\n4\n0\n");
        assertEquals(r.toString(), 0, r.exit);
        assertTrue(r.out, r.out.contains("4. [X] Left Feature (0KB)\n   5. [X] Right Feature (0KB)"));
    }

    @Test
    public void consoleSetupTypeWithoutADisplay() throws Exception
    {
        // the setup types in the console with no display: 3 refused, "Typical" installs Base only
        File dest = tmp.newFolder();
        // Runs with DISPLAY removed, so the setup types have to be offered at the console. 3 is
        // outside 1 to 2 and is refused.
        Installers.Result r = Installers.java(true, dest + "\n3\n1\n0\n\n",
            "-Duser.home=" + tmp.newFolder(), "-jar", windowJar.getPath(), "-console");
        assertEquals(r.toString(), 0, r.exit);
        assertTrue(r.out, r.out.contains("1. Typical\n2. Complete"));
        assertTrue(r.out, r.out.contains("Please enter a value between 1 and 2"));
        assertTrue(new File(dest, "base/tbsm_ja.properties").isFile());
        assertFalse(new File(dest, "extra").exists());
    }

    @Test
    public void failedCheckShowsItsTextAndStops() throws Exception
    {
        // Broken Feature's dependency is nowhere: the check fails; the console shows it and stops
        File dest = tmp.newFolder();
        Installers.Result r = console(dest + "\n3\n0\n");
        // A failed check ends the process with status 255.
        assertEquals(r.toString(), 255, r.exit);
        // The expected text includes the line break exactly as printed.
        assertTrue(r.out, r.out.contains("Broken Feature has an unresolved dependency on Missing\nProduct."));
        // The run stops before anything is written to the destination.
        assertEquals(0, dest.list().length);
    }


    @Test
    public void windowSetupTypeChecksAndBillboard() throws Exception
    {
        // With no display this test is skipped rather than failed.
        Assume.assumeFalse("needs a display: run under xvfb-run", GraphicsEnvironment.isHeadless());
        // "Typical" sets Base only; the summary says so; the billboard shows while installing
        File dest = tmp.newFolder();
        Installers.Result r = WindowDriver.drive(tmp.newFolder(), windowJar, "type:" + dest + ";Next >;check:Typical;Next >;Next >;Next >;Finish");
        assertEquals(r.toString(), 0, r.exit);
        assertTrue(r.out, r.out.contains("(x) Base Feature (1KB) ( ) Extra Feature (1KB) ( ) Broken Feature (1KB)"));
        assertTrue(r.out, r.out.contains("with the following features: / Base Feature / for a total size:"));
        assertTrue(r.out, r.out.contains("billboard\npage: The following items were installed"));
        assertTrue(new File(dest, "base/tbsm_ja.properties").isFile());
        assertFalse(new File(dest, "extra").exists());

        // a failed check disables Next; set to override, Next asks
        r = WindowDriver.drive(tmp.newFolder(), consoleJar, "type:" + dest + ";Next >;check:Broken;Next >;Cancel;Yes");
        assertTrue(r.out, r.out.contains("product checks failed") || r.out.contains("unresolved dependency"));
        // Next is shown as off while the check is failing.
        assertTrue(r.out, r.out.contains("<< Back> <Next > off> <Cancel>"));
        r = WindowDriver.drive(tmp.newFolder(), consoleJar, "type:" + dest + ";Next >;check:Broken;Next >;Next >;Yes;Cancel;Yes",
            "-W", "installCheck.onFailure=3");
        assertTrue(r.out, r.out.contains("dialog: One or more product checks have failed, do you still want to continue?"));
        assertTrue(r.out, r.out.contains("page: The following items will be installed"));
    }
}
