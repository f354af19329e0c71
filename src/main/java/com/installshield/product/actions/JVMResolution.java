package com.installshield.product.actions;

import com.installshield.product.Locatable;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.util.FileUtils;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.jvm.JVMFile;
import com.installshield.util.jvm.JVMInstaller;
import com.installshield.wizard.service.OperationKey;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.jvm.JVMService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This action manages selection of an installed JVM on a target system.
 * Depending on a set of JVM configurations configured in this action,
 * it will resolve to an existing JVM on the target system or install
 * a new one.
 *
 * @see com.installshield.util.jvm.JVMFile
 */
public class JVMResolution extends ProductAction implements com.installshield.product.Locatable {
	
    public static final int CURRENT_SEARCH_INSTALL = 1;

    public static final int SEARCH_CURRENT_INSTALL = 2;

    public static final String UNSPECIFIED = "unspecified";

    public static final String YES = "$L(com.installshield.wizard.i18n.WizardResources, yes)";

    public static final String NO = "$L(com.installshield.wizard.i18n.WizardResources, no)";

    public static final String CANCEL = "$L(com.installshield.wizard.i18n.WizardResources, cancel)";

    /**
     * The EST_ values are relative time units, not seconds. getEstimatedTimeToInstall averages
     * them, and the wait loops advance progress by them.
     */
    private static final int EST_COPY_TIME = 10;

    private static final int EST_INSTALL_TIME = 20;

    private static final int EST_SEARCH_TIME = 40;

    private String jvmId = "jvm";

    private String installLocation = "_jvm";

    private String replaceJVMResponse = UNSPECIFIED;

    private boolean useInstalledJVM = true;

    private String installedDirectory = null;

    /**
     * JVMResolution constructor.
     */
    public JVMResolution() {
    }

    /**
     * Adds JVM resources in each JVMFile to be SIL packages.
     */
    public void build(ProductBuilderSupport support) {

        try {
            //add required services
            support.putRequiredService("jvmService");
            support.putRequiredService("fileService");
            support.putRequiredService("systemUtilService");

            // handle JVMInstaller class dependency
            support.putClass(JVMInstaller.class.getName());
            support.putClass(JVMResolutionExtra.class.getName());

            // Set once any JVMResolutionExtra is found; only then is the missing-configuration
            // error skipped.
            boolean added = false;
            Dictionary hash = getExtendedProperties();
            Enumeration enumeration = hash.keys();
            while (enumeration.hasMoreElements()) {
                String name = (String)enumeration.nextElement();

                if (hash.get(name) instanceof JVMResolutionExtra) {
                    //add JVM files as external resources
                    JVMResolutionExtra extra = (JVMResolutionExtra)hash.get(name);

                    JVMFile[] files = extra.getJVMFileSources();
                    String[] resources = new String[files.length];
                    for (int i = 0; i < files.length; i++) {
                        JVMFile file = files[i];
                        // Resource names take the form beanId/platformKey/fileName. For example,
                        // bean "jvmRes", key "win32" and file "a.jvm" give "jvmRes/win32/a.jvm".
                        resources[i] = createJVMResourceName(name, file.getName());
                        support.putResource(
                            file.getInputStream(),
                            resources[i]);
                        // only exclude non-empty resource names
                        if (resources[i] != null && !resources[i].equals("")) {
                            support.excludeUninstallerResource(resources[i]);
                        }
                    }
                    // The resource names are stored back on the extra in the same order as the
                    // sources, because searchForJVM passes them to findJVM at run time.
                    extra.setJVMFileResources(resources);

                    //add the bundled JVM as external resource
                    String file = extra.getBundledJVMSource();
                    // A bundled JVM is optional; a null or empty source adds no resource and
                    // leaves the bundled resource unset.
                    if (file != null && file.length() > 0) {
                        String resource = createJVMResourceName(name, FileUtils.getName(file));
                        extra.setBundledJVMResource(resource);
                        support.putResource(file, resource);
                        if (resource != null && !resource.equals("")) {
                            support.excludeUninstallerResource(resource);
                        }
                    }

                    added = true;
                }

            }

            // Missing platform properties are reported only for an active action.
            if (isActive()) {
                if (!added) {
                    support.logEvent(
                        this,
                        "err",
                        "No platform specific JVM resolution properties included -- will not resolve at runtime");
                }
            }
        } catch (Exception e) {
            // Any build failure is logged rather than thrown, so the rest of the build continues.
            support.logEvent(this, "err", e);
        }
    }

