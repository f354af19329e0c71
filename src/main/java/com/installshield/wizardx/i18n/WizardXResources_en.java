/*
 * Holds the English texts, matching the unsuffixed WizardXResources table key for key and text for
 * text. ResourceBundle.getBundle picks this class for locales whose language is en. When the
 * default locale is English, it also picks this class for a requested locale that has no class of
 * its own, since it tries the default locale before the unsuffixed base. Either route shows the
 * same wording only while an edit to one of the two tables is copied to the other.
 */
package com.installshield.wizardx.i18n;

import java.util.ListResourceBundle;

/**
 * Its parent in the lookup chain is the unsuffixed class, which only answers keys missing from
 * this table.
 */
public class WizardXResources_en extends ListResourceBundle {

    /**
     * Returns the shared static table, not a copy. ListResourceBundle loads it into its lookup map
     * on the first lookup.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Rows are {key, text} pairs. DirectoryBrowser.OK and DirectoryBrowser.Cancel keep their
     * leading and trailing spaces as part of the text. Under java.text.MessageFormat,
     * ApprovalPanel.queryText with Y and N formats to Enter Y to approve, or N to disapprove:, and
     * typeToQuit with q gives Type q to quit.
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
