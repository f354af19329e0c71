package com.installshield.wizard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Test support: builds installers with WizardWriter and runs them, each in a child JVM started
 * from the project's root as a user starts them.
 */
public class Installers
{
    /** The project's root, where the tests run. */
    public static final File ROOT = new File("").getAbsoluteFile();

    /** What a child JVM printed and its exit status. */
    public static class Result
    {
        public int exit;
        public String out;

        public String toString()
        {
            return "exit " + exit + ":\n" + out;
        }
    }

    /** The class path of the build: the project's classes and its dependencies. */
    public static String classPath()
    {
        // Under Surefire the test JVM's own java.class.path may not list the project's classes, so
        // Surefire's property is preferred when it is set.
        return System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
    }

    /**
     * Builds the project's installer (installer/build.properties) with the given keys replaced,
     * e.g. archive.name; returns what WizardWriter printed.
     */
    public static Result build(File dir, String... keyValues) throws Exception
    {
        Properties props = new Properties();
        InputStream in = new FileInputStream(new File(ROOT, "installer/build.properties"));
        props.load(in);
        in.close();
        // keyValues holds key and value pairs, so its length must be even. A null value removes
        // the key.
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] == null)
                props.remove(keyValues[i]);
            else
                props.setProperty(keyValues[i], keyValues[i + 1]);
        }
        // The edited copy is written into dir, so installer/build.properties itself is never
        // changed.
        File file = new File(dir, "build.properties");
        OutputStream out = new FileOutputStream(file);
        props.store(out, null);
        out.close();
        return java(null, "-cp", classPath(), "com.installshield.wizard.WizardWriter", file.getPath());
    }

    /**
     * Runs java with the given arguments from the project's root, feeding it the input (lines
     * typed at the console); the user's home is a folder of the test's, given as the first
     * argument "-Duser.home=...".
     */
    public static Result java(String input, String... args) throws Exception
    {
        return java(false, input, args);
    }

    /** As java(input, args); with no display (no DISPLAY in its environment) when asked. */
    public static Result java(boolean noDisplay, String input, String... args) throws Exception
    {
        List cmd = new ArrayList();
        // The child uses the same Java installation as the test's JVM.
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        cmd.addAll(Arrays.asList(args));
        // stderr is merged into stdout, so messages from both appear in Result.out in the order
        // printed.
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(ROOT).redirectErrorStream(true);
        if (noDisplay)
            pb.environment().remove("DISPLAY");
        final Process p = pb.start();
        OutputStream stdin = p.getOutputStream();
        if (input != null) {
            // typed slowly, line by line, as a user at the console
            String[] lines = input.split("\n", -1);
            for (int i = 0; i < lines.length; i++) {
                if (i > 0)
                    stdin.write('\n');
                stdin.write(lines[i].getBytes());
                // Flushed after each line so the child receives it as soon as it is written.
                stdin.flush();
            }
        }
        // Closing stdin gives the child end of input. This happens with null input too, so a
        // prompt meets end of input instead of waiting.
        stdin.close();
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Output is drained on another thread so a child filling the pipe buffer cannot block
        // while this thread waits for it.
        Thread reader = new Thread() {
            public void run()
            {
                try {
                    InputStream in = p.getInputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; )
                        bytes.write(buf, 0, n);
                }
                catch (Exception e) {
                }
            }
        };
        reader.start();
        // A child still running after 120 seconds is killed.
        if (!p.waitFor(120, TimeUnit.SECONDS))
            p.destroyForcibly();
        // The reader gets up to 5 seconds to collect what remains of the output.
        reader.join(5000);
        Result r = new Result();
        r.exit = p.exitValue();
        r.out = bytes.toString();
        return r;
    }
}
