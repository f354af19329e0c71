import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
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
        public static void main(String[] args)
        {
            System.out.println("started with " + String.join(" ", args));
        }
    }

    static String[] exec(String cp, String... args) throws Exception
    {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        String[] cmd = new String[args.length + 4];
        cmd[0] = java;
        cmd[1] = "-cp";
        cmd[2] = cp;
        cmd[3] = "run";
        System.arraycopy(args, 0, cmd, 4, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return new String[] { String.valueOf(p.waitFor()), out.toString() };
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
        String[] r = exec(dir + File.pathSeparator + classes(), "a", "b");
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
        String[] r = exec(classes());
        assertEquals("255", r[0]);
        assertTrue(r[1], r[1].contains("Cannot find \"/run.inf\""));

        File dir = tmp.newFolder("empty");
        Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, "run.inf")));
        w.write("OTHER: x\n");
        w.close();
        r = exec(dir + File.pathSeparator + classes());
        assertEquals("255", r[0]);
        assertTrue(r[1], r[1].contains("START_CLASS not specified in run.inf"));
    }
}
