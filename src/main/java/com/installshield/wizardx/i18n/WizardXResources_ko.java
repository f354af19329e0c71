/*
 * Supplies the Korean texts that installer panels, dialogs and console prompts show, as a table of
 * key and text pairs. ResourceBundle.getBundle picks this class by its _ko suffix for Korean
 * locales. On the first lookup it calls getContents and copies the pairs into an internal map,
 * then answers getString from that map. Any key not listed falls back to the parent bundles. Texts
 * holding {0} or {1} are patterns whose numbered slots the caller fills in.
 */
package com.installshield.wizardx.i18n;

import java.util.ListResourceBundle;

/**
 * Define the Korean resources for WizardX package.
 * 
 */

public class WizardXResources_ko extends ListResourceBundle {

	/**
	 * Each row is a key followed by its text. Keys are matched exactly and case-sensitively, so
	 * each one must stay spelled as callers pass it, promptForChocie included. A null in either
	 * slot makes the first lookup throw a NullPointerException. The slot number, not its place in
	 * the sentence, selects the argument, so the Korean grammar can put {0} and {1} wherever it
	 * needs them.
	 */
	static final Object[][] contents = {
		{ "DirectoryBrowser.Cancel", "취소 " },
		{ "DirectoryBrowser.Drives", "드라이브:" },
		{ "DirectoryBrowser.Folder", "폴더:" },
		{ "DirectoryBrowser.OK", "확인 " },
		{ "DirectoryInputComponent.DirectoryName", "디렉토리 이름" },
		{ "DirectoryInputComponent.selectDirectory", "디렉토리 선택" },
		{ "DirectoryInputComponent.specifyDirectory", "디렉토리 이름을 지정하거나 Enter를 누르십시오." },
		{ "ChoiceComponent.caption", "선택항목에서 해당 번호를 입력하거나, 종료시 0을 입력하십시오." },
		{ "ChoiceComponent.continueCaption", "이 옵션으로 진행할 수 없습니다." },
		{ "ChoiceComponent.couldNotUnselect", "선택 취소할 수 없으며, 필수 선택입니다..." },
		{ "ApprovalPanel.approval", "승인" },
		{ "ApprovalPanel.disapproval", "비승인" },
		{ "ApprovalPanel.queryText", "승인하려면 {0}을(를) 입력하고, 승인하지 않으려면 {1}을(를) 입력하십시오." },
		{ "ApprovalPanel.title", "중요한 정보" },
		{ "LocaleWizardBeanCondition.defaultLocaleMustBe", "기본 로케일은 {0}이어야 합니다." },
		{ "LocaleWizardBeanCondition.defaultLocaleMustNotBe", "기본 로케일은 {0}이(가) 아니어야 합니다." }, 
		{ "LocaleWizardBeanCondition.errorEvaluation", "오류: \"{0}\" 로케일을 평가할 수 없습니다." }, 
		{ "PasswordPane.title", "암호" },
		{ "PasswordPanel.caption", "암호를 지정하십시오." },
		{ "PasswordPanel.description", "설치를 실행하려면 암호를 입력하십시오. 암호 입력시 대소문자를 구분함에 주의하십시오. 계속하려면 다음을 누르십시오." },
		{ "PasswordPanel.invalidPassword", "유효하지 않은 암호가 입력되었습니다." },
		{ "PasswordPanel.label", "암호:" },
		{ "PasswordPanel.noPasswordEntered", "암호를 지정하십시오." },
		{ "PasswordPanel.title", "암호" },
		{ "PasswordPanel.wrongPasswordEntered", "암호가 올바르지 않습니다. 암호를 확인하고 다시 입력하십시오." },
		{ "pressEnterToContinue", "계속하려면 Enter를 누르십시오." },
		{ "pressEnterToExit", "종료하려면 Enter를 누르십시오." },
		{ "RebootAndResumePanel.mustRestart", "설치를 계속하려면, 시스템을 다시 시작해야 합니다." },
		{ "LocaleDialog.caption", "이 마법사를 실행하는 동안 사용할 로케일을 선택하십시오." },
		{ "LocaleDialog.title", "Runtime 로케일을 선택하십시오." },
		{ "RebootPanel.mustRestart", "설치를 완료하려면, 시스템을 다시 시작해야 합니다." },
		{ "RebootPanel.query", "작업을 정정하려면, 시스템을 재부팅해야 합니다. 지금 재부팅하시겠습니까?" },
		{ "RebootPanel.restartLater", "아니오, 시스템을 나중에 다시 시작합니다." },
		{ "RebootPanel.restartNow", "예, 시스템을 다시 시작합니다." },
		{ "TextDisplayPanel.caption", "다음에 나오는 중요한 정보를 읽어 보십시오." },
		{ "TextDisplayPanel.description", "다음 정보를 읽어 보십시오." },
		{ "TextDisplayPanel.text", "중요한 정보" },
		{ "TextDisplayPanel.title", "중요한 정보" },
		{ "TextInputComponent.invalidTextEntered", "유효하지 않은 [{0}] 텍스트가 입력되었습니다." },
		
		{ "promptForChocie", "선택항목과 일치하는 번호를 입력하십시오." },
		{ "typeToQuit", "종료하려면 {0}을(를) 입력하십시오." },
		{ "enterValueInRange", "{0} 와(과) {1} 사이의 값을 입력하십시오." },
		{ "noHelp", "사용가능한 도움말이 없습니다." },
		{ "pickOne", "{0} 또는 {1} 중 하나를 입력하십시오." },
		{ "queryToCreateDirectory", "{0} 디렉토리가 없습니다. 지금 작성하시겠습니까?" },
	};
	
	/**
	 * Returns the shared static array itself. ListResourceBundle reads it only once, on the first
	 * lookup, so changes made to the array afterwards are not seen by getString.
	 */
	public Object[][] getContents() { return contents; }
}
