/*
 * Prepares the wizard on AIX: it reports compatibility 5 when AixPlatformTools.isCompatible()
 * holds and 0 otherwise. On initialization it runs the base setup and then refuses a product
 * install by any user other than root.
 */
package com.ibm.wizard.platform.aix;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.initialize.PureJavaWizardInitializeServiceImpl;
import com.installshield.wizard.service.initialize.WizardInitializeServiceImplementor;

public class AixWizardInitializeServiceImpl extends PureJavaWizardInitializeServiceImpl implements com.installshield.wizard.service.initialize.WizardInitializeServiceImplementor {

	private static final String copyright = "(C) Copyright Sample Corporation 2000.";

    public int getSystemCompatibility() {
    	int systemCompatible = 0;

	if (AixPlatformTools.isCompatible())
		systemCompatible = 5;

	AixPlatformTools.aixDebugLog(128, 
			"getSystemCompatibility in WizardInitializeService returning: " + 
			 systemCompatible);

	return systemCompatible; 
    }

    public void wizardInitializing() throws ServiceException {

	AixPlatformTools.aixDebugLog(128, "wizardInitializing() in AixWizardInitializeServiceImpl.java");

	// The base initialization runs first, so the permission check happens only after it completes
	// without an exception.
	super.wizardInitializing();

	AixPlatformTools.aixDebugLog(4, "- time to determine if this user is Admin");

	String userName = System.getProperty("user.name");

	// Only the user name root counts as admin, and it is taken from the JVM's user.name property.
	if (!userName.equals("root")) {
		AixPlatformTools.aixDebugLog(4, "- User is NOT admin, lets see if there is a product involved.");
		
		String purpose = (String)getServices().getValue("wizard.purpose");
	
		// Only a wizard.purpose that begins with "product." is blocked; a missing or other purpose
		// lets a non-root user continue.
		if (purpose != null && purpose.startsWith("product.")) {
			AixPlatformTools.aixDebugLog(1, "- Attempting to install product and user is not root.  Permission denied.");

			String userNoPerm = LocalizedStringResolver.resolve(AixResources.class.getName(),
										"userNoPermission");
	
			ServiceException se = new ServiceException(399, userNoPerm);
			// Severity 3 is set on the exception, which carries the localized userNoPermission
			// text from AixResources.
			se.setSeverity(3);
			throw(se);
		}
		else {
			AixPlatformTools.aixDebugLog(4, 
				"- Project has NO product.  Lets continue.");
		}
	}
	else {
		AixPlatformTools.aixDebugLog(4, 
			"- User is admin, lets continue.");
	}

    }
}
