/*
 * Writes each event to the wizard log when the owning services object is a WizardServicesImpl, and
 * otherwise to standard error.
 */
package com.installshield.wizard.service.log;

import com.installshield.wizard.service.AbstractServiceImplementor;
import com.installshield.wizard.service.WizardServicesImpl;

/**
 * Writes the events into the wizard log of the services (see <code>WizardLog</code>).
 */
public class PureJavaLogServiceImpl extends AbstractServiceImplementor implements LogServiceImplementor {

    public void logEvent(Object source, String type, Object message) {
        if (getServices() instanceof WizardServicesImpl) {
            ((WizardServicesImpl) getServices()).getWizardLog().logEvent(source, type, message);
        } else {
            // The fallback prints only the type and the message, as in "wrn, disk full"; the
            // source is dropped.
            System.err.println(type + ", " + message);
        }
    }
}
