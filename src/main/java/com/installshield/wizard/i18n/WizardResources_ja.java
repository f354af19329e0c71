/*
 * Supplies Japanese text for the wizard's messages, prompts and button labels as a
 * java.util.ListResourceBundle. ResourceBundle lookup calls getContents, loads the key/value rows
 * from the shared contents array, and returns the text stored for a requested key. Values
 * containing {0}, {1} or {2} are patterns whose numbered arguments callers fill in, so each index
 * must match what the caller passes.
 */
package com.installshield.wizard.i18n;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _ja suffix for a Japanese locale and builds it
 * with the implicit public no-argument constructor. A key missing here falls through to the parent
 * bundle, if one is set.
 */
public class WizardResources_ja extends ListResourceBundle {
    
	/**
	 * Returns the same static array on every call, without copying it. ListResourceBundle reads it
	 * into its lookup table, so each key in it must be a non-null String.
	 */
	public Object[][] getContents() {
	  return contents;
	}
    
	/**
	 * Each row pairs a key with its text, and a key appearing twice would let the later row
	 * replace the earlier one. Finish, exit and dismiss share the same text, so editing one label
	 * leaves the others unchanged. Keys must match the other language bundles exactly for lookups
	 * to line up. Under java.text.MessageFormat, the doubled quotes in oneArgError print as one
	 * quote.
	 */
	static final Object contents[][] = {
			
			{ "Wizard.badCondition", "次の条件のため、ウィザードを実行できません: {0}" },
			
			{ "WizardLoader.couldNotLoadService", "警告: {0} で指定されたサービスをロードできません" },
			{ "AWTWizardUI.selectLanguage", "このウィザードに使用する言語を選択してください。" },
			{ "WizardBuilder.buildStopped", "エラーのためビルドが停止しました" }, 
			{ "WizardBuilder.buildFinished", "ビルドが終了しました ({0} 秒)" }, 

			{ "WizardAction.cancelOperation", "現在の操作を取り消しますか?" },
			{ "WizardBeansPropertiesMethod.oneArgError", "エラー: ''W'' メソッドに 1 引数が必要です" },
			{ "WizardBeansPropertiesMethod.couldNotReadProp", "次のエラーが起きたため、bean {1} のプロパティー {0} を読み取れませんでした: " },
			{ "AWTWizardUI.initializeWizard","ウィザードを初期化しています..." },
			{ "AWTWizardUI.cannotCancelOperation", "現在の操作は取り消せません。" } ,
			{ "AWTWizardUI.cannotSuspendOperation", "現在の操作は中断できません。" },
			{ "AWTWizardUI.wantToExit", "終了しますか?"},
			{ "ErrorMessagePanel.title", "ウィザード・エラー" }, 
			{ "ErrorMessagePanel.description", "エラーが起きました。詳しくは、示されたエラー・メッセージを参照してください。" }, 
			{ "PureJavaFileServiceImpl.couldNotMoveFile", "{2} を削除できなかったため、ファイルを {0} から {1} へ移動できませんでした" }, 
			{ "PureJavaFileServiceImpl.couldNotMoveFileException","ファイルを {0} から {1} へ移動できませんでした: " },
			{ "WizardServicesFactory.noRemotePackage", "リモート・パッケージが使用できません。" }, 
			{ "QWizardBeanWrapper.couldNotLoadBean", "次の例外が起きたため、ウィザード bean \"{0}\" をロードできませんでした:\n\n" }, 
					
			{ "pressEnterToExit", "終了するには Enter を押してください" },
			{ "pressEnterToContinue", "継続するには Enter を押してください" },
			{ "cancel", "取り消し" },
			{ "close", "クローズ" },
			{ "finish", "終了" },
			{ "ok", "了解" },
			{ "yes", "はい" },
			{ "no", "いいえ" },
			{ "yesToAll", "すべてはい" },
			{ "noToAll", "すべていいえ" },
			{ "confirm", "確認" },
			{ "browse", "ブラウズ" },
			{ "continue", "継続" },
			{ "exit", "終了" },
			{ "errorAt", "エラー: " },
			{ "back", "< 戻る" },
			{ "next", "次へ >" },
			{ "install", "インストール" },
			{ "percentComplete", "完了 %" },
			{ "percentCompleteAt", "{0}% 完了" },
			{ "getParentFrameError", "ヌル・コンポーネントの親フレームを取得できません。" },
			{ "launcherTitle", "InstallShield ウィザード" },
			{ "ttyDisplayEnterChoice", "選択に対応する番号を入力してください " },
			{ "ttyDisplayQuit", "終了するには {0} を入力してください" },
			{ "ttyDisplayCharN", "n" },
			{ "ttyDisplayContinue", "{0} するには Enter を押してください" },
			{ "ttyDisplayCharQ", "q" },
			{ "ttyDisplayQuestionMark", "?" }, 
			{ "ttyDisplayReadText", "テキストを読んでください" },
			{ "ttyDisplayCharY", "y" },
			{ "ttyDisplayEnterValueRange", "{0} から {1} の範囲の値を入力してください" },
			{ "ttyDisplayNoHelp", "ヘルプは使用できません" },
			{ "ttyDisplaySelectChoice", "{0} または {1} のいずれかを入力してください" },
			{ "ttyDisplayNoDefault", "デフォルト値なし" },
			{ "installer", "インストーラー" },
			{ "uninstaller", "アンインストーラー" },
			{ "wizard.frame.title", "{0} - InstallShield ウィザード" }, 
			{ "dismiss", "終了" },
			{ "notReboot", "リブートしない" },
			{ "reboot", "リブート" },
			{ "stop", "停止" },
			{ "extracting", "抽出しています..." },
			{ "initializing", "初期化しています..." },
			{ "transferring", "ウィザードを転送しています..." },
			{ "about", "製品情報..." },
			{ "change", "変更..." },
			{ "installed", "インストール済み" },
			{ "noEnoughSpace", "警告: 選択した項目をインストールするために十分なスペースが {0} 区画にありません。選択した項目をインストールするには、{1} の追加スペースが必要です。" },
			{ "uninstall", "アンインストール" },
			{ "GB", "GB" },
			{ "MB", "MB" },
			{ "KB", "KB" }		
			
			};	
}
