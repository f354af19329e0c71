package com.installshield.wizard.service.initialize;

import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/**
 * The service "wizardInitializeService": the wizard calls it once, after it started and before
 * the first bean, so that a platform can refuse to run (a ServiceException of severity 3 ends
 * the wizard with exit code 1004).
 */
public interface WizardInitializeService extends Service {

    /**
     * Implementors refuse by throwing; returning normally lets the wizard go on to its first bean.
     */
    void wizardInitializing() throws ServiceException;
}
