/*
 * Holds the Korean texts for the same Win32 error-message keys and serves them through the
 * ListResourceBundle contract. The getBundle lookup chooses this bundle for a Korean locale and
 * loads the static table once through getContents. It then resolves each getString key from that
 * table, or from the parent bundle when the key is absent here.
 */
package com.installshield.wizard.platform.win32.i18n;

import java.util.ListResourceBundle;

/**
 * Matched to the Korean locale only by the _ko suffix of its class name inside this package.
 */
public class Win32Resources_ko extends ListResourceBundle {

    /**
     * Called by ListResourceBundle rather than by message code, which asks for a text with
     * getString and one of the keys below.
     */
    public Object[][] getContents() {
	return contents;
    }

    /**
     * In dwordValueOutOfRange and hexValueOutOfRange, {2} comes before {1}, because the brace
     * number, not its place in the sentence, picks the argument. Korean word order can therefore
     * change without touching callers. Trailing spaces, as in errorOnLine, belong to the returned
     * text.
     */
    static final Object[][] contents = {
	// LOCALIZE THIS
	{"serviceCannotLoadJniDll","{0} 서비스를 초기화할 수 없습니다. 초기 JNI DLL {1}을(를) 로드할 수 없습니다."},

	// LOCALIZE THIS
	{"Win32RegistryProcessor.noClosingQuoteForString","{1} 키에서 {0} 레지스트리 값에 대한 닫기 따옴표가 누락되었습니다."},

	// LOCALIZE THIS
	{"Win32RegistryProcessor.invalidKey", "유효하지 않은 키 스펙."},
    
    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noKeySpecified", "키가 정의되지 않으면 값을 처리할 수 없습니다."},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noClosingQuoteForValueName", "값 이름에 닫기 큰 따옴표가 없습니다."},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noEqualAfterValueName", "기대 값 = {0} 이후 값."},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noValueAfterDwordType", "dword 데이터 유형 이후의 값이 예상됩니다."},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.invalidDataType", "{0}은(는) 유효하지 않은 데이터 유형입니다."},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.dwordValueOutOfRange", "{0} dword 값은 {2} 이상, {1} 이하이어야 합니다."},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.badFormatForDword", "{0} dword 값에 대한 잘못된 포맷. "},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.hexValueOutOfRange", "{0} hex 값은 {2} 이상, {1} 이하이어야 합니다."},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.badFormatForHex", "{0} hex 값에 대한 잘못된 포맷."},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.invalidRegistryHiveInKey", "{0}은(는) 유효하지 않은 레지스트리 하이브 {1}을(를) 포함합니다."},

    	// LOCALIZE THIS
	{"Win32RegistryException.errorOnLine", "{0} 행에서 오류. "},

    // LOCALIZE THIS
	{"Win32Utils.cannotLoadJniDll", "JNI dll {0}을(를) 로드할 수 없습니다."},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.fileToRegisterDoesNotExist", "{0} 자체 등록 파일이 없습니다."},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.fileToUnregisterDoesNotExist", "등록 취소된 {0} 파일이 없습니다."},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.errorUnregistering", "등록 취소 오류 {0} - regsvr32이(가) {1} 종료 코드를 리턴했습니다."},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.errorDeletingFile", "{0} 자체 등록된 DLL 파일을 삭제할 수 없습니다."},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.errorRegistering", "등록 오류{0} - regsvr32이(가) {1} 종료 코드를 리턴했습니다."},

    // LOCALIZE THIS
	{"Win32RegistryUpdate.registryFileDoesNotExist", "{0} 등록 파일이 없습니다."},

    // LOCALIZE THIS
	{"Win32RegistryUpdate.errorProcessingFile", "{0} 등록 파일을 처리하는 중 오류가 발생했습니다."},

    // LOCALIZE THIS
	{"Win32Platform.unsupportedOSName", "Java에서 {0}을(를) 사용자 OS의 이름으로 보고합니다. OS가 지원되지 않습니다."},

    // LOCALIZE THIS
	{"Win32FileServiceImpl.fileDoesNotExist", "{0}이(가) 없습니다. "}
    };
}
