/*
 * Italian message bundle for the five Solaris status keys, selected for Italian locales.
 */
package com.installshield.wizard.platform.solaris.i18n;

import java.util.ListResourceBundle;

public class SolarisResources_it extends ListResourceBundle 
{
	public Object[][] getContents() {
		return contents;
	}

    /**
     * Keys not listed here would be resolved from the base SolarisResources bundle through the
     * parent chain.
     */
    private final Object[][] contents = 
    {
		{"solaris.ppk.misc.failed", "NON RIUSCITO" },
        {"solaris.ppk.misc.done", "ESEGUITO" },
        {"solaris.ppk.cde.reload.desktop.actions", "Ricaricamento delle azioni del desktop CDE" },
        {"solaris.ppk.cde.reload.desktop.icons", "Ricaricamento delle icone delle applicazioni del desktop CDE" },
        {"solaris.ppk.prodreg.committing", "Accettazione modifiche alla registrazione del prodotto Solaris" }
	};
}
