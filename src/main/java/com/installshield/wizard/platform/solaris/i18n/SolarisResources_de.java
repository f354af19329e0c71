/*
 * German message bundle for the same five keys as the base bundle; ResourceBundle.getBundle picks
 * it for German locales.
 */
package com.installshield.wizard.platform.solaris.i18n;

import java.util.ListResourceBundle;

public class SolarisResources_de extends ListResourceBundle 
{
	public Object[][] getContents() {
		return contents;
	}

    /**
     * The escape in the last value keeps the source file ASCII-only.
     */
    private final Object[][] contents = 
    {
		{"solaris.ppk.misc.failed", "FEHLER" },
        {"solaris.ppk.misc.done", "FERTIG" },
        {"solaris.ppk.cde.reload.desktop.actions", "Aktionen des CDE-Desktop werden erneut geladen" },
        {"solaris.ppk.cde.reload.desktop.icons", "Anwendungssymbole des CDE-Desktop werden erneut geladen" },
        {"solaris.ppk.prodreg.committing", "\u00c4nderungen an der Solaris-Produktregistrierungsdatenbank werden festgeschrieben" }
	};
}
