/*
 * Brazilian Portuguese text for the Linux installer's RPM messages. For a locale of language pt
 * and country BR, getBundle tries this class before any plain pt class, so these entries shadow a
 * more general Portuguese bundle key by key.
 */
package com.ibm.wizard.platform.linux;

import java.util.ListResourceBundle;

public class LinuxResources_pt_BR extends ListResourceBundle
{
  /**
   * Base name shared by all locale classes; the locale suffix, here _pt_BR, is added by getBundle.
   */
  public static final String NAME = "com.ibm.wizard.platform.linux.LinuxResources";
  public static final int TITLE = 1;
  public static final int MESSAGE = 2;
  public static final int DESTINATION = 3;

  /**
   * ListResourceBundle calls this to fill its key map; the same static array is handed back each
   * time.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * With {0} set to a product name such as X, the phrase "a instalação do produto {0} irá
   * prosseguir" becomes "a instalação do produto X irá prosseguir". The same value fills each {0},
   * and {1} takes the second argument.
   */
  static final Object[][] contents =
    {
      { "LinuxProductServiceImpl.updatingRPMDatabase", "Atualizando o banco de dados RPM" },
      { "LinuxProductServiceImpl.removingFromRPMDatabase", "Removendo o produto do banco de dados RPM" },
      
      { "LinuxRPMPackage.unarchivingRPMPackage", "Desarquivando pacote RPM. " },
      { "LinuxRPMPackage.installing", "Instalando " },
      { "LinuxRPMPackage.uninstalling", "Desinstalando " },
      
      { "LinuxRPMCheckInstallPanel.rpmspecNotFound", "O programa 'rpmspec' não foi encontrado em seu sistema. Rpmspec é um utilitário de código fonte aberto, que registra instalações ISMP no banco de dados RPM. Se você decidir não instalar o programa rpmspec, a instalação do produto {0} irá prosseguir, mas o produto {0} não será registrado no banco de dados RPM. Para sua comodidade, uma cópia do rpmspec está incluída neste CD. Este programa pode iniciar sua rotina de instalação para você.  Observe que o uso do rpmspec está sujeito aos termos do contrato de licença que acompanha o rpmspec e não ao contrato de licença do produto {0}. Leia os termos do contrato de licença do rpmspec, antes de instalar o rpmspec. Ao instalar o rpmspec, você estará indicando a aceitação dos termos de seu contrato de licença. Consulte o {1} para obter mais informações sobre rpmspec. " },
      { "LinuxRPMCheckInstallPanel.installRpmspec", "Sim, inicie a rotina de instalação do rpmspec " },
      { "LinuxRPMCheckInstallPanel.dontInstallRpmspec", "Não, não inicie a rotina de instalação do rpmspec" },
      { "LinuxRPMPackage.problemUpdating", "Este programa não foi incluído no banco de dados RPM" }
    };
}
