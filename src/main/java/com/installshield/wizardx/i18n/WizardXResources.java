/*
 * Supplies the default wizard texts as a java.util.ListResourceBundle, each looked up by a dotted
 * key such as PasswordPanel.title. ResourceBundle.getBundle is given NAME and a locale. It loads
 * the class whose name carries the matching suffix and chains this unsuffixed class behind it as
 * the final parent, so a key missing from a locale class resolves here. A key missing here as well
 * makes getString throw MissingResourceException.
 */
package com.installshield.wizardx.i18n;

import java.util.ListResourceBundle;

public class WizardXResources extends ListResourceBundle {

    /**
     * Base name for ResourceBundle.getBundle. It must equal this class's fully qualified name,
     * because the locale classes are found by appending suffixes such as _de to it, so renaming
     * the package or class means changing this string too.
     */
    public static final String NAME = "com.installshield.wizardx.i18n.WizardXResources";

    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle reads it into its own
     * lookup map on the first lookup, and a null key or value in any row makes that load throw
     * NullPointerException.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Rows are {key, text} pairs loaded in order into a map, so a repeated key keeps its last
     * text. Keys match exactly, for example promptForChocie as spelled. Texts with {0} or {1} hold
     * slots for java.text.MessageFormat: enterValueInRange with 1 and 5 formats to Please enter a
     * value between 1 and 5.
     */
    static final Object contents[][] = {
        { "PasswordPanel.invalidPassword", "Invalid password entered" },
        { "PasswordPanel.description", "Enter the password required to run this installation. Please note that passwords are case-sensitive. Click Next to continue." },
        { "PasswordPanel.caption", "Please specify a password" },
        { "PasswordPane.title", "Password" },
        { "TextDisplayPanel.description", "Please read the information below." },
        { "RebootAndResumePanel.mustRestart", "To continue this installation, you must restart your system." },
        { "RebootPanel.restartNow", "Yes, restart my system." },
        { "RebootPanel.restartLater", "No, I will restart my system at a later time." },
        { "RebootPanel.mustRestart", "To complete this installation, you must restart your system." },
        { "TextDisplayPanel.text", "Important Information" },
        { "LocaleWizardBeanCondition.defaultLocaleMustBe", "Default locale must be {0}" },
        { "LocaleWizardBeanCondition.defaultLocaleMustNotBe", "Default locale must not be {0}" },
        { "LocaleWizardBeanCondition.errorEvaluation", "ERROR: cannot evaluate locale \"{0}\"" },
        { "ChoiceComponent.caption", "To select a choice enter its number, or 0 when you are finished:" },
        { "ChoiceComponent.continueCaption", "You cannot proceed with this option" },
        { "ChoiceComponent.couldNotUnselect", "This could not be unselected, its a required selection..." },
        { "DirectoryInputComponent.specifyDirectory", "Please specify a directory name or press Enter" },
        { "DirectoryInputComponent.selectDirectory", "Select a directory" },
        { "DirectoryInputComponent.DirectoryName", "Directory name" },
        { "DirectoryBrowser.OK", " OK " },
        { "DirectoryBrowser.Cancel", " Cancel " },
        { "DirectoryBrowser.Folder", "Folder:" },
        { "DirectoryBrowser.Drives", "Drives:" },
        { "TextInputComponent.invalidTextEntered", "Invalid text [{0}] entered" },
        { "pressEnterToExit", "Please press Enter to Exit" },
        { "pressEnterToContinue", "Please press Enter to Continue" },
        { "ApprovalPanel.title", "Important Information" },
        { "ApprovalPanel.approval", "Approve" },
        { "ApprovalPanel.disapproval", "Disapprove" },
        { "ApprovalPanel.queryText", "Enter {0} to approve, or {1} to disapprove:" },
        { "TextDisplayPanel.caption", "Please read the following import information:" },
        { "TextDisplayPanel.title", "Important Information" },
        { "PasswordPanel.noPasswordEntered", "Please specify a password" },
        { "PasswordPanel.label", "Password:" },
        { "PasswordPanel.title", "Password" },
        { "PasswordPanel.wrongPasswordEntered", "The password is not correct.  Please check the password and try again." },
        { "RebootPanel.query", "For correct operation, a system reboot is required.  Do you want to reboot now?" },
        { "LocaleDialog.caption", "Please select the locale to use while running this wizard:" },
        { "LocaleDialog.title", "Select Runtime Locale" },
        { "promptForChocie", "Enter the number corresponding to your choice " },
        { "typeToQuit", "Type {0} to quit" },
        { "enterValueInRange", "Please enter a value between {0} and {1}" },
        { "noHelp", "No help available" },
        { "pickOne", "Please type one of {0} or {1}" },
        { "queryToCreateDirectory", "The directory {0} does not exist. Do you want to create it now?" }

    };

}
