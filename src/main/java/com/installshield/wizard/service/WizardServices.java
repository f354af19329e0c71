package com.installshield.wizard.service;

import com.installshield.util.StringResolverMethod;

import java.io.IOException;
import java.net.URL;

/**
 * What a wizard, its beans and the service implementors use from the running wizard: the
 * named services, the archive's resources, string resolution, the log, shared values and the
 * user.
 */
public interface WizardServices {

    /**
     * The resource id: the folder of the wizard home under which its resources lie.
     */
    String getId();

    /**
     * The wizard home: the archive or directory that the wizard runs from.
     */
    String getHome();

    /**
     * True if the named service is defined and has an implementation for this system.
     */
    boolean isServiceAvailable(String name) throws ServiceException;

    /**
     * Returns the named service, e.g. "fileService", creating it on first use.
     *
     * @throws ServiceException if it is not defined or has no implementation for this system
     */
    Service getService(String name) throws ServiceException;

    /**
     * Returns a resource of the wizard, e.g. "win32ppk/win32ppk.dll", or null if there is none.
     */
    URL getResource(String name) throws IOException;

    /**
     * Makes sure that the resource archives of the wizard are at hand.
     *
     * @param resources the resources required, "" for all
     * @param exclusions space-delimited resources that need not be present
     * @throws ServiceException if an archive is missing
     */
    void ensureResources(String resources, String exclusions) throws ServiceException;

    /**
     * Stops searching the resource archive at this path.
     */
    void removeResourceLocation(String path);

    /**
     * Resolves the <code>$X(...)</code> calls in a string; null gives "".
     */
    String resolveString(String s);

    /**
     * The method is added to those used by resolveString on these services.
     */
    void addStringResolverMethod(StringResolverMethod method);

    /**
     * The type is e.g. "err", "wrn" or a "dbg" subclass. Whether the event is written depends on
     * the log it ends in.
     */
    void logEvent(Object source, String type, Object message);

    /**
     * A value shared by the wizard and its services, e.g. "wizard.purpose", or null.
     */
    Object getValue(String name);

    /**
     * Sets a shared value; null removes it.
     */
    void setValue(String name, Object value);

    /**
     * Asks the user to choose one of the options.
     *
     * @return the option chosen
     * @throws ServiceException if there is no user interface (code 317)
     */
    Object getUserInput(String title, String message, Object[] options, Object defaultOption)
        throws ServiceException;

    /**
     * Shows a message to the user.
     *
     * @param type 1 information, 2 warning, 3 error
     */
    void displayUserMessage(String title, String message, int type) throws ServiceException;

    /**
     * The services of the external wizard with this id, or null if none is linked.
     */
    WizardServices getWizardServices(String id);
}
