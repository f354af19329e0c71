/*
 * English message bundle chosen for English locales; its values repeat the base bundle's, so
 * lookups give the same text whether this bundle or the base one answers.
 */
package com.installshield.wizard.platform.solaris.i18n;

import java.util.ListResourceBundle;

public class SolarisResources_en extends ListResourceBundle 
{
	public Object[][] getContents() {
		return contents;
	}

    private final Object[][] contents = 
    {
		{"solaris.ppk.misc.failed", "FAILED" },
        {"solaris.ppk.misc.done", "DONE" },
        {"solaris.ppk.cde.reload.desktop.actions", "Reloading CDE Desktop Actions" },
        {"solaris.ppk.cde.reload.desktop.icons", "Reloading CDE Desktop Application Icons" },
        {"solaris.ppk.prodreg.committing", "Committing changes to the Solaris Product Registry" }
	};
}
