/*
 * Chinese message bundle for the zh_TW locale; getBundle prefers it over the zh bundle for that
 * locale, falling back to zh and then the base bundle for missing keys.
 */
package com.installshield.wizard.platform.solaris.i18n;

import java.util.ListResourceBundle;

public class SolarisResources_zh_TW extends ListResourceBundle 
{
	public Object[][] getContents() {
		return contents;
	}

    /**
     * Values are Unicode escapes only.
     */
    private final Object[][] contents = 
    {
		{"solaris.ppk.misc.failed", "\u5931\u6557" },
        {"solaris.ppk.misc.done", "\u5b8c\u6210" },
        {"solaris.ppk.cde.reload.desktop.actions", "\u91cd\u65b0\u8f09\u5165 CDE \u684c\u9762\u52d5\u4f5c" },
        {"solaris.ppk.cde.reload.desktop.icons", "\u91cd\u65b0\u8f09\u5165 CDE \u684c\u9762\u52d5\u4f5c\u5716\u793a" },
        {"solaris.ppk.prodreg.committing", "\u5411\u300cSolaris \u7522\u54c1\u767b\u9304\u300d\u78ba\u5b9a\u8b8a\u66f4" }
	};
}
