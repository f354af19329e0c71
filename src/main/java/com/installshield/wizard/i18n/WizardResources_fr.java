/*
 * Supplies French text for the same wizard message, button and console-prompt keys.
 * ResourceBundle.getBundle selects it for French locales through the _fr suffix on the class name.
 * ListResourceBundle calls getContents to build its lookup map, and any key absent here is looked
 * up in the parent bundles. Texts with {0} and {1} are MessageFormat patterns. This bundle also
 * defines the size-unit suffixes GB, MB and KB.
 */
package com.installshield.wizard.i18n;

import java.util.ListResourceBundle;

/**
 * Inherits key lookup and key enumeration from ListResourceBundle; only the table of pairs is
 * supplied here.
 */
public class WizardResources_fr extends ListResourceBundle {
	/**
	 * Hands back the static array directly, so all instances share one table that the superclass
	 * reads and caches.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Pairs of key and text; a key listed twice would keep only its last text in the superclass
	 * map. Apostrophes are doubled because MessageFormat treats a single quote as the start of
	 * quoted text, so "L''assistant" formats to "L'assistant". A plain getString without
	 * formatting would return both quotes. The unit values begin with a space, so a caller
	 * appending the MB text to 512 gets "512 mo". With argument 7, buildFinished reads
	 * "Compilation terminée (7 secondes)". The console yes and no characters are "y" and "n".
	 */
	static final Object[][] contents = {
		{"Wizard.badCondition", "L''assistant ne peut pas être exécuté en raison de la condition suivante : {0}"},
		{"WizardLoader.couldNotLoadService", "AVERTISSEMENT : Impossible de charger les services indiqués dans {0}"},
		{"AWTWizardUI.selectLanguage", "Sélectionnez la langue à utiliser pour cet assistant."},
		{"WizardBuilder.buildStopped", "Arrêt de la compilation en raison d''erreurs"},
		{"WizardBuilder.buildFinished", "Compilation terminée ({0} secondes)"},
		{"WizardAction.cancelOperation", "Annuler l''opération en cours ?"},
		{"WizardBeansPropertiesMethod.oneArgError", "ERREUR : 1 argument attendu pour la méthode ''W''"},
		{"WizardBeansPropertiesMethod.couldNotReadProp", "Impossible de lire la propriété {0} pour le bean {1} car l''erreur ci-après s''est produite : "},
		{"AWTWizardUI.initializeWizard", "Initialisation de l''assistant en cours..."},
		{"AWTWizardUI.cannotCancelOperation", "Impossible d''annuler l''opération en cours"},
		{"AWTWizardUI.cannotSuspendOperation", "Impossible de suspendre l''opération en cours."},
		{"AWTWizardUI.wantToExit", "Voulez-vous quitter le programme ?"},
		{"ErrorMessagePanel.title", "Erreur de l''assistant"},
		{"ErrorMessagePanel.description", "Une erreur s''est produite. Reportez-vous au message d''erreur fourni pour plus d''informations."},
		{"PureJavaFileServiceImpl.couldNotMoveFile", "Impossible de déplacer le fichier de {0} vers {1} car {2} n''a pas pu être supprimé"},
		{"PureJavaFileServiceImpl.couldNotMoveFileException", "Impossible de déplacer le fichier de {0} vers {1} : "},
		{"WizardServicesFactory.noRemotePackage", "Le module éloigné n''est pas disponible."},
		{"QWizardBeanWrapper.couldNotLoadBean", "Le bean de l''assistant \"{0}\" n''a pas pu être chargé en raison de l''exception ci-après :\n\n"},
		{"pressEnterToExit", "Appuyez sur Entrée pour quitter l''application."},
		{"pressEnterToContinue", "Appuyez sur Entrée pour poursuivre."},
		{"cancel", "Annuler"},
		{"close", "Fermer"},
		{"finish", "Fin"},
		{"ok", "OK"},
		{"yes", "Oui"},
		{"no", "Non"},
		{"yesToAll", "Oui à tout"},
		{"noToAll", "Non à tout"},
		{"confirm", "Confirmer"},
		{"browse", "Parcourir"},
		{"continue", "Poursuivre"},
		{"exit", "Quitter"},
		{"errorAt", "ERREUR : "},
		{"back", "< Précédent"},
		{"next", "Suivant >"},
		{"install", "Installer"},
		{"percentComplete", "% achevé"},
		{"percentCompleteAt", "{0}% achevé"},
		{"getParentFrameError", "Impossible d''obtenir le cadre parent d''un composant ''null''."},
		{"launcherTitle", "Assistant InstallShield"},
		{"ttyDisplayEnterChoice", "Entrez le numéro correspondant à votre choix. "},
		{"ttyDisplayQuit", "Tapez {0} pour sortir"},
		{"ttyDisplayCharN", "n"},
		{"ttyDisplayContinue", "Appuyez sur ENTREE pour {0}"},
		{"ttyDisplayCharQ", "q"},
		{"ttyDisplayQuestionMark", "?"},
		{"ttyDisplayReadText", "lire le texte"},
		{"ttyDisplayCharY", "y"},
		{"ttyDisplayEnterValueRange", "Entrez une valeur comprise entre {0} et {1}."},
		{"ttyDisplayNoHelp", "Aide non disponible"},
		{"ttyDisplaySelectChoice", "Entrez {0} ou {1}."},
		{"ttyDisplayNoDefault", "Aucune valeur par défaut"},
		{"installer", "Programme d''installation"},
		{"uninstaller", "Programme de désinstallation"},
		{"wizard.frame.title", "{0} - Assistant InstallShield"},
		{"dismiss", "Quitter"},
		{"notReboot", "Ne pas relancer"},
		{"reboot", "Relancer"},
		{"stop", "Arrêter"},
		{"extracting", "Extraction en cours..."},
		{"initializing", "Initialisation en cours..."},
		{"transferring", "Transfert de l''assistant en cours..."},
		{"about", "A propos de..."},
		{"change", "Modifier..."},
		{"installed", "Installé"},
		{"noEnoughSpace", "AVERTISSEMENT : L''espace est insuffisant sur la partition {0} pour installer les éléments sélectionnés.  Espace supplémentaire de {1} requis pour installer les éléments sélectionnés."},
		{"uninstall", "Désinstaller"},
		{"GB", " go"},
		{"MB", " mo"},
		{"KB", " ko"}
	};
}