	/**
	 * This method checks to see that the given directory is empty.
	 *
	 * If it isn't, the user is promted to confirm installation or not.
	 *
	 * @return boolean (true) if okay to continue installing to the target folder
	 */
    protected boolean checkTarget(String target,
			ProductActionSupport support) {

		try {
			FileService fs = (FileService)getService("fileService");

			// Listing the directory decides emptiness. A null or zero-length result counts as
			// empty and installs without asking.
			String[] children =
				fs.getDirectoryList(target, 2);
			if (children == null || children.length <= 0)
				// empty!
				return true;
			else
				return
					promptToInstall(target, support) &&
						!support.getOperationState().isCanceled();
		}
		catch (ServiceException e) {
			logEvent(this, "err",
					"Cannot verify that JVM target \"" + target + "\" " +
					"is empty -- JVM will not be installed");
			// When the directory cannot be listed, the JVM is not installed.
			return false;
		}



	}

    private String createJVMResourceName(String platformId, String filename) {
        return getBeanId() + "/" + platformId + "/" + filename;
    }

	/**
	 * Estimates the amount of time required to resolve the JVM in the current
	 * environment.
	 *
	 * @return the estimated time required to perform the installation
	 */
    public int getEstimatedTimeToInstall() {
        try {
            JVMService jvm = (JVMService)getService("jvmService");
            JVMResolutionExtra extra = getExtra(jvm.getPlatformId());
            // With no configuration for this platform, the estimate is 0.
            if (extra == null) return 0;

            int estimatedTime = 0;
            int numSteps = 0;

            // Use current JVM
            if (extra.getUseCurrentJVM()) {
                // Using the current JVM costs time only when it must be copied, that is, when it
                // is temporary.
                estimatedTime += jvm.isCurrentJVMTemporary() ? EST_COPY_TIME : 0;
                ++numSteps;
            }

            // Bundled JVM
            String bundledJVMResource = extra.getBundledJVMResource();
            if (bundledJVMResource != null && bundledJVMResource.trim().length() > 0) {
				estimatedTime += EST_INSTALL_TIME;
                ++numSteps;
            }

            // Search
            if (extra.getJVMFileResources().length > 0) {
                estimatedTime += EST_SEARCH_TIME;
                ++numSteps;
            }

            // Returns the average cost of the enabled steps. For example, copy 10, install 20 and
            // search 40 give 70 / 3 = 23, using integer division.
            if (numSteps > 0)
                return estimatedTime / numSteps;
            else
                return 0;
        } catch (ServiceException e) {
            logEvent(this, "err", e);
            return 0;
        }
    }

    /**
     * Matches on the platform id stored inside each extra, not on the dictionary key. The first
     * match in enumeration order wins.
     */
    private com.installshield.product.actions.JVMResolutionExtra getExtra(String platformId) {
        Dictionary hash = getExtendedProperties();
        if (hash != null) {
            Enumeration enumeration = hash.keys();
            while (enumeration.hasMoreElements()) {
                String key = (String)enumeration.nextElement();
                Object object = hash.get(key);

                // Values that are not JVMResolutionExtra are skipped.
                if (object != null && object instanceof JVMResolutionExtra) {
                    if (platformId.equals(((JVMResolutionExtra)object).getPlatformId()))
                        return (com.installshield.product.actions.JVMResolutionExtra)hash.get(key);
                }

            }
        }

        return null;
    }

    private Enumeration getExtras() {
        Vector vec = new Vector();
        Dictionary hash = getExtendedProperties();
        Enumeration enumeration = hash.keys();
        while (enumeration.hasMoreElements()) {
            String key = (String)enumeration.nextElement();
            if (hash.get(key) instanceof JVMResolutionExtra) {
                JVMResolutionExtra extra = (JVMResolutionExtra)hash.get(key);
                vec.addElement(extra);
            }
        }

        return vec.elements();
    }

    /**
     * Gets the installLocation attribute of the JVMResolution object.
     *
     * @return The installLocation value.
     */
    public String getInstallLocation() {
        return installLocation;
    }

	/**
	 * Where we installed the JVM, if we did.
	 */
	public String getInstalledDirectory() {
		return installedDirectory;
	}

