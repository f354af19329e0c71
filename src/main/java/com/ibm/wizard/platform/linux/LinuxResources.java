/*
 * Base English string table for the Linux installer messages, used when no locale-specific
 * LinuxResources_xx bundle matches. It holds nine key/text pairs, and each locale bundle repeats
 * the same keys. ResourceBundle falls back to this class for any key a locale bundle lacks.
 */
package com.ibm.wizard.platform.linux;

import java.util.ListResourceBundle;

public class LinuxResources extends ListResourceBundle {
	/**
	 * Fully qualified base name to pass to ResourceBundle.getBundle; the lookup adds the locale
	 * suffix itself.
	 */
	public static final String NAME = "com.ibm.wizard.platform.linux.LinuxResources";

	public static final int TITLE = 1;
	public static final int MESSAGE = 2;
	public static final int DESTINATION = 3;
		
	//------------------------------------------------------
	// getContents
	//------------------------------------------------------
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy; ListResourceBundle reads it once to
		// build its own key map.
		return contents;
	}

	/**
	 * Each row is {key, text}; a null key or text makes ListResourceBundle throw
	 * NullPointerException when it loads the rows. {0} and {1} in the rpmspecNotFound text are
	 * placeholders filled in when the message is formatted.
	 */
	static final Object[][] contents = {
		{"LinuxProductServiceImpl.updatingRPMDatabase", "Updating the RPM database"},
	    	
		{"LinuxProductServiceImpl.removingFromRPMDatabase", "Removing product from the RPM database"},

		{"LinuxRPMPackage.unarchivingRPMPackage", "Unarchiving RPM package."},

		{"LinuxRPMPackage.installing", "Installing "},
		{"LinuxRPMPackage.uninstalling", "Uninstalling "},


		{"LinuxRPMCheckInstallPanel.rpmspecNotFound", 
			"The 'rpmspec' program was not found on your system. " + 
			"Rpmspec is an open source utility that registers ISMP installs in the RPM database. " + 
			"If you choose not to install rpmspec, the {0} installation will continue " + 
			"but {0} will not be registered in the RPM database.  " + 
			"A copy of rpmspec is included on this CD for your convenience and this program may launch " + 
			"its install routine for you. Please note that your use of rpmspec is subject to the terms of " +
			"the license agreement which accompanies rpmspec and not the license agreement for {0}. You should " + 
			"review the terms of the rpmspec license agreement before installing rpmspec. By installing rpmspec " + 
			"you indicate your acceptance of the terms of its license agreement. See {1} for more on rpmspec."},

		{"LinuxRPMCheckInstallPanel.installRpmspec", "Yes, launch the install routine for rpmspec for me"},
		{"LinuxRPMCheckInstallPanel.dontInstallRpmspec", "No, do not launch the install routine for rpmspec"},

		{"LinuxRPMPackage.problemUpdating", "This program was not added to the RPM database"},
	};
}
