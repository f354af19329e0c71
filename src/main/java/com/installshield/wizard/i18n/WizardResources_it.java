/*
 * Supplies Italian text for the wizard's messages, button labels and console prompts.
 * ResourceBundle.getBundle picks it for Italian locales via the _it suffix on the class name. The
 * superclass pulls the table from getContents, caches it as a map and consults parent bundles for
 * keys not found here. Placeholders such as {0} are filled when callers format the text with
 * MessageFormat. The size units GB, MB and KB are included.
 */
package com.installshield.wizard.i18n;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle supplies getString, handleGetObject and getKeys on top of the table returned
 * below.
 */
public class WizardResources_it extends ListResourceBundle {
	/**
	 * Returns the one static array shared by all instances, not a copy, so the superclass reads
	 * the same pairs whichever instance is used.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Rows are a String key followed by its text. Keys are shared with the other language bundles,
	 * so the same lookup yields the Italian wording. Doubled apostrophes, as in "L''operazione",
	 * become one apostrophe only when the text goes through MessageFormat. The unit values here
	 * have no leading space, so a caller appending the GB text to 2 gets "2GB". With 3 and 9,
	 * ttyDisplayEnterValueRange yields "Immettere un valore compreso tra 3 e 9". noEnoughSpace
	 * takes the partition as {0} and the extra space needed as {1}. The console yes character is
	 * "y".
	 */
	static final Object[][] contents = {
		{"Wizard.badCondition", "La procedura guidata non può essere eseguita a causa di uno dei seguenti motivi: {0}"},
		{"WizardLoader.couldNotLoadService", "ATTENZIONE: impossibile caricare i servizi specificati in {0}"},
		{"AWTWizardUI.selectLanguage", "Selezionare la lingua da usare in questa procedura guidata."},
		{"WizardBuilder.buildStopped", "Build interrotto a causa di errori"},
		{"WizardBuilder.buildFinished", "Build terminato in ({0} secondi)"},
		{"WizardAction.cancelOperation", "Annullare l''operazione corrente?"},
		{"WizardBeansPropertiesMethod.oneArgError", "ERRORE: è previsto 1 argomento per il metodo ''W''"},
		{"WizardBeansPropertiesMethod.couldNotReadProp", "impossibile leggere le proprietà {0} di bean {1} poiché si è verificata la seguente condizione di errore: "},
		{"AWTWizardUI.initializeWizard", "Inizializzazione della procedura guidata in corso..."},
		{"AWTWizardUI.cannotCancelOperation", "L''operazione corrente non può essere annullata."},
		{"AWTWizardUI.cannotSuspendOperation", "L''operazione corrente non può essere sospesa."},
		{"AWTWizardUI.wantToExit", "Si desidera uscire?"},
		{"ErrorMessagePanel.title", "Procedura guidata - Errore"},
		{"ErrorMessagePanel.description", "Si è verificato un errore. Per ulteriori informazioni leggere il messaggio fornito."},
		{"PureJavaFileServiceImpl.couldNotMoveFile", "Impossibile spostare il file da {0} a {1} poiché non è stato possibile cancellare {2}"},
		{"PureJavaFileServiceImpl.couldNotMoveFileException", "Impossibile spostare il file da {0} a {1}: "},
		{"WizardServicesFactory.noRemotePackage", "Pacchetto in remoto non disponibile."},
		{"QWizardBeanWrapper.couldNotLoadBean", "Non è stato possibile caricare la procedura guidata bean \"{0}\" poiché si sono verificate le seguenti eccezioni:\n\n"},
		{"pressEnterToExit", "Premere Invio per uscire"},
		{"pressEnterToContinue", "Premere Invio per continuare"},
		{"cancel", "Annulla"},
		{"close", "Chiudi"},
		{"finish", "Fine"},
		{"ok", "OK"},
		{"yes", "Sì"},
		{"no", "No"},
		{"yesToAll", "Sì a tutti"},
		{"noToAll", "No a tutti"},
		{"confirm", "Conferma"},
		{"browse", "Sfoglia"},
		{"continue", "Continua"},
		{"exit", "Esci"},
		{"errorAt", "ERRORE: "},
		{"back", "< Indietro"},
		{"next", "Avanti >"},
		{"install", "Installa"},
		{"percentComplete", "% completata"},
		{"percentCompleteAt", "{0}% completata"},
		{"getParentFrameError", "Impossibile richiamare il frame principale di un componente null."},
		{"launcherTitle", "Procedura guidata InstallShield"},
		{"ttyDisplayEnterChoice", "Immettere il numero corrispondente alla scelta "},
		{"ttyDisplayQuit", "Immettere {0} per uscire"},
		{"ttyDisplayCharN", "n"},
		{"ttyDisplayContinue", "Premere Invio per {0}"},
		{"ttyDisplayCharQ", "q"},
		{"ttyDisplayQuestionMark", "?"},
		{"ttyDisplayReadText", "leggi il testo"},
		{"ttyDisplayCharY", "y"},
		{"ttyDisplayEnterValueRange", "Immettere un valore compreso tra {0} e {1}"},
		{"ttyDisplayNoHelp", "Guida non disponibile"},
		{"ttyDisplaySelectChoice", "Immettere {0} o {1}"},
		{"ttyDisplayNoDefault", "Nessun valore predefinito"},
		{"installer", "Programma di installazione"},
		{"uninstaller", "Programma di disinstallazione"},
		{"wizard.frame.title", "{0} - Procedura guidata InstallShield"},
		{"dismiss", "Chiudi"},
		{"notReboot", "Non riavviare"},
		{"reboot", "Riavvia"},
		{"stop", "Interrompi"},
		{"extracting", "Estrazione in corso..."},
		{"initializing", "Inizializzazione in corso..."},
		{"transferring", "Trasferimento della procedura guidata in corso..."},
		{"about", "Informazioni su..."},
		{"change", "Modifica..."},
		{"installed", "Installato"},
		{"noEnoughSpace", "ATTENZIONE: la partizione {0} non ha spazio sufficiente per installare le voci selezionate.  {1} di spazio aggiuntivo necessario per installare le voci selezionate."},
		{"uninstall", "Disinstalla"},
		{"GB", "GB"},
		{"MB", "MB"},
		{"KB", "KB"}
	};
}
