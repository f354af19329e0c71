package com.installshield.wizard.service;

/**
 * One implementation of a service. Several may be listed for a service; the framework takes
 * the one whose <code>getSystemCompatibility()</code> is highest (0 means it cannot run here).
 */
public interface ServiceImplementor {

    /**
     * How well this implementation fits the running system: 0 for not at all, 1 for a generic
     * pure-Java implementation, 5 for a native implementation of this platform.
     */
    int getSystemCompatibility();

    /**
     * Called once when the services shut down.
     */
    void cleanup() throws ServiceException;
}
