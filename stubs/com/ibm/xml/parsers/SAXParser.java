/*
 * Stand-in for the SAX1 parser class com.ibm.xml.parsers.SAXParser of an early
 * XML parser, which no package registry serves; QJML falls back to it when no
 * other parser class is named. It is the JDK's own XML reader seen through the
 * SAX1 Parser interface.
 */
package com.ibm.xml.parsers;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLReaderAdapter;

/**
 * A SAX1 parser over the JDK's XML reader.
 */
public class SAXParser extends XMLReaderAdapter {

    public SAXParser() throws SAXException {
        super();
    }
}
