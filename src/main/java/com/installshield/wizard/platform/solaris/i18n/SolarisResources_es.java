/*
 * Spanish message bundle for the five Solaris status keys, selected by ResourceBundle.getBundle
 * for Spanish locales.
 */
package com.installshield.wizard.platform.solaris.i18n;

import java.util.ListResourceBundle;

public class SolarisResources_es extends ListResourceBundle 
{
	public Object[][] getContents() {
		return contents;
	}

    /**
     * Keys must match the base bundle exactly; a missing or misspelled key falls back to the
     * parent bundle's text.
     */
    private final Object[][] contents = 
    {
		{"solaris.ppk.misc.failed", "AN\u00d3MALO" },
        {"solaris.ppk.misc.done", "HECHO" },
        {"solaris.ppk.cde.reload.desktop.actions", "Volviendo a cargar acciones de escritorio CDE" },
        {"solaris.ppk.cde.reload.desktop.icons", "Volviendo a cargar iconos de aplicaci\u00f3n de escritorio CDE" },
        {"solaris.ppk.prodreg.committing", "Confirmando los cambios en el Registro de producto Solaris" }
	};
}
