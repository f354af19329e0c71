package com.installshield.wizard.service.exitcode;

import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/**
 * The service "exitCodeService": holds the code the wizard exits with. No code is set (-1)
 * until the wizard or a bean sets one.
 */
public interface ExitCodeService extends Service {

    /**
     * Gives -1 until a code has been set; getTranslatedExitCode gives the value to exit with.
     */
    int getExitCode() throws ServiceException;

    /**
     * Any int is kept, -1 included, and counts as set from then on.
     */
    void setExitCode(int exitCode) throws ServiceException;

    /**
     * The code to hand to <code>System.exit</code>.
     */
    int getTranslatedExitCode() throws ServiceException;
}
