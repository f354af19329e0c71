/*
 * Repeats every JVMService signature so that a ServiceImplementor such as PureJavaJVMServiceImpl
 * can carry out the service's calls.
 */
package com.installshield.wizard.service.jvm;

import com.installshield.wizard.service.OperationKey;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.ServiceImplementor;

/**
 * Abstract interface for JVMService implementation.
 * @see JVMService
 * @see PureJavaJVMServiceImpl
 */
public interface JVMServiceImplementor extends ServiceImplementor {
    void associateCurrentJVM(String jvmID) throws ServiceException;
    void associateJVM(String jvmID, String jvmFile) throws ServiceException;
    /**
     * Fails with code 315 when the current JVM has no home; after the copy, the copied JVM file's
     * JVM_HOME line is rewritten to point at targetDirectory.
     */
    void copyCurrentJVM(String jvmID, String targetDirectory) throws ServiceException;
    OperationKey findJVM(String jvmID, String[] jvmFileResources) throws ServiceException;
    String getCurrentJVMFile() throws ServiceException;
    String getCurrentJVMHome() throws ServiceException;
    String getJVMFile(String jvmID) throws ServiceException;
    String getJVMHome(String jvmID) throws ServiceException;
    String getPlatformId() throws ServiceException;
    /**
     * The id is mapped to the launcher's last non-empty output line, and only if the target
     * directory exists or can be created.
     */
    OperationKey installJVM(String jvmID, String jvmInstaller, String options, String targetDirectory) throws ServiceException;
    /**
     * In the implementation, true needs a non-empty is.jvm.file property and a home read from that
     * file.
     */
    boolean isCurrentJVMDefined() throws ServiceException;
    boolean isCurrentJVMTemporary() throws ServiceException;
    boolean isJVMDefined(String jvmId) throws ServiceException;
	int uninstallJVM(String targetDirectory) throws ServiceException;
}
