/*
 * Stand-in for the Quick XML binding library (com.jxml.quick), which no package
 * registry serves. Only the members that com.installshield.qjml.QJML uses.
 */
package com.jxml.quick;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

/**
 * Binds XML documents to Java objects and back.
 * <p>
 * A schema (a <code>.qjml</code> document) names the root element and the class
 * bound to it, and may leave properties of some classes out:
 * <pre>
 * &lt;qjml root="wizard" class="com.installshield.wizard.Wizard"&gt;
 *     &lt;exclude class="com.installshield.wizard.Wizard" properties="home wizardLog"/&gt;
 * &lt;/qjml&gt;
 * </pre>
 * Every object below the root is bound by introspection. A bean is an element
 * with one child element per property that has both a getter and a setter and
 * a non-null value. Strings, primitives and their wrappers, Class, Locale and
 * Date are text. Arrays and Vectors hold <code>item</code> elements; Dictionaries
 * hold <code>entry</code> elements with a <code>key</code> and a <code>value</code>.
 * An element carries <code>class="..."</code> when the value's class is not the
 * declared type of its place (an untyped place defaults to String), and
 * <code>null="true"</code> for a null item, key or value.
 */
public class Quick {
    static final int VALUE = 0;
    static final int BEAN = 1;
    static final int LIST = 2;
    static final int DICT = 3;

    /**
     * Parses the binding schema at a URL.
     */
    public static QDoc parseSchema(Parser parser, String url) throws
            SAXException, IOException {
        QDoc schema = new QDoc();
        parser.setDocumentHandler(new SchemaHandler(schema));
        parser.setErrorHandler(new HandlerBase());
        parser.parse(url);
        return schema;
    }

    /**
     * Makes a fresh context for one parse or express by a schema.
     */
    public static QContext createContext(QDoc schema) {
        return new QContext(schema);
    }

    /**
     * Parses an instance document into objects by the context's schema.
     */
    public static QDoc parse(Parser parser, QContext context, InputSource source)
            throws SAXException, IOException {
        parser.setDocumentHandler(new QConvert(context));
        // fatal errors throw, and nothing is printed
        parser.setErrorHandler(new HandlerBase());
        parser.parse(source);
        return context.doc;
    }

    public static Object getRoot(QDoc doc) {
        return doc.root;
    }

    /**
     * Wraps an object tree so that it can be expressed.
     */
    public static QDoc createDoc(Object root) {
        return new QDoc(root);
    }

    /**
     * Writes an object tree as XML text by the context's schema.
     */
    public static String express(QDoc doc, QContext context) throws SAXException {
        QDoc schema = context.schema;
        Class rootClass;
        try {
            rootClass = loadClass(schema.rootClass);
        }
        catch (ClassNotFoundException e) {
            throw new QPE("schema class not found: " + schema.rootClass);
        }
        if (doc.root == null) {
            throw new QPE("no object to express");
        }

        StringBuffer out = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        expressValue(out, schema, schema.rootName, doc.root, rootClass, 0, new Vector());
        return out.toString();
    }

    /**
     * Writes one element for a value. <code>path</code> holds the objects being
     * written around this one; an object met again inside itself is written as null.
     */
    private static void expressValue(StringBuffer out, QDoc schema, String name,
            Object value, Class declared, int depth, Vector path) throws QPE {
        indent(out, depth);
        out.append('<').append(name);
        if (value == null || isOnPath(path, value)) {
            out.append(" null=\"true\"/>\n");
            return;
        }

        Class c = value.getClass();
        if (c != defaultClass(declared)) {
            out.append(" class=\"");
            escape(out, c.getName());
            out.append('"');
        }

        int kind = kindOf(c);
        if (kind == VALUE) {
            out.append('>');
            escape(out, toText(value));
            out.append("</").append(name).append(">\n");
            return;
        }

        path.addElement(value);
        int start = out.length();
        out.append(">\n");
        if (kind == LIST && c.isArray()) {
            int n = Array.getLength(value);
            for (int i = 0; i < n; i++) {
                expressValue(out, schema, "item", Array.get(value, i), c.getComponentType(), depth + 1, path);
            }
        }
        else if (kind == LIST) {
            for (Enumeration e = ((Vector) value).elements(); e.hasMoreElements(); ) {
                expressValue(out, schema, "item", e.nextElement(), Object.class, depth + 1, path);
            }
        }
        else if (kind == DICT) {
            Dictionary d = (Dictionary) value;
            for (Enumeration e = d.keys(); e.hasMoreElements(); ) {
                Object key = e.nextElement();
                indent(out, depth + 1);
                out.append("<entry>\n");
                expressValue(out, schema, "key", key, Object.class, depth + 2, path);
                expressValue(out, schema, "value", d.get(key), Object.class, depth + 2, path);
                indent(out, depth + 1);
                out.append("</entry>\n");
            }
        }
        else {
            PropertyDescriptor[] props = properties(schema, c);
            for (int i = 0; i < props.length; i++) {
                Object v = getProperty(value, props[i]);
                // null and objects already being written are left out: the
                // setter is then not called and the default stays
                if (v != null && !isOnPath(path, v)) {
                    expressValue(out, schema, props[i].getName(), v, props[i].getPropertyType(), depth + 1, path);
                }
            }
        }
        path.removeElementAt(path.size() - 1);

        if (out.length() == start + 2) {
            out.setLength(start);
            out.append("/>\n");
        }
        else {
            indent(out, depth);
            out.append("</").append(name).append(">\n");
        }
    }

