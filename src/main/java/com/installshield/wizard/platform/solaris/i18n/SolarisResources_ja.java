/*
 * Japanese message bundle for the five Solaris status keys, selected by ResourceBundle.getBundle
 * for Japanese locales.
 */
package com.installshield.wizard.platform.solaris.i18n;

import java.util.ListResourceBundle;

public class SolarisResources_ja extends ListResourceBundle 
{
	public Object[][] getContents() {
		return contents;
	}

    /**
     * Values are written as Unicode escapes so the source compiles the same under any file
     * encoding; only CDE and Solaris appear as plain text.
     */
    private final Object[][] contents = 
    {
		{"solaris.ppk.misc.failed", "\u5931\u6557" },
        {"solaris.ppk.misc.done", "\u5b8c\u4e86" },
        {"solaris.ppk.cde.reload.desktop.actions", "CDE \u30c7\u30b9\u30af\u30c8\u30c3\u30d7\u30fb\u30a2\u30af\u30b7\u30e7\u30f3\u306e\u518d\u30ed\u30fc\u30c9\u4e2d" },
        {"solaris.ppk.cde.reload.desktop.icons", "CDE \u30c7\u30b9\u30af\u30c8\u30c3\u30d7\u30fb\u30a2\u30a4\u30b3\u30f3\u306e\u518d\u30ed\u30fc\u30c9\u4e2d" },
        {"solaris.ppk.prodreg.committing", "Solaris \u88fd\u54c1\u30ec\u30b8\u30b9\u30c8\u30ea\u30fc\u306e\u5909\u66f4\u3092\u30b3\u30df\u30c3\u30c8\u4e2d" }
	};
}
