/*
 * Declares the operations clients use to map symbolic JVM ids to JVM file paths, inspect the JVM
 * that launched the installer, and start JVM searches or installs that run asynchronously and
 * return an OperationKey. In PureJavaJVMServiceImpl, the associate, copy, find and install calls
 * fill the id-to-file table that getJVMFile, getJVMHome and isJVMDefined read.
 */
package com.installshield.wizard.service.jvm;

import com.installshield.wizard.service.OperationKey;
import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/**
 * The <code>JVMService</code> interface defines operations for finding,
 * installing, and managing JVMFiles.
 */
public interface JVMService extends Service {
    String NAME = "jvmService";

    void associateCurrentJVM(String jvmID) throws ServiceException;
    void associateJVM(String jvmID, String jvmFile) throws ServiceException;
    void copyCurrentJVM(String jvmID, String targetDirectory) throws ServiceException;
    /**
     * Returns before the search ends; the implementation drops any old mapping for jvmID and
     * re-adds it only if the launcher reports a match.
     */
    OperationKey findJVM(String jvmID, String[] jvmFileResources) throws ServiceException;
    String getCurrentJVMFile() throws ServiceException;
    String getCurrentJVMHome() throws ServiceException;
    String getJVMFile(String jvmID) throws ServiceException;
    String getJVMHome(String jvmID) throws ServiceException;
    String getPlatformId() throws ServiceException;
    OperationKey installJVM(String jvmID, String jvmInstaller, String options, String targetDirectory) throws ServiceException;
    boolean isCurrentJVMDefined() throws ServiceException;
    boolean isCurrentJVMTemporary() throws ServiceException;
    boolean isJVMDefined(String jvmId) throws ServiceException;
	/**
	 * Returns whatever the file service's deleteDirectory reports.
	 */
	int uninstallJVM(String targetDirectory) throws ServiceException;
}
