package com.installshield.wizard.service;

/**
 * One service of a services definition: its name, its front class (which implements the
 * service interface, usually through <code>AbstractService</code>) and the classes of its
 * candidate implementors, of which the framework takes the most compatible one.
 */
public class ServiceDef {

    private String name = null;
    private String serviceClass = null;
    /**
     * This is never null; an empty array means the service has no candidate implementors.
     */
    private String[] implementors = new String[0];

    public ServiceDef() {
    }

    public ServiceDef(String name, String serviceClass, String[] implementors) {
        this.name = name;
        this.serviceClass = serviceClass;
        // This goes through the setter so that a null list becomes an empty array.
        setImplementors(implementors);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(String serviceClass) {
        this.serviceClass = serviceClass;
    }

    public String[] getImplementors() {
        // This returns the held array itself, so changes made by the caller change this
        // definition.
        return implementors;
    }

    public void setImplementors(String[] implementors) {
        this.implementors = (implementors != null) ? implementors : new String[0];
    }
}
