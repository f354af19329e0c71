/*
 * Forwards the single wizardInitializing call to the initialize implementor with empty type and
 * argument arrays and Void as the expected result, keeping no state of its own.
 */
package com.installshield.wizard.service.initialize;

import com.installshield.wizard.service.AbstractService;
import com.installshield.wizard.service.ServiceException;

/**
 * Front of the wizard initialize service.
 */
public class GenericWizardInitializeService extends AbstractService implements WizardInitializeService {

    public void wizardInitializing() throws ServiceException {
        invokeImpl("wizardInitializing", new Class[0], new Object[0], Void.class);
    }

    public Class getServiceImplementorType() {
        return WizardInitializeServiceImplementor.class;
    }
}
