package com.installshield.qjml;

import com.jxml.quick.QContext;
import com.jxml.quick.QConvert;
import com.jxml.quick.QDoc;
import com.jxml.quick.QPE;
import com.jxml.quick.Quick;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Hashtable;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.ParserFactory;

/**
 * Reads and writes Java objects as XML using QJML schemas. */

public class QJML {
    /**
     * Set through setParserClass; it only takes effect if set before getParser first creates the
     * shared parser.
     */
    private static String parserClass = null;
    private static Parser parser = null;
    private static Hashtable schemaURLs = new Hashtable();
    /**
     * Parsed schemas per class, filled once by getSchemaDoc and never cleared.
     */
    private static Hashtable schemaDocs = new Hashtable();
    private static CloneOutputStream bytesOut = new CloneOutputStream(10240);

    /**
     * Recreates this object into a new object. */

    public static Object clone(Object obj, Class objClass) throws
            IOException, QJMLException {
        try {
            // The shared buffer is reset and refilled on each call, so clones run one at a time.
            synchronized(bytesOut) {
                bytesOut.reset();
                // write flushes the PrintWriter, so the whole document is in bytesOut before it is
                // parsed back.
                write(obj, objClass, new PrintWriter(bytesOut));

                QContext context = Quick.createContext(getSchemaDoc(objClass));
                QConvert convert = new QConvert(context);

                // Holding the parser's lock keeps another clone from swapping the document handler
                // in the middle of this parse.
                synchronized(parser) {
                    // use our synchronized, shared and initialized parser
                    Parser parser = getParser();
                    parser.setDocumentHandler(convert);

                    parser.parse(new InputSource(
                            bytesOut.createInputStream()));
                    return Quick.getRoot(context.doc);
                }
            }
        }
        catch (SAXException e) {
            
            // Stack traces print only when the is.debug system property is set, whatever its
            // value.
            if (System.getProperty("is.debug") != null) {
                e.printStackTrace();
            }
            // SAX failures become code 3000 here and in express and read.
            throw new QJMLException(3000,
                    e.getMessage());
        }
    }

    /**
     * Creates the XML source for this object. */

    public static String express(Object obj, Class objClass) throws
            IOException, QJMLException {
        try {
            QContext context = Quick.createContext(getSchemaDoc(objClass));
            return Quick.express(Quick.createDoc(obj), context);
        }
        catch (QPE e) {
            if (System.getProperty("is.debug") != null) {
                System.err.println("line/col: " + e.getLineNumber() + "/" +
                        e.getColumnNumber());
                e.printStackTrace();
            }
            throw new QJMLException(3002,
                    e.getMessage());
        }
        catch (SAXException e) {
            if (System.getProperty("is.debug") != null) {
                e.printStackTrace();
            }
            throw new QJMLException(3000,
                    e.getMessage());
        }
    }

    /**
     * Gets the URL to the default schema for a class. */

    public static String getClassSchema(Class c) {
        // An explicit mapping from setClassSchema wins over the resource lookup, and only the
        // lookup result is left uncached.
        String url = (String) schemaURLs.get(c);

        if (url != null) {
            return url;
        }

        // Example: com.foo.Bar gives "/com/foo/Bar.qjml". The leading slash makes getResource
        // search from the class path root instead of the class's package.
        String path = "/" + c.getName().replace('.', '/') + ".qjml";
           
        // Make sure the URL actually works.
        try {
            URL qjmlUrl = c.getResource(path);

            if (qjmlUrl != null) {
                url = qjmlUrl.toExternalForm();
            }
        }
        catch (Exception e) {
            if (System.getProperty("is.debug") != null) {
                e.printStackTrace();
            }
        }
            
        // Null when there is no mapping and no resource; getSchemaDoc turns that into code 1002.
        return url;
    }

    /**
     * Gets the synchronized, shared parser. */

    private static Parser getParser() throws QJMLException {
        try {
            // The parser is created once and reused by every later call.
            if (parser == null) {
                if (parserClass != null) {
                    parser = ParserFactory.makeParser(parserClass);
                }
                else {
                    // With no class name, the SAX ParserFactory uses the org.xml.sax.parser system
                    // property.
                    parser = ParserFactory.makeParser();
                }
            }

            return parser;
        }
        catch (Exception e) {
        }

        // Reached only when creation above failed, since that exception is swallowed.
        try {
            // one more attempt with a fixed parser class
            parser = ParserFactory.makeParser("com.ibm.xml.parsers.SAXParser");

            if (parser != null) {
                return parser;
            }
        }
        catch (Exception e) {
        }
        
        // Code 3001 means no parser could be created.
        throw new QJMLException(3001);
    }
    
