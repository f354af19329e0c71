package com.installshield.wizard;

import com.installshield.archive.ArchiveWriter;
import com.installshield.archive.BuildEvent;
import com.installshield.archive.BuildListener;
import com.installshield.util.LogListener;
import com.installshield.wizard.service.ServiceDef;
import com.installshield.wizard.service.ServicesDefinition;
import com.installshield.wizard.service.StringResolverMethodDef;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * What the wizard, its beans and its interfaces get while an installer is
 * built: they put classes, packages, resources and definitions into the
 * archive, and name the services and string resolver methods they need at run
 * time. Problems are reported as log events ("err" stops the build).
 */
public class WizardBuilderSupport {

    private ArchiveWriter writer;
    private Locale[] locales;
    private Wizard wizard;
    private ServicesDefinition servicesDef;

    /**
     * Both lists keep insertion order, and their put methods refuse duplicates.
     */
    private Vector requiredServices = new Vector();
    private Vector stringResolverMethods = new Vector();
    private Vector logListeners = new Vector();
    private Vector buildListeners = new Vector();
    private boolean buildCanceled = false;

    /**
     * @param writer the writer of the installer archive
     * @param locales the locales whose resource bundles go into the archive (null for all)
     * @param wizard the wizard being built
     * @param servicesDef the services available to the build, or null
     */
    public WizardBuilderSupport(ArchiveWriter writer, Locale[] locales, Wizard wizard, ServicesDefinition servicesDef) {
        this.writer = writer;
        this.locales = locales;
        this.wizard = wizard;
        this.servicesDef = servicesDef;
    }

    public Wizard getWizard() {
        return wizard;
    }

    public Locale[] getSelectedLocales() {
        return locales;
    }

    public void putClass(String className) throws IOException {
        writer.putClass(className);
    }

    public void putPackage(String packageName) throws IOException {
        writer.putPackage(packageName);
    }

    public void putPackage(String packageName, boolean recursive) throws IOException {
        writer.putPackage(packageName, recursive);
    }

    /**
     * Puts a resource from a file path or a URL.
     */
    public void putResource(String source, String resourceName) throws IOException {
        writer.putResource(source, resourceName);
    }

    public void putResource(URL source, String resourceName) throws IOException {
        writer.putResource(source, resourceName);
    }

    public void putResource(InputStream in, String resourceName) throws IOException {
        writer.putResource(in, resourceName);
    }

    public void putResourceBundles(String baseName, Locale[] locales) throws IOException {
        writer.putResourceBundles(baseName, locales);
    }

    /**
     * Puts an object as a QJML definition; it is expressed when the archive is
     * written.
     */
    public void putDefinition(Object definition, Class type, String name) throws IOException {
        writer.putDefinition(definition, type, name);
    }

    /**
     * Returns the definition put under the name (an external definition is
     * read as the given type), or null when there is none.
     */
    public Object getDefinition(String name, Class type) throws IOException {
        return writer.getDefinition(name, type);
    }

    public void putRequiredService(String serviceName) {
        // Names are compared with equals, so each service is listed only once however often it is
        // required.
        if (!requiredServices.contains(serviceName)) {
            requiredServices.addElement(serviceName);
        }
    }

    /**
     * Returns the names of the services required so far.
     */
    public Vector getRequiredServices() {
        // This is the live Vector, not a copy; what a caller changes in it shows up in the build.
        return requiredServices;
    }

    public void putStringResolverMethod(StringResolverMethodDef method) {
        // Methods are told apart by class name: a second def with the same class is ignored. A def
        // with a null class name never matches, so it is always added.
        for (int i = 0; i < stringResolverMethods.size(); i++) {
            StringResolverMethodDef m = (StringResolverMethodDef)stringResolverMethods.elementAt(i);
            if (m.getClassName() != null && m.getClassName().equals(method.getClassName())) {
                return;
            }
        }
        stringResolverMethods.addElement(method);
    }

    /**
     * Returns the StringResolverMethodDefs put so far.
     */
    public Vector getStringResolverMethods() {
        return stringResolverMethods;
    }

    /**
     * Returns the service name -&gt; front class name of the services that the
     * build's services definition offers.
     */
    public Hashtable getAvailableServices() {
        Hashtable services = new Hashtable();
        // Without a services definition, both this map and the implementors map come back empty.
        ServiceDef[] defs = servicesDef != null ? servicesDef.getServices() : new ServiceDef[0];

        for (int i = 0; i < defs.length; i++) {
            // Defs lacking a name or a front class are left out, since Hashtable refuses null keys
            // and values.
            if (defs[i].getName() != null && defs[i].getServiceClass() != null) {
                services.put(defs[i].getName(), defs[i].getServiceClass());
            }
        }
        return services;
    }

    /**
     * Returns the service name -&gt; implementor class names (String[]) of the
     * services that the build's services definition offers.
     */
    public Hashtable getAvailableServiceImplementors() {
        Hashtable implementors = new Hashtable();
        ServiceDef[] defs = servicesDef != null ? servicesDef.getServices() : new ServiceDef[0];

        for (int i = 0; i < defs.length; i++) {
            // Only the name is checked here; the implementors array is stored as it is.
            if (defs[i].getName() != null) {
                implementors.put(defs[i].getName(), defs[i].getImplementors());
            }
        }
        return implementors;
    }

    public boolean isBuildCanceled() {
        return buildCanceled;
    }

    public void setBuildCanceled(boolean buildCanceled) {
        // Setting the flag stops nothing by itself; it is only read back through isBuildCanceled.
        this.buildCanceled = buildCanceled;
    }

    public void addLogListener(LogListener listener) {
        // Nothing stops the same listener being added twice, in which case it hears each event
        // twice.
        logListeners.addElement(listener);
    }

    public void logEvent(Object source, String type, Object message) {
        // Listeners are told in the order they were added. The Vector itself is walked here, not a
        // snapshot as for the build listeners.
        for (int i = 0; i < logListeners.size(); i++) {
            ((LogListener)logListeners.elementAt(i)).eventLogged(source, type, message);
        }
    }

    public void addBuildListener(BuildListener listener) {
        // A build listener is registered once, however often it is added.
        if (!buildListeners.contains(listener)) {
            buildListeners.addElement(listener);
        }
    }

    public void removeBuildListener(BuildListener listener) {
        buildListeners.removeElement(listener);
    }

    // a copy, since listeners may remove themselves while being told
    private BuildListener[] buildListeners() {
        BuildListener[] listeners = new BuildListener[buildListeners.size()];
        buildListeners.copyInto(listeners);
        return listeners;
    }

    public void buildStarted(BuildEvent event) {
        // Each event goes to a snapshot taken when it starts. Listeners added or removed meanwhile
        // take part from the next event on.
        BuildListener[] listeners = buildListeners();
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].buildStarted(event);
        }
    }

    public void writeStarting(BuildEvent event) {
        BuildListener[] listeners = buildListeners();
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].writeStarting(event);
        }
    }

    public void writeFinished(BuildEvent event) {
        BuildListener[] listeners = buildListeners();
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].writeFinished(event);
        }
    }

    public void buildFinished(BuildEvent event) {
        BuildListener[] listeners = buildListeners();
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].buildFinished(event);
        }
    }
}
