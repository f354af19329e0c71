package com.installshield.wizard.service;

/**
 * What the wizard services of an archive consist of, as written by the services builder and
 * read back with QJML (<code>services.xml</code>): the services with their front and
 * implementor classes, the string resolver methods, and further resource archives (such as
 * the uninstaller's <code>uninstall.dat</code>) searched after the wizard home.
 * <p>
 * Services that the definition does not list fall back on the built-in defaults of
 * <code>WizardServicesImpl</code>.
 */
public class ServicesDefinition {

    /**
     * These arrays are never null, because the setters turn null into an empty array. Loops over
     * them need no null check.
     */
    private ServiceDef[] services = new ServiceDef[0];
    private StringResolverMethodDef[] stringResolverMethods = new StringResolverMethodDef[0];
    private String[] resourceLocations = new String[0];

    public ServicesDefinition() {
    }

    /**
     * Copies a definition; a null one gives an empty definition.
     */
    public ServicesDefinition(ServicesDefinition def) {
        // Each ServiceDef is new and gets its own implementor array. The arrays of resolver
        // methods and locations are copied, but the method objects in them are shared.
        if (def != null) {
            ServiceDef[] s = def.getServices();
            services = new ServiceDef[s.length];
            for (int i = 0; i < s.length; i++) {
                services[i] = new ServiceDef(s[i].getName(), s[i].getServiceClass(),
                    (String[]) s[i].getImplementors().clone());
            }
            stringResolverMethods = (StringResolverMethodDef[]) def.getStringResolverMethods().clone();
            resourceLocations = (String[]) def.getResourceLocations().clone();
        }
    }

    public ServiceDef[] getServices() {
        return services;
    }

    public void setServices(ServiceDef[] services) {
        this.services = (services != null) ? services : new ServiceDef[0];
    }

    /**
     * The service of this name, or null if the definition does not list it.
     */
    public ServiceDef getService(String name) {
        for (int i = 0; i < services.length; i++) {
            // An entry with a null name never matches.
            if (services[i].getName() != null && services[i].getName().equals(name)) {
                return services[i];
            }
        }
        return null;
    }

    /**
     * Adds a service, replacing one of the same name.
     */
    public void putService(ServiceDef service) {
        // A match is replaced at its position, so the order stays. Anything else is appended, at
        // the cost of one array copy per put.
        for (int i = 0; i < services.length; i++) {
            if (services[i].getName() != null && services[i].getName().equals(service.getName())) {
                services[i] = service;
                return;
            }
        }
        ServiceDef[] n = new ServiceDef[services.length + 1];
        System.arraycopy(services, 0, n, 0, services.length);
        n[services.length] = service;
        services = n;
    }

    public StringResolverMethodDef[] getStringResolverMethods() {
        return stringResolverMethods;
    }

    public void setStringResolverMethods(StringResolverMethodDef[] methods) {
        this.stringResolverMethods = (methods != null) ? methods : new StringResolverMethodDef[0];
    }

    /**
     * Adds a string resolver method unless its class is already listed.
     */
    public void putStringResolverMethod(StringResolverMethodDef method) {
        // Methods are matched by class name and the first one is kept, so a later put with another
        // scope is ignored. A method whose class name is null is always appended.
        for (int i = 0; i < stringResolverMethods.length; i++) {
            String name = stringResolverMethods[i].getClassName();
            if (name != null && name.equals(method.getClassName())) {
                return;
            }
        }
        StringResolverMethodDef[] n = new StringResolverMethodDef[stringResolverMethods.length + 1];
        System.arraycopy(stringResolverMethods, 0, n, 0, stringResolverMethods.length);
        n[stringResolverMethods.length] = method;
        stringResolverMethods = n;
    }

    /**
     * Paths of further resource archives; a relative path is taken from the directory that
     * holds the wizard home.
     */
    public String[] getResourceLocations() {
        return resourceLocations;
    }

    public void setResourceLocations(String[] locations) {
        this.resourceLocations = (locations != null) ? locations : new String[0];
    }

    /**
     * Adds a resource location unless it is already listed.
     */
    public void putResourceLocation(String location) {
        for (int i = 0; i < resourceLocations.length; i++) {
            // Locations are compared as exact strings, so two spellings of one path are both kept.
            if (resourceLocations[i].equals(location)) {
                return;
            }
        }
        String[] n = new String[resourceLocations.length + 1];
        System.arraycopy(resourceLocations, 0, n, 0, resourceLocations.length);
        n[resourceLocations.length] = location;
        resourceLocations = n;
    }
}