    /**
     * Gets the parser class used by QJML. */

    public static String getParserClass() {
        return parserClass;
    }

    /**
     * Gets the parsed form of the schema for a class. */

    public static QDoc getSchemaDoc(Class objClass) throws
            QJMLException, IOException, SAXException {
        QDoc doc = (QDoc) schemaDocs.get(objClass);

        // The parser is fetched before the schema URL, so a missing parser fails with 3001 even
        // for a class with no schema.
        if (doc == null) {
            Parser parser = getParser();
            String url = getClassSchema(objClass);

            if (url == null) {
                throw new QJMLException(1002,
                        objClass);
            }

            synchronized(parser) {
                doc = Quick.parseSchema(parser, url);
            }
            // Two threads may both parse the same schema; the later put replaces the earlier doc.
            // Later setClassSchema calls do not affect a class already cached here.
            schemaDocs.put(objClass, doc);
        }

        return doc;
    }

    /**
     * Creates an object from a factory class and writes it as the given
     * QJML type to an output file. */

    public static void main(String args[]) {
        if (args.length != 3) {
            System.err.println("use: QJML <factory class> <QJML type> <output file>");
            System.exit(-1);
        }

        try {
            // The factory class needs a public no-argument constructor; its instance is written as
            // the type named by the second argument.
            Object factory = Class.forName(args[0]).newInstance();
            write(factory, Class.forName(args[1]), args[2]);
        }
        catch (Throwable t) {
            System.err.println("The following error occurred: " + t);

            if (System.getProperty("is.debug") != null) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Reads the QJML document from an InputStream. */

    public static Object read(InputStream ins, Class objClass) throws
            IOException, QJMLException {
        return read(new InputSource(ins), objClass);
    }

    /**
     * Opens the QJML document at a URL, parses it and reads it into a Java object. */

    public static Object read(URL url, Class objClass) throws
            IOException, QJMLException {
        return read(new InputSource(url.openStream()), objClass);
    }

    /**
     * Reads the QJML input source and creates a resulting Java object. */

    public static Object read(InputSource source, Class objClass) throws
            IOException, QJMLException {
        try {
            QContext context = Quick.createContext(getSchemaDoc(objClass));
            Parser parser = getParser();

            // Holding the parser's lock keeps a clone from swapping the document handler during
            // this parse.
            synchronized(parser) {
                return Quick.getRoot(Quick.parse(parser, context, source));
            }
        }
        catch (QPE e) {
            if (System.getProperty("is.debug") != null) {
                System.err.println("line/col: " + e.getLineNumber() + "/" +
                        e.getColumnNumber());
                e.printStackTrace();
            }
            throw new QJMLException(3002,
                    e.getMessage());
        }
        catch (SAXException e) {
            if (System.getProperty("is.debug") != null) {
                e.printStackTrace();
            }
            throw new QJMLException(3000,
                    e.getMessage());
        }
    }

    /**
     * Sets the URL to the default schema for a class. */

    public static void setClassSchema(Class c, String schemaURL) {
        if (schemaURL != null) {
            // A null URL removes the mapping, so lookup falls back to the class's .qjml resource.
            schemaURLs.put(c, schemaURL);
        }
        else {
            schemaURLs.remove(c);
        }
    }

    /**
     * Sets the parser class to use. */

    public static void setParserClass(String name) {
        parserClass = name;
    }

    /**
     * Writes the XML source for this object. */

    public static void write(Object obj, Class objClass, PrintWriter p) throws
            IOException, QJMLException {
        p.write(express(obj, objClass));
        p.flush();
    }

    /**
     * A convenience method that writes the XML source for this object to a file. */

    public static void write(Object obj, Class objClass, String path) throws
            IOException, QJMLException {
        String xml = express(obj, objClass);
        FileOutputStream out = new FileOutputStream(path);
        // getBytes encodes with the platform default charset.
        out.write(xml.getBytes());
        out.close();
    }
}
