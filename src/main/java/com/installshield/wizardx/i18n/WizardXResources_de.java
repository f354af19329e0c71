/*
 * Holds the German texts for the wizard, with the same keys in the same order as the unsuffixed
 * WizardXResources table. ResourceBundle.getBundle picks this class for any locale whose language
 * is de, such as de_DE or de_CH, when no class with the country suffix exists. It sets the
 * unsuffixed class as this class's parent, so a key removed from this table still resolves, but to
 * the English default text rather than failing.
 */
package com.installshield.wizardx.i18n;

import java.util.ListResourceBundle;

/**
 * Only the language suffix is used, so one table serves every country variant of a German locale.
 */
public class WizardXResources_de extends ListResourceBundle {

    /**
     * Returns the shared static table itself. ListResourceBundle copies its pairs into a lookup
     * map once, on the first key lookup, so changes to the array after that point are not seen by
     * the loaded bundle.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Long texts are split into literals joined with +, which Java folds into one constant string,
     * so each row still has exactly two elements: key and text. Umlauts and ß are written directly
     * in the source, so the build must read the file in the encoding it was saved in, or these
     * texts come out altered. The {0} and {1} slots sit where German word order needs them:
     * queryToCreateDirectory with /opt/app formats to Das Verzeichnis /opt/app ist nicht
     * vorhanden.
     */
    static final Object contents[][] = {
        { "PasswordPanel.invalidPassword", "Es wurde ein ungültiges Kennwort eingegeben." },
        { "PasswordPanel.description", "Geben Sie das richtige Kennwort ein, um die Installation durchzuführen." +
                                       "Bei Kennwörtern wird zwischen Groß- und Kleinschreibung unterschieden. " +
                                       "Drücken Sie zum Fortfahren die Eingabetaste." },
        { "PasswordPanel.caption", "Geben Sie ein Kennwort an." },
        { "PasswordPane.title", "Kennwort" },
        { "TextDisplayPanel.description", "Lesen Sie die folgenden Informationen." },
        { "RebootAndResumePanel.mustRestart", "Zum Fortsetzen der Installation müssen Sie das System erneut starten." },
        { "RebootPanel.restartNow", "Ja, System erneut starten." },
        { "RebootPanel.restartLater", "Nein, System zu einem späteren Zeitpunkt erneut starten." },
        { "RebootPanel.mustRestart", "Zum Abschließen der Installation müssen Sie Ihr System erneut starten." },
        { "TextDisplayPanel.text", "Wichtige Information" },
        { "LocaleWizardBeanCondition.defaultLocaleMustBe", "Die Standard-Locale muss {0} sein." },
        { "LocaleWizardBeanCondition.defaultLocaleMustNotBe", "Die Standard-Locale darf nicht {0} sein." },
        { "LocaleWizardBeanCondition.errorEvaluation", "FEHLER: Locale \"{0}\" kann nicht ausgewertet werden." },
        { "ChoiceComponent.caption", "Zur Auswahl einer Komponente geben Sie die Komponentennummer ein. Geben Sie 0," +
                                     " wenn Sie fertig sind:" },
        { "ChoiceComponent.continueCaption", "Sie können mit dieser Option nicht fortfahren." },
        { "ChoiceComponent.couldNotUnselect", "Die Auswahl dieser Komponente kann nicht zurückgenommen werden, weil " +
                                              "sie erforderlich ist." },
        { "DirectoryInputComponent.specifyDirectory", "Geben Sie einen Verzeichnisnamen ein oder drücken Sie die Eingabetaste." },
        { "DirectoryInputComponent.selectDirectory", "Wählen Sie ein Verzeichnis aus" },
        { "DirectoryInputComponent.DirectoryName", "Verzeichnisname" },
        { "DirectoryBrowser.OK", " OK " },
        { "DirectoryBrowser.Cancel", " Abbrechen " },
        { "DirectoryBrowser.Folder", "Ordner: " },
        { "DirectoryBrowser.Drives", "Laufwerke: " },
        { "TextInputComponent.invalidTextEntered", "Es wurde ein ungültiger Text [{0}] eingegeben." },
        { "pressEnterToExit", "Drücken Sie zum Beenden des Prozesses die Eingabetaste." },
        { "pressEnterToContinue", "Drücken Sie zum Fortfahren des Prozesses die Eingabetaste." },
        { "ApprovalPanel.title", "Wichtige Information" },
        { "ApprovalPanel.approval", "Bestätigen" },
        { "ApprovalPanel.disapproval", "Nicht bestätigen" },
        { "ApprovalPanel.queryText", "Geben Sie {0} ein, wenn Sie den Text bestätigen, {1}, wenn Sie den Text nicht bestätigen." },
        { "TextDisplayPanel.caption", "Lesen Sie die folgenden wichtigen Informationen:" },
        { "TextDisplayPanel.title", "Wichtige Information" },
        { "PasswordPanel.noPasswordEntered", "Geben Sie ein Kennwort an." },
        { "PasswordPanel.label", "Kennwort:" },
        { "PasswordPanel.title", "Kennwort" },
        { "PasswordPanel.wrongPasswordEntered", "Das Kennwort ist nicht korrekt. Prüfen Sie das Kennwort und " +
                                                "wiederholen Sie die Eingabe." },
        { "RebootPanel.query", "Zur Gewährleistung einer ordnungsgemäßen Operation ist Warmstart des Systems erforderlich. " +
                               "Möchten Sie den Warmstart jetzt durchführen?" },
        { "LocaleDialog.caption", "Wählen Sie die für die Ausführung des Assistenten zu verwendende Locale aus:" },
        { "LocaleDialog.title", "Laufzeit-Locale auswählen" },
        { "promptForChocie", "Geben Sie die Nummer der gewünschten Auswahl ein " },
        { "typeToQuit", "Geben {0} ein, um den Prozess zu beenden." },
        { "enterValueInRange", "Geben Sie einen Wert zwischen {0} und {1} ein." },
        { "noHelp", "Keine Hilfe verfügbar." },
        { "pickOne", "Geben Sie {0} oder {1} ein." },
        { "queryToCreateDirectory", "Das Verzeichnis {0} ist nicht vorhanden. Möchten Sie es erstellen?" }
    };

}
