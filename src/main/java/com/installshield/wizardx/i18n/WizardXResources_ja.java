/*
 * Supplies the Japanese text for the same wizard panels, dialogs and prompts, holding the same 45
 * keys in the same order as the Italian bundle. ResourceBundle selects it for Japanese locales
 * from the _ja suffix and builds its lookup map from getContents.
 */
package com.installshield.wizardx.i18n;

import java.util.ListResourceBundle;

/**
 * Public with an implicit no-argument constructor so getBundle can create it by name.
 */
public class WizardXResources_ja extends ListResourceBundle {
	/**
	 * Hands back the static array directly; the base class reads it once and caches the resulting
	 * map.
	 */
	public Object[][] getContents() {
		return(contents);
	}

  /**
   * No apostrophes appear here, so no MessageFormat escaping is needed. The \" sequences are Java
   * string escapes that print plain double quotes around {0}. Placeholders keep the Italian
   * numbering even where Japanese word order moves them, as in queryText.
   */
  static final Object[][] contents = {
    {"PasswordPanel.invalidPassword",
            "無効なパスワードが入力されました"},
    {"PasswordPanel.description",
            "このインストールを実行するために必要なパスワードを入力してください。パスワードは大文字小文字が区別されます。入力したら「次へ」をクリックして先に進んでください。"},
    {"PasswordPanel.caption", "パスワードを指定してください"},
    {"PasswordPane.title", "パスワード"},
    {"TextDisplayPanel.description", "下の情報をお読みください。"},
    {"RebootAndResumePanel.mustRestart", "このインストールを続けるには、システムを再始動する必要があります。"},
    {"RebootPanel.restartNow", "はい、システムを再始動します。"},
    {"RebootPanel.restartLater", "いいえ、後でシステムを再始動します。"},
    {"RebootPanel.mustRestart", "このインストールを完了するには、システムを再始動する必要があります。"},
    {"TextDisplayPanel.text", "重要情報"},
    {"LocaleWizardBeanCondition.defaultLocaleMustBe", "デフォルト・ロケールは {0} でなければなりません"},
    {"LocaleWizardBeanCondition.defaultLocaleMustNotBe", "デフォルト・ロケールは {0} であってはなりません"},
    {"LocaleWizardBeanCondition.errorEvaluation", "エラー: ロケール \"{0}\" を評価できません"},
    {"ChoiceComponent.caption", "選択するには、その番号を入力し、終わったら 0 を入力してください:"},
    {"ChoiceComponent.continueCaption", "このオプションでは先に進むことはできません"},
    {"ChoiceComponent.couldNotUnselect", "これは選択しないでおくことはできません。必須の選択です..."},
    {"DirectoryInputComponent.specifyDirectory", "ディレクトリー名を指定するか、Enter を押してください"},
    {"DirectoryInputComponent.selectDirectory", "ディレクトリーの選択"},
    {"DirectoryInputComponent.DirectoryName", "ディレクトリー名"},
    {"DirectoryBrowser.OK", "了解"},
    {"DirectoryBrowser.Cancel", "取り消し"},
    {"DirectoryBrowser.Folder", "フォルダー:"},
    {"DirectoryBrowser.Drives", "ドライブ:"},
    {"TextInputComponent.invalidTextEntered", "無効なテキスト [{0}] が入力されました"},
    {"pressEnterToExit", "終了するには Enter を押してください"},
    {"pressEnterToContinue", "継続するには Enter を押してください"},
    {"ApprovalPanel.title", "重要情報"},
    {"ApprovalPanel.approval", "承認"},
    {"ApprovalPanel.disapproval", "不承認"},
    {"ApprovalPanel.queryText", "承認するには {0} を、不承認なら {1} を入力してください:"},
    {"TextDisplayPanel.caption", "次の重要情報をお読みください。"},
    {"TextDisplayPanel.title", "重要情報"},
    {"PasswordPanel.noPasswordEntered", "パスワードを指定してください"},
    {"PasswordPanel.label", "パスワード:"},
    {"PasswordPanel.title", "パスワード"},
    {"PasswordPanel.wrongPasswordEntered", "パスワードが正しくありません。パスワードを調べて、再試行してください。"},
    {"RebootPanel.query", "正しい操作のためには、システムのリブートが必要です。いますぐリブートしますか?"},
    {"LocaleDialog.caption", "このウィザードを実行中に使用するロケールを選択してください:"},
    {"LocaleDialog.title", "ランタイム・ロケールの選択"},
    {"promptForChocie", "選択に対応する番号を入力してください "},
    {"typeToQuit", "終了するには {0} を入力してください"},
    {"enterValueInRange", "{0} から {1} の範囲の値を入力してください"},
    {"noHelp", "ヘルプは使用できません"},
    {"pickOne", "{0} または {1} のいずれかを入力してください"},
    {"queryToCreateDirectory", "ディレクトリー {0} が存在しません。いますぐ作成しますか?"},
 };
}