    /**
     * Gets the jvmId attribute of the JVMResolution object.
     *
     * @return The jvmId value.
     */
    public String getJVMId() {
        return jvmId;
    }

	/**
	 * Get replaceJVMResponse.
	 *
	 * @return the replaceJVMResponse.
	 */
	public String getReplaceJVMResponse() {
		return replaceJVMResponse;
	}

    /**
     * Gets the useInstalledJVM attribute of the JVMResolution object.
     *
     * @return The useInstalledJVM value.
     */
    public boolean getUseInstalledJVM() {
        return useInstalledJVM;
    }

    /**
     * Installs the selected or copied JVM if specified.
	 *
     * @exception ProductException
     */
    public void install(ProductActionSupport support) throws ProductException {
        int estimatedTime = getEstimatedTimeToInstall();
        support.getOperationState().resetUpdateCounter();

        boolean ok = false;
        try {
            JVMService jvm = (JVMService)getService("jvmService");

            // use target JVM if present
            if (getUseInstalledJVM() && getInstalledDirectory() != null) {
                FileService fs = (FileService)getService("fileService");
                String jvmFile = FileUtils.createFileName(getInstalledDirectory(), "jvm");
                if (fs.fileExists(jvmFile)) {
                    logDebugEvent("resolved to " + jvmFile);
                    jvm.associateJVM(getJVMId(), jvmFile);
                    ok = true;
                }
            }

            if (!ok) {
                String platformId = jvm.getPlatformId();

                // Find the JVM platform-specific resolution properties for the specified platformId
                JVMResolutionExtra extra = getExtra(platformId);

                if (extra != null) {
                    // Each strategy chain stops at the first success. The two modes differ only in
                    // whether the current JVM or the search is tried first.
                    if (extra.getJVMResolution() == CURRENT_SEARCH_INSTALL) {
                        ok = (useCurrentJVM(extra, jvm, support, estimatedTime) || searchForJVM(extra, jvm, support, estimatedTime) || installJVM(extra, jvm, support, estimatedTime)) ? true : false;
                    } else if (extra.getJVMResolution() == SEARCH_CURRENT_INSTALL) {
                        ok = (searchForJVM(extra, jvm, support, estimatedTime) || useCurrentJVM(extra, jvm, support, estimatedTime) || installJVM(extra, jvm, support, estimatedTime)) ? true : false;
                    } else {
                        throw new ProductException(601, "Unknown JVMResolution property " + extra.getJVMResolution() + " -- unable to resolve JVM");
                    }
                } else {
                    logEvent(this, "wrn", "Cannot find JVM resolution information for platform key \"" + platformId + "\" -- unable to resolve JVM");
                }
            }

        } catch (ServiceException e) {
            // Service errors are only logged; ok stays false, so the failure exception below is
            // still thrown.
            logEvent(this, "err", e.toString());
        }

        // Fills the progress up to the full estimate before any failure is reported.
        long remaining = estimatedTime - support.getOperationState().getUpdateCounter();
        support.getOperationState().updatePercentComplete(estimatedTime, remaining, estimatedTime);
        if (!ok) {
            throw new ProductException(
                601,
                "Failed to resolve JVM");
        }
    }

