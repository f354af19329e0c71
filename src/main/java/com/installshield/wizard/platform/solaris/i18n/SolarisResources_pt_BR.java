/*
 * Brazilian Portuguese message bundle; for a pt_BR locale getBundle tries this class before a pt
 * bundle and the base SolarisResources.
 */
package com.installshield.wizard.platform.solaris.i18n;

import java.util.ListResourceBundle;

public class SolarisResources_pt_BR extends ListResourceBundle 
{
	public Object[][] getContents() {
		return contents;
	}

    /**
     * Accented letters are Unicode escapes so the strings survive any source encoding.
     */
    private final Object[][] contents = 
    {
		{"solaris.ppk.misc.failed", "FALHA" },
        {"solaris.ppk.misc.done", "CONCLU\u00cdDO" },
        {"solaris.ppk.cde.reload.desktop.actions", "Recarregando A\u00e7\u00f5es de \u00c1rea de Trabalho de CDE" },
        {"solaris.ppk.cde.reload.desktop.icons", "Recarregando \u00cdcones de Aplicativos de \u00c1rea de Trabalho CDE" },
        {"solaris.ppk.prodreg.committing", "Consolidando altera\u00e7\u00f5es no Registro do Produto Solaris" }
	};
}
