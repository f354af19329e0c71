package com.installshield.wizard.service;

import com.installshield.util.LocalizedStringResolver;

/**
 * Creates the wizard services of a wizard run or a build.
 */
public class WizardServicesFactory {

    /**
     * Creates services that run in this JVM.
     *
     * @param resId the resource id of the wizard ("" at build time)
     * @param home the wizard home ("" at build time)
     * @param definition the services definition, or null for the built-in services only
     * @param ui asks the user, or null when no one can be asked
     * @param log the wizard log, or null for a new one
     */
    public static WizardServicesImpl createLocalWizardServices(String resId, String home,
        ServicesDefinition definition, WizardServicesUI ui, WizardLog log) {
        // Null id and home become "", and a null definition becomes an empty one. A null log is
        // replaced by a new WizardLog. With a null ui, every request to the user fails with code
        // 317.
        return new WizardServicesImpl(resId, home, definition, ui, log);
    }

    /**
     * Services on another host are not supported by this runtime (its remote package is not
     * present), so this always fails and the caller falls back on local services.
     *
     * @throws ServiceException always
     */
    public static WizardServicesImpl createRemoteWizardServices(String resId, String home,
        ServicesDefinition definition, WizardServicesUI ui, WizardLog log, String host, int port)
        throws ServiceException {
        // All parameters are ignored. The failure carries code 305.
        throw new ServiceException(305, LocalizedStringResolver.resolve(
            "com.installshield.wizard.i18n.WizardResources", "WizardServicesFactory.noRemotePackage"));
    }
}
