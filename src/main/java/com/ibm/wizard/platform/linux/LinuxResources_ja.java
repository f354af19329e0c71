/*
 * Supplies the Japanese text for the Linux installer's RPM messages as a ListResourceBundle.
 * ResourceBundle.getBundle, given the base name in NAME and a Japanese locale, loads this class.
 * It then calls getContents to build its key lookup and answers getString by key from that lookup.
 */
package com.ibm.wizard.platform.linux;

import java.util.ListResourceBundle;

public class LinuxResources_ja extends ListResourceBundle
{
  /**
   * Base name without the _ja suffix; getBundle adds the locale suffix itself, so the same
   * constant serves every locale class.
   */
  public static final String NAME = "com.ibm.wizard.platform.linux.LinuxResources";
  public static final int TITLE = 1;
  public static final int MESSAGE = 2;
  public static final int DESTINATION = 3; 

  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key followed by its text; ListResourceBundle throws NullPointerException while
   * loading if either is null, and the keys must match the other locale classes so that one lookup
   * works in every language.
   */
  static final Object[][] contents =
    {
      { "LinuxProductServiceImpl.updatingRPMDatabase", "RPM データベースを更新中です" },
      { "LinuxProductServiceImpl.removingFromRPMDatabase", "製品を RPM データベースから除去中です" },
      
      { "LinuxRPMPackage.unarchivingRPMPackage", "RPM パッケージをアンアーカイブ中です。" },
      { "LinuxRPMPackage.installing", "インストール中 " },
      { "LinuxRPMPackage.uninstalling", "アンインストール中 " },
      
      { "LinuxRPMCheckInstallPanel.rpmspecNotFound", "''rpmspec'' プログラムがシステムに見つかりませんでした。rpmspec は、RPM データベースに ISMP インストールを登録するオープン・ソース・ユーティリティーです。rpmspec をインストールしない場合は、{0} インストールは継続され ますが、{0} は RPM データベースに登録されません。 rpmspec のコピーはこの CD に含まれており、このプログラムはそのインストール・ルーチンを開始することができます。 rpmspec の使用は、{0} ではなく rpmspec に伴うプログラムご使用条件の対象となることにご注意ください。rpmspec をインストールする前に、プログラムご使用条件の条項を検討してください。rpmspec をインストールすることは、そのプログラムご使用条件の条項を受け入れることを意味します。rpmspec について詳しくは、{1} を参照してください。" },
      { "LinuxRPMCheckInstallPanel.installRpmspec", "はい、rpmspec のインストール・ルーチンを開始します" },
      { "LinuxRPMCheckInstallPanel.dontInstallRpmspec", "いいえ、rpmspec のインストール・ルーチンを開始しません" },
      { "LinuxRPMPackage.problemUpdating", "このプログラムは RPM データベースに追加されませんでした" }
    };
}
