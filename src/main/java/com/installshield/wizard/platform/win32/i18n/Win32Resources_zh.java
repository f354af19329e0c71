package com.installshield.wizard.platform.win32.i18n;

import java.util.ListResourceBundle;

/**
 * Chinese messages for the Win32 platform code, chosen for locale zh. A key missing here is looked
 * up in the parent base bundle.
 */
public class Win32Resources_zh extends ListResourceBundle {

    /**
     * This returns the static array itself, with no copy. ListResourceBundle builds its lookup
     * table from it.
     */
    public Object[][] getContents() {
	return contents;
    }

    /**
     * Keys have to match the other locales character for character. The positional {0} and {1}
     * arguments may appear in any order, but each index the caller passes must still be present.
     */
    static final Object[][] contents = {
	// LOCALIZE THIS
	{"serviceCannotLoadJniDll","无法初始化服务 {0}。无法装入本机 JNI DLL {1}"},

	// LOCALIZE THIS
	{"Win32RegistryProcessor.noClosingQuoteForString","丢失关键字 {1} 中注册表值 {0} 的右引号。"},

	// LOCALIZE THIS
	{"Win32RegistryProcessor.invalidKey", "无效的关键字指定方法。"},
    
    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noKeySpecified", "因为没有指定关键字，所以无法处理值。"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noClosingQuoteForValueName", "值名中没有右双引号。"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noEqualAfterValueName", "期望 {0} 之后有 = "},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noValueAfterDwordType", "在 dword 数据类型之后期望有一个值。"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.invalidDataType", "{0} 是一个无效的数据类型。"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.dwordValueOutOfRange", "dword 值 {0} 必须 <= {1} 并 >= {2}。"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.badFormatForDword", "dword 值格式错误：{0}"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.hexValueOutOfRange", "十六进制值 {0} 必须 <= {1} 并且 >= {2}。"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.badFormatForHex", "十六进制值格式错误：{0}"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.invalidRegistryHiveInKey", "{0} 包含无效注册表蜂巢 {1}。"},

    	// LOCALIZE THIS
	{"Win32RegistryException.errorOnLine", "在行 {0} 出错"},

    // LOCALIZE THIS
	{"Win32Utils.cannotLoadJniDll", "无法装入 JNI dll {0}"},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.fileToRegisterDoesNotExist", "自注册文件 {0} 不存在。"},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.fileToUnregisterDoesNotExist", "要取消注册的文件 {0} 不存在。"},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.errorUnregistering", "在取消注册 {0} 时出错 — regsvr32 返回退出码 {1}"},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.errorDeletingFile", "无法删除自注册的 .DLL 文件 {0}"},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.errorRegistering", "注册 {0} 时出错 — regsvr32 返回退出码 {1}"},

    // LOCALIZE THIS
	{"Win32RegistryUpdate.registryFileDoesNotExist", "注册表文件不存在：{0}"},

    // LOCALIZE THIS
	{"Win32RegistryUpdate.errorProcessingFile", "处理注册表文件 {0} 时出错"},

    // LOCALIZE THIS
	{"Win32Platform.unsupportedOSName", "Java 报告 {0} 是您使用的 OS 名称。不支持此 OS。"},

    // LOCALIZE THIS
	{"Win32FileServiceImpl.fileDoesNotExist", "{0} 不存在"}
    };
}
