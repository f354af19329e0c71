/*
 * English default bundle of wizard UI strings, looked up by key through the Java ResourceBundle
 * mechanism. Locale-specific classes such as WizardResources_de are chosen first for a matching
 * locale, and this class acts as their fallback parent for any key they lack. Values containing
 * {0} or {1} are MessageFormat patterns whose arguments are supplied by the caller.
 */
package com.installshield.wizard.i18n;

import java.util.ListResourceBundle;

public class WizardResources extends ListResourceBundle {

	/**
	 * Base name that callers pass for lookup; ConsoleWizardUI uses this same literal with
	 * LocalizedStringResolver.resolve, for example for "ok" and "AWTWizardUI.selectLanguage".
	 */
	public static final String NAME = "com.installshield.wizard.i18n.WizardResources" ;


	/**
	 * Returns the shared static array itself; ListResourceBundle builds its key lookup from these
	 * rows.
	 */
	public Object[][] getContents() {
		return contents;
	}


	
	/**
	 * Each row is a key followed by its text. In the MessageFormat patterns, the doubled
	 * apostrophes in ''W'' produce a single quote. The ttyDisplayChar entries hold the single
	 * letters the console accepts as typed answers.
	 */
	static final Object[][] contents = { 
		{ "Wizard.badCondition", "The wizard cannot run because of the following condition: {0}" },
		{ "WizardLoader.couldNotLoadService", "WARNING: could not load services specified in {0}" },
		{ "AWTWizardUI.selectLanguage",  "Select a language to be used for this wizard." },
		{ "WizardBuilder.buildStopped",  "Build stopped because of errors" },
		{ "WizardBuilder.buildFinished",  "Build finished ({0} seconds)" },
		{ "WizardAction.cancelOperation",  "Cancel the current operation?" },
		{ "WizardBeansPropertiesMethod.oneArgError",  "ERROR: expected 1 argument for ''W'' method" },
		{ "WizardBeansPropertiesMethod.couldNotReadProp",  "could not read property {0} for bean {1} because the following error occurred: " },
		{ "AWTWizardUI.initializeWizard",  "Initializing wizard..." },
		{ "AWTWizardUI.cannotCancelOperation",  "The current operation cannot be canceled." },
		{ "AWTWizardUI.cannotSuspendOperation",  "The current operation cannot be suspended." },
		{ "AWTWizardUI.wantToExit",  "Do you want to exit?" },
		{ "ErrorMessagePanel.title",  "Wizard Error" },
		{ "ErrorMessagePanel.description",  "An error has occurred. Read the error message provided for more information." },
		{ "PureJavaFileServiceImpl.couldNotMoveFile",  "Could not move file from {0} to {1} because {2} could not be deleted" },
		{ "PureJavaFileServiceImpl.couldNotMoveFileException",  "Could not move file from {0} to {1}: " },
		{ "WizardServicesFactory.noRemotePackage",  "Remote package is not available." },
		{ "QWizardBeanWrapper.couldNotLoadBean",  "The wizard bean \"{0}\" could not be loaded because the following exception occurred:\n\n" },
		{ "pressEnterToExit",  "Please press Enter to Exit" },
		{ "pressEnterToContinue",  "Please press Enter to Continue" },
		{ "cancel",  "Cancel" },
		{ "close",  "Close" },
		{ "finish",  "Finish" },
		{ "ok",  "OK" },
		{ "yes",  "Yes" },
		{ "no",  "No" },
		{ "yesToAll",  "Yes to All" },
		{ "noToAll",  "No to All" },
		{ "confirm",  "Confirm" },
		{ "browse",  "Browse" },
		{ "continue",  "Continue" },
		{ "exit",  "Exit" },
		{ "errorAt",  "ERROR: " },
		{ "back",  "< Back" },
		{ "next",  "Next >" },
		{ "install",  "Install" },
		{ "percentComplete",  "% Complete" },
		{ "percentCompleteAt",  "{0}% Complete" },
		{ "getParentFrameError",  "Cannot get the parent frame of a null component." },
		{ "launcherTitle",  "InstallShield Wizard" },
		{ "ttyDisplayEnterChoice",  "Enter the number corresponding to your choice " },
		{ "ttyDisplayQuit",  "Type {0} to quit" },
		{ "ttyDisplayCharN",  "n" },
		{ "ttyDisplayContinue",  "Press ENTER to {0}" },
		{ "ttyDisplayCharQ",  "q" },
		{ "ttyDisplayQuestionMark",  "?" },
		{ "ttyDisplayReadText",  "read the text" },
		{ "ttyDisplayCharY",  "y" },
		{ "ttyDisplayEnterValueRange",  "Please enter a value between {0} and {1}" },
		{ "ttyDisplayNoHelp",  "No help available" },
		{ "ttyDisplaySelectChoice",  "Please type one of {0} or {1}" },
		{ "ttyDisplayNoDefault",  "No default value" },
		{ "installer",  "Installer" },
		{ "uninstaller",  "Uninstaller" },
		{ "wizard.frame.title",  "{0} - InstallShield Wizard" },
		{ "dismiss",  "Dismiss" },
		{ "notReboot",  "Don not Reboot" },
		{ "reboot",  "Reboot" },
		{ "stop",  "Stop" },
		{ "extracting",  "Extracting..." },
		{ "initializing",  "Initializing..." },
		{ "transferring",  "Transferring Wizard..." },
		{ "about",  "About..." },
		{ "change",  "Change..." },
		{ "installed",  "Installed" },
		{ "noEnoughSpace",  "WARNING: {0} partition has insufficient space to install the items selected.  {1} additional space would be needed to install selected items." },
		{ "uninstall",  "Uninstall" },
		{ "GB", "GB" },
		{ "MB", "MB" },
		{ "KB", "KB" },
	};
	
	
}
