package com.installshield.wizard.service.initialize;

import com.installshield.wizard.service.AbstractServiceImplementor;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;

/**
 * The generic wizard initialize service: it has no condition of its own, so every wizard may
 * go on. Platform implementors extend it with their checks.
 */
public class PureJavaWizardInitializeServiceImpl extends AbstractServiceImplementor
    implements WizardInitializeServiceImplementor {

    /**
     * Adds no check of its own and only logs the wizard purpose; platform subclasses add checks
     * that may throw.
     */
    public void wizardInitializing() throws ServiceException {
        logEvent(this, WizardLog.subclassEvent("dbg", "initialize"),
            "wizard initializing, purpose " + getServices().getValue("wizard.purpose"));
    }
}
