/*
 * Korean message bundle for the five Solaris status keys, picked for Korean locales.
 */
package com.installshield.wizard.platform.solaris.i18n;

import java.util.ListResourceBundle;

public class SolarisResources_ko extends ListResourceBundle 
{
	public Object[][] getContents() {
		return contents;
	}

    /**
     * Text outside ASCII is given as Unicode escapes, which javac turns into characters before
     * parsing, so file encoding does not affect these values.
     */
    private final Object[][] contents = 
    {
		{"solaris.ppk.misc.failed", "\uc2e4\ud328" },
        {"solaris.ppk.misc.done", "\uc644\ub8cc" },
        {"solaris.ppk.cde.reload.desktop.actions", "CDE \ub370\uc2a4\ud06c\ud0d1 \uc870\uce58 \uc7ac\ub85c\ub529 \uc911 " },
        {"solaris.ppk.cde.reload.desktop.icons", "CDE \ub370\uc2a4\ud06c\ud0d1 \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8 \uc544\uc774\ucf58 \uc7ac\ub85c\ub529 \uc911" },
        {"solaris.ppk.prodreg.committing", "Solaris \uc81c\ud488 \ub808\uc9c0\uc2a4\ud2b8\ub9ac\uc5d0 \ubcc0\uacbd\uc0ac\ud56d \ud655\uc778 \uc911" }
	};
}
