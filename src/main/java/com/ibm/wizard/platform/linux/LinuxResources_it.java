/*
 * Italian texts for the Linux installer messages, used for an Italian locale, with LinuxResources
 * as the parent for keys not found here. The nine keys are the same as in the base bundle.
 */
package com.ibm.wizard.platform.linux;

import java.util.ListResourceBundle;

public class LinuxResources_it extends ListResourceBundle {
	/**
	 * Base name shared with the other locale bundles; getBundle adds _it when looking up an
	 * Italian locale.
	 */
	public static final String NAME = "com.ibm.wizard.platform.linux.LinuxResources" ;

	public static final int TITLE = 1;
	public static final int MESSAGE = 2;
	public static final int DESTINATION = 3;

	//------------------------------------------------------
	// getContents
	//------------------------------------------------------
	public Object[][] getContents() {
		// Returns the static array, which ListResourceBundle reads once into its key map.
		return contents;
	}

	/**
	 * {0} fills every product position in rpmspecNotFound and {1} the place to read more about
	 * rpmspec; both must stay in the translated text for the arguments to appear.
	 */
	static final Object[][] contents = {
		{"LinuxProductServiceImpl.updatingRPMDatabase", "Aggiornamento del database RPM"},
		{"LinuxProductServiceImpl.removingFromRPMDatabase", "Eliminazione del prodotto dal database RPM."},

		{"LinuxRPMPackage.unarchivingRPMPackage", "Annullamento dell''archiviazione del pacchetto RPM."},

		{"LinuxRPMPackage.installing", "Installazione"},
		{"LinuxRPMPackage.uninstalling", "Disinstallazione "},


		{"LinuxRPMCheckInstallPanel.rpmspecNotFound", 
			"Il programma 'rpmspec' non è stato trovato nel sistema. " + 
			"Rpmspec è un programma di utilità open source che registra le installazioni ISMP nel database RPM. " + 
			"Se non si desidera installare rpmspec, l''installazione di {0} continuerà ma {0} " +
			"non verrà registrato nel database RPM. Una copia di rpmspec è inclusa in questo CD e " + 
			"questo programma può avviare la propria routine di installazione al posto dell''utente." +
			"Notare che l''uso di rpmspec è soggetto ai termini dell''accordo di licenza che accompagna " +
			"rpmspec e non l''accordo di licenza per {0}. Riesaminare i termini dell''accordo di licenza " +
			"rpmspec prima di installarlo. Installando rpmspec è implicita l''accettazione dei termini dell''accordo di licenza." +  
			" Consultare {1} per ulteriori informazioni su rpmspec."},

		{"LinuxRPMCheckInstallPanel.installRpmspec", "Sì, avvia la routine di installazione per rpmspec al mio posto"},
		{"LinuxRPMCheckInstallPanel.dontInstallRpmspec", "No, non avviare la routine di installazione per rpmspec"},

		{"LinuxRPMPackage.problemUpdating", "Questo programma non è stato aggiunto al database RPM."},
	};
}
