package com.installshield.wizard.service;

/**
 * The public face of a named service, as <code>WizardServices.getService(name)</code> returns
 * it. A service forwards its operations to the implementor chosen for the running system.
 */
public interface Service {

    /**
     * True once the asynchronous operation identified by <code>key</code> has finished.
     */
    boolean isOperationEnded(OperationKey key);
}
