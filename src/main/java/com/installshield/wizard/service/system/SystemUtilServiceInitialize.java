package com.installshield.wizard.service.system;

import com.installshield.wizard.StartupBean;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.ServiceException;

/**
 * Startup bean that the wizard adds to every archive: it starts the system util service when
 * the wizard starts, so that an implementation which takes over locked files (see
 * <code>FileUtils.setLockedFilesHandler</code>) is in place before any temporary file is made.
 */
public class SystemUtilServiceInitialize extends StartupBean {

    public SystemUtilServiceInitialize() {
    }

    public void execute(Wizard wizard) {
        if (wizard == null || wizard.isFinished()) {
            return; // early phase, or an option bean already ended the wizard (e.g. -W alone)
        }
        try {
            // Only the lookup matters here, because getting the service starts it. The returned
            // object is not needed.
            wizard.getServices().getService(SystemUtilService.NAME);
        } catch (ServiceException e) {
            // A service that cannot start only costs a warning, and the wizard goes on.
            wizard.getServices().logEvent(this, "wrn", e);
        }
    }
}
