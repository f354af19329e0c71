/*
 * Stand-in for the Quick XML binding library (com.jxml.quick), which no package
 * registry serves. Only the members that com.installshield.qjml.QJML uses.
 */
package com.jxml.quick;

import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;

/**
 * A binding error: the document does not fit the schema, or an object cannot be
 * expressed. It carries the line and column of the element being read (-1 when
 * the error is not tied to a place in a document).
 */
public class QPE extends SAXParseException {

    QPE(String message, Locator locator) {
        super(message, locator);
    }

    QPE(String message) {
        super(message, null, null, -1, -1);
    }
}