    private static Object getProperty(Object bean, PropertyDescriptor p) throws QPE {
        try {
            return p.getReadMethod().invoke(bean, new Object[0]);
        }
        catch (InvocationTargetException e) {
            throw new QPE("cannot get " + p.getName() + " of " + bean.getClass().getName() + ": " + e.getTargetException());
        }
        catch (Exception e) {
            throw new QPE("cannot get " + p.getName() + " of " + bean.getClass().getName() + ": " + e);
        }
    }

    private static boolean isOnPath(Vector path, Object value) {
        for (int i = 0; i < path.size(); i++) {
            if (path.elementAt(i) == value) {
                return true;
            }
        }
        return false;
    }

    private static void indent(StringBuffer out, int depth) {
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
    }

    /**
     * Appends text as XML character data. Characters outside ASCII become
     * character references, so the text reads back the same in any charset.
     */
    private static void escape(StringBuffer out, String s) {
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '&') {
                out.append("&amp;");
            }
            else if (ch == '<') {
                out.append("&lt;");
            }
            else if (ch == '>') {
                out.append("&gt;");
            }
            else if (ch == '"') {
                out.append("&quot;");
            }
            else if (ch == '\r' || ch > 126) {
                int code = ch;
                // a surrogate pair is one character reference
                if (Character.isHighSurrogate(ch) && i + 1 < s.length() && Character.isLowSurrogate(s.charAt(i + 1))) {
                    code = Character.toCodePoint(ch, s.charAt(++i));
                }
                out.append("&#").append(code).append(';');
            }
            else {
                out.append(ch);
            }
        }
    }

    /**
     * Tells how values of a class are written: as text, as a bean, as a list of
     * items or as a dictionary of entries.
     */
    static int kindOf(Class t) {
        if (t.isPrimitive() || t == String.class || t == Boolean.class || t == Character.class
                || t == Byte.class || t == Short.class || t == Integer.class || t == Long.class
                || t == Float.class || t == Double.class || t == Class.class || t == Locale.class
                || t == Date.class) {
            return VALUE;
        }
        if (t.isArray() || Vector.class.isAssignableFrom(t)) {
            return LIST;
        }
        if (Dictionary.class.isAssignableFrom(t)) {
            return DICT;
        }
        return BEAN;
    }

    /**
     * The class of a value in a place of the declared type when the element names
     * none: the wrapper for a primitive, String for Object, else the type itself.
     */
    static Class defaultClass(Class declared) {
        if (declared == Object.class) {
            return String.class;
        }
        if (!declared.isPrimitive()) {
            return declared;
        }
        if (declared == Boolean.TYPE) {
            return Boolean.class;
        }
        if (declared == Character.TYPE) {
            return Character.class;
        }
        if (declared == Byte.TYPE) {
            return Byte.class;
        }
        if (declared == Short.TYPE) {
            return Short.class;
        }
        if (declared == Integer.TYPE) {
            return Integer.class;
        }
        if (declared == Long.TYPE) {
            return Long.class;
        }
        if (declared == Float.TYPE) {
            return Float.class;
        }
        return Double.class;
    }

    static String toText(Object value) {
        if (value instanceof Class) {
            return ((Class) value).getName();
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return value.toString();
    }

    /**
     * Reads a text value of a class that kindOf calls VALUE (never a primitive:
     * callers pass the wrapper).
     */
    static Object fromText(Class t, String s) throws ClassNotFoundException {
        if (t == String.class) {
            return s;
        }
        if (t == Character.class) {
            if (s.length() != 1) {
                throw new IllegalArgumentException("not one character: \"" + s + "\"");
            }
            return Character.valueOf(s.charAt(0));
        }
        s = s.trim();
        if (t == Boolean.class) {
            if (!s.equals("true") && !s.equals("false")) {
                throw new IllegalArgumentException("not true or false: \"" + s + "\"");
            }
            return Boolean.valueOf(s);
        }
        if (t == Byte.class) {
            return Byte.valueOf(s);
        }
        if (t == Short.class) {
            return Short.valueOf(s);
        }
        if (t == Integer.class) {
            return Integer.valueOf(s);
        }
        if (t == Long.class) {
            return Long.valueOf(s);
        }
        if (t == Float.class) {
            return Float.valueOf(s);
        }
        if (t == Double.class) {
            return Double.valueOf(s);
        }
        if (t == Class.class) {
            return loadClass(s);
        }
        if (t == Date.class) {
            return new Date(Long.parseLong(s));
        }
        // Locale, written as language_COUNTRY_variant
        int i = s.indexOf('_');
        if (i < 0) {
            return new Locale(s, "");
        }
        int j = s.indexOf('_', i + 1);
        if (j < 0) {
            return new Locale(s.substring(0, i), s.substring(i + 1));
        }
        return new Locale(s.substring(0, i), s.substring(i + 1, j), s.substring(j + 1));
    }

    /**
     * The bound properties of a bean class: those with a getter and a setter
     * that the schema does not leave out, in the Introspector's order (by name).
     */
    static PropertyDescriptor[] properties(QDoc schema, Class c) throws QPE {
        PropertyDescriptor[] all;
        try {
            // BeanInfo classes describe what a design tool shows; the state
            // kept is every get/set pair, so they are not consulted
            all = Introspector.getBeanInfo(c, Introspector.IGNORE_ALL_BEANINFO).getPropertyDescriptors();
        }
        catch (IntrospectionException e) {
            throw new QPE("cannot introspect " + c.getName() + ": " + e.getMessage());
        }

        Vector bound = new Vector();
        for (int i = 0; i < all.length; i++) {
            if (all[i].getReadMethod() != null && all[i].getWriteMethod() != null
                    && !schema.isExcluded(c, all[i].getName())) {
                bound.addElement(all[i]);
            }
        }
        PropertyDescriptor[] result = new PropertyDescriptor[bound.size()];
        bound.copyInto(result);
        return result;
    }

    /**
     * Loads a class by name through the thread's context class loader, else
     * through this library's loader.
     */
    static Class loadClass(String name) throws ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader != null) {
            try {
                return Class.forName(name, true, loader);
            }
            catch (ClassNotFoundException e) {
            }
        }
        return Class.forName(name);
    }

    /**
     * Reads a .qjml schema into a QDoc.
     */
    private static class SchemaHandler extends HandlerBase {
        private QDoc schema;
        private Locator locator;

        SchemaHandler(QDoc schema) {
            this.schema = schema;
        }

        public void setDocumentLocator(Locator locator) {
            this.locator = locator;
        }

        public void startElement(String name, AttributeList atts) throws SAXException {
            if (name.equals("qjml")) {
                schema.rootName = atts.getValue("root");
                schema.rootClass = atts.getValue("class");
                if (schema.rootName == null || schema.rootClass == null) {
                    throw new QPE("<qjml> needs the attributes root and class", locator);
                }
            }
            else if (name.equals("exclude") && schema.rootName != null) {
                String className = atts.getValue("class");
                String names = atts.getValue("properties");
                if (className == null || names == null) {
                    throw new QPE("<exclude> needs the attributes class and properties", locator);
                }
                Vector list = (Vector) schema.excludes.get(className);
                if (list == null) {
                    list = new Vector();
                    schema.excludes.put(className, list);
                }
                for (StringTokenizer t = new StringTokenizer(names); t.hasMoreTokens(); ) {
                    list.addElement(t.nextToken());
                }
            }
            else {
                throw new QPE("unexpected element <" + name + "> in a QJML schema", locator);
            }
        }
    }
}
