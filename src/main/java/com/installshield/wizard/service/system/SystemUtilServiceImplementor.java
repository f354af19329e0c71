/*
 * Declares the three operations a system util implementation carries out; GenericSystemUtilService
 * forwards to them under matching names and parameter types.
 */
package com.installshield.wizard.service.system;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.ServiceImplementor;

/**
 * Implementation side of <code>SystemUtilService</code>.
 */
public interface SystemUtilServiceImplementor extends ServiceImplementor {

    void deleteFileOnExit(String path) throws ServiceException;

    void deleteDirectoryOnExit(String path, boolean recursive) throws ServiceException;

    void setRebootRequired(boolean rebootRequired) throws ServiceException;
}
