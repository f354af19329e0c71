/*
 * Chinese message bundle for the five Solaris status keys, used for Chinese locales without a more
 * specific match, such as zh_CN.
 */
package com.installshield.wizard.platform.solaris.i18n;

import java.util.ListResourceBundle;

public class SolarisResources_zh extends ListResourceBundle 
{
	public Object[][] getContents() {
		return contents;
	}

    /**
     * Non-ASCII text is given as Unicode escapes, so the file stays ASCII.
     */
    private final Object[][] contents = 
    {
		{"solaris.ppk.misc.failed", "\u5df2\u5931\u8d25" },
        {"solaris.ppk.misc.done", "\u5df2\u5b8c\u6210" },
        {"solaris.ppk.cde.reload.desktop.actions", "\u91cd\u65b0\u88c5\u5165 CDE \u684c\u9762\u64cd\u4f5c" },
        {"solaris.ppk.cde.reload.desktop.icons", "\u91cd\u65b0\u88c5\u5165 CDE \u684c\u9762\u5e94\u7528\u7a0b\u5e8f\u56fe\u6807" },
        {"solaris.ppk.prodreg.committing", "\u5c06\u6240\u4f5c\u7684\u66f4\u6539\u63d0\u4ea4\u7ed9 Solaris \u4ea7\u54c1\u6ce8\u518c\u8868" }
	};
}
