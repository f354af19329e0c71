/*
 * Carries a numeric error code and optional data alongside an exception message. A missing message
 * is filled in from the code, and wrapping another throwable gives code 0 and no data.
 */
package com.installshield.wizard;

/**
 * An error while building, loading or running a wizard, with a numeric code and optional data
 * (for code 403, the Integer exit code).
 */
public class WizardException extends Exception {

    private int errorCode;
    private Object data;

    public WizardException(int errorCode) {
        this(errorCode, null, null);
    }

    public WizardException(int errorCode, String message) {
        this(errorCode, message, null);
    }

    public WizardException(int errorCode, String message, Object data) {
        // A null message falls back to the code's text: code 402 gives "no wizard tree", and an
        // unlisted code such as 7 gives "wizard error 7".
        super(message != null ? message : defaultMessage(errorCode));
        this.errorCode = errorCode;
        this.data = data;
    }

    public WizardException(Throwable cause) {
        // The cause's toString stands in when it has no message, so the message is not null.
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
        this.errorCode = 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getData() {
        return data;
    }

    /**
     * Shows the code and the quoted message together.
     */
    public String toString() {
        return "WizardException: (error code = " + errorCode + "; message = \"" + getMessage() + "\")";
    }

    private static String defaultMessage(int errorCode) {
        switch (errorCode) {
            case 101: return "wizard home not found: no class path entry holds the wizard and wizard.inf (use -home <dir|jar>)";
            case 102: return "cannot create the wizard listener";
            case 300: return "invalid build settings";
            case 301: return "build canceled";
            case 400: return "cannot load the wizard";
            case 402: return "no wizard tree";
            case 403: return "invalid command line";
            case 404: return "cannot load the external wizard";
            default: return "wizard error " + errorCode;
        }
    }
}
