/*
 * Supplies Japanese display text for an installer and uninstaller, keyed by dotted message names
 * such as "Files.couldNotDeleteFile". The Java resource-bundle machinery creates the class for a
 * Japanese locale and calls getContents to load the table into its lookup map. It then answers
 * getString and getObject calls from that map. A key absent here is looked up through the parent
 * bundle chain, and a MissingResourceException results only if no bundle in the chain holds it.
 * Most values are patterns whose numbered placeholders the caller fills in at run time.
 */
package com.installshield.product.i18n;

import java.util.ListResourceBundle;

/**
 * The class must stay public with its implicit public no-argument constructor, because
 * ResourceBundle.getBundle finds it by base name plus the "_ja" suffix and instantiates it
 * reflectively. Renaming the class or moving its package therefore stops Japanese locales from
 * finding it. As a ListResourceBundle it holds no per-instance state of its own: all content lives
 * in the static table, so every instance serves the same strings. The base class builds and keeps
 * its lookup map per instance.
 */
public class ProductResources_ja extends ListResourceBundle {
  /**
   * ListResourceBundle calls this the first time a key is requested, rather than application code
   * calling it directly. The base class then walks each row, casts the first element to String as
   * the key and keeps the second as the value. A row whose key or value is null makes that load
   * fail with a NullPointerException. If a key appeared twice, the row further down would replace
   * the earlier one in the map. Since the map is built once, the rows are read at that first
   * lookup and not on later ones.
   */
  public Object[][] getContents() {
    // Returns the shared static array without building a new one, so every call and every instance
    // get the same rows.
    return contents;
  }
  
