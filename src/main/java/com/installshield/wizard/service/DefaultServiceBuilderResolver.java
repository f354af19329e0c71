package com.installshield.wizard.service;

import java.lang.reflect.Method;

/**
 * Finds the builder of a service front class or implementor class: the
 * class itself, when it has a public no-argument constructor and a public
 * method <code>build(ServiceBuilderSupport)</code>. Such a method puts what
 * the service needs at run time (native libraries, helper classes, data).
 */
public class DefaultServiceBuilderResolver {

    public DefaultServiceBuilderResolver() {
    }

    /**
     * Returns a new builder for the class, or null when the class builds
     * nothing.
     * @exception Exception if the class cannot be loaded or created
     */
    public Object resolveBuilder(String className) throws Exception {
        // An unknown class name throws ClassNotFoundException to the caller.
        Class c = Class.forName(className);
        // The build method is checked before instantiation, so classes that build nothing are
        // never created.
        if (getBuildMethod(c) == null) {
            return null;
        }
        // This needs a public no-argument constructor; otherwise an exception reaches the caller.
        return c.newInstance();
    }

    /**
     * Calls the builder's <code>build(ServiceBuilderSupport)</code>.
     */
    public void build(Object builder, ServiceBuilderSupport support) throws Exception {
        // Only pass builders returned by resolveBuilder: without a build method this throws a
        // NullPointerException. Failures inside build arrive wrapped in InvocationTargetException.
        getBuildMethod(builder.getClass()).invoke(builder, new Object[] { support });
    }

    private static Method getBuildMethod(Class c) {
        try {
            return c.getMethod("build", new Class[] { ServiceBuilderSupport.class });
        }
        catch (NoSuchMethodException e) {
            return null;
        }
    }
}
