package com.installshield.wizardx.ascii;

/**
 * What a ModifyFile needs from the bean that edits an ASCII file: logging and string
 * resolution.
 */
public interface AsciiFileUpdateSupport {

    /**
     * Logs an event (types as in the wizard log: "err", "wrn", "msg2", ...).
     */
    void logEvent(Object source, String type, Object message);

    /**
     * Resolves the $-expressions in a string.
     */
    String resolveString(String s);
}
