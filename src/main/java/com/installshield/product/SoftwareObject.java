package com.installshield.product;

import java.util.Date;

/**
 * <code>SoftwareObject</code> is the common interface
 * implemented for all software abstractions.  A SoftwareObject
 * is an abstract item that will be installed, replaced, uninstalled etc.
 * It provides the framework for generic application tracking.
 *
 * @see com.installshield.product.Product 
 * @see com.installshield.product.ProductFeature 
 * @see com.installshield.product.ProductComponent 
 * @see com.installshield.product.ProductCollection 
 * @see com.installshield.product.ProductComponentGroup 
 */

public interface SoftwareObject
{
	/**
	 * The product is ready to be installed.
	 */
	public static final int READY_TO_INSTALL = 1;

	/**
	 * The product is in the process of being installed.
	 */
	public static final int INSTALLING = 2;

	/**
	 * The product has been installed.
	 */
	public static final int INSTALLED = 3;

	/**
	 * The product has been uninstalled.
	 */
	public static final int UNINSTALLED = 4;

	/**
	 * The product failed to install.
	 */
	public static final int FAILED = 5;

	/**
	 * The default behavior by which installers should be called has been specified.  
	 */
	public static final int DEFAULT = 0;

	/**
	 * Always replace this component, even if it is already installed.
	 */
	public static final int ALWAYS_REPLACE = 1;
	
	/**
	 * Never replace this component, even if it is not already installed.
	 */
	public static final int NEVER_REPLACE = 2;

	/**
	 * Replace this component if it is already installed and the installed version is older.
	 */
	public static final int REPLACE_IF_NEWER = 3;
	
	/**
	 * Replace this component if it is already installed and the installed version is older.
	 * If the installed version is self-registering (i.e, it was installed directly by the user
	 * and not through a wizard), prompt the user for permission to replace the component.
	 */
	public static final int PROMPT_IF_OLDER = 4;

	/**
	 * Replace this component if it is already installed.  Always ask the user for permission to replace or not.
	 */
	public static final int ALWAYS_PROMPT = 5;

	/**
	 * Always remove this component, even if it is already installed.
	 */
	public static final int ALWAYS_REMOVE = 1;

	/**
	 * Never remove this component.
	 */
	public static final int NEVER_REMOVE = 2;

	/**
	 * Remove if the component has not been modified.
	 */
	public static final int REMOVE_IF_UNMODIFIED = 3;	
	
	/**
	 * Remove if the component has not been modified.
	 * If the component has been modified, prompt the user for permission to remove it.
	 */
	public static final int PROMPT_IF_MODIFIED = 4;
	
	/**
	 * The install action succeeded
	 */
	public static final int SUCEEDED = 0;

	/**
	 * Continue install
	 */
	public static final int CONTINUE = 1;

	/**
	 * Cancel the install
	 */
	public static final int CANCEL = 2;

	/**
	 * Cancel the install, and perform a rollback of installed files.
	 */
	public static final int CANCEL_AND_ROLLBACK = 3;	
	
	/**
	 * Returns the product's compatible versions.
	 *
	 * @return the product's compatible versions.
	 */
	public SoftwareVersion[] getCompatibleVersions();

	/**
	 * Returns the date the SoftwareObject was built.
	 *
	 * @return the date the SoftwareObject was built.
	 */
	public Date getDateBuilt();

	/**
	 * Returns a description of the SoftwareObject.
	 *
	 * @return a description of the SoftwareObject.
	 */
	public String getDescription();

	/**
	 * Returns a userfriendly name for the SoftwareObject.
	 *
	 * @return a userfriendly name for the SoftwareObject.
	 */
	public String getDisplayName();

	/**
	 * Returns the installation failure option.  This describes the action 
	 * to recover from failure to install.
	 *
	 * @return returns the task value.
	 * @see com.installshield.product.ProductComponent#setInstallFailureOption
	 */
	public int getInstallFailureOption();	

	/**
	 * Returns the default installation location of the product.
	 *
	 * @return the default installation location of the product.
	 */
	public String getInstallLocation();

	/**
	 * Returns the install status of the SoftwareObject.  The value returned is
	 * defined by one of the following static constants:
	 * <ul>
	 * <li><code>READY_TO_INSTALL</code>.</li>
	 * <li><code>INSTALLING</code>.</li>
	 * <li><code>INSTALLED</code>.</li>
	 * <li><code>UNINSTALLED</code>.</li>
	 * <li><code>FAILED</code>.</li>
	 * </ul>
	 *
	 * @return the install status of the SoftwareObject.
	 * @see #READY_TO_INSTALL
	 * @see #INSTALLING
	 * @see #INSTALLED
	 * @see #UNINSTALLED	
	 * @see #FAILED
	 */
	public int getInstallStatus();

