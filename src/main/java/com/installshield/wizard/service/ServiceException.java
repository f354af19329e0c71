package com.installshield.wizard.service;

/**
 * Thrown by services and their implementors. The error code tells callers what went wrong,
 * for example 305 when an operation needs native support that this implementation lacks. A
 * severity of 3 is fatal: the wizard stops when its initialize service throws it.
 */
public class ServiceException extends Exception {

    private int errorCode;
    /**
     * Severity is 0 unless it is set or copied from a wrapped exception; 3 is fatal.
     */
    private int severity = 0;

    public ServiceException(int errorCode) {
        this(errorCode, null);
    }

    public ServiceException(int errorCode, String message) {
        // A null message is replaced by the code's default text, e.g. 305 gives "operation not
        // supported".
        super(message != null ? message : defaultMessage(errorCode));
        this.errorCode = errorCode;
    }

    /**
     * Wraps a failure. A wrapped ServiceException keeps its code and severity; any other
     * throwable gives code 315 (operation failed) with its own text as the message.
     */
    public ServiceException(Throwable cause) {
        // For any other cause, the message is the cause's toString, e.g. "java.io.IOException:
        // disk full".
        super(cause instanceof ServiceException ? cause.getMessage() : String.valueOf(cause), cause);
        if (cause instanceof ServiceException) {
            errorCode = ((ServiceException) cause).getErrorCode();
            // Severity is copied so that a fatal exception stays fatal when it is wrapped again.
            severity = ((ServiceException) cause).getSeverity();
        } else {
            errorCode = 315;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSeverity() {
        return severity;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }

    public String toString() {
        return "ServiceException: (error code = " + errorCode + "; message = \"" + getMessage()
            + "\"; severity = " + severity + ")";
    }

    private static String defaultMessage(int code) {
        switch (code) {
            case 300: return "service not available";
            case 305: return "operation not supported";
            case 314: return "invalid argument";
            case 315: return "operation failed";
            case 317: return "user input is not available";
            case 399: return "invalid argument or state";
            // Codes without their own text get a generic one, e.g. 42 gives "service error 42".
            default: return "service error " + code;
        }
    }
}
