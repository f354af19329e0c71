/*
 * Supplies the Simplified Chinese texts for the installer's panels, dialogs and prompts as key and
 * text pairs. ResourceBundle.getBundle loads them on first use and serves them through getString.
 */
package com.installshield.wizardx.i18n;

import java.util.ListResourceBundle;

/**
 * Because the suffix names only the language, getBundle also reaches this class for zh_CN, zh_TW
 * and other Chinese locales, unless a bundle with a more specific suffix exists.
 */
public class WizardXResources_zh extends ListResourceBundle {
    /**
     * Full-width colons and quotation marks belong to the values and are shown as written. The {0}
     * and {1} slots are filled by argument number. Keys must match callers exactly, and a null key
     * or value makes the first lookup fail.
     */
    static final Object[][] contents = {
	{ "DirectoryBrowser.Cancel", "取消" },
	{ "DirectoryBrowser.Drives", "驱动器：" },
	{ "DirectoryBrowser.Folder", "文件夹：" },
	{ "DirectoryBrowser.OK", "确定" },
	{ "DirectoryInputComponent.DirectoryName", "目录名称" },
	{ "DirectoryInputComponent.selectDirectory", "请选择目录" },
	{ "DirectoryInputComponent.specifyDirectory", "请指定目录名称或按 Enter 键" },
	{ "ChoiceComponent.caption", "要选择一个组件，请输入它的号码；或输入 0 完成选择:" },
	{ "ChoiceComponent.continueCaption", "无法继续安装此组件" },
	{ "ChoiceComponent.couldNotUnselect", "必须选择此组件，它是必须的组件..." },
	{ "ApprovalPanel.approval", "同意" },
	{ "ApprovalPanel.disapproval", "不同意" },
	{ "ApprovalPanel.queryText", "输入 {0} 表示同意或 {1} 表示不同意：" },
	{ "ApprovalPanel.title", "重要信息" },
	{ "LocaleWizardBeanCondition.defaultLocaleMustBe", "缺省语言环境必须为 {0}" },
	{ "LocaleWizardBeanCondition.defaultLocaleMustNotBe", "缺省语言环境决不能为 {0}" }, 
	{ "LocaleWizardBeanCondition.errorEvaluation", "错误：无法评估语言环境 \"{0}\"" }, 
	{ "PasswordPane.title", "密码" },
	{ "PasswordPanel.caption", "请指定密码" },
	{ "PasswordPanel.description", "请输入运行此安装程序必须的密码。请注意，密码是区分大小写的。单击“下一步”继续" },
	{ "PasswordPanel.invalidPassword", "输入了无效密码" },
	{ "PasswordPanel.label", "密码：" },
	{ "PasswordPanel.noPasswordEntered", "请指定密码" },
	{ "PasswordPanel.title", "密码" },
	{ "PasswordPanel.wrongPasswordEntered", "密码错误。请检查密码并重试。" },
	{ "pressEnterToContinue", "请按 Enter 键继续" },
	{ "pressEnterToExit", "请按 Enter 键退出" },
	{ "RebootAndResumePanel.mustRestart", "要继续此安装，您必须重新启动系统。" },
	{ "LocaleDialog.caption", "在运行向导时，请选择要使用的语言环境：" },
	{ "LocaleDialog.title", "请选择运行时语言环境" },
	{ "RebootPanel.mustRestart", "要完成此安装，您必须重新启动系统。" },
	{ "RebootPanel.query", "必须重新启动系统完成操作。现在重新启动吗？" },
	{ "RebootPanel.restartLater", "否，我将稍后重新启动系统。" },
	{ "RebootPanel.restartNow", "是，重新启动系统。" },
	{ "TextDisplayPanel.caption", "请读取以下重要信息：" },
	{ "TextDisplayPanel.description", "请阅读以下信息。" },
	{ "TextDisplayPanel.text", "重要信息" },
	{ "TextDisplayPanel.title", "重要信息" },
	{ "TextInputComponent.invalidTextEntered", "输入了无效文本 [{0}]" },
	
	{ "promptForChocie", "请输入与您的选择对应的号码" },
	{ "typeToQuit", "键入 {0} 退出" },
	{ "enterValueInRange", "请输入界于 {0} 和 {1} 之间的值" },
	{ "noHelp", "没有帮助" },
	{ "pickOne", "请输入 {0} 或 {1}" },
	{ "queryToCreateDirectory", "目录 {0} 不存在。现在创建吗？" },	
    };

    /**
     * Returns the same static array on every call. Its contents are copied into the lookup map
     * only once, when the first key is requested.
     */
    public Object[][] getContents() { return contents; }
}
