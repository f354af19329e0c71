/*
 * French message bundle for the five Solaris status keys, found by ResourceBundle.getBundle
 * through the _fr suffix.
 */
package com.installshield.wizard.platform.solaris.i18n;

import java.util.ListResourceBundle;

/**
 * This class holds localized strings for the Solaris platform.
 */
public class SolarisResources_fr extends ListResourceBundle 
{
	public Object[][] getContents() {
		return contents;
	}

    /**
     * Rows are key/value pairs that ListResourceBundle reads on first lookup; escapes keep
     * accented letters out of the raw source.
     */
    private final Object[][] contents = 
    {
		{"solaris.ppk.misc.failed", "ECHEC" },
        {"solaris.ppk.misc.done", "TERMINE" },
        {"solaris.ppk.cde.reload.desktop.actions", "Nouveau chargement des actions du bureau CDE" },
        {"solaris.ppk.cde.reload.desktop.icons", "Nouveau chargement des ic\u00f4nes des applications du bureau CDE" },
        {"solaris.ppk.prodreg.committing", "Validation des modifications par rapport au registre des produits Solaris" }
	};
}
