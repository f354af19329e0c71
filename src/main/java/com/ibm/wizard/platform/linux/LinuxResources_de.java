/*
 * German texts for the Linux installer messages, picked by ResourceBundle.getBundle for a German
 * locale under the base name in NAME. It defines the same nine keys as LinuxResources, which
 * serves as the parent for any key missing here.
 */
package com.ibm.wizard.platform.linux;

import java.util.ListResourceBundle;

public class LinuxResources_de extends ListResourceBundle {
	/**
	 * Holds the base name without the _de suffix, so all locale bundles share one lookup name.
	 */
	public static final String NAME = "com.ibm.wizard.platform.linux.LinuxResources" ;

	public static final int TITLE = 1;
	public static final int MESSAGE = 2;
	public static final int DESTINATION = 3;

	//------------------------------------------------------
	// getContents
	//------------------------------------------------------
	public Object[][] getContents() {
		// Hands back the static array directly; ListResourceBundle copies the rows into its own
		// map on load, so later edits to the array are not seen by lookups.
		return contents;
	}

	/**
	 * Keys must match the base bundle exactly; a misspelt key here would leave the German text
	 * unused and show the English parent text instead.
	 */
	static final Object[][] contents = {
		{"LinuxProductServiceImpl.updatingRPMDatabase", "Die RPM-Datenbank wird aktualisiert."},
		{"LinuxProductServiceImpl.removingFromRPMDatabase", "Produkt wird aus der RPM-Datenbank entfernt."},

		{"LinuxRPMPackage.unarchivingRPMPackage", "RPM-Paketarchiv wird entpackt."},

		{"LinuxRPMPackage.installing", "Installation "},
		{"LinuxRPMPackage.uninstalling", "Deinstallation "},


		{"LinuxRPMCheckInstallPanel.rpmspecNotFound", 
			"Das Programm 'rpmspec' wurde auf Ihrem System nicht gefunden. " + 
			"'Rpmspec' ist ein Dienstprogramm mit offenem Quellcode, " + 
			"das ISMP-Installationen in der RPM-Datenbank registriert. " + 
			"Wenn Sie 'rpmspec' nicht installieren, wird die Installation von {0} fortgesetzt, " + 
			"{0} wird jedoch nicht in der RPM-Datenbank registriert. " + 
			"Eine Kopie von 'rpmspec' ist auf dieser CD enthalten. " + 
			"Dieses Programm kann die Installationsroutine für Sie starten. " +
			"Beachten Sie, dass die Verwendung von 'rpmspec' den Bedingungen der " + 
			"Lizenzvereinbarung von 'rpmspec' unterliegt und nicht der Lizenzvereinbarung von {0}. " + 
			"Lesen Sie vor der Installation von 'rpmspec' die zugehörige Lizenzvereinbarung. " +
			"Mit der Installation von 'rpmspec' akzeptieren Sie die Bedingungen der zugehörigen Lizenzvereinbarung. " +
			"{1} enthält weitere Informationen zu 'rpmspec'."},

		{"LinuxRPMCheckInstallPanel.installRpmspec", "Ja, Installationsroutine für 'rpmspec' starten."},
		{"LinuxRPMCheckInstallPanel.dontInstallRpmspec", "Nein, Installationsroutine für 'rpmspec' nicht starten. "},

		{"LinuxRPMPackage.problemUpdating", "Dieses Programm wurde der RPM-Datenbank nicht hinzugefügt."},
	};
}
