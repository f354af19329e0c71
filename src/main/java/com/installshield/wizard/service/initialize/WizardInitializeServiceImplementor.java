/*
 * Declares the single hook an initialize implementor provides, reached by name with no arguments.
 */
package com.installshield.wizard.service.initialize;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.ServiceImplementor;

/**
 * Implementation side of <code>WizardInitializeService</code>.
 */
public interface WizardInitializeServiceImplementor extends ServiceImplementor {

    void wizardInitializing() throws ServiceException;
}
