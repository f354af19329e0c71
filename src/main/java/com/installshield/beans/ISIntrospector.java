package com.installshield.beans;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.util.Hashtable;

/**
 * Introspects bean classes for the bean editors. Unlike java.beans.Introspector it leaves out
 * the "class" property of Object, and it returns a BeanInfoAggregate linked to the BeanInfo of
 * the superclass. Results are cached, so a class always gets the same BeanInfo object.
 */
public class ISIntrospector {

    private static Hashtable cache = new Hashtable();

    /**
     * Synchronized and recursive: each superclass is introspected and cached before its subclass.
     */
    public static synchronized BeanInfo getBeanInfo(Class beanClass) throws IntrospectionException {
        BeanInfo info = (BeanInfo)cache.get(beanClass);
        if (info == null) {
            Class superclass = beanClass.getSuperclass();
            BeanInfo parent = (superclass != null && superclass != Object.class) ? getBeanInfo(superclass) : null;
            // Stopping at Object drops its "class" property. Object itself and interfaces are
            // introspected fully.
            Class stop = beanClass == Object.class || beanClass.isInterface() ? null : Object.class;
            info = new BeanInfoAggregate(Introspector.getBeanInfo(beanClass, stop), parent);
            cache.put(beanClass, info);
        }
        return info;
    }
}
