/*
 * German resource bundle for the wizard UI strings, chosen by ResourceBundle when the requested
 * locale's language is German. It supplies German text under the same keys as the WizardResources
 * base bundle, and WizardResources serves as its parent for any key missing here. Placeholders
 * such as {0} and {1} are kept in each translated pattern so callers can pass the same arguments
 * whatever the locale. Some entries stay untranslated: the ttyDisplayChar letters n, y and q are
 * unchanged, so console answers are typed the same way in every language.
 */
package com.installshield.wizard.i18n;

import java.util.ListResourceBundle;

/**
 * The class name is the base name plus "_de", which is how ResourceBundle matches it to German
 * locales.
 */
public class WizardResources_de extends ListResourceBundle {
	/**
	 * Returns the shared static table unchanged; ListResourceBundle builds its lookup from it.
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Every row pairs a key with its German text. The noEnoughSpace value is built from two
	 * literals joined with +, which the compiler folds into a single constant string. The ''W'' in
	 * oneArgError still uses doubled apostrophes, so MessageFormat prints a single quote.
	 */
	static final Object[][] contents = { 
		{ "Wizard.badCondition", "Der Assistent kann aufgrund folgender Bedingung nicht ausgeführt werden: {0}" },
		{ "WizardLoader.couldNotLoadService", "WARNUNG: Die in {0} angegebenen Services konnten nicht geladen werden." },
		{ "AWTWizardUI.selectLanguage",  "Wählen Sie eine Sprache für diesen Assistenten aus." },
		{ "WizardBuilder.buildStopped",  "Erstellung aufgrund von Fehlern gestoppt" },
		{ "WizardBuilder.buildFinished",  "Erstellung ist beendet ({0} Sekunden)" },
		{ "WizardAction.cancelOperation",  "Laufenden Prozess abbrechen?" },
		{ "WizardBeansPropertiesMethod.oneArgError",  "FEHLER: 1 Argument für Methode ''W'' erwartet" },
		{ "WizardBeansPropertiesMethod.couldNotReadProp",  "Merkmal {0} für Bean {1} konnte nicht gelesen werden, weil der folgende Fehler aufgetreten ist: " },
		{ "AWTWizardUI.initializeWizard",  "Assistent wird initialisiert..." },
		{ "AWTWizardUI.cannotCancelOperation",  "Der laufende Prozess kann nicht abgebrochen werden." },
		{ "AWTWizardUI.cannotSuspendOperation",  "Der laufende Prozess kann nicht ausgesetzt werden." },
		{ "AWTWizardUI.wantToExit",  "Möchten Sie den Prozess beenden?" },
		{ "ErrorMessagePanel.title",  "Fehler beim Assistenten" },
		{ "ErrorMessagePanel.description",  "Ein Fehler ist aufgetreten. In der angezeigten Fehlernachricht finden Sie weitere Informationen." },
		{ "PureJavaFileServiceImpl.couldNotMoveFile",  "Datei konnte nicht von {0} nach {1} verschoben werden, weil {2} nicht gelöscht werden konnte." },
		{ "PureJavaFileServiceImpl.couldNotMoveFileException",  "Datei konnte nicht von {0} nach {1} verschoben werden: " },
		{ "WizardServicesFactory.noRemotePackage",  "Fernes Paket ist nicht verfügbar." },
		{ "QWizardBeanWrapper.couldNotLoadBean",  "Die Assistenten-Bean \"{0}\" konnte nicht geladen werden, weil folgende Ausnahmebedingung eingetreten ist:\n\n" },
		{ "pressEnterToExit",  "Drücken Sie zum Beenden des Prozesses die Eingabetaste." },
		{ "pressEnterToContinue",  "Drücken Sie zum Fortfahren des Prozesses die Eingabetaste." },
		{ "cancel",  "Abbrechen" },
		{ "close",  "Schließen" },
		{ "finish",  "Fertig stellen" },
		{ "ok",  "OK" },
		{ "yes",  "Ja" },
		{ "no",  "Nein" },
		{ "yesToAll",  "Ja alle" },
		{ "noToAll",  "Nein, nicht alle " },
		{ "confirm",  "Bestätigen" },
		{ "browse",  "Durchsuchen" },
		{ "continue",  "Weiter" },
		{ "exit",  "Beenden" },
		{ "errorAt",  "FEHLER: " },
		{ "back",  "< Zurück" },
		{ "next",  "Weiter >" },
		{ "install",  "Installieren" },
		{ "percentComplete",  "% abgeschlossen" },
		{ "percentCompleteAt",  "{0}% abgeschlossen" },
		{ "getParentFrameError",  "Elternrahmen einer nicht vorhandenen Komponente kann nicht abgerufen werden." },
		{ "launcherTitle",  "InstallShield-Assistent" },
		{ "ttyDisplayEnterChoice",  "Geben Sie die Nummer der gewünschten Auswahl ein " },
		{ "ttyDisplayQuit",  "Geben Sie {0} ein, um den Prozess zu beenden." },
		{ "ttyDisplayCharN",  "n" },
		{ "ttyDisplayContinue",  "Drücken Sie zum {0} die Eingabetaste." },
		{ "ttyDisplayCharQ",  "q" },
		{ "ttyDisplayQuestionMark",  "?" },
		{ "ttyDisplayReadText",  "Lesen Sie den Text." },
		{ "ttyDisplayCharY",  "y" },
		{ "ttyDisplayEnterValueRange",  "Geben Sie einen Wert zwischen {0} und {1} ein." },
		{ "ttyDisplayNoHelp",  "Keine Hilfe verfügbar." },
		{ "ttyDisplaySelectChoice",  "Geben Sie {0} oder {1} ein." },
		{ "ttyDisplayNoDefault",  "Kein Standardwert" },
		{ "installer",  "Installationsprogramm" },
		{ "uninstaller",  "Deinstallationsprogramm" },
		{ "wizard.frame.title",  "{0} - InstallShield-Assistent" },
		{ "dismiss",  "Löschen" },
		{ "notReboot",  "Keinen Neustart durchführen" },
		{ "reboot",  "Warmstart durchführen" },
		{ "stop",  "Stoppen" },
		{ "extracting",  "Extrahieren läuft..." },
		{ "initializing",  "Initialisierung läuft..." },
		{ "transferring",  "Assistent wird übertragen..." },
		{ "about",  "Produktinformation..." },
		{ "change",  "Ändern..." },
		{ "installed",  "Installiert" },
		{ "noEnoughSpace",  "WARNUNG: Auf Partition {0} ist nicht genügend Speicherplatz für die Installation der ausgewählten Komponenten verfügbar." + 
		"Ein zusätzlicher Speicherplatz von {1} ist erforderlich, damit die ausgewählten Komponenten installiert werden können." },
		{ "uninstall",  "Deinstallieren" },
		{ "GB", "GB" },
		{ "MB", "MB" },
		{ "KB", "KB" },
	};
}
