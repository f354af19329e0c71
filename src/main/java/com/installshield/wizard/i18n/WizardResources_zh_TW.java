package com.installshield.wizard.i18n;

import java.util.ListResourceBundle;

//====================================================================================
public class WizardResources_zh_TW extends ListResourceBundle
{
	//----------------------------------------------------------------------------------
	public Object[][] getContents() { return contents; }

//----------------------------------------------------------------------------------
// Wizard messages
	
  	static final Object[][] contents =
	{
		{ "Wizard.badCondition", "\u56E0\u70BA\u4E0B\u5217\u72C0\u6CC1\uFF0C\u7CBE\u9748\u7121\u6CD5\u57F7\u884C\uFF1A {0}" },
		{ "WizardLoader.couldNotLoadService", "\u8B66\u544A\uFF1A\u7121\u6CD5\u8F09\u5165 {0} \u4E2D\u6307\u5B9A\u7684\u670D\u52D9" },
		{ "AWTWizardUI.selectLanguage", "\u8ACB\u9078\u53D6\u6B64\u7CBE\u9748\u8981\u4F7F\u7528\u7684\u8A9E\u8A00\u3002" },
		{ "WizardBuilder.buildStopped", "\u7531\u65BC\u767C\u751F\u932F\u8AA4\uFF0C\u5EFA\u7F6E\u5DF2\u505C\u6B62" },
		{ "WizardBuilder.buildFinished", "\u5EFA\u7F6E\u5B8C\u6210 ({0} \u79D2)" },
		{ "WizardAction.cancelOperation", "\u53D6\u6D88\u73FE\u884C\u4F5C\u696D\u55CE\uFF1F" },		
		{ "WizardBeansPropertiesMethod.oneArgError", "\u932F\u8AA4\uFF1A''W'' \u65B9\u6CD5\u9810\u671F\u61C9\u6709 1 \u500B\u5F15\u6578" },
		{ "WizardBeansPropertiesMethod.couldNotReadProp", "\u7121\u6CD5\u8B80\u53D6 Bean {1} \u7684\u5C6C\u6027 {0}\uFF0C\u56E0\u70BA\u767C\u751F\u4E0B\u5217\u932F\u8AA4\uFF1A" },
		{ "AWTWizardUI.initializeWizard", "\u8D77\u59CB\u8A2D\u5B9A\u7CBE\u9748..." },
		{ "AWTWizardUI.cannotCancelOperation", "\u73FE\u884C\u4F5C\u696D\u7121\u6CD5\u88AB\u53D6\u6D88\u3002" },
		{ "AWTWizardUI.cannotSuspendOperation", "\u73FE\u884C\u4F5C\u696D\u7121\u6CD5\u66AB\u505C\u3002" },
		{ "AWTWizardUI.wantToExit", "\u60A8\u8981\u7D50\u675F\u55CE\uFF1F" },
		{ "ErrorMessagePanel.title", "\u7CBE\u9748\u932F\u8AA4" },
		{ "ErrorMessagePanel.description", "\u767C\u751F\u932F\u8AA4\u3002\u76F8\u95DC\u8CC7\u8A0A\u8ACB\u95B1\u8B80\u6240\u63D0\u4F9B\u7684\u932F\u8AA4\u8A0A\u606F\u3002" },
		{ "PureJavaFileServiceImpl.couldNotMoveFile", "\u7121\u6CD5\u5C07\u6A94\u6848\u81EA {0} \u79FB\u52D5\u5230 {1}\uFF0C\u56E0\u70BA\u7121\u6CD5\u522A\u9664 {2}" },
		{ "PureJavaFileServiceImpl.couldNotMoveFileException", "\u7121\u6CD5\u5C07\u6A94\u6848\u81EA {0} \u79FB\u52D5\u5230 {1}\uFF1A" },
		{ "WizardServicesFactory.noRemotePackage", "\u9060\u7AEF\u5957\u4EF6\u7121\u6CD5\u4F7F\u7528\u3002" },
		{ "QWizardBeanWrapper.couldNotLoadBean", "\u7121\u6CD5\u8F09\u5165\u7CBE\u9748 Bean \"{0}\"\uFF0C\u56E0\u70BA\u767C\u751F\u4E0B\u5217\u7570\u5E38\uFF1A\n\n" },

// Wizard bean messages

		{ "pressEnterToExit", "\u8ACB\u6309\u4E0B Enter \u9375\u4EE5\u7D50\u675F" },
		{ "pressEnterToContinue", "\u8ACB\u6309\u4E0B Enter \u9375\u4EE5\u7E7C\u7E8C" },
		{ "cancel", "\u53D6\u6D88" },
		{ "close", "\u7D50\u675F" },
		{ "finish", "\u5B8C\u6210" },
		{ "ok", "\u78BA\u5B9A" },		
		{ "yes", "\u662F" },		
		{ "no", "\u5426" },		
		{ "yesToAll", "\u5168\u90E8\u7686\u662F" },		
		{ "noToAll", "\u5168\u90E8\u7686\u5426" },		
		{ "confirm", "\u78BA\u8A8D" },		
		{ "browse", "\u700F\u89BD" },		
		{ "continue", "\u7E7C\u7E8C" },		
		{ "exit", "\u7D50\u675F" },		
		{ "errorAt", "\u932F\u8AA4\uFF1A" },		
		{ "back", "< \u4E0A\u4E00\u6B65" },		
		{ "next", "\u4E0B\u4E00\u6B65 >" },		
		{ "install", "\u5B89\u88DD" },		
		{ "percentComplete", "% \u5B8C\u6210" },		
		{ "percentCompleteAt", "{0}% \u5B8C\u6210" },		
		{ "getParentFrameError", "\u7121\u6CD5\u53D6\u5F97 null \u5143\u4EF6\u7684\u89AA\u4EE3\u6846\u3002" },		
		{ "launcherTitle", "InstallShield \u7CBE\u9748" },

// TTY Display messages

		{ "ttyDisplayEnterChoice", "\u8ACB\u4F9D\u9700\u8981\u8F38\u5165\u5C0D\u61C9\u7684\u865F\u78BC" },
		{ "ttyDisplayQuit", "\u8ACB\u9375\u5165 {0} \u4EE5\u7D50\u675F" },
		{ "ttyDisplayCharN", "n" },
		{ "ttyDisplayContinue", "\u8ACB\u6309\u4E0B ENTER \u4EE5 {0}" },
		{ "ttyDisplayCharQ", "q" },
		{ "ttyDisplayQuestionMark", "\uFF1F" },
		{ "ttyDisplayReadText", "\u95B1\u8B80\u6587\u5B57" },
		{ "ttyDisplayCharY", "y" },
		{ "ttyDisplayEnterValueRange", "\u8ACB\u5728 {0} \u548C {1} \u4E4B\u9593\u8F38\u5165\u503C" },
		{ "ttyDisplayNoHelp", "\u6C92\u6709\u53EF\u4F7F\u7528\u7684\u8AAA\u660E" },
		{ "ttyDisplaySelectChoice", "\u8ACB\u9375\u5165 {0} \u6216 {1} \u5176\u4E2D\u4E00\u500B" },
		{ "ttyDisplayNoDefault", "\u6C92\u6709\u9810\u8A2D\u503C" },
		
// InstallShield launcher messages		

		{ "installer", "\u5B89\u88DD\u7A0B\u5F0F" },
		{ "uninstaller", "\u89E3\u9664\u5B89\u88DD\u7A0B\u5F0F" },
		{ "wizard.frame.title", "{0} - InstallShield \u7CBE\u9748" },
		{ "dismiss", "\u8DF3\u51FA" },
		{ "notReboot", "\u4E0D\u91CD\u65B0\u555F\u52D5" },
		{ "reboot", "\u91CD\u65B0\u555F\u52D5" },
		{ "stop", "\u505C\u6B62" },
		{ "extracting", "\u64F7\u53D6..." },
		{ "initializing", "\u8D77\u59CB\u8A2D\u5B9A..." },
		{ "transferring", "\u50B3\u9001\u7CBE\u9748..." },
		{ "about", "\u95DC\u65BC..." },
		{ "change", "\u8B8A\u66F4..." },
		{ "installed", "\u5DF2\u5B89\u88DD" },
		{ "noEnoughSpace", "\u8B66\u544A\uFF1A{0} \u5206\u5272\u5340\u7684\u7A7A\u9593\u4E0D\u8DB3\u4EE5\u5B89\u88DD\u5DF2\u9078\u53D6\u9805\u76EE\u3002\u5B89\u88DD\u5DF2\u9078\u53D6\u9805\u76EE\u5C07\u9700\u8981 {1} \u984D\u5916\u7684\u7A7A\u9593\u3002" },
		{ "uninstall", "\u89E3\u9664\u5B89\u88DD" },
		{ "GB", "GB" },
		{ "MB", "MB" },
		{ "KB", "KB" },
	};
}
//====================================================================================
