package com.installshield.wizard.service.system;

import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/**
 * The service "systemUtilService": removes files and directories when the wizard ends, and
 * keeps whether the system must be restarted.
 */
public interface SystemUtilService extends Service {

    /**
     * The name under which the service is looked up, as SystemUtilServiceInitialize does.
     */
    String NAME = "systemUtilService";

    /**
     * Deletes the file (or empty directory) when the wizard ends.
     */
    void deleteFileOnExit(String path) throws ServiceException;

    /**
     * Deletes the directory when the wizard ends: with everything in it if
     * <code>recursive</code>, else only if it is empty by then.
     */
    void deleteDirectoryOnExit(String path, boolean recursive) throws ServiceException;

    /**
     * Records whether the system must restart after the wizard ends. The pure-Java implementor
     * only keeps the flag.
     */
    void setRebootRequired(boolean rebootRequired) throws ServiceException;
}
