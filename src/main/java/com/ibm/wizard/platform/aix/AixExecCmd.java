package com.ibm.wizard.platform.aix;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Runs one command to its end when constructed and keeps its exit code, standard output and
 * standard error. A command that cannot be started gives result -1 and the reason as its errors.
 */
public class AixExecCmd {

    private String[] cmd;
    /**
     * Stays -1 when the command cannot be started or the wait for it is interrupted.
     */
    private int result = -1;
    private String output = "";
    private String errors = "";

    /**
     * Runs a command given as one string; it is split at white space (no shell is involved).
     */
    public AixExecCmd(String command) {
        // Quotes are not honoured: "a 'b c'" gives three arguments.
        StringTokenizer st = new StringTokenizer(command);
        String[] args = new String[st.countTokens()];
        for (int i = 0; i < args.length; i++)
            args[i] = st.nextToken();
        run(args);
    }

    /**
     * Runs a command given as program and arguments; null entries (unused slots) are left out.
     */
    public AixExecCmd(String[] command) {
        Vector v = new Vector();
        // Null slots are dropped, so an optional argument can be passed as null in a fixed-size
        // array.
        for (int i = 0; i < command.length; i++) {
            if (command[i] != null)
                v.addElement(command[i]);
        }
        String[] args = new String[v.size()];
        v.copyInto(args);
        run(args);
    }

    private void run(String[] args) {
        cmd = args;
        try {
            final Process p = Runtime.getRuntime().exec(args);
            // With standard input closed, a command that reads input sees end of file instead of
            // waiting.
            p.getOutputStream().close();
            final StringBuffer err = new StringBuffer();
            // standard error is read on its own thread so that neither pipe can fill up
            Thread errReader = new Thread() {
                public void run() {
                    read(p.getErrorStream(), err);
                }
            };
            errReader.start();
            StringBuffer out = new StringBuffer();
            read(p.getInputStream(), out);
            // Join first, so that err holds the complete error text before it is copied.
            errReader.join();
            result = p.waitFor();
            output = out.toString();
            errors = err.toString();
        } catch (IOException e) {
            // Output stays empty on failure; String.valueOf turns a null message into "null".
            errors = String.valueOf(e.getMessage());
        } catch (InterruptedException e) {
            errors = String.valueOf(e.getMessage());
        }
    }

    private static void read(InputStream in, StringBuffer sb) {
        try {
            Reader r = new InputStreamReader(in);
            char[] buf = new char[4096];
            int n;
            while ((n = r.read(buf)) != -1)
                sb.append(buf, 0, n);
            r.close();
        } catch (IOException e) {
            // A read failure ends this stream's text with the exception message.
            sb.append(e.getMessage());
        }
    }

    /**
     * The exit code of the command, -1 if it could not be run.
     */
    public int getResult() {
        return result;
    }

    public String getOutput() {
        return output;
    }

    public String getErrors() {
        return errors;
    }

    /**
     * The command as run, its parts separated by single spaces.
     */
    public String getCmdString() {
        // Built from the arguments after nulls are removed. Arguments that contain spaces are not
        // quoted, so this string may not split back into the same arguments.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cmd.length; i++) {
            if (i > 0)
                sb.append(' ');
            sb.append(cmd[i]);
        }
        return sb.toString();
    }
}