	/**
	 * Attempts to install ("unpack")the bundled JVM.
	 *
	 * @return boolean (true) if Installation of the bundled JVM was successful.
	 */
    protected boolean installJVM(JVMResolutionExtra extra, JVMService jvm, ProductActionSupport support,
										int estimatedTime) {

        if (support.getOperationState().isCanceled()) return false;

        if (extra.getBundledJVMResource() == null ||
			extra.getBundledJVMResource().trim().length() == 0)
			return false;

		logDebugEvent("installing the bundled JVM");

		try {
			String target = getProductTree().getInstallLocation(this);

			if (!checkTarget(target, support))
				// we're canceled or told not to install
				return false;

			OperationKey key = jvm.installJVM(jvmId,
				extra.getBundledJVMResource(),
				extra.getBundledJVMArguments(),
				target);

			// getTimeout is in seconds; the product is milliseconds.
			int timeout = extra.getTimeout() * 1000;
			long expired = System.currentTimeMillis() + timeout;
			boolean timedOut = false;
			int progress = 0;
			// Waits up to one second per pass while the operation runs and checks the deadline
			// after each wake-up.
			while (!timedOut && !jvm.isOperationEnded(key)) {
				synchronized (key) {
					try {
						key.wait(1000);

						// Progress is credited in steps of EST_COPY_TIME until EST_INSTALL_TIME is
						// reached, so at most 20 units are added, in two steps.
						if (progress < EST_INSTALL_TIME) {
							support.getOperationState().updatePercentComplete(
									estimatedTime, EST_COPY_TIME, estimatedTime);

							progress += EST_COPY_TIME;
						}

						if (System.currentTimeMillis() < expired) {
							timedOut = false;
						} else {
							timedOut = true;
						}
					} catch (InterruptedException e) {
						logEvent(this, "wrn", "JVM install operation timed " + "out after " + (timeout / 1000) + " seconds");
					}
				}
			}
			if (timedOut) {
				logEvent(this, "err", "JVM resolution timed out");
			}

			// Success needs both no timeout and a JVM file now registered under jvmId.
			boolean ok = !timedOut && jvm.getJVMFile(jvmId) != null;
			if (ok)
				// remember where the JVM was installed
				setInstalledDirectory(target);

			return ok;

		}
		catch (ServiceException e) {
			logEvent(this, "wrn",
					"Install current JVM failed: " + e.getMessage());
			return false;
		}
	}

    private void logDebugEvent(String event) {
        logEvent(this, WizardLog.subclassEvent("dbg", "jvm"), event);
    }

    protected boolean promptToInstall(String target,
			ProductActionSupport support) {

        try {

			String yes = resolveString(YES);
			String no = resolveString(NO);
			String cancel = resolveString(CANCEL);

            // The configured response passes through resolveString, so a $L(...) reference can
            // supply the answer and skip the prompt. Only UNSPECIFIED or null asks the user, with
            // "no" as the default.
            Object response = resolveString(getReplaceJVMResponse());
            if (response == null || response.equals(UNSPECIFIED)) {
                response = getServices().getUserInput(
					LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
						"JVMResolution.installJVM"),
					LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
						"JVMResolution.installJVMWarning",
						new String[] { target } ) ,
					new Object[] { yes, no, cancel },
					no);
            }

