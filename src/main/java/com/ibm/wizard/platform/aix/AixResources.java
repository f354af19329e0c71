package com.ibm.wizard.platform.aix;

import java.util.ListResourceBundle;

/**
 * Base English bundle of the AIX services, looked up by class name.
 */
public class AixResources extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each key is looked up by the service named in its comment; a translated bundle must use the
	 * same keys.
	 */
	static final Object[][] contents = {
		// AixProductServiceImpl: pre-install summary when file systems must grow
		{"fileSystemExpanding",
			"One or more file systems do not have enough free space and will be expanded " +
			"from the free space of their volume groups during the installation."},
		// AixWizardInitializeServiceImpl: a product install started by a user other than root
		{"userNoPermission",
			"You must be logged in as root to install this product."},
	};
}
