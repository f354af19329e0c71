/*
 * Stand-in for the SAX1 parser class com.sun.xml.parser.Parser of an early
 * XML parser, which no package registry serves. It is the JDK's own XML reader
 * seen through the SAX1 Parser interface.
 */
package com.sun.xml.parser;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLReaderAdapter;

/**
 * A SAX1 parser over the JDK's XML reader.
 */
public class Parser extends XMLReaderAdapter {

    public Parser() throws SAXException {
        super();
    }
}
