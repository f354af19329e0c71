/*
 * Stand-in for the Quick XML binding library (com.jxml.quick), which no package
 * registry serves. Only the members that com.installshield.qjml.QJML uses.
 */
package com.jxml.quick;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A document: either a parsed binding schema (root element name, root class and
 * the properties left out per class) or an object tree with its root object.
 */
public class QDoc {
    /** The root object of an instance document. */
    Object root;

    /** Schema: the name of the root element and the class bound to it. */
    String rootName;
    String rootClass;

    /** Schema: class name -> Vector of property names that are not bound. */
    Hashtable excludes = new Hashtable();

    QDoc() {
    }

    QDoc(Object root) {
        this.root = root;
    }

    /**
     * Tells if a property of a class is left out by this schema. An exclusion
     * named for a class also holds for its subclasses.
     */
    boolean isExcluded(Class c, String property) {
        for (; c != null; c = c.getSuperclass()) {
            Vector names = (Vector) excludes.get(c.getName());
            if (names != null && names.contains(property)) {
                return true;
            }
        }
        return false;
    }
}
