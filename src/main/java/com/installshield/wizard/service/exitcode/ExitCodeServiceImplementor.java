/*
 * Declares the three exit-code calls an implementor provides; GenericExitCodeService reaches them
 * by name and parameter types, so each signature must stay exactly as declared.
 */
package com.installshield.wizard.service.exitcode;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.ServiceImplementor;

/**
 * Implementation side of <code>ExitCodeService</code>.
 */
public interface ExitCodeServiceImplementor extends ServiceImplementor {

    int getExitCode() throws ServiceException;

    void setExitCode(int exitCode) throws ServiceException;

    int getTranslatedExitCode() throws ServiceException;
}