  /**
   * Each inner array is one {key, value} pair, and every value here is a String, so callers can
   * read any entry with getString. Numbered placeholders follow java.text.MessageFormat syntax.
   * For example, formatting "Files.couldNotDeleteFile" with one argument, a file path, puts that
   * path where {0} stands, while "WelcomePanel.message" takes five arguments, {0} to {4}. Under
   * MessageFormat the doubled apostrophes in "ProductBeanPropertyMethod.oneArgError" print as
   * single apostrophes around P. Markup such as <br> and escapes such as \n are ordinary
   * characters in these strings. Keys must match callers exactly, including case.
   */
  static final Object contents[][] ={
        {"Uninstaller.resourcesNotEnsured", "アンインストーラー・リソースを確認できませんでした。インストール中にリソースの一部が使用できない可能性があります。"},

        {"LocalePanel.title", "ロケールの選択"},
        {"LocalePanel.description", "チェック・ボックスを表示する言語の {0} ローカライズ・データがインストールされます:"},

    {"ExternalFiles.emptyDirectory","外部ディレクトリー {0} にインストールするファイルがありません。"},
    {"DesktopIcon.couldNotCreate","デスクトップ・アイコン {0} を作成できませんでした"},
    {"DesktopIcon.couldNotRemove","デスクトップ・アイコン {0} を除去できませんでした"},
    {"DesktopIcon.iconResourceNotFound","アイコン・リソース \"{0}\" が見つかりませんでした"},
    
        {"Archive.sourceNotExist", "アーカイブ・ソース {0} が存在しません"},
        {"Archive.notJARFile", "jar または zip ファイル以外: "},

        {"Files.installError", "ファイル ({0}) のコピー中に 1 つ以上のエラーが発生しました。詳しくは、インストール・ログを参照してください。"},
        {"Files.illegalReplaceOption", "正しくない replaceOption 値 ({0}): 値を NEVER_REPLACE に想定します"},
        {"Files.replaceExistingFile", "既存ファイルの置換"},
        {"Files.olderVersionExists", "{0} の旧バージョンがすでにこのシステムに存在します。このファイルを置換しますか?"},
        {"Files.alreadyExist", "{0} がすでにこのシステムに存在します。このファイルを置換しますか?"},
        {"Files.newerVersionExist", "{0} がこのシステムに存在します。これはインストール中のファイルより新しいものです。このファイルを置換しますか?"},
        {"Files.cannotSetFileAttributes", "ファイル属性を設定できません: 現行ファイル・サービス・インプリメンテーションでは操作がサポートされていません。"},
        {"Files.fileAttributeError", "その操作のネイティブ・サポートが使用できないため、ファイル属性を設定できませんでした。"},
        {"Files.cannotSetFileTimes", "ファイル時刻を設定できません: 現行ファイル・サービス・インプリメンテーションでは操作がサポートされていません。"},
        {"Files.fileTimesError", "その操作のネイティブ・サポートが使用できないため、ファイル時刻を 設定できませんでした。"},
        {"Files.couldNotDeleteDir", "ディレクトリー {0} を削除できませんでした"},
        {"Files.uninstallError", "1 つ以上のエラーがファイル ({0}) のアンインストール中に起きました。詳しくは、アンインストール・ログを参照してください。"},
        {"Files.couldNotUninstallFiles", "いくつかのファイルがアンインストール ({0}) 中に除去できませんでした。詳しくは、アンインストール・ログを参照してください。"},
        {"Files.removeExistingFile", "既存ファイルの除去"},
        {"Files.fileExisting", "{0} がこのシステムに存在します。このファイルを除去しますか?"},
        {"Files.fileModified", "{0} がこのシステムに存在し、インストール以降に変更を受けています。このファイルを除去しますか?"},
        {"Files.illegalRemoveOption", "正しくない removeOption 値 ({0}): 値を NEVER_REMOVE に想定します"},
        {"Files.couldNotDeleteFile", "ファイル {0} を削除できませんでした"},
        {"Files.fileNotExist", "ファイルが存在しません: {0}"},
        {"Files.invalidRegExpression", "無効な正規表現: {0}"},
        {"Files.couldNotCreateDir", "ディレクトリーを作成できませんでした: {0}"},
        {"JVMResolution.installJVM", "JVM のインストール"},
        {"JVMResolution.installJVMWarning", "Java 仮想計算機 (JVM) を \"{0}\" にインストール中です。このディレクトリーの内容は上書きされます。このディレクトリーを上書きしてもいいですか?"},

        {"WelcomePanel.message", "{0} の InstallShield ウィザードへようこそ<p>InstallShield ウィザードは {1} をコンピューターへインストールします。<br>先に進むには「次へ」をクリックしてください。<blockquote font=12>{2}<br>{3}<br>{4}</blockquote>"},

        {"UninstallWelcomePanel.message", "{0} の InstallShield ウィザードへようこそ<p>InstallShield ウィザードは {1} をコンピューターからアンインストールします。<br>先に進むには「次へ」をクリックしてください。<blockquote font=12>{2}<br>{3}<br>{4}</blockquote>"},

        {"LicensePanel.description", "次のプログラムご使用条件をよくお読みください。"},

        {"DestinationPanel.description", "このフォルダーに \"{0}\" をインストールするには「次へ」を、別のフォルダーにインストールするには「ブラウズ」をクリックしてください。"},
        {"DestinationPanel.directoryNotExist", "ディレクトリーが存在しません。作成しますか?"},
        {"DestinationPanel.createTheDirectory", "ディレクトリーの作成"},

        {"FeaturePanel.description", "インストールしたい \"{0}\" のフィーチャーを選択してください:"},
        {"FeaturePanel.updateStatus", "フィーチャーの更新状況"},
        {"FeaturePanel.requiredByProduct", "フィーチャー \"{0}\" が製品に必要です"},
        {"FeaturePanel.requiredBy", "フィーチャー \"{0}\" が {1} に必要です"},

        {"UninstallFeaturePanel.description", "アンインストールしたい \"{0}\" のフィーチャーを選択してください: "},

        {"ProductCheckPanel.defaultStopMessage", "1 つ以上の製品検査が失敗したため、このウィザードを継続できません。"},
        {"ProductCheckPanel.defaultOverrideMessage", "1 つまたは複数の製品検査が失敗しました。続けますか?"},

        {"SetupTypePanel.description", "ニーズにもっとも合うセットアップ・タイプを選択してください。"},
        {"SetupTypePanel.typicalDisplayName", "一般"},
        {"SetupTypePanel.typicalDescription", "推奨構成でプログラムがインストールされます。\n一般のユーザーにお勧めします。"},
        {"SetupTypePanel.customDisplayName", "カスタム"},
        {"SetupTypePanel.customDescription", "選択したフィーチャーでプログラムがインストールされます。\n上級ユーザーにお勧めします。"},

        {"SummaryPanel.preInstallDescription", "次の項目がインストールされます:"},
        {"SummaryPanel.postInstallDescription", "次の項目がインストールされていました:"},
        {"SummaryPanel.preUninstallDescription", "次の項目がアンインストールされます:"},
        {"SummaryPanel.postUninstallDescription", "次の項目がアンインストールされていました:"},

        {"QProductActionWrapper.couldNotLoadBean", "次の例外が発生したため、製品 bean \"{0}\" をロードできませんでした:\n\n"},

        {"UninstallAction.unInstallProduct", "製品をアンインストールしています..."},
        {"UninstallAction.operationSuspended", "操作が現在中断されています"},

        {"PureJavaProductServiceImpl.forTotalSize", "合計サイズ:"},
        {"PureJavaProductServiceImpl.totalSizeNotSupported", "必要な合計サイズは、現行ファイル・サービス・インプリメンテーションではサポートされていません"},
        {"PureJavaProductServiceImpl.featureSizeNotSupported", "必要なフィーチャー・サイズは、現行ファイル・サービス・インプリメンテーションではサポートされていません"},
        {"PureJavaProductServiceImpl.uninstallSummary", "{0} がこのコンピューターから除去されます。"},
        {"PureJavaProductServiceImpl.noSummary", "要約が使用できません。"},

        {"PureJavaProductServiceImpl.invalidSummaryRequest", "これは無効な要約タイプ要求 -- たとえばアンインストール実行時にインストール要約を要求するなど -- の結果である可能性があります。"},
        {"PureJavaProductServiceImpl.uninstallerNotConfigured", "アンインストーラーがこのウィザードのために適切に構成されていません。製品のインストールは、適切に構成されたアンインストーラーなしでは継続できません。"},
        {"PureJavaProductServiceImpl.cannotCreateUninstallBuilder", "アンインストール・ビルダーを作成できません"},
        {"PureJavaProductServiceImpl.installationCanceled", "ユーザーがインストールを取り消しました。"},
        {"PureJavaProductServiceImpl.installationFailed", "エラーが起き、製品のインストールが失敗しました。"},
	{"PureJavaProductServiceImpl.uninstallationFailed", "エラーが起き、製品のアンインストールが失敗しました。"},
        {"PureJavaProductServiceImpl.seeLogFile", "詳しくはログ・ファイル {0} を参照してください。"},
        {"PureJavaProductServiceImpl.beInstalledInDir", "{0} が次の場所にインストールされます:"},
        {"PureJavaProductServiceImpl.beUninstalledFromDir", "{0} が次の場所からアンインストールされます:"},
        {"PureJavaProductServiceImpl.withFeatures", "次のフィーチャー付き:"},
        {"PureJavaProductServiceImpl.errorOccurredDuring", "{0} 中にエラーが起きました:"},
        {"PureJavaProductServiceImpl.installedWithoutErrors", "InstallShield ウィザードにより {0} が正常にインストールされました。\n「終了」をクリックしてウィザードを終了してください。"},
        {"PureJavaProductServiceImpl.uninstalledWithoutErrors", "InstallShield ウィザードにより {0} が正常にアンインストールされました。\n「終了」をクリックしてウィザードを終了してください。"},
        {"PureJavaProductServiceImpl.warningGeneratedH", "ただし、次の警告が生成されました:"},
        {"PureJavaProductServiceImpl.warningGenerated", "次の警告が生成されました:"},
        {"PureJavaProductServiceImpl.updateUninstallerToNewFile", "製品アンインストーラーを削除できませんでした。更新されたアンインストーラーが新しいファイルに書き込まれます。"},
        {"PureJavaProductServiceImpl.couldNotDeleteUninstaller", "製品アンインストーラーを削除できませんでした。"},
        {"PureJavaProductServiceImpl.couldNotDeleteUninstallerResources", "製品アンインストーラー・リソースを削除できませんでした。"},
        {"PureJavaProductServiceImpl.unresolvedReference", "製品ツリーまたは VPD 内の displayName = {0} および UID = {1} の参照を解決できません。"},
        {"PureJavaProductServiceImpl.installedComponentNotInVPD", "インストール済みの UID = {0} のコンポーネントが VPD に見つかりませんでした。"},
        {"PureJavaProductServiceImpl.installedComponentParentNotInVPD", "インストール済みコンポーネントの UID = {0} の親コンポーネント(displayName = {1}) が VPD に見つかりませんでした。"},
        {"PureJavaProductServiceImpl.Installer.createUninstaller", "アンインストーラーを作成しています..."},
        {"PureJavaProductServiceImpl.Installer.installing", "{0} をインストール中です..."},
        {"PureJavaProductServiceImpl.Uninstaller.uninstalling", "{0} をアンインストール中です..."},
        {"PureJavaProductServiceImpl.couldNotUpdateUninstallerResources", "製品アンインストーラー・リソースを更新できませんでした。"},
        {"PureJavaProductServiceImpl.DiskSpaceCheck.nativeSupportRequired", "ディスク・スペース所要量の検査は、ファイル・サービス・ネイティブ・サポートを必要とします。"},
        {"PureJavaProductServiceImpl.DiskSpaceCheck.invalidProductSource", "製品ソース \"{0}\" が無効です。"},
        {"PureJavaProductServiceImpl.DiskSpaceCheck.insufficientSpace", "警告: 選択した項目をインストールするために十分なスペースが {0} 区画にありません。選択した項目をインストールするには、{1} の追加スペースが必要です。"},
        {"PureJavaProductServiceImpl.DependenciesCheck.unresolvedDependency", "未解決の依存性: {0} は {1} に未解決の依存性を持っています。"},
	{"PureJavaProductServiceImpl.DependenciesCheck.parentNotFound", "親が見つかりません"},
	{"PureJavaProductServiceImpl.ValidInstallationCheck.nothingToInstall", "このインストールでは結果として何もインストールされません。"},

        {"ProductBeanPropertyMethod.oneArgError", "エラー: ''P'' メソッドには 1 または 2 の引き数が必要です"},

        {"errorOccured", "エラーが起きました: "},

        {"uiSupportError", "{0} ({1}) を継続できません。これは、応答がユーザーから要求され、現在のウィザード・ユーザー・インターフェースがユーザー入力要求をサポートしていないためです。"},

        {"noServiceManager", "サービス・マネージャーが初期化されていません"},

        {"featureAlreadyInstalled", "インストール済み"},

        {"LicensePanel.approval", "プログラムご使用条件を受け入れます。"},
        {"LicensePanel.disapproval", "プログラムご使用条件を受け入れません。"},
        {"LicensePanel.caption", "次のプログラムご使用条件をよくお読みください。"},
        {"LicensePanel.title", "プログラムご使用条件"},

        {"JVMSearchPanel.title", "Java (TM) 仮想計算機の検索"},
        {"JVMSearchPanel.description", "このプログラムは、正しく機能するために Java 仮想計算機 (JVM) を必要とします。InstallShield ウィザードが、必要な JVM がコンピューターにインストールされているかどうかを調べています。"},
        {"JVMSearchPanel.searching", "Java 仮想計算機 (JVM) を検索しています... お待ちください。"},
        {"JVMSearchPanel.installDescription", "互換 Java 仮想計算機 (JVM) がコンピューターに見つかりませんでした。ただし、互換 JVM はこのインストールにバンドルされており、インストールすることができます。"},
        {"JVMSearchPanel.installQuestion", "バンドルされた Java 仮想計算機 (JVM) をインストールしますか?"},
        {"JVMSearchPanel.installYes", "はい - バンドルされた JVM をインストールします"},
        {"JVMSearchPanel.installNo", "いいえ - バンドルされた JVM をインストールしません"},
        {"JVMSearchPanel.installing", "Java 仮想計算機をインストールしています。お待ちください。"},
        {"JVMSearchPanel.specifyDescription", "インストール中のアプリケーションで使用する Java 仮想計算機 (JVM) を指定してください。"},
        {"JVMSearchPanel.specifyLabel", "JVM: "},
        {"JVMSearchPanel.notFound", "JVM が見つかりません"},
        {"JVMSearchPanel.notFoundHints", "下にリストされた Java 仮想計算機のいずれかをインストールし、このインストールを再始動してください。"},
        {"JVMSearchPanel.notFoundStop", "適切な Java 仮想計算機 (JVM) が見つかりませんでした。アプリケーションはこの時点ではインストールできません。"},
        {"JVMSearchPanel.notFoundContinue", "適切な Java 仮想計算機 (JVM) がシステムに見つかりませんでした。「戻る」をクリックして適切な JVM を探すか、または「次へ」をクリックしてJVM なしで先に進んでください。"},
        {"JVMSearchPanel.notFoundContinueNotes", "インストールされたランチ・スクリプトが正しく機能しない場合があります。"},
        {"JVMSearchPanel.locatedAt", "JVM は次の場所にあります:"},
        {"JVMSearchPanel.searchDone", "検索が完了しました。"},
        {"JVMSearchPanel.installDone", "インストールが完了しました。"},
        {"JVMSearchPanel.specifyAgain", "指定された JVM が存在しません。ローカル・システムに存在するJVM を指定してください。"},

        {"InstallAction.stopedByUser", "製品インストールがユーザー要求により停止されました。"},
        {"InstallAction.cannotStart", "インストールを開始できません!"},
        {"InstallAction.queryCancel", "この操作を取り消してもいいですか?"},
        {"InstallAction.installDone", "インストールが完了しました。"},
        {"InstallAction.updateUninstaller", "アンインストーラーを更新しています..."},

        {"UninstallAction.caption", "製品をアンインストールしています..."},
        {"UninstallAction.title", "アンインストール中です . . ."},
        {"UninstallAction.progress", "\n {0} をアンインストールしています"},

        {"FeaturePanel.title", "フィーチャーの選択"},
        {"FeaturePanel.title.uninstall", "フィーチャーのアンインストール"},
        {"FeaturePanel.selectFeature", "特定のフィーチャーをチェックするには、その番号を入力し、終わったら 0 を入力してください:"},
        {"FeaturePanel.featureDisabled", "\"{0}\" は使用不可になっています。選択または選択解除はできません。ENTER を押して先に進んでください。"},

        {"DestinationPanel.label", "宛先フォルダー"},

        {"SetupTypePanel.promptForSelect", "希望するインストールのタイプに対応する番号を選択してください:"},
        {"SetupTypePanel.title", "セットアップ・タイプ"},
        {"SetupTypePanel.title.uninstall", "アンインストール・タイプ"},

        {"ProductPanel.alreadyInstalled", "* この製品はすでにインストールされており、「インストール対象外」に設定されています。既存のインストールを上書きするには、「デフォルト」または「カスタム・インストール」を選択してください。"},
        {"ProductPanel.selectProduct", "インストールする製品を選択してください。"},
        {"ProductPanel.fullInstall", "フル"},
        {"ProductPanel.noInstall", "インストール\n対象外"},
        {"ProductPanel.desciption", "各製品に望むインストールのタイプを選択してください。"},
        {"ProductPanel.title", "製品の選択"},
        {"ProductPanel.product", "製品"},
        {"ProductPanel.setupType", "セットアップ・タイプ"},

        {"SummaryPanel.content.destination", "宛先: "},
        {"SummaryPanel.content.installedFeatures", "インストール済みフィーチャー: "},
        {"SummaryPanel.content.selectedFeatures", "選択されたフィーチャー: "},
        {"SummaryPanel.content.uninstalledFeatures", "アンインストール済みフィーチャー: "},
        {"SummaryPanel.description.postinstall", "次の項目がインストールされていました:"},
        {"SummaryPanel.description.postuninstall", "次の項目がアンインストールされていました:"},
        {"SummaryPanel.description.preinstall", "次の項目がインストールされます:"},
        {"SummaryPanel.description.preuninstall", "次の項目がアンインストールされます:"},
        {"SummaryPanel.content.unavailable", "要約が使用できません"},
        {"SummaryPanel.title.postinstall", "インストール要約"},
        {"SummaryPanel.title.postuninstall", "アンインストール要約"},
        {"SummaryPanel.title.preinstall", "インストール可能"},
        {"SummaryPanel.title.preuninstall", "アンインストール可能"},
        {"WelcomePanel.message.uninstall", "{0} アンインストールへようこそ。アンインストールを開始するには、「次へ」をクリックしてください。「取り消し」ボタンをクリックすれば、いつでもアンインストールを終了できます。\n "},
        {"WelcomePanel.title", "ウェルカム"},
        {"WelcomePanel.warning", "警告: このプログラムは、著作権法および国際条約により保護されています。\n このプログラムまたはその一部を許可なく複製または配布することは、重大な民事および刑事処罰の対象となり、法的に考えられる最大限までの起訴を受ける可能性があります。\n"},
        {"timeRemaining", "残り時間: {0}"},
        {"failed", "失敗"},
        {"cannotCreateDirectory", "エラー: ディレクトリーを作成できませんでした: {0}"},
        {"notWritable", "エラー: {0} が書き込み不可です。"},
        {"installFailed", "製品インストールが失敗しました"},
        {"UninstallFeaturePanel.publiclyShared", "フィーチャー \"{0}\" はパブリックに共用されています。これをアンインストールすると、外部依存関係を切断することになります。"},
	
        {"installingProduct", "製品をインストール中です..."},
        {"copyingFiles", "ファイルのコピー"},
        {"creatingDesktopIcon", "デスクトップ・アイコンの作成"},
        {"removingJVM", "Java 仮想計算機の解決"},
        {"creatingProductLauncher", "製品ランチャーの作成"},
        {"modifyingAsciiFile", "ASCII ファイルの変更"},
        {"updatingEnvironmentVariable", "環境変数の更新"},
        {"updatingRegistryValues", "レジストリー値の更新"},
        {"installationError", "インストール中にエラーが起きました。"},
        {"uninstallationError", "アンインストール中にエラーが起きました。"},

  };
}
