package com.installshield.wizard.i18n;

import java.util.ListResourceBundle;

//====================================================================================
public class WizardResources_zh extends ListResourceBundle
{
	//----------------------------------------------------------------------------------
	public Object[][] getContents() { return contents; }

//----------------------------------------------------------------------------------
// Wizard messages
	
  	static final Object[][] contents =
	{
		{ "Wizard.badCondition", "\u7531\u4E8E\u53D1\u751F\u4E86\u4EE5\u4E0B\u539F\u56E0\uFF0C\u5411\u5BFC\u7A0B\u5E8F\u65E0\u6CD5\u8FD0\u884C\uFF1A{0}" },
		{ "WizardLoader.couldNotLoadService", "\u8B66\u544A\uFF1A\u65E0\u6CD5\u88C5\u5165 {0} \u4E2D\u6307\u5B9A\u7684\u670D\u52A1" },
		{ "AWTWizardUI.selectLanguage", "\u8BF7\u9009\u62E9\u6B64\u5411\u5BFC\u7A0B\u5E8F\u4F7F\u7528\u7684\u8BED\u8A00\u3002" },
		{ "WizardBuilder.buildStopped", "\u56E0\u4E3A\u51FA\u73B0\u9519\u8BEF\uFF0C\u6784\u5EFA\u505C\u6B62" },
		{ "WizardBuilder.buildFinished", "\u6784\u5EFA\u5B8C\u6210\uFF08{0} \u79D2\uFF09" },
		{ "WizardAction.cancelOperation", "\u53D6\u6D88\u5F53\u524D\u64CD\u4F5C\u5417\uFF1F" },		
		{ "WizardBeansPropertiesMethod.oneArgError", "\u9519\u8BEF\uFF1A'W' \u65B9\u6CD5\u671F\u671B 1 \u53C2\u6570" },
		{ "WizardBeansPropertiesMethod.couldNotReadProp", "\u65E0\u6CD5\u8BFB\u53D6 Bean {1} \u7684\u5C5E\u6027\u6587\u4EF6 {0}\uFF0C\u8FD9\u662F\u56E0\u4E3A\u53D1\u751F\u4E86\u4EE5\u4E0B\u9519\u8BEF\uFF1A" },
		{ "AWTWizardUI.initializeWizard", "\u6B63\u5728\u521D\u59CB\u5316\u5411\u5BFC..." },
		{ "AWTWizardUI.cannotCancelOperation", "\u65E0\u6CD5\u53D6\u6D88\u5F53\u524D\u64CD\u4F5C\u3002" },
		{ "AWTWizardUI.cannotSuspendOperation", "\u65E0\u6CD5\u6682\u6302\u5F53\u524D\u64CD\u4F5C\u3002" },
		{ "AWTWizardUI.wantToExit", "\u8981\u9000\u51FA\u5417\uFF1F" },
		{ "ErrorMessagePanel.title", "\u5411\u5BFC\u51FA\u9519" },
		{ "ErrorMessagePanel.description", "\u51FA\u73B0\u9519\u8BEF\u3002\u8BF7\u9605\u8BFB\u63D0\u4F9B\u7684\u9519\u8BEF\u6D88\u606F\uFF0C\u83B7\u5F97\u66F4\u591A\u4FE1\u606F\u3002" },
		{ "PureJavaFileServiceImpl.couldNotMoveFile", "\u65E0\u6CD5\u5C06\u6587\u4EF6\u4ECE {0} \u79FB\u5230 {1}\uFF0C\u56E0\u4E3A\u65E0\u6CD5\u5220\u9664 {2}" },
		{ "PureJavaFileServiceImpl.couldNotMoveFileException", "\u65E0\u6CD5\u5C06\u6587\u4EF6\u4ECE {0} \u79FB\u5230 {1}\uFF1A" },
		{ "WizardServicesFactory.noRemotePackage", "\u8FDC\u7A0B\u8F6F\u4EF6\u5305\u65E0\u6548\u3002" },
		{ "QWizardBeanWrapper.couldNotLoadBean", "\u65E0\u6CD5\u88C5\u5165\u5411\u5BFC Bean \"{0}\"\uFF0C\u56E0\u4E3A\u51FA\u73B0\u4EE5\u4E0B\u5F02\u5E38\uFF1A\n\n" },

// Wizard bean messages

		{ "pressEnterToExit", "\u8BF7\u6309 Enter \u952E\u9000\u51FA" },
		{ "pressEnterToContinue", "\u8BF7\u6309 Enter \u952E\u7EE7\u7EED" },
		{ "cancel", "\u53D6\u6D88" },
		{ "close", "\u5173\u95ED" },
		{ "finish", "\u5B8C\u6210" },
		{ "ok", "\u786E\u5B9A" },		
		{ "yes", "\u662F" },		
		{ "no", "\u5426" },		
		{ "yesToAll", "\u5168\u90E8\u662F" },		
		{ "noToAll", "\u5168\u90E8\u5426" },		
		{ "confirm", "\u786E\u8BA4" },		
		{ "browse", "\u6D4F\u89C8" },		
		{ "continue", "\u7EE7\u7EED" },		
		{ "exit", "\u9000\u51FA" },		
		{ "errorAt", "\u9519\u8BEF\uFF1A" },		
		{ "back", "< \u4E0A\u4E00\u6B65" },		
		{ "next", "\u4E0B\u4E00\u6B65 >" },		
		{ "install", "\u5B89\u88C5" },		
		{ "percentComplete", "% \u5B8C\u6210" },		
		{ "percentCompleteAt", "{0}% \u5B8C\u6210" },		
		{ "getParentFrameError", "\u65E0\u6CD5\u83B7\u53D6 null \u7EC4\u4EF6\u7684\u7236\u6846\u67B6\u3002" },		
		{ "launcherTitle", "InstallShield \u5411\u5BFC" },

// TTY Display messages

		{ "ttyDisplayEnterChoice", "\u8BF7\u8F93\u5165\u4E0E\u60A8\u7684\u9009\u62E9\u5BF9\u5E94\u7684\u53F7\u7801" },
		{ "ttyDisplayQuit", "\u952E\u5165 {0} \u9000\u51FA" },
		{ "ttyDisplayCharN", "n" },
		{ "ttyDisplayContinue", "\u6309 Enter \u952E {0}" },
		{ "ttyDisplayCharQ", "q" },
		{ "ttyDisplayQuestionMark", "?" },
		{ "ttyDisplayReadText", "\u8BFB\u53D6\u6587\u672C" },
		{ "ttyDisplayCharY", "y" },
		{ "ttyDisplayEnterValueRange", "\u8BF7\u8F93\u5165\u754C\u4E8E {0} \u548C {1} \u4E4B\u95F4\u7684\u503C" },
		{ "ttyDisplayNoHelp", "\u6CA1\u6709\u5E2E\u52A9" },
		{ "ttyDisplaySelectChoice", "\u8BF7\u8F93\u5165 {0} \u6216 {1}" },
		{ "ttyDisplayNoDefault", "\u65E0\u7F3A\u7701\u503C" },
		
// InstallShield launcher messages		

		{ "installer", "\u5B89\u88C5\u7A0B\u5E8F" },
		{ "uninstaller", "\u5378\u8F7D\u7A0B\u5E8F" },
		{ "wizard.frame.title", "{0} \u2014 InstallShield \u5411\u5BFC" },
		{ "dismiss", "\u653E\u5F03" },
		{ "notReboot", "\u4E0D\u8981\u91CD\u65B0\u542F\u52A8" },
		{ "reboot", "\u91CD\u65B0\u542F\u52A8" },
		{ "stop", "\u505C\u6B62" },
		{ "extracting", "\u6B63\u5728\u62BD\u53D6..." },
		{ "initializing", "\u6B63\u5728\u521D\u59CB\u5316..." },
		{ "transferring", "\u6B63\u5728\u4F20\u9001\u5411\u5BFC..." },
		{ "about", "\u5173\u4E8E..." },
		{ "change", "\u66F4\u6539..." },
		{ "installed", "\u5DF2\u5B89\u88C5" },
		{ "noEnoughSpace", "\u8B66\u544A\uFF1A{0} \u5206\u533A\u4E0D\u8DB3\uFF0C\u65E0\u6CD5\u5B89\u88C5\u9009\u5B9A\u7EC4\u4EF6\u3002\u8FD8\u9700\u8981 {1} \u7A7A\u95F4\u6765\u5B89\u88C5\u9009\u5B9A\u7EC4\u4EF6\u3002" },
		{ "uninstall", "\u5378\u8F7D" },
		{ "GB", "GB" },
		{ "MB", "MB" },
		{ "KB", "KB" },
	};
}
//====================================================================================
