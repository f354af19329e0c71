package com.installshield.qjml;

import java.io.IOException;

/**
 * An error reading or writing objects as XML. The code tells the kind:
 * 1002 no schema for the class, 3000 the XML could not be parsed,
 * 3001 no SAX parser could be made, 3002 the document does not fit the schema.
 * It is an IOException, since definitions are read where only I/O errors are
 * expected.
 */
public class QJMLException extends IOException {

    public QJMLException(int code) {
        super("QJML error " + code);
    }

    public QJMLException(int code, String msg) {
        super("QJML error " + code + ": " + msg);
    }

    /**
     * For code 1002, <code>arg</code> is the class that has no schema.
     */
    public QJMLException(int code, Object arg) {
        // A Class argument gives its name. Any other value, null included, goes through
        // String.valueOf, so null shows as "null".
        super("QJML error " + code + ": " + (arg instanceof Class ? ((Class) arg).getName() : String.valueOf(arg)));
    }
}
