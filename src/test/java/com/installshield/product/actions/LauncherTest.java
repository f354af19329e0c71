/*
 * Checks JVM resolution and launchers in three ways. First, a full install whose launcher starts
 * LaunchedProgram and whose uninstaller launcher removes everything. Second, the launcher stub run
 * directly with an -is:in file that asks it to search a list of JVM files. Third, a launcher
 * written with LauncherWriter whose only JVM file names a missing home. The run helper starts each
 * command from the project root and returns its exit status and merged output as one string, which
 * the tests match exactly or by prefix and suffix.
 */
package com.installshield.product.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.util.jvm.JVMFile;
import com.installshield.util.jvm.Instructions;
import com.installshield.util.jvm.LaunchScript;
import com.installshield.util.jvm.LauncherWriter;
import com.installshield.wizard.Installers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * JVM resolution and launchers, on the Linux services (chosen here with -Dos.arch=x86): the
 * test product of src/test/resources/jvm installs LaunchedProgram, finds a JVM for it and writes
 * a launcher for it and one for the uninstaller.
 */
public class LauncherTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Relative to the project root: run by sh directly, or used as the stub that LauncherWriter
     * copies from.
     */
    static final String LAUNCHER = "target/classes/linuxppk/launcher";

    /** Runs a command from the project's root with the input and environment ("NAME=value"). */
    static String run(String input, String[] env, String... cmd) throws Exception
    {
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(Installers.ROOT).redirectErrorStream(true);
        // Splits each entry at its first '=', so the value may itself hold '=' signs, as the
        // JAVA_TOOL_OPTIONS entry below does.
        for (int i = 0; env != null && i < env.length; i++)
            pb.environment().put(env[i].substring(0, env[i].indexOf('=')), env[i].substring(env[i].indexOf('=') + 1));
        Process p = pb.start();
        OutputStream in = p.getOutputStream();
        if (input != null)
            in.write(input.getBytes());
        // Stdin is closed even when there is no input, so the program reads end of file instead of
        // waiting.
        in.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream o = p.getInputStream();
        byte[] buf = new byte[4096];
        // Reads until end of stream, before waitFor, so a full output pipe cannot stall the
        // process.
        for (int n; (n = o.read(buf)) > 0; )
            out.write(buf, 0, n);
        // The result looks like "exit 0\n" followed by everything the command printed.
        return "exit " + p.waitFor() + "\n" + out;
    }

    @Test
    public void installedLauncherStartsTheProgramAndTheUninstaller() throws Exception
    {
        File dir = tmp.newFolder(), home = tmp.newFolder(), dest = new File(dir, "dest");
        String setup = new File(dir, "setup.jar").getPath();
        // The native library is added to the installer as the resource
        // linuxppk/libgenericlinuxcommands.so.
        Installers.build(dir, "archive.name", setup, "definition.1.source", "src/test/resources/jvm/product.xml",
            "resource.count", "1", "resource.1.source", "target/classes/linuxppk/libgenericlinuxcommands.so",
            "resource.1.name", "linuxppk/libgenericlinuxcommands.so");
        // The destination, then 1, then empty lines that accept the defaults of the prompts that
        // follow.
        Installers.Result r = Installers.java(dest + "\n1\n\n\n\n\n\n\n", "-Duser.home=" + home, "-Dos.arch=x86",
            "-jar", setup, "-console");
        assertTrue(r.toString(), r.out.contains("successfully installed"));

        File launched = new File(dest, "launched"), uninstaller = new File(dest, "_uninst/uninstaller");
        // These arguments test quoting: the space must stay inside one argument and * must reach
        // the program unexpanded.
        String out = run(null, null, launched.getPath(), "two words", "*");
        String data = new String(Files.readAllBytes(launched.toPath()));
        // Takes the last JVM_HOME: line in the installed launcher, up to its newline; 10 is the
        // length of "JVM_HOME: ".
        String jvmHome = data.substring(data.lastIndexOf("JVM_HOME: ") + 10).split("\n")[0];
        assertTrue(out, out.startsWith("exit 0\njava.home=" + new File(jvmHome).getCanonicalPath() + "\n"));
        // The program's arguments are expected to end with first and then the two given ones,
        // unchanged.
        assertTrue(out, out.endsWith("arg=first\narg=two words\narg=*\n"));

        // The uninstaller's JVM is started by its launcher, not by this test, so user.home and
        // os.arch reach it through JAVA_TOOL_OPTIONS.
        out = run("\n\n\n\n\n", new String[] { "JAVA_TOOL_OPTIONS=-Duser.home=" + home + " -Dos.arch=x86" },
            uninstaller.getPath(), "-console");
        assertTrue(out, out.contains("successfully uninstalled"));
        assertFalse(launched.exists());
        assertFalse(uninstaller.exists());
        assertFalse(new File(dest, "_uninst/uninstall.jar").exists());
    }

    @Test
    public void searchAnswersTheFirstMatchingJVMOrNone() throws Exception
    {
        File vdir = new File("target/classes/linuxppk").getAbsoluteFile();
        File in = tmp.newFile();
        // The settings block asks for a search with no failure message and names the Verify class
        // in the launcher's folder as the check for each JVM.
        String settings = "/:\nACTION: SEARCH\nSHOW_FAIL_MSG: 0\nVERIFY_CLASS_DIR: \"\"\"" + vdir
            + "\"\"\"\nVERIFY_CLASS_NAME: Verify\n";
        // none.jvm comes before any.jvm, so finding a JVM shows that the search goes past a JVM
        // file that fails.
        write(in, "JVM:\nsrc/test/resources/jvm/none.jvm\nsrc/test/resources/jvm/any.jvm\n" + settings);
        String[] out = run(null, null, "sh", LAUNCHER, "-is:in", in.getPath()).split("\n");
        // The expected lines are the exit status, 1 for found, the JVM home, and the path of a JVM
        // file that the search wrote.
        assertEquals(String.join("\n", out), "exit 0", out[0]);
        assertEquals("1", out[1]);
        File found = new File(out[3]);
        // The search writes this file, so it is deleted when the test JVM exits.
        found.deleteOnExit();
        JVMFile jvm = new JVMFile(found.getPath());
        assertEquals(out[2], jvm.getHome());
        assertTrue(new File(jvm.getHome(), "bin/java").canExecute());
        // The written file records the os.name that was verified.
        assertTrue(new String(Files.readAllBytes(found.toPath())).contains("VERIFY: os.name Linux"));

        write(in, "JVM:\nsrc/test/resources/jvm/none.jvm\n" + settings);
        assertEquals("exit 1\n0\n", run(null, null, "sh", LAUNCHER, "-is:in", in.getPath()));
    }

    @Test
    public void launcherWithoutItsJVMSaysSo() throws Exception
    {
        File jvm = tmp.newFile(), launcher = new File(tmp.getRoot(), "gone");
        // A JVM file whose JVM_HOME names a folder that does not exist.
        write(jvm, "JVM_HOME: " + tmp.getRoot() + "/no-jvm\n");
        LauncherWriter w = new LauncherWriter();
        w.setFileName(launcher.getPath());
        w.setLauncherStub(new File(LAUNCHER).toURI().toURL());
        w.setLaunchScript(new LaunchScript());
        w.addJVMFile(new JVMFile(jvm.getPath()));
        Instructions i = new Instructions();
        i.add("INSTRUCTIONS:");
        i.add(Instructions.createVerifyCommand("0", "0", "0"));
        // The instructions end at the label DONE; the output expected below shows the launcher
        // reporting that it has no JVM and exiting 1 instead of launching.
        i.add(Instructions.createJmp0Command("@N1@", "DONE"));
        i.add(Instructions.createILaunchCommand("0", "0"));
        i.add(Instructions.createLabel("DONE"));
        i.add("/:");
        w.setInstructions(i);
        w.write();
        // Exit status 1 and the one message line make up the whole output.
        assertEquals("exit 1\nlauncher: no Java VM to start the program with.\n", run(null, null, "sh", launcher.getPath()));
    }

    static void write(File f, String text) throws Exception
    {
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
    }
}
