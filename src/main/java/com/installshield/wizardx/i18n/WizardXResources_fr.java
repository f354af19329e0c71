/*
 * Holds the French texts for the wizard, with the same keys in the same order as the unsuffixed
 * WizardXResources table. ResourceBundle.getBundle picks this class for any locale whose language
 * is fr, such as fr_FR or fr_CA, when no class with the country suffix exists. For a key missing
 * here, it falls back to the unsuffixed English class. Every apostrophe is written doubled,
 * following java.text.MessageFormat quoting.
 */
package com.installshield.wizardx.i18n;

import java.util.ListResourceBundle;

/**
 * Like the other locale classes, it overrides only getContents and relies on ListResourceBundle
 * for lookup, key listing and the parent chain.
 */
public class WizardXResources_fr extends ListResourceBundle {

    /**
     * Returns the shared static table, not a copy. ListResourceBundle loads its pairs into a map
     * on the first lookup.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * MessageFormat treats a lone apostrophe as the start of quoted text, so '' is how a pattern
     * prints one. With single quotes, errorEvaluation would read d'évaluer l' as a quoted run and
     * print dévaluer lenvironnement, though it would still fill {0}. In the doubled form, with
     * fr_FR as the argument, it prints Impossible d'évaluer l'environnement local "fr_FR". The
     * space before each colon is part of the text, and keys must keep their exact spelling,
     * including promptForChocie.
     */
    static final Object contents[][] = {
        { "PasswordPanel.invalidPassword", "Mot de passe indiqué incorrect" },
        { "PasswordPanel.description", "Indiquez le mot de passe requis pour exécuter l''installation. La " +
                                       "différenciation majuscules/minuscules doit être respectée dans les mots de " +
                                       "passe. Cliquez sur Suivant pour poursuivre." },
        { "PasswordPanel.caption", "Indiquez un mot de passe." },
        { "PasswordPane.title", "Mot de passe" },
        { "TextDisplayPanel.description", "Lisez les informations ci-après." },
        { "RebootAndResumePanel.mustRestart", "Vous devez redémarrer le système pour poursuivre l''installation." },
        { "RebootPanel.restartNow", "Oui, redémarrer le système" },
        { "RebootPanel.restartLater", "Non, redémarrer le  système plus tard." },
        { "RebootPanel.mustRestart", "Vous devez redémarrer le système pour terminer l''installation." },
        { "TextDisplayPanel.text", "Informations importantes" },
        { "LocaleWizardBeanCondition.defaultLocaleMustBe", "L''environnement local par défaut doit être {0}." },
        { "LocaleWizardBeanCondition.defaultLocaleMustNotBe", "L''environnement local par défaut doit être différent de {0}." },
        { "LocaleWizardBeanCondition.errorEvaluation", "ERREUR : Impossible d''évaluer l''environnement local \"{0}\"" },
        { "ChoiceComponent.caption", "Pour sélectionner une option, indiquez le numéro correspondant ou indiquez 0," +
                                     " lorsque vous avez terminé :" },
        { "ChoiceComponent.continueCaption", "Vous ne pouvez pas poursuivre avec cette option" },
        { "ChoiceComponent.couldNotUnselect", "Cette option doit être sélectionnée, car elle est obligatoire..." },
        { "DirectoryInputComponent.specifyDirectory", "Indiquez un nom de répertoire ou appuyez sur Entrée." },
        { "DirectoryInputComponent.selectDirectory", "Sélectionnez un répertoire." },
        { "DirectoryInputComponent.DirectoryName", "Nom du répertoire" },
        { "DirectoryBrowser.OK", " OK " },
        { "DirectoryBrowser.Cancel", "Annuler " },
        { "DirectoryBrowser.Folder", "Dossier :" },
        { "DirectoryBrowser.Drives", "Unités :" },
        { "TextInputComponent.invalidTextEntered", "Texte [{0}] entré incorrect" },
        { "pressEnterToExit", "Appuyez sur Entrée pour sortir." },
        { "pressEnterToContinue", "Appuyez sur Entrée pour poursuivre." },
        { "ApprovalPanel.title", "Informations importantes" },
        { "ApprovalPanel.approval", "Accepter" },
        { "ApprovalPanel.disapproval", "Refuser" },
        { "ApprovalPanel.queryText", "Entrez {0} pour accepter ou {1} pour refuser :" },
        { "TextDisplayPanel.caption", "Lisez les informations d''importation ci-après :" },
        { "TextDisplayPanel.title", "Informations importantes" },
        { "PasswordPanel.noPasswordEntered", "Indiquez un mot de passe." },
        { "PasswordPanel.label", "Mot de passe :" },
        { "PasswordPanel.title", "Mot de passe" },
        { "PasswordPanel.wrongPasswordEntered", "Le mot de passe est incorrect. Vérifiez le mot de passe et faites " +
                                                "une nouvelle tentative." },
        { "RebootPanel.query", "Pour que le système fonctionne correctement, il est nécessaire de le relancer. " +
                               "Voulez-vous le relancer maintenant ?" },
        { "LocaleDialog.caption", "Sélectionnez l''environnement local à utiliser pour l''exécution de cet assistant :" },
        { "LocaleDialog.title", "Sélectionnez l''environnement local d''exécution." },
        { "promptForChocie", "Indiquez le numéro correspondant à votre choix. " },
        { "typeToQuit", "Tapez {0} pour sortir." },
        { "enterValueInRange", "Indiquez une valeur comprise entre {0} et {1}." },
        { "noHelp", "Aide non disponible" },
        { "pickOne", "Entrez {0} ou {1}." },
        { "queryToCreateDirectory", "Le répertoire {0} n''existe pas. Voulez-vous le créer maintenant ?" }
    };

}
