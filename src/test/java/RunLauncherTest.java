/*
 * Starts the launcher's run class in a child JVM with a chosen classpath and checks its exit code
 * and output. exec builds the command from -cp, the path, run and the arguments, hands it to
 * Installers.java and returns the exit code and output as strings. classes supplies the build
 * output, so run and Echo can be found. One test puts run.inf in a folder and then in a jar; the
 * other checks the error exits.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.Installers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The launcher started as a user starts it: a child JVM running <code>run</code>.
 */
public class RunLauncherTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The class that a run.inf names; it echoes its arguments. */
    public static class Echo
    {
        /**
         * The line it prints is what the tests look for to prove the start class ran with the
         * passed arguments.
         */
        public static void main(String[] args)
        {
            System.out.println("started with " + String.join(" ", args));
        }
    }

    static String[] exec(String cp, String... args) throws Exception
    {
        // Three slots for -cp, the path and the main class run, followed by the caller's
        // arguments.
        String[] cmd = new String[args.length + 3];
        cmd[0] = "-cp";
        cmd[1] = cp;
        cmd[2] = "run";
        System.arraycopy(args, 0, cmd, 3, args.length);
        Installers.Result r = Installers.java(null, cmd);
        return new String[] { String.valueOf(r.exit), r.out };
    }

    static String classes()
    {
        return new File("target/classes").getAbsolutePath() + File.pathSeparator
            + new File("target/test-classes").getAbsolutePath();
    }

    @Test
    public void startsTheStartClassFromADirectoryAndFromAJar() throws Exception
    {
        File dir = tmp.newFolder("home");
        Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, "run.inf")));
        w.write("START_CLASS: RunLauncherTest$Echo\n");
        w.close();
        // The folder holding run.inf is put on the classpath beside the build output, and a and b
        // are passed on to Echo.
        String[] r = exec(dir + File.pathSeparator + classes(), "a", "b");
        // The output is the failure message, so a nonzero exit shows what the launcher printed.
        assertEquals(r[1], "0", r[0]);
        assertTrue(r[1], r[1].contains("started with a b"));

        File jar = tmp.newFile("setup.jar");
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(jar));
        zos.putNextEntry(new ZipEntry("run.inf"));
        zos.write("START_CLASS: RunLauncherTest$Echo\n".getBytes());
        zos.close();
        r = exec(jar + File.pathSeparator + classes(), "x");
        assertTrue(r[1], r[1].contains("started with x"));
    }

    @Test
    public void errorsWithoutRunInfOrStartClass() throws Exception
    {
        // Only the build output is on the classpath, so no run.inf is found and exit code 255 is
        // expected.
        String[] r = exec(classes());
        assertEquals("255", r[0]);
        assertTrue(r[1], r[1].contains("Cannot find \"/run.inf\""));

        File dir = tmp.newFolder("empty");
        Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, "run.inf")));
        // run.inf exists but has no START_CLASS line.
        w.write("OTHER: x\n");
        w.close();
        r = exec(dir + File.pathSeparator + classes());
        assertEquals("255", r[0]);
        assertTrue(r[1], r[1].contains("START_CLASS not specified in run.inf"));
    }
}