	/**
	 * Returns the SoftwareObjectKey associated with the product.
	 *
	 * @return the SoftwareObjectKey associated with the product.
	 */
	public SoftwareObjectKey getKey();

	/**
	 * Returns the current locale of the product.
	 *
	 * @return the current locale of the product.
	 */
	public String getLocale();	

	/**
	 * Returns the programmatic name given to the product.
	 *
	 * @return the programmatic name given to the product.
	 */
	public String getName();

	/**
	 * Returns the keys of the parents of the product.
	 *
	 * @return the keys of the parents of the product.
	 */
	public SoftwareObjectKey[] getParents();

	/**
	 * Returns the product number.
	 *
	 * @return the product number.
	 */
	public String getProductNumber();

	/**
	 * Returns the remove option of the product.  This option controls how the SoftwareObject should
	 * be handled when it is encountered during an uninstall routine.  The values returned can be
	 * one of the follow constants:
	 * <ul>
	 * <li><code>ALWAYS_REMOVE</code>.</li>
	 * <li><code>NEVER_REMOVE</code>.</li>
	 * <li><code>REMOVE_IF_UNMODIFIED</code>.</li>
	 * <li><code>PROMPT_IF_MODIFIED</code>.</li>
	 * </ul>
	 *
	 * @return the remove option of the product.
	 * @see #ALWAYS_REMOVE
	 * @see #NEVER_REMOVE
	 * @see #REMOVE_IF_UNMODIFIED
	 * @see #PROMPT_IF_MODIFIED
	 */
	public int getRemoveOption();

	/**
	 * Returns the replace option of the product.  This option controls how the SoftwareObject should
	 * be handled when it is already installed.  The values returned can be one of the following 
	 * constants:
	 * <ul>
	 * <li><code>ALWAYS_REPLACE</code>.</li>
	 * <li><code>NEVER_REPLACE</code>.</li>
	 * <li><code>REPLACE_IF_NEWER</code>.</li>
	 * <li><code>PROMPT_IF_OLDER</code>.</li>
	 * <li><code>ALWAYS_PROMPT</code>.</li>
	 * </ul>
	 * 
	 *
	 * @return the replace option of the product.
	 * @see #ALWAYS_REPLACE
	 * @see #NEVER_REPLACE
	 * @see #REPLACE_IF_NEWER
	 * @see #PROMPT_IF_OLDER
	 * @see #ALWAYS_PROMPT
	 */
	public int getReplaceOption();

	/**
	 * Returns the keys of all SoftwareObject objects which are required by this product.
	 *
	 * @return the keys of all SoftwareObject objects which are required by this product.
	 */
	public SoftwareObjectReference[] getRequired();

	/**
	 * Returns all locations that contain files for this product in the order in which they
	 * should be searched.  The primary source is first, followed by alternate sources.
	 *
	 * @return all locations that contain files for this product in the order in which they
	 * should be searched.
	 */
	public String[] getSources();

	/**
	 * Returns the full path to the installed uninstaller program for this SoftwareObject.
	 *
	 * @return the full path to the installed uninstaller program for this SoftwareObject.
	 */
	public String getUninstaller();

	/**
	 * Returns the name of the vendor of the product.
	 *
	 * @return the name of the vendor of the product.
	 */
	public String getVendor();

	/**
	 * Returns the web site the product can be found at.
	 *
	 * @return the web site the product can be found at.
	 */
	public String getVendorWebsite();

	/**
	 * Returns an indication of whether this product may be distributed outside of
	 * the containing ProductTree.
	 */
	public boolean isPubliclyShareable();
	
	/**
	 * Returns whether the SoftwareObject is active or not.
	 *
	 * @return true if the object is active and false otherwise.
	 */
	public boolean isActive();

	/**
	 * Sets the active status of the SoftwareObject.
	 *
	 * @param active boolean set to true to activate the object or false otherwise.
	 */
	public void setActive(boolean active);

	/**
	 * Sets the install status of the SoftwareObject.  Acceptable values are defined by
	 * the following static constants:
	 * <ul>
	 * <li><code>READY_TO_INSTALL</code>.</li>
	 * <li><code>INSTALLING</code>.</li>
	 * <li><code>INSTALLED</code>.</li>
	 * <li><code>UNINSTALLED</code>.</li>
	 * <li><code>FAILED</code>.</li>
	 * </ul>
	 *
	 * @param status indicates the new install status of the product.
	 * @see #READY_TO_INSTALL
	 * @see #INSTALLING
	 * @see #INSTALLED
	 * @see #UNINSTALLED	
	 * @see #FAILED
	 */
	public void setInstallStatus(int status);
}
