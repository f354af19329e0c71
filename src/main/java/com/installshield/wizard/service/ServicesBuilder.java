package com.installshield.wizard.service;

import com.installshield.wizard.WizardBuilderSupport;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds the services part of an installer: for every required service it
 * puts the front class and the implementor classes (with their packages),
 * lets the classes that have a builder put what they need, and writes the
 * services definition of the installer. A service that the build's services
 * definition does not offer is taken from the defaults of the framework.
 */
public class ServicesBuilder {

    private String servicesDefName;
    private DefaultServiceBuilderResolver resolver;
    private WizardServices services;

    private Hashtable availableServices = new Hashtable();
    private Hashtable availableImplementors = new Hashtable();
    private Vector requiredServices = new Vector();
    private Vector stringResolverMethods = new Vector();

    /**
     * @param servicesDefName the name the services definition is written under
     * @param resolver finds the builders of service classes
     * @param services the build-time services, handed to the builders
     */
    public ServicesBuilder(String servicesDefName, DefaultServiceBuilderResolver resolver, WizardServices services) {
        this.servicesDefName = servicesDefName;
        this.resolver = resolver;
        this.services = services;
    }

    /**
     * @param services service name -&gt; front class name
     */
    public void setAvailableServices(Hashtable services) {
        this.availableServices = services;
    }

    /**
     * @param implementors service name -&gt; implementor class names (String[])
     */
    public void setAvailableImplementors(Hashtable implementors) {
        this.availableImplementors = implementors;
    }

    /**
     * @param services the names of the required services; the vector may grow
     * while the services are built, when builders require further services
     */
    public void setRequiredServices(Vector services) {
        this.requiredServices = services;
    }

    /**
     * @param methods the StringResolverMethodDefs to register at run time
     */
    public void setStringResolverMethods(Vector methods) {
        this.stringResolverMethods = methods;
    }

    public void build(WizardBuilderSupport support) {
        ServicesDefinition def = new ServicesDefinition();
        Vector built = new Vector();

        // The size is read again on every pass because builders may add further required services
        // to this vector, and those are built later in the same loop. A cancel stops it, and the
        // definition is still written with the services built so far.
        for (int i = 0; i < requiredServices.size() && !support.isBuildCanceled(); i++) {
            String name = (String)requiredServices.elementAt(i);
            // A name listed twice is built once.
            if (built.contains(name)) {
                continue;
            }
            // The name is marked before its definition is looked up, so an undefined service is
            // warned about only once.
            built.addElement(name);

            // This is null only when neither the build nor the framework defaults give a front
            // class.
            ServiceDef service = createServiceDef(name);
            if (service == null) {
                support.logEvent(this, "wrn", "Service " + name + " is required but not defined");
                continue;
            }
            // This trims the implementor list to the classes that could be put. It runs first so
            // that the written definition and the builders see only those classes.
            putServiceClasses(service, support);
            def.putService(service);
            buildService(service, support);
        }

        // A method whose class cannot be put is left out of the definition, not just logged.
        for (int i = 0; i < stringResolverMethods.size(); i++) {
            StringResolverMethodDef method = (StringResolverMethodDef)stringResolverMethods.elementAt(i);
            try {
                support.putClass(method.getClassName());
                def.putStringResolverMethod(method);
            }
            catch (IOException e) {
                support.logEvent(this, "err", e);
            }
        }

        try {
            support.putDefinition(def, ServicesDefinition.class, servicesDefName);
        }
        catch (IOException e) {
            support.logEvent(this, "err", e);
        }
    }

    /**
     * The service as offered to the build, else the framework's default.
     */
    private ServiceDef createServiceDef(String name) {
        String serviceClass = (String)availableServices.get(name);
        String[] implementors = (String[])availableImplementors.get(name);
        ServiceDef fallback = WizardServicesImpl.getDefaultServiceDef(name);

        // Front class and implementors fall back separately. A build entry with a front class but
        // no implementors takes the default implementors.
        if (serviceClass == null && fallback != null) {
            serviceClass = fallback.getServiceClass();
        }
        if (implementors == null && fallback != null) {
            implementors = fallback.getImplementors();
        }
        if (serviceClass == null) {
            return null;
        }
        // The list is copied so that the array held in the implementors map is not shared with the
        // definition. No implementors at all gives an empty array, never null.
        return new ServiceDef(name, serviceClass, implementors != null ? (String[])implementors.clone() : new String[0]);
    }

    /**
     * Puts the front class with its package and the implementors with their
     * packages and subpackages (the platform packs' util, i18n ...); an
     * implementor missing from the class path is left out of the service.
     */
    private void putServiceClasses(ServiceDef service, WizardBuilderSupport support) {
        try {
            support.putClass(service.getServiceClass());
            // Only the front class's own package is put, while implementors get their subpackages
            // as well.
            putPackageOf(service.getServiceClass(), false, support);
        }
        catch (IOException e) {
            support.logEvent(this, "err", e);
        }

        String[] implementors = service.getImplementors();
        Vector found = new Vector();
        for (int i = 0; i < implementors.length; i++) {
            try {
                support.putClass(implementors[i]);
                putPackageOf(implementors[i], true, support);
                // An implementor is kept only when both its class and its package went in without
                // an IOException.
                found.addElement(implementors[i]);
            }
            catch (IOException e) {
                support.logEvent(this, "wrn", "Implementor " + implementors[i] + " of " + service.getName() + " left out: " + e.getMessage());
            }
        }
        String[] kept = new String[found.size()];
        found.copyInto(kept);
        service.setImplementors(kept);
    }

    /**
     * Lets the front class and the implementors that have a builder build.
     */
    private void buildService(ServiceDef service, WizardBuilderSupport support) {
        Vector classes = new Vector();
        classes.addElement(service.getServiceClass());
        // The front class comes first, then the implementors in listed order.
        for (int i = 0; i < service.getImplementors().length; i++) {
            classes.addElement(service.getImplementors()[i]);
        }

        for (int i = 0; i < classes.size() && !support.isBuildCanceled(); i++) {
            String className = (String)classes.elementAt(i);
            Object builder;

            // Any failure to create a builder, errors included, only warns and skips this class.
            try {
                builder = resolver.resolveBuilder(className);
            }
            catch (Throwable t) {
                support.logEvent(this, "wrn", "Cannot create the builder of " + className + ": " + t);
                continue;
            }
            // Null means the class has no builder.
            if (builder == null) {
                continue;
            }

            try {
                resolver.build(builder, new ServiceBuilderSupport(support, services));
            }
            catch (InvocationTargetException e) {
                support.logEvent(builder, "err", e.getTargetException());
            }
            catch (Throwable t) {
                support.logEvent(builder, "err", t);
            }
        }
    }

    private static void putPackageOf(String className, boolean recursive, WizardBuilderSupport support) throws IOException {
        // For example "a.b.C" puts package "a.b". A class with no dot, or with a dot only at index
        // 0, puts no package.
        int dot = className.lastIndexOf('.');
        if (dot > 0) {
            support.putPackage(className.substring(0, dot), recursive);
        }
    }
}
