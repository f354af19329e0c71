package com.installshield.wizard.service;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;

/**
 * Base of the service implementors. The framework creates an implementor with its no-argument
 * constructor, hands it the wizard services and then calls <code>initialized()</code>, once.
 * Subclasses reach other services, resources and the log through these services.
 */
public abstract class AbstractServiceImplementor implements ServiceImplementor {

    private WizardServices services = null;

    /** Operations started by this implementor, by key. */
    private Hashtable operations = new Hashtable();

    public AbstractServiceImplementor() {
    }

    /**
     * Called by the framework when the implementor has been chosen.
     */
    void initialize(WizardServices services) {
        this.services = services;
        // Services are set before initialized(), so overrides can already use getServices() and
        // getResource().
        initialized();
    }

    /**
     * Called once this implementor is fully set up and available for use. Subclasses that
     * override it must call <code>super.initialized()</code> first.
     */
    protected void initialized() {
    }

    /**
     * The generic level of a pure-Java implementation. Platform implementors override it.
     */
    public int getSystemCompatibility() {
        // Among the candidates, one returning a higher value is chosen over this generic one.
        return 1;
    }

    public WizardServices getServices() {
        return services;
    }

    /**
     * Returns a resource of the wizard archive, e.g. "win32ppk/win32ppk.dll".
     *
     * @throws FileNotFoundException if there is no such resource
     */
    public URL getResource(String name) throws IOException {
        // Before initialize, services is null, so every lookup throws FileNotFoundException.
        URL url = (services != null) ? services.getResource(name) : null;
        if (url == null) {
            throw new FileNotFoundException("resource not found: " + name);
        }
        return url;
    }

    /**
     * Logs an event through the wizard services. The message may be a String or a Throwable;
     * the type is "err", "wrn", "msg1", "msg2" or a debug type such as "dbg.jvm".
     */
    protected void logEvent(Object source, String type, Object message) {
        if (services != null) {
            services.logEvent(source, type, message);
        } else {
            // Without services, messages go to standard error so they are not lost.
            System.err.println(type + ": " + message);
        }
    }

    /**
     * Same as <code>logEvent</code>, for a text message.
     */
    protected void log(Object source, String type, String message) {
        logEvent(source, type, message);
    }

    /**
     * Runs the operation on a new thread. Its key is notified when it ends.
     */
    protected void startOperation(AsynchronousOperation operation) {
        final AsynchronousOperation op = operation;
        // The operation is registered before its thread starts, so getOperation finds it as soon
        // as the caller holds the key. Entries are never removed.
        operations.put(op.getKey(), op);
        Thread t = new Thread(new Runnable() {
            public void run() {
                op.run();
            }
        }, op.toString());
        t.start();
    }

    /**
     * The operation started under this key, or null.
     */
    AsynchronousOperation getOperation(OperationKey key) {
        // A null key returns null here, because Hashtable rejects null keys.
        return (key != null) ? (AsynchronousOperation) operations.get(key) : null;
    }

    /**
     * Called once when the services shut down. Does nothing by default.
     */
    public void cleanup() throws ServiceException {
    }
}
