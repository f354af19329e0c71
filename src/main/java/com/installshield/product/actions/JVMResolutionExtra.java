package com.installshield.product.actions;

import com.installshield.util.jvm.JVMFile;

/**
 * Platform part of a JVMResolution (an extended property of the bean): for the platform with
 * the given id, the order in which to resolve the JVM, whether the installer's own JVM may be
 * used, the JVM files that describe what to search for, a bundled JVM installer and how long to
 * wait. JVM files and the bundled JVM are build-host paths; the build turns them into installer
 * resources.
 */
public class JVMResolutionExtra {

    private String platformId = "";
    private int jvmResolution = JVMResolution.CURRENT_SEARCH_INSTALL;
    private boolean useCurrentJVM = true;
    /**
     * The default of 300 seconds is five minutes.
     */
    private int timeout = 300;
    private String[] jvmFiles = new String[0];
    /**
     * This array runs parallel to jvmFiles: resource i belongs to file i.
     */
    private String[] jvmFileResources = new String[0];
    private String bundledJVMSource = "";
    private String bundledJVMResource = "";
    private String bundledJVMArguments = "";

    public JVMResolutionExtra() {
    }

    /**
     * The platform id, matched against JVMService.getPlatformId().
     */
    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    /**
     * JVMResolution.CURRENT_SEARCH_INSTALL or JVMResolution.SEARCH_CURRENT_INSTALL.
     */
    public int getJVMResolution() {
        return jvmResolution;
    }

    public void setJVMResolution(int jvmResolution) {
        this.jvmResolution = jvmResolution;
    }

    public boolean getUseCurrentJVM() {
        return useCurrentJVM;
    }

    public void setUseCurrentJVM(boolean useCurrentJVM) {
        this.useCurrentJVM = useCurrentJVM;
    }

    /**
     * Seconds to wait for a search or an install of a JVM.
     */
    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Build-host paths of the JVM files to search for.
     */
    public String[] getJVMFiles() {
        return jvmFiles;
    }

    public void setJVMFiles(String[] jvmFiles) {
        // Keep getJVMFileResources the same length and order as this array.
        this.jvmFiles = jvmFiles;
    }

    /**
     * The JVM files to search for, read from their build-host paths.
     */
    public JVMFile[] getJVMFileSources() {
        // New JVMFile objects are built on every call, and jvmFiles must not be null here.
        JVMFile[] files = new JVMFile[jvmFiles.length];
        for (int i = 0; i < files.length; i++)
            files[i] = new JVMFile(jvmFiles[i]);
        return files;
    }

    /**
     * Installer resources of the JVM files, in the order of getJVMFiles.
     */
    public String[] getJVMFileResources() {
        return jvmFileResources;
    }

    public void setJVMFileResources(String[] jvmFileResources) {
        this.jvmFileResources = jvmFileResources;
    }

    /**
     * Build-host path of the bundled JVM installer; empty for none.
     */
    public String getBundledJVMSource() {
        return bundledJVMSource;
    }

    public void setBundledJVMSource(String bundledJVMSource) {
        this.bundledJVMSource = bundledJVMSource;
    }

    /**
     * Installer resource of the bundled JVM installer.
     */
    public String getBundledJVMResource() {
        return bundledJVMResource;
    }

    public void setBundledJVMResource(String bundledJVMResource) {
        this.bundledJVMResource = bundledJVMResource;
    }

    /**
     * Arguments for the bundled JVM installer.
     */
    public String getBundledJVMArguments() {
        return bundledJVMArguments;
    }

    public void setBundledJVMArguments(String bundledJVMArguments) {
        this.bundledJVMArguments = bundledJVMArguments;
    }
}
