package com.installshield.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A dictionary over an array of objects of one type, keyed by the value of a
 * property of each object (for example the "name" of each wizard interface).
 * The objects keep the order in which they were set or put.
 */
public class ObjectArrayDictionary extends Dictionary {
    private Class elementType;
    private Method keyGetter;
    private Vector objects = new Vector();

    /**
     * @param elementType the class of the objects held
     * @param keyProperty the bean property of elementType that gives each
     *        object's key
     * @exception IntrospectionException if elementType has no getter for
     *        keyProperty
     */
    public ObjectArrayDictionary(Class elementType, String keyProperty)
            throws IntrospectionException {
        this.elementType = elementType;
        // The getter name is built from the property, for example "name" gives getName. An empty
        // keyProperty throws StringIndexOutOfBoundsException.
        String getter = "get" + Character.toUpperCase(keyProperty.charAt(0)) + keyProperty.substring(1);
        // Only a read method is needed; no write method is looked up.
        keyGetter = new PropertyDescriptor(keyProperty, elementType, getter, null).getReadMethod();
    }

    /**
     * Returns the objects as an array of the element type.
     */
    public Object[] getObjects() {
        // Array.newInstance keeps the runtime element type, so callers may cast the result to an
        // array of elementType.
        Object[] array = (Object[]) Array.newInstance(elementType, objects.size());
        objects.copyInto(array);
        return array;
    }

    /**
     * Replaces the objects held; null holds none.
     */
    public void setObjects(Object[] array) {
        objects.removeAllElements();
        // Unlike put, nothing is checked here, neither type nor duplicate keys. With duplicate
        // keys, get and remove reach only the first one.
        for (int i = 0; array != null && i < array.length; i++) {
            objects.addElement(array[i]);
        }
    }

    public Object get(Object key) {
        // A null key throws NullPointerException in indexOf.
        int i = indexOf(key);
        return i >= 0 ? objects.elementAt(i) : null;
    }

    /**
     * Puts an object of the element type. It replaces the object held under the
     * same key, else it is added at the end.
     */
    public Object put(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException();
        }
        if (!elementType.isInstance(value)) {
            throw new IllegalArgumentException("not a " + elementType.getName() + ": " + value);
        }
        // The lookup is linear in the number of objects, and key equality uses the given key's
        // equals.
        int i = indexOf(key);
        if (i >= 0) {
            Object old = objects.elementAt(i);
            objects.setElementAt(value, i);
            return old;
        }
        objects.addElement(value);
        return null;
    }

    public Object remove(Object key) {
        int i = indexOf(key);
        if (i < 0) {
            return null;
        }
        Object old = objects.elementAt(i);
        objects.removeElementAt(i);
        return old;
    }

    public int size() {
        return objects.size();
    }

    public boolean isEmpty() {
        return objects.isEmpty();
    }

    public Enumeration keys() {
        Vector keys = new Vector();
        // Keys are read from the objects on each call, so a changed key property shows up here.
        for (int i = 0; i < objects.size(); i++) {
            keys.addElement(keyOf(objects.elementAt(i)));
        }
        return keys.elements();
    }

    public Enumeration elements() {
        // A copy, so changing the dictionary while enumerating does not skip elements.
        return ((Vector) objects.clone()).elements();
    }

    private int indexOf(Object key) {
        for (int i = 0; i < objects.size(); i++) {
            if (key.equals(keyOf(objects.elementAt(i)))) {
                return i;
            }
        }
        return -1;
    }

    private Object keyOf(Object object) {
        try {
            return keyGetter.invoke(object, new Object[0]);
        }
        catch (Exception e) {
            // Getter failures turn into IllegalStateException, so get, put, remove and keys may
            // throw it.
            throw new IllegalStateException("cannot get the key of " + object + ": " + e);
        }
    }
}
