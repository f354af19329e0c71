/*
 * French texts for the Linux installer messages, used for a French locale, with LinuxResources as
 * the parent for any key not found here. The nine keys are the same as in the base bundle.
 */
package com.ibm.wizard.platform.linux;

import java.util.ListResourceBundle;

public class LinuxResources_fr extends ListResourceBundle {
	/**
	 * Same base name as every other locale bundle; the _fr suffix comes from the locale during
	 * lookup.
	 */
	public static final String NAME = "com.ibm.wizard.platform.linux.LinuxResources" ;

	public static final int TITLE = 1;
	public static final int MESSAGE = 2;
	public static final int DESTINATION = 3;

	//------------------------------------------------------
	// getContents
	//------------------------------------------------------
	public Object[][] getContents() {
		// Returns the static array itself; ListResourceBundle builds its lookup map from it once.
		return contents;
	}

	/**
	 * Apostrophes are doubled, as in l''installation, because MessageFormat treats a lone one as a
	 * quote mark; formatting turns '' back into a single apostrophe. The rpmspecNotFound text
	 * takes its first argument in {0}, and in {1} the place to read more about rpmspec.
	 */
	static final Object[][] contents = {
		{"LinuxProductServiceImpl.updatingRPMDatabase", "Mise à jour de la base de données RPM"},
		{"LinuxProductServiceImpl.removingFromRPMDatabase", "Suppression du produit de la base de données RPM"},

		{"LinuxRPMPackage.unarchivingRPMPackage", "Désarchivage du module RPM"},

		{"LinuxRPMPackage.installing", "Installation "},
		{"LinuxRPMPackage.uninstalling", "Désinstallation "},


		{"LinuxRPMCheckInstallPanel.rpmspecNotFound", 
			"Le programme ''rpmspec'' est introuvable sur le système. " + 
			"Rpmspec est un utilitaire source ouvert qui enregistre les installations ISMP " + 
			"dans la base de données. Si vous choisissez de ne pas" + 
			"installer rpmspec, l''installation de {0} se poursuivra mais {0} ne sera pas " + 
			"enregistré dans la base de données RPM. Une copie de rpmspec est incluse sur " + 
			"ce CD pour vous faciliter la tâche et ce programme peut lancer son sous-programme " + 
			"d''installation pour vous. Notez  que l''utilisation de rpmspec est soumise aux conditions du contrat  de licence " + 
			"associé et non à celles du  contrat de licence  pour {0}. " + 
			"Il est conseillé de revoir les conditions du contrat  de licence rpmspec avant " + 
			"d''installer rpmspec. En installant  rpmspec, vous vous engagez à respecter " +
			"les termes du contrat de  licence associé. Consultez {1} " + 
			" pour en savoir plus sur rpmspec."},

		{"LinuxRPMCheckInstallPanel.installRpmspec", "Oui, lancer le sous-programme d''installation de rpmspec pour moi"},
		{"LinuxRPMCheckInstallPanel.dontInstallRpmspec", "Non, ne pas lancer le sous-programme d''installation pour rpmspec"},

		{"LinuxRPMPackage.problemUpdating", "Ce programme n''a pas été ajouté à la base de données RPM."},
	};
}
