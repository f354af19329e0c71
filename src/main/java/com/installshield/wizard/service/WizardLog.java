package com.installshield.wizard.service;

import com.installshield.util.Log;

import java.io.PrintStream;

/**
 * The log of one wizard run. Each event is written as one line to the error stream, tagged
 * with the logging context (by default "name.purpose" of the wizard). Errors are always
 * written; warnings, messages and debug events ("dbg" and its subclasses such as "dbg.jvm")
 * only when the system property <code>is.debug</code> is set.
 */
public class WizardLog implements Log {

    private String loggingContext = null;
    private PrintStream out = System.err;

    public WizardLog() {
    }

    /**
     * Makes the type of a more specific event, e.g. ("dbg", "jvm") gives "dbg.jvm".
     */
    public static String subclassEvent(String type, String subclass) {
        return type + "." + subclass;
    }

    public String getLoggingContext() {
        return loggingContext;
    }

    public void setLoggingContext(String loggingContext) {
        this.loggingContext = loggingContext;
    }

    /**
     * Synchronized so that lines written to this log by different threads do not interleave.
     */
    public synchronized void logEvent(Object source, String type, Object message) {
        // Only types starting with "err" count as errors. A null type is not one, so it is written
        // only in debug.
        boolean error = type != null && type.startsWith("err");
        // The property is read on every event, so debug output can be switched on during a run.
        boolean debug = System.getProperty("is.debug") != null;
        if (!error && !debug) {
            return;
        }

        StringBuffer line = new StringBuffer();
        if (loggingContext != null && loggingContext.length() > 0) {
            line.append(loggingContext).append(", ");
        }
        if (source != null) {
            String name = source.getClass().getName();
            // The class name without its package, e.g. "WizardServicesImpl, wrn, text". A class
            // with no package keeps its whole name, since -1 + 1 gives 0.
            line.append(name.substring(name.lastIndexOf('.') + 1)).append(", ");
        }
        line.append(type).append(", ").append(message);
        out.println(line.toString());

        // Outside debug, an error is a single line without a stack trace.
        if (debug && message instanceof Throwable) {
            ((Throwable) message).printStackTrace(out);
        }
    }
}
