/*
 * Supplies the English text for the product module's user-facing messages, such as prompts,
 * errors, panel titles and progress captions, as a Java resource bundle. The only code is a single
 * static table of key and text pairs, returned through the getContents hook that
 * ListResourceBundle requires. ListResourceBundle builds its key lookup from that table, so
 * callers get this text through ResourceBundle.getString and related lookups rather than by
 * reading the array. Because of the _en suffix, ResourceBundle.getBundle picks this bundle for
 * English locales. A key missing here is then looked up in the parent bundle chain, and
 * MissingResourceException is thrown if no bundle has it.
 */
package com.installshield.product.i18n;

import java.util.ListResourceBundle;

/**
 * English version of product module resources
 */
public class ProductResources_en extends ListResourceBundle {

	/**
	 * Each row must have exactly two elements: a String key, then the English text.
	 * ListResourceBundle throws NullPointerException on a null key or value, and if a key appears
	 * twice the later row replaces the earlier one. Keys are grouped by a prefix, followed by a
	 * dot and a message name, and callers must use them exactly as written, case included.
	 * Placeholders such as {0} are numbered arguments for java.text.MessageFormat; for example,
	 * formatting Files.couldNotDeleteDir with the argument /opt/app gives "Could not delete
	 * directory /opt/app". WelcomePanel.message needs five arguments, {0} to {4}. Under
	 * MessageFormat, a doubled quote ('') prints as one quote, while a single quote starts a
	 * quoted section.
	 */
	static final Object[][] contents = {
		{"Uninstaller.resourcesNotEnsured", "Uninstaller resources could not be ensured.  Some resources may be unavailable during uninstallation." },
		{"LocalePanel.description", "{0} localized data for the languages showing a checked box will be installed:" },
		{"LocalePanel.title", "Locale Selection" },
		{"Files.installError", "One or more errors occurred during the copying of files ({0}) . Please refer to the install log for additional information." },
		{"Files.illegalReplaceOption", "Illegal replaceOption value ({0}): assuming value to be NEVER_REPLACE" },
		{"Files.replaceExistingFile", "Replace Existing File" },
		{"Files.olderVersionExists", "An older version of {0} already exists on this system. Do you want to replace this file?" },
		{"Files.alreadyExist", "{0} already exists on this system. Do you want to replace this file?" },
		{"Files.newerVersionExist", "{0} exists on this system and is newer than the file being installed. Do you want to replace this file?" },
		{"Files.cannotSetFileAttributes", "Cannot set file attributes: operation is not supported by the current file service implementation." },
		{"Files.fileAttributeError", "File attributes could not be set because native support for that operation is not available." },
		{"Files.cannotSetFileTimes", "Cannot set file times: operation is not supported by the current file service implementation." },
		{"Files.fileTimesError", "File times could not be set because native support for that operation is not available." },
		{"Files.couldNotDeleteDir", "Could not delete directory {0}" },
		{"Files.uninstallError","One or more errors occurred during the uninstallation of files ({0}). Refer to the uninstall log for additional information."},
		{"Files.couldNotUninstallFiles","Some files could not be removed during uninstallation ({0}). Refer to the uninstall log for additional information."},
		{"Files.removeExistingFile","Remove Existing File"},
		{"Files.fileExisting","{0} exists on this system. Do you want to remove this file?"},
		{"Files.fileModified","{0} exists on this system and it has been modified since installation. Do you want to remove this file?"},
		{"Files.illegalRemoveOption","Illegal removeOption value ({0}): assuming value to be NEVER_REMOVE"},
		{"Files.couldNotDeleteFile","Could not delete file {0}"},
		{"Files.fileNotExist", "File does not exist: {0}"},
		{"Files.invalidRegExpression", "Invalid regular expression: {0}"},
		{"Files.couldNotCreateDir", "Could not create directory: {0}"},
		{"ExternalFiles.emptyDirectory", "External directory {0} contains no files to install." },
		{"JVMResolution.installJVM","Install JVM"},
		{"JVMResolution.installJVMWarning","A Java Virtual Machine (JVM) is being installed in \"{0}\" and will overwrite the contents of this directory. Do you want to overwrite this directory?"},
    {"Archive.sourceNotExist", "Archive source {0} does not exist"},
    {"Archive.notJARFile", "Not a jar or zip file : "},
		{"DesktopIcon.couldNotCreate", "Could not create desktop icon {0}" },
		{"DesktopIcon.couldNotRemove", "Could not remove desktop icon {0}" },
		{"DesktopIcon.iconResourceNotFound", "Could not find icon resource \"{0}\"" },
		{"WelcomePanel.message", "Welcome to the InstallShield Wizard for {0}<p>The InstallShield Wizard will install {1} on your computer.<br>To continue, click Next.<blockquote font=12>{2}<br>{3}<br>{4}</blockquote>" },
		{"UninstallWelcomePanel.message", "Welcome to the InstallShield Wizard for {0}<p>The InstallShield Wizard will uninstall {1} from your computer.<br>To continue, click Next.<blockquote font=12>{2}<br>{3}<br>{4}</blockquote>" },
		{"LicensePanel.description", "Please read the following license agreement carefully." },
		{"DestinationPanel.description", "Click Next to install \"{0}\" to this folder, or click Browse to install to a different folder." },
		{"DestinationPanel.directoryNotExist", "The directory does not exist.  Do you want to create it?" },
		{"DestinationPanel.createTheDirectory", "Create the directory" },
		{"FeaturePanel.description", "Select the features for \"{0}\" you would like to install: " },
		{"FeaturePanel.updateStatus", "Update feature status " },
		{"FeaturePanel.requiredByProduct", "Feature \"{0}\" is required by product" },
		{"FeaturePanel.requiredBy", "Feature \"{0}\" is required by {1}" },
		{"UninstallFeaturePanel.description", "Select the features for \"{0}\" you would like to uninstall: " },
		{"ProductCheckPanel.defaultStopMessage", "This wizard cannot continue because one or more product checks failed." },
		{"ProductCheckPanel.defaultOverrideMessage", "One or more product checks have failed, do you still want to continue?" },
		{"SetupTypePanel.description", "Choose the setup type that best suits your needs." },
		{"SetupTypePanel.typicalDisplayName", "Typical" },
		{"SetupTypePanel.typicalDescription", "The program will be installed with the suggested configuration.\nRecommended for most users." },
		{"SetupTypePanel.customDisplayName", "Custom" },
		{"SetupTypePanel.customDescription", "The program will be installed with the features you choose.\nRecommended for advanced users." },
		{"SummaryPanel.postInstallDescription", "The following items were installed:" },
		{"SummaryPanel.postUninstallDescription", "The following items were uninstalled:" },
		{"SummaryPanel.preInstallDescription", "The following items will be installed:" },
		{"SummaryPanel.preUninstallDescription", "The following items will be uninstalled:" },
		{"QProductActionWrapper.couldNotLoadBean", "The product bean \"{0}\" could not be loaded because the following exception occurred:\n\n" },
		{"UninstallAction.unInstallProduct", "Uninstalling product..." },
		{"UninstallAction.operationSuspended", "Operation currently suspended" },
		{"PureJavaProductServiceImpl.forTotalSize", "for a total size:" },
		{"PureJavaProductServiceImpl.totalSizeNotSupported", "Total size required is not supported by current file service implementation" },
		{"PureJavaProductServiceImpl.featureSizeNotSupported", "Feature size required is not supported by current file service implementation" },
		{"PureJavaProductServiceImpl.uninstallSummary", "{0} will be removed from this computer." },
		{"PureJavaProductServiceImpl.noSummary", "Summary not available." },
		{"PureJavaProductServiceImpl.invalidSummaryRequest", "This may be a result of an invalid summary type request -- e.g. requesting an install summary when an uninstall has occurred." },
		{"PureJavaProductServiceImpl.uninstallerNotConfigured", "An uninstaller was not properly configured for this wizard. The installation of the product cannot continue without a properly configured uninstaller." },
		{"PureJavaProductServiceImpl.cannotCreateUninstallBuilder", "cannot create uninstall builder" },
		{"PureJavaProductServiceImpl.installationCanceled", "User cancelled installation." },
		{"PureJavaProductServiceImpl.installationFailed", "An error occurred and product installation failed." },
		{"PureJavaProductServiceImpl.uninstallationFailed", "An error occurred and product uninstallation failed." },
		{"PureJavaProductServiceImpl.seeLogFile", "Look at the log file {0} for details." },
		{"PureJavaProductServiceImpl.beInstalledInDir", "{0} will be installed in the following location:" },
		{"PureJavaProductServiceImpl.beUninstalledFromDir", "{0} will be uninstalled from the following location:" },
		{"PureJavaProductServiceImpl.withFeatures", "with the following features:" },
		{"PureJavaProductServiceImpl.errorOccurredDuring", "Errors occurred during {0}:" },
		{"PureJavaProductServiceImpl.installedWithoutErrors", "The InstallShield Wizard has successfully installed {0}.  \nClick Finish to exit the wizard." },
		{"PureJavaProductServiceImpl.uninstalledWithoutErrors", "The InstallShield Wizard has successfully uninstalled {0}.  \nClick Finish to exit the wizard." },
		{"PureJavaProductServiceImpl.warningGeneratedH", " However, the following warnings were generated:" },
		{"PureJavaProductServiceImpl.warningGenerated", "The following warnings were generated:" },
		{"PureJavaProductServiceImpl.updateUninstallerToNewFile", "Could not delete product uninstaller, updated uninstaller will be written to a new file." },
		{"PureJavaProductServiceImpl.couldNotDeleteUninstaller", "Could not delete product uninstaller." },
		{"PureJavaProductServiceImpl.couldNotDeleteUninstallerResources", "Could not delete product uninstaller resources." },
		{"PureJavaProductServiceImpl.unresolvedReference", "Unable to resolve reference with displayName = {0} and UID = {1} in Product Tree or in VPD." },
		{"PureJavaProductServiceImpl.installedComponentNotInVPD", "Installed Component with UID = {0} was not found in the VPD." },
		{"PureJavaProductServiceImpl.installedComponentParentNotInVPD", "Parent Component with UID = {0} of installed Component with displayName = {1} was not found in the VPD." },
		{"PureJavaProductServiceImpl.Installer.createUninstaller", "Creating uninstaller..." },
		{"PureJavaProductServiceImpl.Installer.installing", "Installing {0}..." },
		{"PureJavaProductServiceImpl.Uninstaller.uninstalling", "Uninstalling {0}..." },
		{"PureJavaProductServiceImpl.couldNotUpdateUninstallerResources", "Could not update product uninstaller resources." },
		{"PureJavaProductServiceImpl.DiskSpaceCheck.nativeSupportRequired", "Checking required disk space requires file service native support." },
		{"PureJavaProductServiceImpl.DiskSpaceCheck.invalidProductSource", "Product Source \"{0}\" is invalid." },
		{"PureJavaProductServiceImpl.DiskSpaceCheck.insufficientSpace", "WARNING: {0} partition has insufficient space to install the items selected.  {1} additional space would be needed to install the selected items." },
		{"PureJavaProductServiceImpl.DependenciesCheck.unresolvedDependency", "Unresolved dependency: {0} has an unresolved dependency on {1}." },
		{"PureJavaProductServiceImpl.DependenciesCheck.parentNotFound", "Parent not found" },
		{"PureJavaProductServiceImpl.ValidInstallationCheck.nothingToInstall", "This installation will result in nothing being installed." },

		// product bean property method errors
		{"ProductBeanPropertyMethod.oneArgError", "ERROR: expected 1 or 2 arguments for ''P'' method" },

		// Common error messages
		{"errorOccured", "An error occurred: " },
		{"uiSupportError", "{0} ({1}) cannot continue because a response was required from the user and the current wizard user interface does not support user input requests." },
		{ "noServiceManager", "Service manager not initialized" },
		{ "featureAlreadyInstalled", "INSTALLED" },

		//installer generic resources
		{"LicensePanel.approval", "I accept the terms of the license agreement." },
		{"LicensePanel.disapproval", "I do not accept the terms of the license agreement." },
		{"LicensePanel.caption", "Please read the following license agreement carefully." },
		{"LicensePanel.title", "License Agreement" },
		{"JVMSearchPanel.title", "Java (TM) Virtual Machine Search" },
		{"JVMSearchPanel.description", "This program requires a Java Virtual Machine (JVM) in order to work properly. The InstallShield wizard is checking to see if you have the required JVM already installed on your computer." },
		{"JVMSearchPanel.searching", "Searching for a Java Virtual Machine (JVM)...  please wait." },

		{"JVMSearchPanel.installDescription", "A compatible Java Virtual Machine (JVM) was not found on your computer. However, a compatible JVM is bundled with this installation and can be installed now." },
		{"JVMSearchPanel.installQuestion", "Would you like to install the bundled Java Virtual Machine (JVM)?" },
		{"JVMSearchPanel.installYes", "Yes - install the bundled JVM now" },
		{"JVMSearchPanel.installNo", "No - do not install the bundled JVM" },
		{"JVMSearchPanel.installing", "Installing the Java Virtual Machine….please wait." },

		{"JVMSearchPanel.specifyDescription", "Please specify the Java Virtual Machine (JVM) to use with the application being installed." },
		{"JVMSearchPanel.specifyLabel", "JVM: " },

		{"JVMSearchPanel.notFound", "JVM not found" },
		{"JVMSearchPanel.notFoundHints", "Please install one of the Java Virtual Machines listed below and restart this installation." },
		{"JVMSearchPanel.notFoundStop", "A suitable Java Virtual Machine (JVM) could not be found. The application cannot be installed at this time." },
		{"JVMSearchPanel.notFoundContinue", "A suitable Java Virtual Machine (JVM) could not be found on the system. You may click Back and repeat the attempt to find a suitable JVM or click Next to continue without a JVM." },
		{"JVMSearchPanel.notFoundContinueNotes", "Note that installed launch scripts may not work properly." },

		{"JVMSearchPanel.locatedAt", "JVM is located at:" },

		{"JVMSearchPanel.searchDone", "Search Completed." },
		{"JVMSearchPanel.installDone", "Installation Completed." },
		{"JVMSearchPanel.specifyAgain", "The specified JVM does not exists. Please specify an existing JVM on your local system. " },

		{"InstallAction.stopedByUser", "Product install was stopped by user request."},

		{"InstallAction.cannotStart", "Installation cannot start!"},
		{"InstallAction.queryCancel", "Are you sure you want to cancel this operation?"},
		{"InstallAction.installDone", "Install complete."},
		{"InstallAction.updateUninstaller", "Updating Uninstaller..."},
		{"UninstallAction.caption", "Uninstalling the product..."},

		{"UninstallAction.title", "Uninstalling . . ."},
		{"UninstallAction.progress", "\nUninstalling {0}"},

		{"FeaturePanel.title", "Feature Selection"},
		{"FeaturePanel.title.uninstall", "Feature Uninstallation"},
		{"FeaturePanel.selectFeature", "To check a particular feature, enter its number, or 0 when you are finished:"},
		{"FeaturePanel.featureDisabled", "Sorry, \"{0}\" is disabled.  It cannot be selected or deselected.  Press ENTER to continue."},
		{ "DestinationPanel.label", "Destination Folder"},

		{"SetupTypePanel.promptForSelect", "Select the number corresponding to the type of install you would like:"},
		{"SetupTypePanel.title", "Setup Type"},
		{"SetupTypePanel.title.uninstall", "Uninstall Type"},

		{"ProductPanel.alreadyInstalled", "* This product is already installed and has been set to ''No Install''.  To overwrite the existing installation, select Default or Custom Install. "},
		{"ProductPanel.selectProduct", "Please select a product to install."},
		{"ProductPanel.fullInstall", "Full"},
		{"ProductPanel.noInstall", "No\nInstall"},
		{"ProductPanel.desciption", "Select the type of installation you want for each product."},
		{"ProductPanel.title", "Product Selection"},

		{"ProductPanel.product", "Product"},
		{"ProductPanel.setupType", "Setup Type"},

		{ "SummaryPanel.content.destination", "Destination: " },
		{ "SummaryPanel.content.installedFeatures", "Installed Features: " },
		{ "SummaryPanel.content.selectedFeatures", "Selected Features: " },
		{ "SummaryPanel.content.uninstalledFeatures", "Uninstalled Features: " },
		{ "SummaryPanel.description.postinstall", "The following items were installed:" },
		{ "SummaryPanel.description.postuninstall", "The following items were uninstalled:" },
		{ "SummaryPanel.description.preinstall", "The following items will be installed:" },
		{ "SummaryPanel.description.preuninstall", "The following items will be uninstalled:" },
		{ "SummaryPanel.content.unavailable", "Summary not available" },
		{ "SummaryPanel.title.postinstall", "Installation Summary" },
		{ "SummaryPanel.title.postuninstall", "Uninstallation Summary" },
		{ "SummaryPanel.title.preinstall", "Ready to Install" },
		{ "SummaryPanel.title.preuninstall", "Ready to Uninstall" },
		{ "WelcomePanel.message.uninstall", "Welcome to the {0} uninstallation. To begin the uninstallation, click Next. You can quit the uninstallation at any time by clicking the Cancel button.\n " },
		{ "WelcomePanel.title", "Welcome" },
		{"WelcomePanel.warning", "WARNING: This program is protected by copyright law and international treaties.\n Unauthorized reproduction or distribution of this program, or any portion of it, may result in severe civil and criminal penalties, and will be prosecuted to the maximum extent possible under law.\n"},
		{ "timeRemaining", "Time remaining: {0}" },
		{"failed", "Failed"},
		{"cannotCreateDirectory", "Error: Could not create directory: {0}"},
		{"notWritable", "Error: {0} is not writable."},
		{ "installFailed", "Product Install Failed" },
		{ "UninstallFeaturePanel.publiclyShared", "Feature \"{0}\" is publicly shared, uninstalling it will break any external dependencies." },
		{ "installingProduct", "Installing product..."},
		{ "copyingFiles", "Copying Files"},
		{ "creatingDesktopIcon", "Creating desktop icon"},
		{ "removingJVM", "Resolving Java Virtual Machine"},
        { "creatingProductLauncher", "Creating product launcher" },  
		{ "modifyingAsciiFile", "Modifying ASCII file" },  
		{ "updatingEnvironmentVariable", "Updating environment variable" },  
		{ "updatingRegistryValues", "Updating registry values" },  
		{ "installationError", "Errors occurred during the installation."},
		{ "uninstallationError", "Errors occurred during the uninstallation." }  



	};


	/**
	 * Called by ListResourceBundle when it builds its lookup table, and not by the message lookups
	 * themselves, so edits made to the table after the bundle is first used are not seen.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself instead of a copy, so every call gives the same
		// rows in the same order.
		return contents;
	}
}
