/*
 * Spanish texts for the Linux installer messages, used for a Spanish locale, with LinuxResources
 * as the parent for keys not found here. The key set matches the base bundle's nine keys.
 */
package com.ibm.wizard.platform.linux;

import java.util.ListResourceBundle;

public class LinuxResources_es extends ListResourceBundle {
	/**
	 * Same base name as the other locale bundles; getBundle appends the locale to find this class.
	 */
	public static final String NAME = "com.ibm.wizard.platform.linux.LinuxResources" ;

	public static final int TITLE = 1;
	public static final int MESSAGE = 2;
	public static final int DESTINATION = 3;

	//------------------------------------------------------
	// getContents
	//------------------------------------------------------
	public Object[][] getContents() {
		// Returns the shared static array without copying it; ListResourceBundle turns these rows
		// into a key map when first needed.
		return contents;
	}

	/**
	 * In MessageFormat pattern syntax a doubled apostrophe prints as one, so ''rpmspec'' shows as
	 * 'rpmspec' when this text is formatted with {0} and {1} arguments. A single apostrophe would
	 * instead start a quoted section and keep the placeholders after it from being replaced.
	 */
	static final Object[][] contents = {
		{"LinuxProductServiceImpl.updatingRPMDatabase", "Actualizando la base de datos RPM"},
		{"LinuxProductServiceImpl.removingFromRPMDatabase", "Eliminando el producto de la base de datos RPM"},

		{"LinuxRPMPackage.unarchivingRPMPackage", "Desarchivando el paquete RPM."},

		{"LinuxRPMPackage.installing", "Instalando "},
		{"LinuxRPMPackage.uninstalling", "Desinstalando "},


		{"LinuxRPMCheckInstallPanel.rpmspecNotFound", 
			"No se ha encontrado el programa ''rpmspec'' en el sistema. " + 
			"Rpmspec es un programa de utilidad open source que registra instalaciones " + 
			"ISPM en la base de datos RPM. " + 
			"Si elige no instalar rpmspec, la instalación de {0} continuará, " + 
			"pero {0} no se registrará en la base de datos RPM. " + 
			"Se incluye una copia de rpmspec en este CD a su disposición. " + 
			"Este programa puede ejecutar su rutina de instalación automáticamente. " +
			"Por favor tenga en cuenta que la utilización de rpmspec está sujeta a las " + 
			"condiciones del acuerdo de licencia que acompaña a rpmspec y no al " + 
			"acuerdo de licencia de {0}. Debe leer las condiciones del acuerdo de " + 
			"licencia de rpmspec antes de instalarlo. Al instalar rpmspec, " +
			"se consideran aceptados los términos de su acuerdo de licencia. " + 
			" Consulte {1} para obtener más información acerca de rpmspec ."},

		{"LinuxRPMCheckInstallPanel.installRpmspec", "Si, ejecute la rutina de instalación de rpmspec"},
		{"LinuxRPMCheckInstallPanel.dontInstallRpmspec", "No, no ejecute la rutina de instalación de rpmspec"},

		{"LinuxRPMPackage.problemUpdating", "Este programa no se ha añadido a la base de datos RPM"},
	};
}
