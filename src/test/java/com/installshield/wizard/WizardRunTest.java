package com.installshield.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs a small installer (src/test/resources/run: interface "none", the console UI, a locale
 * prompt, a text panel with $P $J $W strings, destination and install) as a user does:
 * java -jar setup.jar with its options, in a child JVM.
 */
public class WizardRunTest
{
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    static File jar;

    @BeforeClass
    public static void build() throws Exception
    {
        // Built once for the class. Each run() gets its own fresh home.
        jar = new File(tmp.getRoot(), "setup.jar");
        Installers.Result r = Installers.build(tmp.getRoot(), "archive.name", jar.getPath(),
            "wizard", "src/test/resources/run/wizard.xml", "wizard.tree", "src/test/resources/run/wizardTree.xml");
        assertTrue(r.toString(), jar.isFile());
    }

    static Installers.Result run(String input, String... options) throws Exception
    {
        File home = tmp.newFolder();
        // No UI option is added here. Each test passes -console, or nothing for a silent run.
        String[] args = new String[options.length + 3];
        args[0] = "-Duser.home=" + home;
        args[1] = "-jar";
        args[2] = jar.getPath();
        System.arraycopy(options, 0, args, 3, options.length);
        return Installers.java(input, args);
    }

    @Test
    public void consoleRunTypedThrough() throws Exception
    {
        File dest = new File(tmp.getRoot(), "console");
        // French at the locale prompt, Enter on the destination (its default comes from -W
        // through $W in the product), 1 to create the directory
        Installers.Result r = run("2\n\n1\n", "-console", "-W", "basePathCheck.installLoc=" + dest);
        assertEquals(r.toString(), 0, r.exit);
        assertTrue(r.out, r.out.contains("1. English") && r.out.contains("2. French"));
        // the text panel: $L in the chosen locale, then $P, $J and $W resolved
        assertTrue(r.out, r.out.contains("\nOui\n"));
        // Line breaks become spaces so the sentence matches however the console breaks it.
        assertTrue(r.out, r.out.replace('\n', ' ').contains("Support linguistique de la console java TBSM version 1.5 on Java "
            + System.getProperty("java.specification.version") + " into " + dest));
        assertTrue(r.out, r.out.contains("[" + dest + "]"));
        assertTrue(r.out, r.out.contains("0%         25%"));
        assertTrue(new File(dest, "nls/fr/tbsm_fr.properties").isFile());
    }

    @Test
    public void silentRunWithOptionsAndResponseFile() throws Exception
    {
        // no UI: no prompt, nothing read; a -W argument without a dot is reported, the run goes on
        File dest = new File(tmp.getRoot(), "silent");
        // A null input closes stdin at once, so any prompt would meet end of input.
        Installers.Result r = run(null, "-W", "nodot", "-W", "basePathCheck.installLoc=" + dest);
        assertEquals(r.toString(), 0, r.exit);
        assertTrue(r.out, r.out.contains("Parsing error resolving bean name"));
        assertTrue(r.out, !r.out.contains("Select a language"));
        // With no choice made, the ja files are installed.
        assertTrue(r.toString(), new File(dest, "nls/ja/tbsm_ja.properties").isFile());

        // the same setting through -options, quoted with a space
        File dest2 = new File(tmp.getRoot(), "from file");
        File options = new File(tmp.getRoot(), "options.txt");
        FileWriter w = new FileWriter(options);
        // The comment line is ignored. The value is quoted because the path contains a space.
        w.write("# destination\n-W basePathCheck.installLoc=\"" + dest2 + "\"\n");
        w.close();
        r = run(null, "-options", options.getPath());
        assertEquals(r.toString(), 0, r.exit);
        assertTrue(r.toString(), new File(dest2, "nls/ja/tbsm_ja.properties").isFile());
    }

    /** An author's condition: met when the system property it names is set. */
    public static class PropertySet extends WizardBeanCondition
    {
        private String property;

        public String getProperty()
        {
            return property;
        }

        public void setProperty(String property)
        {
            this.property = property;
        }

        public boolean isMet()
        {
            // The condition is met when the property is set to any value, the empty string
            // included.
            return System.getProperty(property) != null;
        }
    }

    @Test
    public void conditionOfATreeDefinitionDecidesIfThePanelShows() throws Exception
    {
        // conditionTree.xml: a text panel with a PropertySet condition on run.show
        File condJar = new File(tmp.newFolder(), "condition.jar");
        Installers.Result r = Installers.build(condJar.getParentFile(), "archive.name", condJar.getPath(),
            "wizard", "src/test/resources/run/wizard.xml", "wizard.tree", "src/test/resources/run/conditionTree.xml");
        assertTrue(r.toString(), condJar.isFile());
        // -Drun.show=1 comes before -jar, so it becomes a system property of the child JVM.
        r = Installers.java("1\n", "-Duser.home=" + tmp.newFolder(), "-Drun.show=1", "-jar", condJar.getPath(), "-console");
        assertEquals(r.toString(), 0, r.exit);
        assertTrue(r.out, r.out.contains("condition met"));
        // The same run without the property must not show the panel.
        r = Installers.java("1\n", "-Duser.home=" + tmp.newFolder(), "-jar", condJar.getPath(), "-console");
        assertEquals(r.toString(), 0, r.exit);
        assertTrue(r.out, !r.out.contains("condition met"));
    }

    @Test
    public void exitCodes() throws Exception
    {
        // -W without an argument: 1001 (the process status is its low byte)
        Installers.Result r = run(null, "-W");
        // 1001 & 0xff is 233, since only the low eight bits of the status reach the parent.
        assertEquals(r.toString(), 1001 & 0xff, r.exit);
        // The bad option is reported by its own message, not as an unhandled error.
        assertTrue(r.out, r.out.contains("W must have at least one argument") && !r.out.contains("unhandled error"));

        // an options file that cannot be read: 1001
        r = run(null, "-options", new File(tmp.getRoot(), "missing.txt").getPath());
        assertEquals(r.toString(), 1001 & 0xff, r.exit);

        // -home on a folder without wizard.inf: 101
        r = Installers.java(null, "-cp", Installers.classPath(), "com.installshield.wizard.Wizard",
            "-home", tmp.newFolder().getPath(), "-console");
        // 101 fits in a byte, so the status arrives unchanged.
        assertEquals(r.toString(), 101, r.exit);
    }
}
