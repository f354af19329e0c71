package com.installshield.product;

import com.installshield.wizard.service.MutableOperationState;

/**
 * What the product service offers an action while it installs or uninstalls:
 * the operation state, the log, and the data handed on to the uninstaller.
 */
public interface ProductActionSupport {

    /**
     * Returns the progress, cancel and suspend state of the running operation.
     */
    public MutableOperationState getOperationState();

    /**
     * Logs an event that is also reported in the summary of the operation.
     */
    public void logEvent(Object source, String type, Object message);

    /**
     * Publishes a file as an uninstaller resource: once the install is done it
     * is copied into the uninstaller, where getResource(resourceName) finds it.
     */
    public void putUninstallerResource(String fileName, String resourceName);

    /**
     * Keeps a resource of the installer out of the uninstaller.
     */
    public void putUninstallerResourceExclusion(String resourceName);

    /**
     * Undoes putUninstallerResourceExclusion, so the resource goes into the uninstaller again.
     */
    public void removeUninstallerResourceExclusion(String resourceName);

    /**
     * Records a directory the install created, to be removed with the uninstaller.
     */
    public void putInstalledDirectory(String directory);
}
