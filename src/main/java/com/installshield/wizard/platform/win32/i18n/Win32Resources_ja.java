/*
 * Supplies the Japanese texts for the Win32 platform's error messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class for a Japanese locale and then reads the shared
 * key/value table through getContents when it first needs a lookup. After that, getString calls
 * are answered from the table, and keys not found here are looked up in the parent bundle.
 */
package com.installshield.wizard.platform.win32.i18n;

import java.util.ListResourceBundle;

/**
 * Found by getBundle through the _ja suffix of the class name, so renaming the class or moving its
 * package breaks the locale match.
 */
public class Win32Resources_ja extends ListResourceBundle {

    /**
     * Returns the shared static table itself, not a copy. ListResourceBundle throws
     * NullPointerException while building its lookup if any key or value in it is null.
     */
    public Object[][] getContents() {
	return contents;
    }

    /**
     * Each row is a key and its text, and row order does not affect lookup. A number in braces
     * selects a caller argument by position: in errorOnLine, {0} receives the first argument.
     */
    static final Object[][] contents = {
	// LOCALIZE THIS
	{"serviceCannotLoadJniDll","サービス {0} を初期化できません。ネイティブ JNI DLL {1} をロードできません"},

	// LOCALIZE THIS
	{"Win32RegistryProcessor.noClosingQuoteForString","レジストリー値 {0} キー {1} の終了引用符がありません。"},

	// LOCALIZE THIS
	{"Win32RegistryProcessor.invalidKey", "キー指定が無効です。"},
    
    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noKeySpecified", "キーが指定されていない場合は値を処理できません。"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noClosingQuoteForValueName", "値の名前に終了二重引用符がありません。"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noEqualAfterValueName", "必要な場所 = {0} の後"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noValueAfterDwordType", "dword データ・タイプの後に値が必要です。"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.invalidDataType", "{0} は無効なデータ・タイプです。"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.dwordValueOutOfRange", "dword 値 {0} は <= {1} かつ >= {2} でなければなりません。"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.badFormatForDword", "dword 値の形式が正しくありません: {0}"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.hexValueOutOfRange", "16 進値 {0} は <= {1} かつ >= {2} でなければなりません。"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.badFormatForHex", "16 進値の形式が正しくありません: {0}"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.invalidRegistryHiveInKey", "{0} に無効なレジストリー・ハイブ {1} が含まれています。"},

    	// LOCALIZE THIS
	{"Win32RegistryException.errorOnLine", "行 {0} にエラーがあります"},

    // LOCALIZE THIS
	{"Win32Utils.cannotLoadJniDll", "JNI dll {0} をロードできません"},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.fileToRegisterDoesNotExist", "自己登録ファイル {0} が存在しません。"},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.fileToUnregisterDoesNotExist", "登録解除するファイル {0} が存在しません。"},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.errorUnregistering", "{0} の登録解除エラー - regsvr32 が終了コード {1} を返しました"},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.errorDeletingFile", "自己登録 .DLL ファイル {0} を削除できません"},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.errorRegistering", "{0} の登録エラー - regsvr32 が終了コード {1} を返しました"},

    // LOCALIZE THIS
	{"Win32RegistryUpdate.registryFileDoesNotExist", "レジストリー・ファイルが存在しません: {0}"},

    // LOCALIZE THIS
	{"Win32RegistryUpdate.errorProcessingFile", "レジストリー・ファイル {0} の処理中にエラーが起きました"},

    // LOCALIZE THIS
	{"Win32Platform.unsupportedOSName", "Java が OS の名前として {0} を報告しました。この OS はサポートされていません。"},

    // LOCALIZE THIS
	{"Win32FileServiceImpl.fileDoesNotExist", "{0} が存在しません"}
    };
}
