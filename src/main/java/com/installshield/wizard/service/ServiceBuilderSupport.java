package com.installshield.wizard.service;

import com.installshield.archive.BuildListener;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

/**
 * What a service builder gets while an installer is built (see
 * {@link ServicesBuilder}): it puts the classes, resources and definitions
 * the service needs at run time into the archive and may require further
 * services. The build-time services are at hand through {@link #getServices}.
 */
public class ServiceBuilderSupport {

    private WizardBuilderSupport support;
    private WizardServices services;

    /**
     * Neither argument is checked, so a null support fails only at the first call.
     */
    public ServiceBuilderSupport(WizardBuilderSupport support, WizardServices services) {
        this.support = support;
        this.services = services;
    }

    /**
     * Returns the build-time services.
     */
    public WizardServices getServices() {
        // These are the services of the build, not the services the wizard has at run time.
        return services;
    }

    public Locale[] getSelectedLocales() {
        // These are the locales chosen for this build; pass them to putResourceBundles to include
        // the matching bundles.
        return support.getSelectedLocales();
    }

    public void putClass(String className) throws IOException {
        support.putClass(className);
    }

    public void putPackage(String packageName) throws IOException {
        support.putPackage(packageName);
    }

    /**
     * Puts a resource from a file path or a URL.
     */
    public void putResource(String source, String resourceName) throws IOException {
        support.putResource(source, resourceName);
    }

    public void putResource(URL source, String resourceName) throws IOException {
        support.putResource(source, resourceName);
    }

    public void putResource(InputStream in, String resourceName) throws IOException {
        support.putResource(in, resourceName);
    }

    public void putResourceBundles(String baseName, Locale[] locales) throws IOException {
        support.putResourceBundles(baseName, locales);
    }

    /**
     * Puts an object as a QJML definition; it is expressed when the archive is
     * written.
     */
    public void putDefinition(Object definition, Class type, String name) throws IOException {
        // The object is expressed only when the archive is written, not at this call.
        support.putDefinition(definition, type, name);
    }

    /**
     * Returns the definition put under the name (e.g. an external definition
     * given to the build), read as the given type, or null when there is none.
     */
    public Object getDefinition(String name, Class type) throws IOException {
        // This returns null when nothing was put under the name.
        return support.getDefinition(name, type);
    }

    public void putRequiredService(String name) {
        // Marks the named service as one this service needs at run time.
        support.putRequiredService(name);
    }

    public void addBuildListener(BuildListener listener) {
        support.addBuildListener(listener);
    }

    public void removeBuildListener(BuildListener listener) {
        support.removeBuildListener(listener);
    }

    /**
     * Events are logged through the build support, not through the run-time services.
     */
    public void logEvent(Object source, String type, Object message) {
        support.logEvent(source, type, message);
    }
}
