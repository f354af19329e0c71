/*
 * Stand-in for the Quick XML binding library (com.jxml.quick), which no package
 * registry serves. Only the members that com.installshield.qjml.QJML uses.
 */
package com.jxml.quick;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * A SAX1 document handler that builds the object tree an instance document
 * describes (see Quick for the format) and leaves it in the context's
 * <code>doc</code> at the end of the document.
 */
public class QConvert implements DocumentHandler {
    /** Kinds of element besides those of Quick.kindOf. */
    private static final int ENTRY = 10;
    private static final int NULL = 11;

    private QContext context;
    private Locator locator;
    private Vector stack = new Vector();
    private Object root;

    public QConvert(QContext context) {
        this.context = context;
    }

    public void setDocumentLocator(Locator locator) {
        this.locator = locator;
    }

    public void startDocument() {
        stack.removeAllElements();
        root = null;
        context.doc = null;
    }

    public void endDocument() {
        context.doc = new QDoc(root);
    }

    public void startElement(String name, AttributeList atts) throws SAXException {
        QDoc schema = context.schema;
        Frame parent = stack.isEmpty() ? null : (Frame) stack.lastElement();
        Frame frame = new Frame();
        frame.name = name;
        stack.addElement(frame);

        // the type the place declares
        Class declared;
        if (parent == null) {
            if (!name.equals(schema.rootName)) {
                throw error("the root element must be <" + schema.rootName + ">, not <" + name + ">");
            }
            declared = load(schema.rootClass);
        }
        else if (parent.kind == Quick.BEAN) {
            PropertyDescriptor[] props = Quick.properties(schema, parent.type);
            for (int i = 0; i < props.length && frame.property == null; i++) {
                if (props[i].getName().equals(name)) {
                    frame.property = props[i];
                }
            }
            if (frame.property == null) {
                throw error(parent.type.getName() + " has no property " + name);
            }
            declared = frame.property.getPropertyType();
        }
        else if (parent.kind == Quick.LIST && name.equals("item")) {
            declared = parent.type.isArray() ? parent.type.getComponentType() : Object.class;
        }
        else if (parent.kind == Quick.DICT && name.equals("entry")) {
            frame.kind = ENTRY;
            return;
        }
        else if (parent.kind == ENTRY && (name.equals("key") || name.equals("value"))) {
            declared = Object.class;
        }
        else {
            throw error("unexpected element <" + name + "> in <" + parent.name + ">");
        }

        if ("true".equals(atts.getValue("null"))) {
            frame.kind = NULL;
            return;
        }
        String className = atts.getValue("class");
        frame.type = className != null ? load(className) : Quick.defaultClass(declared);
        frame.kind = Quick.kindOf(frame.type);

        if (frame.kind == Quick.VALUE) {
            frame.text = new StringBuffer();
        }
        else if (frame.type.isArray()) {
            frame.items = new Vector();
        }
        else if (frame.kind == Quick.LIST) {
            frame.items = (Vector) create(frame.type);
        }
        else if (frame.kind == Quick.DICT && frame.type == Dictionary.class) {
            frame.value = new Hashtable();
        }
        else {
            frame.value = create(frame.type);
        }
    }

    public void endElement(String name) throws SAXException {
        Frame frame = (Frame) stack.lastElement();
        stack.removeElementAt(stack.size() - 1);
        Frame parent = stack.isEmpty() ? null : (Frame) stack.lastElement();

        Object value = frame.value;
        if (frame.kind == ENTRY) {
            if (!frame.haveKey || !frame.haveValue) {
                throw error("an <entry> needs a <key> and a <value>");
            }
            try {
                ((Dictionary) parent.value).put(frame.key, frame.value);
            }
            catch (RuntimeException e) {
                throw error("cannot put an entry into " + parent.type.getName() + ": " + e);
            }
            return;
        }
        else if (frame.kind == Quick.VALUE) {
            try {
                value = Quick.fromText(frame.type, frame.text.toString());
            }
            catch (Exception e) {
                throw error("bad value for <" + name + ">: " + e);
            }
        }
        else if (frame.kind == Quick.LIST && frame.type.isArray()) {
            value = Array.newInstance(frame.type.getComponentType(), frame.items.size());
            try {
                for (int i = 0; i < frame.items.size(); i++) {
                    Array.set(value, i, frame.items.elementAt(i));
                }
            }
            catch (IllegalArgumentException e) {
                throw error("bad item in <" + name + ">: " + e);
            }
        }
        else if (frame.kind == Quick.LIST) {
            value = frame.items;
        }

        if (parent == null) {
            root = value;
        }
        else if (parent.kind == Quick.BEAN) {
            try {
                frame.property.getWriteMethod().invoke(parent.value, new Object[] { value });
            }
            catch (InvocationTargetException e) {
                throw error("cannot set " + name + " of " + parent.type.getName() + ": " + e.getTargetException());
            }
            catch (Exception e) {
                throw error("cannot set " + name + " of " + parent.type.getName() + ": " + e);
            }
        }
        else if (parent.kind == Quick.LIST) {
            parent.items.addElement(value);
        }
        else if (name.equals("key")) {
            parent.key = value;
            parent.haveKey = true;
        }
        else {
            parent.value = value;
            parent.haveValue = true;
        }
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        Frame frame = stack.isEmpty() ? null : (Frame) stack.lastElement();
        if (frame != null && frame.kind == Quick.VALUE) {
            frame.text.append(ch, start, length);
            return;
        }
        for (int i = start; i < start + length; i++) {
            if (!Character.isWhitespace(ch[i])) {
                throw error("unexpected text in <" + (frame != null ? frame.name : "") + ">");
            }
        }
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        characters(ch, start, length);
    }

    public void processingInstruction(String target, String data) {
    }

    private Class load(String className) throws QPE {
        try {
            return Quick.loadClass(className);
        }
        catch (ClassNotFoundException e) {
            throw error("class not found: " + className);
        }
    }

    private Object create(Class c) throws QPE {
        try {
            return c.newInstance();
        }
        catch (Throwable t) {
            throw error("cannot create an object of " + c.getName() + ": " + t);
        }
    }

    private QPE error(String message) {
        return new QPE(message, locator);
    }

    /**
     * An element being read: what it is, the object it builds and where the
     * result goes.
     */
    private static class Frame {
        String name;
        int kind;
        Class type;
        /** The bean or dictionary being filled; for an entry, its value. */
        Object value;
        /** The items of an array or the Vector being filled. */
        Vector items;
        StringBuffer text;
        /** The property of the parent bean that this element sets. */
        PropertyDescriptor property;
        Object key;
        boolean haveKey;
        boolean haveValue;
    }
}
