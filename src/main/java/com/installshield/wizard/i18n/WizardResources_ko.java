/*
 * Supplies Korean text for the same wizard messages, prompts and button labels as a
 * java.util.ListResourceBundle. ResourceBundle lookup calls getContents, loads the key/value rows
 * from the shared contents array, and returns the stored text for a key. Values with numbered
 * placeholders such as {0} and {1} are patterns that callers complete with their own arguments, so
 * the indexes must stay as they are.
 */
package com.installshield.wizard.i18n;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class by its _ko suffix for a Korean locale and creates it
 * through the implicit public no-argument constructor. Keys absent here are resolved from the
 * parent bundle, if one exists.
 */
public class WizardResources_ko extends ListResourceBundle {
    
	/**
	 * Hands back the static array itself on each call. ListResourceBundle turns it into a lookup
	 * table, which requires every key to be a non-null String.
	 */
	public Object[][] getContents() {
	  return contents;
	}
    
	/**
	 * Rows are key and text pairs, and a duplicated key would make the later row win. Confirm and
	 * ok share the same text, as do close and dismiss, so each key must be edited separately. Key
	 * names must match the other language bundles exactly. The doubled quotes in oneArgError print
	 * as one quote when the text passes through java.text.MessageFormat.
	 */
	static final Object contents[][] = {
			
			{ "Wizard.badCondition", "다음 조건 {0}(으)로 인하여 마법사를 실행할 수 없습니다." },
			
			{ "WizardLoader.couldNotLoadService", "경고: {0}에 지정된 서비스를 로드할 수 없습니다." },
			{ "AWTWizardUI.selectLanguage", "마법사에 사용될 언어를 선택하십시오." },
			{ "WizardBuilder.buildStopped", "오류로 인해 빌드가 중단되었습니다." }, 
			{ "WizardBuilder.buildFinished", "빌드가 종료되었습니다.({0} 초)." }, 

			{ "WizardAction.cancelOperation", "현재 작업을 취소하시겠습니까?" },
			{ "WizardBeansPropertiesMethod.oneArgError", "오류: ''W'' 메소드에 대하여 1 인수가 예상됩니다." },
			{ "WizardBeansPropertiesMethod.couldNotReadProp","다음 오류로 인하여 bean {1}에 대한 {0} 등록정보를 읽을 수 없습니다. " },
			{ "AWTWizardUI.initializeWizard","마법사 초기화 중..." },
			{ "AWTWizardUI.cannotCancelOperation", "현재 작업을 취소할 수 없습니다." } ,
			{ "AWTWizardUI.cannotSuspendOperation", "현재 작업을 일시 중단할 수 없습니다." },
			{ "AWTWizardUI.wantToExit", "종료하시겠습니까?"},
			{ "ErrorMessagePanel.title", "마법사 오류." }, 
			{ "ErrorMessagePanel.description", "오류가 발생했습니다. 자세한 내용에 대해서는 제공된 오류 메시지를 보십시오." }, 
			{ "PureJavaFileServiceImpl.couldNotMoveFile", "{2}을(를) 삭제할 수 없기 때문에 파일을 {0}에서 {1}(으)로 옮길 수 없습니다." }, 
			{ "PureJavaFileServiceImpl.couldNotMoveFileException","파일을 {0}에서 {1}(으)로 옮길 수 없습니다." },
			{ "WizardServicesFactory.noRemotePackage", "원격 패키지가 사용 가능하지 않습니다." }, 
			{ "QWizardBeanWrapper.couldNotLoadBean", "다음과 같은 예외가 발생하여 \"{0}\" 마법사 bean을 로드할 수 없습니다.\n\n" }, 
					
			{ "pressEnterToExit", "종료하려면, Enter를 누르십시오." },
			{ "pressEnterToContinue", "계속하려면, Enter를 누르십시오." },
			{ "cancel", "취소" },
			{ "close", "닫기" },
			{ "finish", "종료" },
			{ "ok", "확인" },
			{ "yes", "예" },
			{ "no", "아니오" },
			{ "yesToAll", "모두 예" },
			{ "noToAll", "모두 아니오" },
			{ "confirm", "확인" },
			{ "browse", "찾아보기" },
			{ "continue", "계속" },
			{ "exit", "종료" },
			{ "errorAt", "오류: " },
			{ "back", "< 뒤로" },
			{ "next", "다음 >" },
			{ "install", "설치" },
			{ "percentComplete", "% 완료" },
			{ "percentCompleteAt", "{0}% 완료" },
			{ "getParentFrameError", "널(null) 구성요소의 상위 프레임을 가져올 수 없습니다." },
			{ "launcherTitle", "InstallShield 마법사" },
			{ "ttyDisplayEnterChoice", "선택항목과 일치하는 번호를 입력하십시오." },
			{ "ttyDisplayQuit", "종료하려면, {0}을(를) 입력하십시오." },
			{ "ttyDisplayCharN", "n" },
			{ "ttyDisplayContinue", "{0}을(를) 하려면, ENTER를 누르십시오." },
			{ "ttyDisplayCharQ", "q" },
			{ "ttyDisplayQuestionMark", "?" }, 
			{ "ttyDisplayReadText", "텍스트를 읽어 보십시오." },
			{ "ttyDisplayCharY", "y" },
			{ "ttyDisplayEnterValueRange", "{0} 와(과) {1}사이의 값을 입력하십시오." },
			{ "ttyDisplayNoHelp", "사용가능한 도움말이 없습니다." },
			{ "ttyDisplaySelectChoice", "{0} 또는 {1} 중 하나를 입력하십시오." },
			{ "ttyDisplayNoDefault", "기본값이 없습니다." },
			{ "installer", "설치 프로그램" },
			{ "uninstaller", "설치해제 프로그램" },
			{ "wizard.frame.title", "{0} - InstallShield 마법사" }, 
			{ "dismiss", "닫기" },
			{ "notReboot", "재부팅하지 마십시오. " },
			{ "reboot", "재부팅" },
			{ "stop", "중지" },
			{ "extracting", "추출 중..." },
			{ "initializing", "초기화 중..." },
			{ "transferring", "마법사 전송 중..." },
			{ "about", "제품 정보..." },
			{ "change", "변경..." },
			{ "installed", "설치됨" },
			{ "noEnoughSpace", "경고: {0} 파티션에 선택된 항목을 설치하는 데 공간이 부족합니다. 선택한 항목을 설치하려면 {1} 추가 공간이 필요합니다. " },
			{ "uninstall", "설치해제" },
			{ "GB", "GB" },
			{ "MB", "MB" },
			{ "KB", "KB" }		
			
			};	
}
