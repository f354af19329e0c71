/*
 * Supplies the Italian text for the wizard's panels, dialogs and console prompts as a
 * ListResourceBundle keyed by dotted panel names. Java's ResourceBundle lookup picks this class
 * for Italian locales from its _it suffix, calls getContents once and builds its key map from the
 * rows. Any key absent here is then looked up in the parent bundle, if one exists, so only
 * translated entries need to appear.
 */
package com.installshield.wizardx.i18n;

import java.util.ListResourceBundle;

/**
 * Must stay public with the implicit no-argument constructor, because ResourceBundle.getBundle
 * instantiates it reflectively from the base name plus the "_it" suffix.
 */
public class WizardXResources_it extends ListResourceBundle {
	/**
	 * Returns the shared static array itself, not a copy; ListResourceBundle reads it lazily on
	 * first lookup and caches the pairs, so later edits to the array are not seen.
	 */
	public Object[][] getContents() {
		return(contents);
	}
	
  /**
   * Each row is a key then its translated value; the later of any repeated keys would win in the
   * bundle's map. Under java.text.MessageFormat, a doubled apostrophe prints as one, and {0} and
   * {1} take arguments: enterValueInRange with 1 and 5 gives "Immettere un valore compreso tra 1 e
   * 5". The trailing comma after the last row is legal in Java.
   */
  static final Object[][] contents = {
		{"PasswordPanel.invalidPassword",	   	"La password immessa non è valida" },
		{"PasswordPanel.description",	   	"Immettere la password richiesta per eseguire l''installazione. Le password sono sensibili al maiuscolo e al minuscolo. Fare clic su Avanti per continuare." },
 		{"PasswordPanel.caption",	   			"Immettere una password" },
		{"PasswordPane.title",	   					"Password" },
		{"TextDisplayPanel.description",  "Leggere le informazioni di seguito riportate." },
		{"RebootAndResumePanel.mustRestart",    	"Per continuare l''installazione bisogna riavviare il sistema. " },
 		{"RebootPanel.restartNow", "Sì, riavviare il sistema." },
		{"RebootPanel.restartLater", "No, riavvierò il sistema più tardi." },		
		{"RebootPanel.mustRestart", 	"Per completare questa installazione, riavviare il sistema." },
		{ "TextDisplayPanel.text",	   		"Informazione importante"},
	

		{"LocaleWizardBeanCondition.defaultLocaleMustBe", "La locale predefinita deve essere {0}"},
 	  {"LocaleWizardBeanCondition.defaultLocaleMustNotBe", "La locale predefinita non deve essere {0}"},
   	{"LocaleWizardBeanCondition.errorEvaluation", "ERRORE: impossibile valutare la locale \"{0}\""},
		
	 	{"ChoiceComponent.caption", "Per selezionare una scelta immettere il numero corrispondente oppure 0 quando si è pronti:" },

		{ "ChoiceComponent.continueCaption", "Non è possibile procedere con questa opzione"},
		{ "ChoiceComponent.couldNotUnselect", "Questo non può non essere selezionato; è una selezione richiesta..." },

		{ "DirectoryInputComponent.specifyDirectory", "Specificare un nome di directory oppure premere Invio"},

		{"DirectoryInputComponent.selectDirectory", "Selezionare una directory" },
		{"DirectoryInputComponent.DirectoryName", "Percorso" },

		{"DirectoryBrowser.OK",  	   "OK"},
 		{"DirectoryBrowser.Cancel",    "Annulla"},
 		{"DirectoryBrowser.Folder",    "Cartella:"},
 		{"DirectoryBrowser.Drives", 	"Unità:"},
 		{"TextInputComponent.invalidTextEntered", "Il testo immesso [{0}] non è valido"},

		{"pressEnterToExit",									"Premere Invio per uscire"},
		{"pressEnterToContinue",							"Premere Invio per continuare"},
		{"ApprovalPanel.title",								"Informazione importante"},
		{"ApprovalPanel.approval",		   	  "Accetto"},
		{"ApprovalPanel.disapproval",		  	"Non accetto"},
		{"ApprovalPanel.queryText", 				"Immettere {0} per accettare oppure {1} per non accettare:"},
		{"TextDisplayPanel.caption", 				"Leggere le informazioni di seguito riportate."},
		{"TextDisplayPanel.title", 					"Informazione importante"},

		{	"PasswordPanel.noPasswordEntered", "Immettere una password" },
		{	"PasswordPanel.label", 				"Password:" },
		{	"PasswordPanel.title", 				"Password" },
		{ "PasswordPanel.wrongPasswordEntered",
		   "Password non corretta. Controllare la password e provare di nuovo." },

		{	"RebootPanel.query", "Affinché l''operazione venga eseguita correttamente, è necessario riavviare il sistema. Si desidera riavviare ora?" },

		{	"LocaleDialog.caption", 	"Selezionare la locale da usare durante l''esecuzione di questa procedura guidata:" },
		{	"LocaleDialog.title", 	"Selezionare il Runtime Locale" },

		{	"promptForChocie", "Immettere il numero corrispondente alla scelta " },
		{	"typeToQuit", 			 "Immettere {0} per uscire" },
		{	"enterValueInRange", "Immettere un valore compreso tra {0} e {1}" },
		{	"noHelp",							"Guida non disponibile" },	
		{	"pickOne",							"Immettere uno di {0} o {1}" },
		{	"queryToCreateDirectory",   "La directory {0} non esiste. Si desidera crearla ora?" },
 };
}
