/*
 * Supplies the zh_TW locale's installer and uninstaller message texts as a ListResourceBundle.
 * ResourceBundle.getBundle finds this class by its _zh_TW name suffix. ListResourceBundle reads
 * getContents to build its key lookup, and callers then fetch a text by key. Most keys are grouped
 * by a component prefix before the first dot, such as Files, JVMSearchPanel or
 * PureJavaProductServiceImpl. Bare keys such as errorOccured or timeRemaining are messages without
 * a group. The class keeps no state of its own beyond the static table.
 */
package com.installshield.product.i18n;

import java.util.ListResourceBundle;

/**
 * The _zh_TW suffix is what ties this class to the Chinese (Taiwan) locale. getBundle links parent
 * bundles, such as a _zh or base ProductResources class when those exist. A key missing from this
 * table is then looked up in those parents. If no bundle in the chain has the key, getString or
 * getObject throws MissingResourceException.
 */
public class ProductResources_zh_TW extends ListResourceBundle {
	/**
	 * Returns the static table itself, not a copy, so every instance and every call share one
	 * array. ListResourceBundle builds its key map from these rows when a key is first looked up.
	 * Callers must therefore not change the returned rows, because any change would alter the
	 * texts for every instance.
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Each row must be a pair of a non-null String key and a non-null value; ListResourceBundle
	 * throws NullPointerException for a null key or value when it loads the table. Keys must be
	 * unique, because a repeated key keeps only its later row. Placeholders {0} to {4} stay
	 * literal under getString. Only java.text.MessageFormat fills them, in index order:
	 * Files.installError takes one argument, while WelcomePanel.message takes five. In that
	 * format, the doubled quotes around P in ProductBeanPropertyMethod.oneArgError print as single
	 * quotes. Some values also hold \n line breaks or tags such as <p>, <br> and <blockquote
	 * font=12>.
	 */
	static final Object[][] contents = {
		{ "Uninstaller.resourcesNotEnsured",	"\u7121\u6CD5\u78BA\u5B9A\u89E3\u9664\u5B89\u88DD\u8CC7\u6E90\u3002\u90E8\u4EFD\u8CC7\u6E90\u5C07\u7121\u6CD5\u65BC\u89E3\u9664\u5B89\u88DD\u671F\u9593\u4F7F\u7528\u3002" },

		{ "LocalePanel.description",	"\u5C07\u5B89\u88DD\u5176\u52FE\u9078\u6846\u5DF2\u9078\u53D6\u4E4B\u8A9E\u8A00\u7684 {0} \u7FFB\u8B6F\u8CC7\u6599\uff1A" },
		{ "LocalePanel.title",			"\u8A9E\u8A00\u74B0\u5883\u9078\u9805" },

		{ "Files.installError",			"\u8907\u88FD\u6A94\u6848 ({0}) \u671F\u9593\u767C\u751F\u4E00\u500B\u6216\u591A\u500B\u932F\u8AA4\u3002\u76F8\u95DC\u8CC7\u8A0A\u8ACB\u53C3\u95B1\u5B89\u88DD\u65E5\u8A8C\u3002" },
		{ "Files.illegalReplaceOption",	"replaceOption \u503C ({0}) \u932F\u8AA4\uff1A\u5047\u8A2D\u503C\u70BA NEVER_REPLACE" },
		{ "Files.replaceExistingFile",	"\u53D6\u4EE3\u73FE\u5B58\u7684\u6A94\u6848" },
		{ "Files.olderVersionExists",	"\u820A\u7248\u672C\u7684 {0} \u5DF2\u5B58\u5728\u65BC\u6B64\u7CFB\u7D71\u4E0A\u3002\u60A8\u8981\u53D6\u4EE3\u6B64\u6A94\u6848\u55CE\uff1F" },
		{ "Files.alreadyExist",			"{0} \u5DF2\u5B58\u5728\u65BC\u6B64\u7CFB\u7D71\u4E0A\u3002\u60A8\u8981\u53D6\u4EE3\u6B64\u6A94\u6848\u55CE\uff1F" },
		{ "Files.newerVersionExist",	"\u7CFB\u7D71\u4E0A\u7684 {0} \u6A94\u6848\u6BD4\u5B89\u88DD\u4E2D\u7684\u6A94\u6848\u9084\u8981\u65B0\u3002\u60A8\u8981\u53D6\u4EE3\u6B64\u6A94\u6848\u55CE\uff1F" },
		{ "Files.cannotSetFileAttributes", "\u7121\u6CD5\u8A2D\u5B9A\u6A94\u6848\u5C6C\u6027\uff1A\u76EE\u524D\u7684\u6A94\u6848\u670D\u52D9\u57F7\u884C\u4E0D\u652F\u63F4\u8A72\u4F5C\u696D\u3002" },
		{ "Files.fileAttributeError",	"\u7121\u6CD5\u4F7F\u7528\u4F5C\u696D\u539F\u4F86\u7684\u652F\u63F4\uFF0C\u6240\u4EE5\u7121\u6CD5\u8A2D\u5B9A\u6A94\u6848\u5C6C\u6027\u3002" },
		{ "Files.cannotSetFileTimes",	"\u7121\u6CD5\u8A2D\u5B9A\u6A94\u6848\u6642\u9593\uff1A\u76EE\u524D\u7684\u6A94\u6848\u670D\u52D9\u57F7\u884C\u4E0D\u652F\u63F4\u8A72\u4F5C\u696D\u3002" },
		{ "Files.fileTimesError",		"\u7121\u6CD5\u4F7F\u7528\u4F5C\u696D\u539F\u4F86\u7684\u652F\u63F4\uFF0C\u6240\u4EE5\u7121\u6CD5\u8A2D\u5B9A\u6A94\u6848\u6642\u9593\u3002" },
		{ "Files.couldNotDeleteDir",	"\u7121\u6CD5\u522A\u9664\u76EE\u9304 {0}" },
		{ "Files.uninstallError",		"\u89E3\u9664\u5B89\u88DD\u4E0B\u5217\u6A94\u6848\u671F\u9593\u767C\u751F\u4E00\u6216\u591A\u500B\u932F\u8AA4\uFF1A{0}\u3002\u76F8\u95DC\u8CC7\u8A0A\u8ACB\u53C3\u95B1\u89E3\u9664\u5B89\u88DD\u65E5\u8A8C\u3002" }, 
		{ "Files.couldNotUninstallFiles","\u89E3\u9664\u5B89\u88DD\u671F\u9593\u7121\u6CD5\u79FB\u9664\u90E8\u4EFD\u6A94\u6848\uFF1A{0}\u3002\u76F8\u95DC\u8CC7\u8A0A\u8ACB\u53C3\u95B1\u89E3\u9664\u5B89\u88DD\u65E5\u8A8C\u3002" }, 
		{ "Files.removeExistingFile",	"\u79FB\u9664\u73FE\u5B58\u7684\u6A94\u6848" },
		{ "Files.fileExisting",			"{0} \u5B58\u5728\u65BC\u6B64\u7CFB\u7D71\u4E0A\u3002\u60A8\u8981\u79FB\u9664\u6B64\u6A94\u6848\u55CE\uFF1F" }, 
		{ "Files.fileModified",			"\u7CFB\u7D71\u4E0A\u7684 {0} \u6A94\u6848\u5728\u5B89\u88DD\u5F8C\u5DF2\u6709\u4FEE\u6539\u3002\u60A8\u8981\u79FB\u9664\u6B64\u6A94\u6848\u55CE\uFF1F" }, 
		{ "Files.illegalRemoveOption",	"removeOption \u503C ({0}) \u932F\u8AA4\uFF1A\u5047\u8A2D\u503C\u70BA NEVER_REMOVE" },
		{ "Files.couldNotDeleteFile",	"\u7121\u6CD5\u522A\u9664\u6A94\u6848 {0}" },
		{ "Files.fileNotExist",			"\u6A94\u6848\u4E0D\u5B58\u5728\uFF1A{0}" },
		{ "Files.invalidRegExpression",	"\u6B63\u898F\u8868\u793A\u5F0F\u7121\u6548\uFF1A{0}" },
		{ "Files.couldNotCreateDir",	"\u7121\u6CD5\u5EFA\u7ACB\u76EE\u9304\uFF1A{0}" },
		

		{ "ExternalFiles.emptyDirectory", "\u5916\u90E8\u76EE\u9304 {0} \u4E0D\u542B\u8981\u5B89\u88DD\u7684\u6A94\u6848\u3002" },

		{ "JVMResolution.installJVM", 	"\u5B89\u88DD JVM" },
		{ "JVMResolution.installJVMWarning","Java Virtual Machine (JVM) \u6B63\u5B89\u88DD\u5230 \"{0}\"\uFF0C\u5B83\u5C07\u6539\u5BEB\u6B64\u76EE\u9304\u7684\u5167\u5BB9\u3002\u60A8\u8981\u6539\u5BEB\u6B64\u76EE\u9304\u55CE\uFF1F" },
		

		{ "Archive.sourceNotExist",		"\u4FDD\u5B58\u4F86\u6E90\u6A94 {0} \u4E0D\u5B58\u5728" },
		{ "Archive.notJARFile",			"\u4E0D\u662F jar \u6216 zip \u6A94\u6848\uFF1A" },

		{ "DesktopIcon.couldNotCreate", "\u7121\u6CD5\u5EFA\u7ACB\u684C\u9762\u5716\u793A {0}" },
		{ "DesktopIcon.couldNotRemove", "\u7121\u6CD5\u79FB\u9664\u684C\u9762\u5716\u793A {0}" },
		{ "DesktopIcon.iconResourceNotFound", "\u627E\u4E0D\u5230\u5716\u793A\u8CC7\u6E90 \"{0}\"" },
		
		{ "WelcomePanel.message",				"\u6B61\u8FCE\u4F7F\u7528 {0} InstallShield \u7CBE\u9748\u3002<p>InstallShield \u7CBE\u9748\u5C07\u6703\u628A {1} \u5B89\u88DD\u5230\u60A8\u7684\u96FB\u8166\u4E0A\u3002<br>\u8ACB\u6309\u4E00\u4E0B\u300C\u4E0B\u4E00\u6B65\u300D\u7E7C\u7E8C\u3002<blockquote font=12>{2}<br>{3}<br>{4}</blockquote>" },
		{ "UninstallWelcomePanel.message",		"\u6B61\u8FCE\u4F7F\u7528 {0} InstallShield \u7CBE\u9748\u3002<p>InstallShield \u7CBE\u9748\u5C07\u81EA\u60A8\u7684\u96FB\u8166\u89E3\u9664\u5B89\u88DD {1}\u3002<br>\u8ACB\u6309\u4E00\u4E0B\u300C\u4E0B\u4E00\u6B65\u300D\u7E7C\u7E8C\u3002<blockquote font=12>{2}<br>{3}<br>{4}</blockquote>" },
		{ "LicensePanel.description",			"\u8ACB\u4ED4\u7D30\u95B1\u8B80\u4E0B\u5217\u6388\u6B0A\u5408\u7D04\u3002" },
		{ "DestinationPanel.description",		"\u6309\u4E00\u4E0B\u300C\u4E0B\u4E00\u6B65\u300D\u5373\u53EF\u5C07 \"{0}\" \u5B89\u88DD\u5230\u6B64\u8CC7\u6599\u593E\uFF0C\u6216\u6309\u4E00\u4E0B\u300C\u700F\u89BD\u300D\u4EE5\u5B89\u88DD\u5230\u4E0D\u540C\u7684\u8CC7\u6599\u593E\u3002" },
		{ "DestinationPanel.directoryNotExist",		"\u76EE\u9304\u4E0D\u5B58\u5728\u3002\u60A8\u8981\u5EFA\u7ACB\u5B83\u55CE\uFF1F" },
		{ "DestinationPanel.createTheDirectory",	"\u5EFA\u7ACB\u76EE\u9304" },
		{ "FeaturePanel.description",			"\u8ACB\u9078\u53D6\u8981\u5B89\u88DD\u7684 \"{0}\" \u529F\u80FD\uFF1A" },
		{ "FeaturePanel.updateStatus",			"\u66F4\u65B0\u529F\u80FD\u72C0\u614B" },
		{ "FeaturePanel.requiredByProduct",		"\u529F\u80FD \"{0}\" \u70BA\u7522\u54C1\u6240\u9700" },
		{ "FeaturePanel.requiredBy",			"\u529F\u80FD \"{0}\" \u70BA {1} \u6240\u9700" },
		{ "UninstallFeaturePanel.description",	"\u8ACB\u9078\u53D6\u8981\u89E3\u9664\u5B89\u88DD\u7684 \"{0}\" \u529F\u80FD\uFF1A " },
		{ "ProductCheckPanel.defaultStopMessage",		"\u4E00\u6216\u591A\u500B\u7522\u54C1\u6AA2\u67E5\u5931\u6557\uFF0C\u7CBE\u9748\u56E0\u6B64\u7121\u6CD5\u7E7C\u7E8C\u3002" },
		{ "ProductCheckPanel.defaultOverrideMessage",	"\u4E00\u6216\u591A\u500B\u7522\u54C1\u6AA2\u67E5\u5931\u6557\uFF0C\u60A8\u4ECD\u8981\u7E7C\u7E8C\u55CE\uFF1F" },
		{ "SetupTypePanel.description",			"\u8ACB\u9078\u64C7\u6700\u7B26\u5408\u60A8\u9700\u6C42\u7684\u5B89\u88DD\u985E\u578B\u3002" },
		{ "SetupTypePanel.typicalDisplayName",	"\u4E00\u822C" }, 
		{ "SetupTypePanel.typicalDescription",	"\u5C07\u5B89\u88DD\u5EFA\u8B70\u7684\u7A0B\u5F0F\u914D\u7F6E\u3002\n\u5EFA\u8B70\u5927\u90E8\u4EFD\u4F7F\u7528\u8005\u4F7F\u7528\u3002" }, 
		{ "SetupTypePanel.customDisplayName",	"\u81EA\u8A02" }, 
		{ "SetupTypePanel.customDescription",	"\u5C07\u5B89\u88DD\u9078\u64C7\u7684\u7A0B\u5F0F\u529F\u80FD\u3002\n\u5EFA\u8B70\u9032\u968E\u4F7F\u7528\u8005\u4F7F\u7528\u3002" }, 
		{ "SummaryPanel.postInstallDescription",	"\u5DF2\u5B89\u88DD\u4E0B\u5217\u9805\u76EE\uFF1A" }, 
		{ "SummaryPanel.postUninstallDescription",	"\u5DF2\u89E3\u9664\u5B89\u88DD\u4E0B\u5217\u9805\u76EE\uFF1A" }, 
		{ "SummaryPanel.preInstallDescription",		"\u5C07\u5B89\u88DD\u4E0B\u5217\u9805\u76EE\uFF1A" }, 
		{ "SummaryPanel.preUninstallDescription",	"\u5C07\u89E3\u9664\u5B89\u88DD\u4E0B\u5217\u9805\u76EE\uFF1A" }, 
		{ "QProductActionWrapper.couldNotLoadBean", "\u7121\u6CD5\u8F09\u5165\u7522\u54C1 Bean \"{0}\"\uFF0C\u56E0\u70BA\u767C\u751F\u4E0B\u5217\u7570\u5E38\uFF1A\n\n" }, 
		{ "UninstallAction.unInstallProduct", "\u89E3\u9664\u5B89\u88DD\u7522\u54C1..." }, 
		{ "UninstallAction.operationSuspended", "\u4F5C\u696D\u76EE\u524D\u66AB\u505C" }, 

		{ "PureJavaProductServiceImpl.forTotalSize",		"\u5408\u8A08\u5927\u5C0F\uFF1A" },
		{ "PureJavaProductServiceImpl.totalSizeNotSupported",	"\u76EE\u524D\u7684\u6A94\u6848\u670D\u52D9\u57F7\u884C\u4E0D\u652F\u63F4\u5FC5\u8981\u7684\u5408\u8A08\u5927\u5C0F" },
		{ "PureJavaProductServiceImpl.featureSizeNotSupported",	"\u76EE\u524D\u7684\u6A94\u6848\u670D\u52D9\u57F7\u884C\u4E0D\u652F\u63F4\u5FC5\u8981\u7684\u529F\u80FD\u5927\u5C0F" },
		{ "PureJavaProductServiceImpl.uninstallSummary",	"\u5C07\u81EA\u96FB\u8166\u4E2D\u79FB\u9664 {0}\u3002" },
		{ "PureJavaProductServiceImpl.noSummary",		"\u7121\u6CD5\u4F7F\u7528\u6458\u8981\u3002" },
		{ "PureJavaProductServiceImpl.invalidSummaryRequest", "\u9019\u53EF\u80FD\u662F\u7531\u65BC\u6458\u8981\u985E\u578B\u8981\u6C42\u7121\u6548-- \u4F8B\u5982\uFF0C\u89E3\u9664\u5B89\u88DD\u6642\uFF0C\u537B\u8981\u6C42\u5B89\u88DD\u6458\u8981\u3002" },
		{ "PureJavaProductServiceImpl.uninstallerNotConfigured", "\u89E3\u9664\u5B89\u88DD\u7A0B\u5F0F\u672A\u9069\u7576\u5730\u914D\u7F6E\u7D66\u6B64\u7CBE\u9748\u3002\u5FC5\u9808\u9069\u7576\u5730\u914D\u7F6E\u89E3\u9664\u5B89\u88DD\u7A0B\u5F0F\uFF0C\u7522\u54C1\u5B89\u88DD\u624D\u6703\u7E7C\u7E8C\u3002" },
		{ "PureJavaProductServiceImpl.cannotCreateUninstallBuilder",	"\u7121\u6CD5\u5EFA\u7ACB\u89E3\u9664\u5B89\u88DD\u5EFA\u7F6E\u5668" },
		{ "PureJavaProductServiceImpl.installationCanceled",	"\u4F7F\u7528\u8005\u5DF2\u53D6\u6D88\u5B89\u88DD\u3002" },
		{ "PureJavaProductServiceImpl.installationFailed",	"\u767C\u751F\u932F\u8AA4\uFF0C\u7522\u54C1\u5B89\u88DD\u5931\u6557\u3002" },
		{ "PureJavaProductServiceImpl.uninstallationFailed",	"\u767C\u751F\u932F\u8AA4\uFF0C\u7522\u54C1\u89E3\u9664\u5B89\u88DD\u5931\u6557\u3002" },
		{ "PureJavaProductServiceImpl.seeLogFile","\u8ACB\u67E5\u770B\u65E5\u8A8C\u6A94 {0} \u4EE5\u53D6\u5F97\u660E\u7D30\u3002" },
		{ "PureJavaProductServiceImpl.beInstalledInDir",	"{0} \u5C07\u5B89\u88DD\u5728\u4E0B\u5217\u4F4D\u7F6E\uFF1A" },
		{ "PureJavaProductServiceImpl.beUninstalledFromDir", "\u5C07\u81EA\u4E0B\u5217\u4F4D\u7F6E\u89E3\u9664\u5B89\u88DD {0}\uFF1A" },
		{ "PureJavaProductServiceImpl.withFeatures",		"\u5305\u542B\u4E0B\u5217\u529F\u80FD\uFF1A" },
		{ "PureJavaProductServiceImpl.errorOccurredDuring",	"{0} \u671F\u9593\u767C\u751F\u932F\u8AA4\uFF1A" },
		{ "PureJavaProductServiceImpl.installedWithoutErrors",	"InstallShield Wizard \u7CBE\u9748\u5DF2\u9806\u5229\u5B89\u88DD {0}\u3002\n\u8ACB\u6309\u4E00\u4E0B\u300C\u5B8C\u6210\u300D\u7D50\u675F\u7CBE\u9748\u3002" },
		{ "PureJavaProductServiceImpl.uninstalledWithoutErrors",	"InstallShield Wizard \u7CBE\u9748\u9806\u5229\u89E3\u9664\u5B89\u88DD {0}\u3002\n\u8ACB\u6309\u4E00\u4E0B\u300C\u5B8C\u6210\u300D\u7D50\u675F\u7CBE\u9748\u3002" },
		{ "PureJavaProductServiceImpl.warningGeneratedH",	"\u4F46\u662F\u7522\u751F\u4E0B\u5217\u8B66\u544A\uFF1A" },
		{ "PureJavaProductServiceImpl.warningGenerated",	"\u7522\u751F\u4E0B\u5217\u8B66\u544A\uFF1A" },
		{ "PureJavaProductServiceImpl.updateUninstallerToNewFile",	"\u7121\u6CD5\u522A\u9664\u7522\u54C1\u89E3\u9664\u5B89\u88DD\u7A0B\u5F0F\uFF0C\u66F4\u65B0\u7684\u89E3\u9664\u5B89\u88DD\u7A0B\u5F0F\u5C07\u5BEB\u5165\u65B0\u6A94\u6848\u4E2D\u3002" },
		{ "PureJavaProductServiceImpl.couldNotDeleteUninstaller",	"\u7121\u6CD5\u522A\u9664\u7522\u54C1\u89E3\u9664\u5B89\u88DD\u7A0B\u5F0F\u3002" },
		{ "PureJavaProductServiceImpl.couldNotDeleteUninstallerResources",	"\u7121\u6CD5\u522A\u9664\u7522\u54C1\u89E3\u9664\u5B89\u88DD\u7A0B\u5F0F\u8CC7\u6E90\u3002" },
		{ "PureJavaProductServiceImpl.unresolvedReference",	"\u7121\u6CD5\u89E3\u6790\u300C\u7522\u54C1\u6A39\u300D\u6216 VPD \u4E2D\u5176\u986F\u793A\u540D\u7A31 = {0} \u548C UID = {1} \u7684\u53C3\u7167\u3002" },
		{ "PureJavaProductServiceImpl.installedComponentNotInVPD",	"VPD \u4E2D\u627E\u4E0D\u5230\u5176 UID = {0} \u7684\u5DF2\u5B89\u88DD\u5143\u4EF6\u3002" },
		{ "PureJavaProductServiceImpl.installedComponentParentNotInVPD",	"VPD \u4E2D\u627E\u4E0D\u5230\u5176\u986F\u793A\u540D\u7A31 = {1} \u7684\u5DF2\u5B89\u88DD\u5143\u4EF6\u4E4B UID = {0} \u7684\u89AA\u4EE3\u5143\u4EF6\u3002" },
		{ "PureJavaProductServiceImpl.Installer.createUninstaller",	"\u5EFA\u7ACB\u89E3\u9664\u5B89\u88DD\u7A0B\u5F0F..." },
		{ "PureJavaProductServiceImpl.Installer.installing", "\u5B89\u88DD {0}..." },
		{ "PureJavaProductServiceImpl.Uninstaller.uninstalling", "\u89E3\u9664\u5B89\u88DD {0}..." },
		{ "PureJavaProductServiceImpl.couldNotUpdateUninstallerResources",	"\u7121\u6CD5\u66F4\u65B0\u7522\u54C1\u89E3\u9664\u5B89\u88DD\u7A0B\u5F0F\u8CC7\u6E90\u3002" },

		{ "PureJavaProductServiceImpl.DiskSpaceCheck.nativeSupportRequired", "\u6AA2\u67E5\u6240\u9700\u78C1\u789F\u7A7A\u9593\u9700\u8981\u6A94\u6848\u670D\u52D9\u539F\u751F\u652F\u63F4\u3002" },
		{ "PureJavaProductServiceImpl.DiskSpaceCheck.invalidProductSource", "\u7522\u54C1\u4F86\u6E90 \"{0}\" \u7121\u6548\u3002" },
		{ "PureJavaProductServiceImpl.DiskSpaceCheck.insufficientSpace", "\u8B66\u544A\uFF1A{0} \u5206\u5272\u5340\u7684\u7A7A\u9593\u4E0D\u8DB3\u4EE5\u5B89\u88DD\u5DF2\u9078\u53D6\u9805\u76EE\u3002\u5B89\u88DD\u5DF2\u9078\u53D6\u9805\u76EE\u5C07\u9700\u8981 {1} \u984D\u5916\u7684\u7A7A\u9593\u3002" }, 
		{ "PureJavaProductServiceImpl.DependenciesCheck.unresolvedDependency", "\u7121\u6CD5\u5206\u8FA8\u7684\u76F8\u4F9D\u95DC\u4FC2\uFF1A{0} \u5C0D\u65BC {1} \u6709\u7121\u6CD5\u5206\u8FA8\u7684\u76F8\u4F9D\u95DC\u4FC2\u3002" },
		{ "PureJavaProductServiceImpl.DependenciesCheck.parentNotFound", "\u627E\u4E0D\u5230\u89AA\u4EE3" },
		{ "PureJavaProductServiceImpl.ValidInstallationCheck.nothingToInstall", "\u6B64\u5B89\u88DD\u5C07\u5C0E\u81F4\u672A\u5B89\u88DD\u4EFB\u4F55\u7A0B\u5F0F\u3002" },  
	
		{ "ProductBeanPropertyMethod.oneArgError", "\u932F\u8AA4\uFF1A\'\'P\'\' \u65B9\u6CD5\u9810\u671F\u61C9\u6709 1 \u6216 2 \u500B\u5F15\u6578" },

		{ "errorOccured", "\u767C\u751F\u932F\u8AA4\uFF1A" },
		{ "uiSupportError", "{0} ({1}) \u7121\u6CD5\u7E7C\u7E8C\uFF0C\u56E0\u70BA\u9700\u8981\u4F7F\u7528\u8005\u56DE\u61C9\uFF0C\u4F46\u76EE\u524D\u7684\u7CBE\u9748\u4F7F\u7528\u8005\u4ECB\u9762\u4E0D\u652F\u63F4\u4F7F\u7528\u8005\u8F38\u5165\u8981\u6C42\u3002" },
		{ "noServiceManager", "\u670D\u52D9\u7BA1\u7406\u54E1\u672A\u8D77\u59CB\u8A2D\u5B9A" },
		{ "featureAlreadyInstalled", "\u5DF2\u5B89\u88DD" },
		{ "LicensePanel.approval",				"\u6211\u63A5\u53D7\u6388\u6B0A\u5408\u7D04\u7684\u689D\u6B3E\u3002" },
		{ "LicensePanel.disapproval",			"\u6211\u4E0D\u63A5\u53D7\u6388\u6B0A\u5408\u7D04\u7684\u689D\u6B3E\u3002" },
		{ "LicensePanel.caption",				"\u8ACB\u4ED4\u7D30\u95B1\u8B80\u4E0B\u5217\u6388\u6B0A\u5408\u7D04\u3002" },
		{ "LicensePanel.title",					"\u6388\u6B0A\u5408\u7D04" },

		{ "JVMSearchPanel.title",				"Java (TM) Virtual Machine \u641C\u5C0B" },
		{ "JVMSearchPanel.description",			"\u6B64\u7A0B\u5F0F\u9700\u8981 Java Virtual Machine (JVM) \u624D\u6703\u6B63\u5E38\u904B\u4F5C\u3002InstallShield \u7CBE\u9748\u6B63\u5728\u6AA2\u67E5\u96FB\u8166\u4E0A\u662F\u5426\u5DF2\u5B89\u88DD\u5FC5\u8981\u7684 JVM\u3002" },
		{ "JVMSearchPanel.searching",			"\u641C\u5C0B Java Virtual Machine (JVM)...  \u8ACB\u7A0D\u5019\u3002" },
		{ "JVMSearchPanel.installDescription",	"\u60A8\u96FB\u8166\u4E0A\u627E\u4E0D\u5230\u76F8\u5BB9\u7684 Java Virtual Machine (JVM)\u3002\u4E0D\u904E\uFF0C\u6B64\u5B89\u88DD\u7A0B\u5F0F\u5305\u542B\u76F8\u5BB9\u7684 JVM\uFF0C\u73FE\u5728\u53EF\u5B89\u88DD\u5B83\u3002" },
		{ "JVMSearchPanel.installQuestion",		"\u60A8\u8981\u5B89\u88DD\u5167\u9644\u7684 Java Virtual Machine (JVM) \u55CE\uFF1F" },
		{ "JVMSearchPanel.installYes",			"\u662F - \u7ACB\u5373\u5B89\u88DD\u5167\u9644\u7684 JVM" },
		{ "JVMSearchPanel.installNo",			"\u5426 - \u4E0D\u5B89\u88DD\u5167\u9644\u7684 JVM" },
		{ "JVMSearchPanel.installing",			"\u6B63\u5728\u5B89\u88DD Java Virtual Machine\uFF0C\u8ACB\u7A0D\u5019\u3002" },
		{ "JVMSearchPanel.specifyDescription",	"\u8ACB\u6307\u5B9A\u8981\u8207\u5B89\u88DD\u4E2D\u7684\u61C9\u7528\u7A0B\u5F0F\u4E00\u8D77\u4F7F\u7528\u7684 Java Virtual Machine (JVM)\u3002" },
		{ "JVMSearchPanel.specifyLabel",		"JVM\uFF1A" },
		{ "JVMSearchPanel.notFound",			"\u627E\u4E0D\u5230 JVM" },
		{ "JVMSearchPanel.notFoundHints",		"\u8ACB\u5B89\u88DD\u4E0B\u5217\u5176\u4E2D\u4E00\u500B Java Virtual Machines \u5F8C\uFF0C\u91CD\u65B0\u555F\u52D5\u6B64\u5B89\u88DD\u4F5C\u696D\u3002" },
		{ "JVMSearchPanel.notFoundStop",		"\u627E\u4E0D\u5230\u5408\u9069\u7684 Java Virtual Machine (JVM)\u3002\u61C9\u7528\u7A0B\u5F0F\u6B64\u6642\u7121\u6CD5\u5B89\u88DD\u3002" },
		{ "JVMSearchPanel.notFoundContinue",	"\u7CFB\u7D71\u4E0A\u627E\u4E0D\u5230\u5408\u9069\u7684 Java Virtual Machine (JVM)\u3002\u60A8\u53EF\u4EE5\u6309\u4E00\u4E0B\u300C\u4E0A\u4E00\u6B65\u300D\u91CD\u8A66\u5C0B\u627E\u5408\u9069\u7684 JVM\uFF0C\u6216\u6309\u4E00\u4E0B\u300C\u4E0B\u4E00\u6B65\u300D\uFF0C\u5728\u4E0D\u5B89\u88DD JVM \u7684\u60C5\u6CC1\u4E0B\u7E7C\u7E8C\u3002" },
		{ "JVMSearchPanel.notFoundContinueNotes", "\u8ACB\u6CE8\u610F\uFF0C\u5B89\u88DD\u7684\u555F\u52D5 Script \u53EF\u80FD\u7121\u6CD5\u6B63\u5E38\u904B\u4F5C\u3002" },
		{ "JVMSearchPanel.locatedAt",			"JVM \u4F4D\u65BC\uFF1A" },
		{ "JVMSearchPanel.searchDone",			"\u641C\u5C0B\u5B8C\u7562\u3002" },
		{ "JVMSearchPanel.installDone",			"\u5B89\u88DD\u5B8C\u6210\u3002" },
		{ "JVMSearchPanel.specifyAgain",		"\u6307\u5B9A\u7684 JVM \u4E0D\u5B58\u5728\u3002\u8ACB\u6307\u5B9A\u60A8\u672C\u7AEF\u7CFB\u7D71\u4E0A\u73FE\u5B58\u7684 JVM\u3002" },
		
		{ "InstallAction.stopedByUser",			"\u7522\u54C1\u5B89\u88DD\u56E0\u4F7F\u7528\u8005\u8981\u6C42\u800C\u505C\u6B62\u3002" },
		{ "InstallAction.cannotStart",			"\u5B89\u88DD\u7121\u6CD5\u555F\u52D5\u3002" },
		{ "InstallAction.queryCancel",			"\u60A8\u78BA\u5B9A\u8981\u53D6\u6D88\u6B64\u4F5C\u696D\u55CE\uFF1F" },
		{ "InstallAction.installDone",			"\u5B89\u88DD\u5B8C\u6210\u3002" },
		{ "InstallAction.updateUninstaller",	"\u66F4\u65B0\u89E3\u9664\u5B89\u88DD\u7A0B\u5F0F..." },
		{ "UninstallAction.caption",			"\u89E3\u9664\u5B89\u88DD\u7522\u54C1..." },
		{ "UninstallAction.title",				"\u89E3\u9664\u5B89\u88DD . . ." },
		{ "UninstallAction.progress",			"\n\u89E3\u9664\u5B89\u88DD {0}" },

		
		{ "FeaturePanel.title",					"\u529F\u80FD\u9078\u9805" },
		{ "FeaturePanel.title.uninstall",		"\u529F\u80FD\u89E3\u9664\u5B89\u88DD" },
		{ "FeaturePanel.selectFeature",			"\u8981\u52FE\u9078\u7279\u5B9A\u529F\u80FD\u6642\uFF0C\u8ACB\u8F38\u5165\u5176\u865F\u78BC\uFF0C\u6216\u82E5\u5DF2\u5B8C\u6210\u5247\u8F38\u5165 0\uFF1A" },
		{ "FeaturePanel.featureDisabled",		"\u62B1\u6B49\uFF0C\"{0}\" \u5DF2\u505C\u7528\u3002\u60A8\u7121\u6CD5\u9078\u53D6\u6216\u53D6\u6D88\u9078\u53D6\u5B83\u3002\u8ACB\u6309\u4E0B ENTER \u9375\u7E7C\u7E8C\u3002" },
		{ "DestinationPanel.label",				"\u76EE\u7684\u5730\u8CC7\u6599\u593E" },
		{ "SetupTypePanel.promptForSelect",		"\u8ACB\u9078\u53D6\u6240\u8981\u5B89\u88DD\u985E\u578B\u7684\u76F8\u5C0D\u61C9\u865F\u78BC\uFF1A" },
		{ "SetupTypePanel.title",				"\u5B89\u88DD\u985E\u578B" },
		{ "SetupTypePanel.title.uninstall",		"\u89E3\u9664\u5B89\u88DD\u985E\u578B" },
		{ "ProductPanel.alreadyInstalled",		"* \u6B64\u7522\u54C1\u5DF2\u5B89\u88DD\uFF0C\u4E14\u8A2D\u70BA\u300C\u4E0D\u5B89\u88DD\u300D\u3002\u82E5\u8981\u6539\u5BEB\u73FE\u5B58\u7684\u5B89\u88DD\uFF0C\u8ACB\u9078\u53D6\u300C\u9810\u8A2D\u300D\u6216\u300C\u81EA\u8A02\u5B89\u88DD\u300D\u3002" },
		{ "ProductPanel.selectProduct",			"\u8ACB\u9078\u53D6\u8981\u5B89\u88DD\u7684\u7522\u54C1\u3002" },
		{ "ProductPanel.fullInstall",			"\u5B8C\u6574" }, 
		{ "ProductPanel.noInstall",				"\u4E0D\n\u5B89\u88DD" },
		{ "ProductPanel.desciption",			"\u8ACB\u9078\u53D6\u6BCF\u500B\u7522\u54C1\u6240\u8981\u7684\u5B89\u88DD\u985E\u578B\u3002" },
		{ "ProductPanel.title",					"\u7522\u54C1\u9078\u9805" },
		{ "ProductPanel.product",	 			"\u7522\u54C1" },
		{ "ProductPanel.setupType",				"\u5B89\u88DD\u985E\u578B" },
		{ "SummaryPanel.content.destination",	"\u76EE\u7684\u5730\uFF1A" },
		{ "SummaryPanel.content.installedFeatures",	"\u5DF2\u5B89\u88DD\u529F\u80FD\uFF1A" },
		{ "SummaryPanel.content.selectedFeatures",	"\u5DF2\u9078\u53D6\u529F\u80FD\uFF1A" },
		{ "SummaryPanel.content.uninstalledFeatures", "\u5DF2\u89E3\u9664\u5B89\u88DD\u529F\u80FD\uFF1A " },
		{ "SummaryPanel.description.postinstall",	"\u5DF2\u5B89\u88DD\u4E0B\u5217\u9805\u76EE\uFF1A" },
		{ "SummaryPanel.description.postuninstall",	"\u5DF2\u89E3\u9664\u5B89\u88DD\u4E0B\u5217\u9805\u76EE\uFF1A" },
		{ "SummaryPanel.description.preinstall",	"\u5C07\u5B89\u88DD\u4E0B\u5217\u9805\u76EE\uFF1A" },
		{ "SummaryPanel.description.preuninstall",	"\u5C07\u89E3\u9664\u5B89\u88DD\u4E0B\u5217\u9805\u76EE\uFF1A" },
		{ "SummaryPanel.content.unavailable",		"\u7121\u6CD5\u4F7F\u7528\u6458\u8981" },
		{ "SummaryPanel.title.postinstall",			"\u5B89\u88DD\u6458\u8981" },
		{ "SummaryPanel.title.postuninstall",		"\u89E3\u9664\u5B89\u88DD\u6458\u8981" },
		{ "SummaryPanel.title.preinstall",			"\u6E96\u5099\u5B89\u88DD" },
		{ "SummaryPanel.title.preuninstall",		"\u6E96\u5099\u89E3\u9664\u5B89\u88DD" },
		{ "WelcomePanel.message.uninstall", "\u6B61\u8FCE\u4F7F\u7528 {0} \u89E3\u9664\u5B89\u88DD\u3002\u8981\u958B\u59CB\u89E3\u9664\u5B89\u88DD\u6642\uFF0C\u8ACB\u6309\u4E00\u4E0B\u300C\u4E0B\u4E00\u6B65\u300D\u3002\u60A8\u96A8\u6642\u53EF\u4EE5\u6309\u4E00\u4E0B\u300C\u53D6\u6D88\u300D\u6309\u9215\uFF0C\u9000\u51FA\u89E3\u9664\u5B89\u88DD\u3002\n "},
		{ "WelcomePanel.title", "\u6B61\u8FCE\u4F7F\u7528"},
		{ "WelcomePanel.warning", "\u8B66\u544A\uFF1A\u6B64\u7A0B\u5F0F\u53D7\u8457\u4F5C\u6B0A\u6CD5\u5F8B\u548C\u570B\u969B\u516C\u7D04\u4FDD\u8B77\u3002\n \u672A\u7D93\u6388\u6B0A\u91CD\u88FD\u6216\u6563\u4F48\u6B64\u7A0B\u5F0F\u6216\u90E8\u4EFD\u7A0B\u5F0F\uFF0C\u5C07\u53EF\u80FD\u5C0E\u81F4\u56B4\u91CD\u7684\u6C11\u4E8B\u53CA\u5211\u4E8B\u8655\u5206\u4E14\u5C07\u4F9D\u6CD5\u63D0\u8D77\u6700\u56B4\u53B2\u7684\u544A\u8A34\u3002\n"},
		
		{ "timeRemaining",		"\u5269\u9918\u6642\u9593\uFF1A{0}" }, 
		{ "failed",				"\u5931\u6557" }, 
		{ "cannotCreateDirectory", "\u932F\u8AA4\uFF1A\u7121\u6CD5\u5EFA\u7ACB\u76EE\u9304\uFF1A{0}" }, 
		{ "notWritable",		"\u932F\u8AA4\uFF1A\u7121\u6CD5\u5BEB\u5165 {0}\u3002" }, 
		{ "installFailed",		"\u7522\u54C1\u5B89\u88DD\u5931\u6557" }, 

		{ "UninstallFeaturePanel.publiclyShared", "\u529F\u80FD \"{0}\" \u662F\u516C\u958B\u5171\u4EAB\u7684\uFF0C\u89E3\u9664\u5B89\u88DD\u5B83\u6703\u5207\u65B7\u4efb\u4F55\u7684\u5916\u90E8\u76F8\u4F9D\u95DC\u4FC2\u3002" },

		// Constants
		{ "installingProduct",			"\u5B89\u88DD\u7522\u54C1..." },
		{ "copyingFiles",			    "\u8907\u88FD\u6A94\u6848" },
		{ "creatingDesktopIcon",	    "\u5EFA\u7ACB\u684C\u9762\u5716\u793A" },
		{ "removingJVM", 	            "\u89E3\u6790 Java Virtual Machine" }, 
		{ "creatingProductLauncher",    "\u5EFA\u7ACB\u7522\u54C1\u767C\u5C04\u53F0" },
		{ "modifyingAsciiFile", 	    "\u4FEE\u6539 ASCII \u6A94\u6848" },
		{ "updatingEnvironmentVariable","\u66F4\u65B0\u74B0\u5883\u8B8A\u6578" },
		{ "updatingRegistryValues",	    "\u66F4\u65B0\u767B\u9304\u503C" },
		{ "installationError",			"\u5728\u5B89\u88DD\u671F\u9593\u767C\u751F\u932F\u8AA4\u3002" },
		{ "uninstallationError",		"\u5728\u89E3\u9664\u5B89\u88DD\u671F\u9593\u767C\u751F\u932F\u8AA4\u3002" },
	};
}
