package com.installshield.wizard.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.Installers;

import java.awt.GraphicsEnvironment;
import java.io.File;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The project's installer in its window (wizard.xml chooses "awt"), worked through its buttons
 * by WindowDriver in a child JVM on the test's display.
 */
public class AWTWizardUITest
{
    /**
     * A class rule, so one folder and one built jar serve both tests.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    static File jar;

    @BeforeClass
    public static void build() throws Exception
    {
        // On a headless JVM the whole class is skipped, not failed; the child JVM uses the same
        // display.
        Assume.assumeFalse("needs a display: run under xvfb-run", GraphicsEnvironment.isHeadless());
        jar = new File(tmp.getRoot(), "setup.jar");
        Installers.Result r = Installers.build(tmp.getRoot(), "archive.name", jar.getPath());
        assertTrue(r.toString(), jar.isFile());
    }

    /** The lines that show a page or a dialog, each cut to its first words. */
    static String pages(String out)
    {
        StringBuffer sb = new StringBuffer();
        for (String line : out.split("\n"))
            if (line.startsWith("page: ") || line.startsWith("dialog: "))
                sb.append(line, 0, Math.min(line.length(), 24)).append('\n');
        return sb.toString();
    }

    @Test
    public void nextAndBackWalkTheTreeToTheEnd() throws Exception
    {
        File dest = new File(tmp.getRoot(), "walked");
        // After Yes, the second Next > on the destination asks no more; Back then Next > leads
        // straight to the features.
        Installers.Result r = WindowDriver.drive(tmp.newFolder(), jar, "Next >;No;Next >;Yes;< Back;Next >;check:Korean;Next >;Next >;Finish",
            "-W", "basePathCheck.installLoc=" + dest);
        assertEquals(r.toString(), 0, r.exit);
        // the destination refuses to exit while the directory is not to be created; Back returns to it
        assertEquals(r.out,
            "page: Click Next to inst\n"
            + "dialog: The directory do\n"
            + "page: Click Next to inst\n"
            + "dialog: The directory do\n"
            + "page: Select the feature\n"
            + "page: Click Next to inst\n"
            + "page: Select the feature\n"
            + "page: Select the feature\n"
            + "page: The following item\n"
            + "page: The following item\n", pages(r.out));
        // Both features start checked; check:Korean clears Korean, so only the Japanese files are
        // installed.
        assertTrue(r.out, r.out.contains("(x) Japanese Resources (1KB) (x) Korean Resources (1KB)"));
        // The last page offers Finish with Back disabled.
        assertTrue(r.out, r.out.contains("<< Back off> <Finish> <Cancel>"));
        assertTrue(new File(dest, "nls/ja/tbsm_ja.properties").isFile());
        assertFalse(new File(dest, "nls/ko").exists());
    }

    @Test
    public void cancelAsksThenEndsTheRun() throws Exception
    {
        File dest = tmp.newFolder("canceled");
        // Cancel then No keeps the run going; Cancel then Yes ends it.
        Installers.Result r = WindowDriver.drive(tmp.newFolder(), jar, "Cancel;No;Next >;Cancel;Yes", "-W", "basePathCheck.installLoc=" + dest);
        // nothing sets an exit code: the wizard's own, 0
        assertEquals(r.toString(), 0, r.exit);
        assertEquals(r.out,
            "page: Click Next to inst\n"
            + "dialog: Do you want to e\n"
            + "page: Click Next to inst\n"
            + "page: Select the feature\n"
            + "dialog: Do you want to e\n", pages(r.out));
        // The folder was created empty and nothing is written into it.
        assertEquals(0, dest.list().length);
    }
}
