package com.ibm.wizard.platform.linux;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Wrapper for the exec call: runs a command from a separate thread and passes its standard
 * output and exit code to a CommandLineListener (standard error is read and dropped).
 */
public class JProcessCommand {

    /**
     * Starts the command.
     *
     * @param listener receives the output and the exit code
     * @param cmdArray the command and its arguments
     * @param envp     the environment as name=value strings, or null for the current one
     * @param wait     if true, returns only after the command has ended
     */
    public JProcessCommand(final CommandLineListener listener, final String[] cmdArray,
                           final String[] envp, boolean wait) {
        this(listener, cmdArray, envp, wait, null);
    }

    /**
     * Starts the command and writes the given text to its standard input.
     *
     * @param input the text for the command's standard input, or null for none
     */
    public JProcessCommand(final CommandLineListener listener, final String[] cmdArray,
                           final String[] envp, boolean wait, final String input) {
        Thread runner = new Thread("JProcessCommand " + cmdArray[0]) {
            public void run() {
                execute(listener, cmdArray, envp, input);
            }
        };
        runner.start();
        if (wait) {
            try {
                runner.join();
            } catch (InterruptedException e) {
                // the listener still waits for the end by itself
            }
        }
    }

    private static void execute(final CommandLineListener listener, String[] cmdArray, String[] envp,
                                String input) {
        final Process p;
        try {
            p = Runtime.getRuntime().exec(cmdArray, envp);
        } catch (IOException e) {
            listener.processEnded(-1);
            return;
        }
        try {
            // the command gets the input, if any, and then the end of it
            if (input != null)
                p.getOutputStream().write(input.getBytes());
            p.getOutputStream().close();
        } catch (IOException e) {
        }

        // standard error is drained (and dropped) on its own thread so that neither pipe can
        // fill up
        Thread errReader = new Thread() {
            public void run() {
                copy(p.getErrorStream(), null);
            }
        };
        errReader.start();
        copy(p.getInputStream(), listener);

        int rc = -1;
        try {
            errReader.join();
            rc = p.waitFor();
        } catch (InterruptedException e) {
            p.destroy();
        }
        listener.processEnded(rc);
    }

    // passes the text read to the listener, if any
    private static void copy(InputStream in, CommandLineListener listener) {
        char[] buf = new char[4096];
        try {
            Reader r = new InputStreamReader(in);
            int n;
            while ((n = r.read(buf)) != -1) {
                if (listener != null)
                    listener.outputReceived(new String(buf, 0, n));
            }
            r.close();
        } catch (IOException e) {
            // the output ends here
        }
    }
}