            // Answers are compared to the resolved, localized yes/cancel strings, so a preset
            // response must match them exactly.
            if (response.equals(yes)) {
                return true;
            } else if (response.equals(cancel)) {
				// Cancel stops the whole operation, and later strategies see isCanceled and give
				// up. Any other answer only declines this target.
				support.getOperationState().cancel();
				logEvent(this, "wrn", "copy/install JVM canceled by user");
			}
			else {
                support.logEvent(this, "wrn", "copy/install JVM declined by user");
            }
        } catch (ServiceException e) {
            logEvent(this, "err", "unable to prompt user for JVM replacement -- cannot copy/install JVM");
        }

		return false;
    }

	/**
	 * Searches for an existing JVM to install this product in and
	 * stores its location in current JVMResolution property.
	 *
	 * @return boolean (true) if the use of the current JVM was successful.
	 */
    protected boolean searchForJVM(JVMResolutionExtra extra, JVMService jvm, ProductActionSupport support, int estimatedTime) {

        logDebugEvent("searching for a JVM");

        if (support.getOperationState().isCanceled()) return false;

        // With no search resources configured, there is nothing to search for.
        if (extra.getJVMFileResources().length == 0) return false;
		try
        {
            OperationKey key = jvm.findJVM(jvmId, extra.getJVMFileResources());

            int timeout = extra.getTimeout() * 1000;
            long expired = System.currentTimeMillis() + timeout;
            boolean timedOut = false;
            int progress = 0;
            while (!timedOut && !jvm.isOperationEnded(key)) {
                synchronized (key) {
                    try {
                        key.wait(1000);

                        // Progress is credited in EST_COPY_TIME steps, up to EST_SEARCH_TIME,
                        // which is four steps.
                        if (progress < EST_SEARCH_TIME) {
                            support.getOperationState().updatePercentComplete(estimatedTime, EST_COPY_TIME, estimatedTime);
                            progress += EST_COPY_TIME;
                        }

                        if (System.currentTimeMillis() < expired) {
                            timedOut = false;
                        } else {
                            timedOut = true;
                        }
                    } catch (InterruptedException e) {
                        logEvent(this, "wrn", "JVM search operation timed " + "out after " + (timeout / 1000) + " seconds");
                    }
                }
            }

            if (timedOut) {
                logEvent(this, "err", "JVM resolution timed out");
            }

            logDebugEvent("resolved to JVM file: " + jvm.getJVMFile(jvmId) + " with JVM_HOME = " + jvm.getJVMHome(jvmId));

            // Success requires both no timeout and a JVM file now registered under jvmId.
            return !timedOut && jvm.getJVMFile(jvmId) != null;
        } catch (ServiceException e) {
			logEvent(this, "wrn", "an error occurred while searching for JVM: " + e);
			return false;
        }

    }

    /**
     * Sets the installLocation attribute of the JVMResolution object.
     *
     * @param installLocation The new installLocation value.
     */
    public void setInstallLocation(String installLocation) {
        this.installLocation = installLocation;
    }

	/**
	 *
	 * @param f java.lang.String
	 */
	public void setInstalledDirectory (String f) {
		installedDirectory = f;
	}

    /**
     * Sets the jvmId attribute of the JVMResolution object.
     *
     * @param jvmId The new jvmId value.
     */
    public void setJVMId(String jvmId) {
        this.jvmId = jvmId;
    }

    /**
     * Sets the replaceJVMResponse attribute of the JVMResolution object.
     * @param replaceJVMResponse The new replaceJVMResponse value.
     */
    public void setReplaceJVMResponse(String replaceJVMResponse) {
        this.replaceJVMResponse = replaceJVMResponse;
    }

    /**
     * Sets the useInstalledJVM attribute of the JVMResolution object.
     *
     * @param useInstalledJVM The new useInstalledJVM value.
     */
    public void setUseInstalledJVM(boolean useInstalledJVM) {
        this.useInstalledJVM = useInstalledJVM;
    }

    /**
     * Delete a JVM, if necessary.
     *
     * @exception ProductException
     */
    public void uninstall(ProductActionSupport support) throws ProductException {
        // Only a JVM this action installed or copied is removed. An existing JVM that was
        // associated is left in place.
        if (getInstalledDirectory() == null)
			return;

		// just schedule for deletion
		try {
			SystemUtilService sus =
				(SystemUtilService)getService("systemUtilService");
			// Deletion is deferred until exit, because the installed JVM may still be in use.
			sus.deleteDirectoryOnExit(getInstalledDirectory(), true);
		}
		catch (Exception e) {
			throw new ProductException(e);
		}
	}

	/**
	 * Copies the current JVM to the install location and updates the current JVMResolution
     * property.
	 *
	 * @return boolean (true) if the use of the current JVM was successful.
	 */
    protected boolean useCurrentJVM(JVMResolutionExtra extra, JVMService jvm, ProductActionSupport support, int estimatedTime) {

        if (support.getOperationState().isCanceled()) return false;

        if (!extra.getUseCurrentJVM()) return false;

        logDebugEvent("attempting to use the current JVM");

		boolean replaced = false;

		try {
			if (jvm.isCurrentJVMDefined()) {
				// A temporary current JVM is copied into the install location. A permanent one is
				// associated in place, and no directory is recorded for it.
				if (jvm.isCurrentJVMTemporary()) {
					String target = getProductTree().getInstallLocation(this);

					// make sure it's okay to install
					if (!checkTarget(target, support))
						return false;


					logDebugEvent("copying the current JVM");

					// make sure we keep track of where we've installed this
					// thing.
					jvm.copyCurrentJVM(jvmId, target);
					// Records the copy so it is reused on the next run and removed on uninstall.
					setInstalledDirectory(target);
					support.getOperationState().updatePercentComplete(estimatedTime, EST_COPY_TIME, estimatedTime);
					replaced = true;
				} else {
					// Logs the JVM file and JVM_HOME from before associateCurrentJVM, so they may
					// not yet reflect the association.
					logDebugEvent("resolved to the current jvm file: " + jvm.getJVMFile(jvmId) + " with JVM_HOME = " + jvm.getJVMHome(jvmId));
					jvm.associateCurrentJVM(jvmId);
					replaced = true;
				}
			}
		} catch (ServiceException e) {
			logEvent(this, "wrn", "An error occurred attempting to copy the current JVM: " + e);
		}

        return replaced;
    }
}
