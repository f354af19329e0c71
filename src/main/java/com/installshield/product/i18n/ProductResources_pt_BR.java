/*
 * Supplies the Brazilian Portuguese texts for installer and uninstaller messages, panel titles,
 * prompts and status lines as a Java resource bundle. ResourceBundle.getBundle selects this class
 * for the pt_BR locale because of the _pt_BR suffix on the class name. The inherited
 * ListResourceBundle machinery calls getContents once, on the first lookup, and copies every
 * key/value pair into its own hash table. All later getString or getObject calls are answered from
 * that table. A key that is not found here is looked up in the parent bundle, if getBundle
 * attached one. If no bundle in the chain has the key, getString throws MissingResourceException.
 */
package com.installshield.product.i18n;

import java.util.ListResourceBundle;

public class ProductResources_pt_BR extends ListResourceBundle {

  /**
   * ListResourceBundle calls this method lazily, not when the class loads. Each row it returns
   * must be a two-element pair of a String key and a non-null value, because a null key or value
   * makes the base class throw NullPointerException while it builds its table.
   */
  public Object[][] getContents () {
    // Returns the shared static array itself, not a copy. This does not affect lookups, because
    // the base class reads the pairs into its own table only once and answers every later lookup
    // from that table.
    return contents;
  }

  /**
   * Each row is a {key, value} pair. Callers must pass each key exactly as written, since lookup
   * is case-sensitive and uses the whole dotted name, such as "Files.couldNotDeleteDir". Row order
   * does not affect results, except that if the same key appeared twice, the later row would
   * overwrite the earlier one in the base class's table. Values containing {0}, {1} and so on are
   * patterns for java.text.MessageFormat. For example, formatting "Files.couldNotDeleteDir" with
   * the argument "/opt/app" yields "Não foi possível excluir o diretório /opt/app". Under that
   * formatter, a doubled apostrophe such as ''P'' prints as a single quote, and a lone apostrophe
   * would start a quoted section instead. Embedded \n gives line breaks. The welcome texts carry
   * inline tags like <p>, <br> and <blockquote font=12>, with five slots {0} to {4}. The
   * multi-line warning is joined with + into one constant string when the class is compiled.
   */
  static final Object[][] contents = {

  {"Uninstaller.resourcesNotEnsured" ,"Não foi possível assegurar os recursos do programa Desinstalador. É possível que alguns recursos não estejam disponíveis durante a desinstalação."},

  {"LocalePanel.description" ,"Os dados localizados de {0} para os idiomas selecionados serão instalados:"},
  {"LocalePanel.title" ,"Seleção de locale"},

  {"Files.installError" ,"Um ou mais erros ocorreram durante a cópia de arquivos ({0}). Veja informações adicionais no log de instalação."},
  {"Files.illegalReplaceOption" ,"Valor de replaceOption inválido ({0}): assumindo o valor NEVER_REPLACE"},
  {"Files.replaceExistingFile" ,"Substituir Arquivo Existente"},
  {"Files.olderVersionExists" ,"Uma versão anterior de {0} já existe neste sistema. Deseja substituir este arquivo?"},
  {"Files.alreadyExist" ,"{0} já existe neste sistema. Deseja substituir este arquivo?"},
  {"Files.newerVersionExist" ,"{0} existe neste sistema e é mais recente que o arquivo a ser instalado. Deseja substituir este arquivo?"},
  {"Files.cannotSetFileAttributes" ,"Não é possível definir atributos do arquivo: a operação não é suportada pela implementação atual de serviço de arquivos."},
  {"Files.fileAttributeError" ,"Os atributos de arquivo não puderam ser definidos, porque o suporte nativo para esta operação não está disponível."},
  {"Files.cannotSetFileTimes" ,"Não é possível definir horários de arquivos: a operação não é suportada pela implementação atual de serviço de arquivos."},
  {"Files.fileTimesError" ,"Não foi possível definir os horários de arquivos, porque o suporte nativo para esta operação não está disponível."},
  {"Files.couldNotDeleteDir" ,"Não foi possível excluir o diretório {0}"},
  {"Files.uninstallError" ,"Um ou mais erros ocorreram durante a remoção dos arquivos ({0}). Veja informações adicionais no log de desinstalação."},
  {"Files.couldNotUninstallFiles" ,"Alguns arquivos não puderam ser removidos durante a desinstalação ({0}). Veja informações adicionais no log de desinstalação."},
  {"Files.removeExistingFile" ,"Remover Arquivo Existente"},
  {"Files.fileExisting" ,"{0} existe neste sistema. Deseja remover este arquivo?"},
  {"Files.fileModified" ,"{0} existe neste sistema e foi modificado desde a instalação. Deseja remover este arquivo?"},
  {"Files.illegalRemoveOption" ,"Valor de removeOption inválido ({0}): assumindo o valor NEVER_REMOVE"},
  {"Files.couldNotDeleteFile" ,"Não foi possível excluir o arquivo {0}"},
  {"Files.fileNotExist" ,"O arquivo não existe: {0}"},
  {"Files.invalidRegExpression" ,"Expressão regular inválida: {0}"},
  {"Files.couldNotCreateDir" ,"Não foi possível criar o diretório: {0}"},

  {"ExternalFiles.emptyDirectory" ,"O diretório externo {0} não contém arquivos a serem instalados."},

  {"JVMResolution.installJVM" ,"Instalar JVM"},
  {"JVMResolution.installJVMWarning" ,"Uma JVM (Java Virtual Machine) está sendo instalada em \"{0}\" e substituirá o conteúdo deste diretório. Deseja substituir o conteúdo deste diretório?"},

  {"Archive.sourceNotExist" ,"A fonte de arquivo {0} não existe"},
  {"Archive.notJARFile" ,"Não é um arquivo jar ou zip: "},

  {"DesktopIcon.couldNotCreate" ,"Não foi possível criar o ícone da área de trabalho {0}"},
  {"DesktopIcon.couldNotRemove" ,"Não foi possível remover o ícone da área de trabalho {0}"},
  {"DesktopIcon.iconResourceNotFound" ,"Não foi possível encontrar o recurso de ícone \"{0}\""},

  {"WelcomePanel.message" ,"Bem-vindo ao Assistente InstallShield para {0}<p>O Assistente InstallShield instalará o produto {1} em seu computador.<br>Para continuar, clique em Avançar.<blockquote font=12>{2}<br>{3}<br>{4}</blockquote>"},
  {"UninstallWelcomePanel.message" ,"Bem-vindo ao Assistente InstallShield para {0}<p>O Assistente InstallShield removerá o produto {1} de seu computador.<br>Para continuar, clique em Avançar.<blockquote font=12>{2}<br>{3}<br>{4}</blockquote>"},

  {"LicensePanel.description" ,"Leia cuidadosamente o contrato de licença apresentado a seguir."},

  {"DestinationPanel.description" ,"Para instalar o produto \"{0}\" nesta pasta, clique em Avançar; para instalar em outra pasta, clique em Procurar."},
  {"DestinationPanel.directoryNotExist" ,"O diretório não existe. Deseja criá-lo?"},
  {"DestinationPanel.createTheDirectory" ,"Criar o diretório"},

  {"FeaturePanel.description" ,"Selecione os recursos do produto \"{0}\" a serem instalados: "},
  {"FeaturePanel.updateStatus" ,"Atualizar status do recurso "},
  {"FeaturePanel.requiredByProduct" ,"O recurso \"{0}\" é requerido pelo produto"},
  {"FeaturePanel.requiredBy" ,"O recurso \"{0}\" é requerido por {1}"},

    // UninstallFeaturePanel
  {"UninstallFeaturePanel.description" ,"Selecione os recursos do produto \"{0}\" a serem removidos: "},

  {"ProductCheckPanel.defaultStopMessage" ,"Este assistente não pode prosseguir, porque houve falha em uma ou mais verificações do produto."},
  {"ProductCheckPanel.defaultOverrideMessage" ,"Uma ou mais verificações do produto falharam. Deseja continuar mesmo assim?"},

  {"SetupTypePanel.description" ,"Escolha o tipo de instalação mais adequado para suas necessidades. "},
  {"SetupTypePanel.typicalDisplayName" ,"Típica"},
  {"SetupTypePanel.typicalDescription" ,"O programa será instalado com a configuração sugerida.\nRecomendada para a maioria dos usuários. "},
  {"SetupTypePanel.customDisplayName" ,"Personalizada"},
  {"SetupTypePanel.customDescription" ,"O programa será instalado com os recursos escolhidos.\nRecomendada para usuários avançados. "},

  {"SummaryPanel.postInstallDescription" ,"Os seguintes itens foram instalados:"},
  {"SummaryPanel.postUninstallDescription" ,"Os seguintes itens foram removidos: "},
  {"SummaryPanel.preInstallDescription" ,"Os seguintes itens serão instalados:"},
  {"SummaryPanel.preUninstallDescription" ,"Os seguintes itens serão removidos: "},

    // QProductActionWrapper
  {"QProductActionWrapper.couldNotLoadBean" ,"O bean do produto \"{0}\" não pôde ser carregado, devido à ocorrência da seguinte exceção:\n\n"},

  {"UninstallAction.unInstallProduct" ,"Removendo o produto..."},
  {"UninstallAction.operationSuspended" ,"Operação atualmente suspensa"},

  // PureJavaProductServiceImpl
  {"PureJavaProductServiceImpl.forTotalSize" ,"para um tamanho total: "},
  {"PureJavaProductServiceImpl.totalSizeNotSupported" ,"O tamanho total requerido não é suportado pela implementação atual do serviço de arquivos"},
  {"PureJavaProductServiceImpl.featureSizeNotSupported" ,"O tamanho de recurso requerido não é suportado pela implementação atual do serviço de arquivos"},
  {"PureJavaProductServiceImpl.uninstallSummary" ,"{0} será removido deste computador."},
  {"PureJavaProductServiceImpl.noSummary" ,"Resumo não disponível."},
  {"PureJavaProductServiceImpl.invalidSummaryRequest" ,"Este pode ser o resultado de um pedido inválido de tipo de resumo -- por exemplo, pedir um resumo de instalação após a ocorrência de uma desinstalação. "},
  {"PureJavaProductServiceImpl.uninstallerNotConfigured" ,"Um programa de desinstalação não foi configurado adequadamente para este assistente. A instalação do produto não pode prosseguir sem que um programa de desinstalação seja configurado de maneira adequada. "},
  {"PureJavaProductServiceImpl.cannotCreateUninstallBuilder" ,"não é possível criar o compilador de desinstalação "},
  {"PureJavaProductServiceImpl.installationCanceled" ,"O usuário cancelou a instalação. "},
  {"PureJavaProductServiceImpl.installationFailed" ,"Ocorreu um erro e a instalação do produto falhou."},
  {"PureJavaProductServiceImpl.uninstallationFailed" ,"Ocorreu um erro e a desinstalação do produto falhou."},
  {"PureJavaProductServiceImpl.seeLogFile" ,"Veja detalhes no arquivo de log {0}. "},
  {"PureJavaProductServiceImpl.beInstalledInDir" ,"{0} será instalado na seguinte localização:"},
  {"PureJavaProductServiceImpl.beUninstalledFromDir" ,"{0} será removido da seguinte localização:"},
  {"PureJavaProductServiceImpl.withFeatures" ,"com os seguintes recursos:"},
  {"PureJavaProductServiceImpl.errorOccurredDuring" ,"Ocorreram erros durante {0}:"},
  {"PureJavaProductServiceImpl.installedWithoutErrors" ,"O Assistente InstallShield instalou o produto {0} com êxito.  \nClique em 'Concluir' para sair do assistente. "},
  {"PureJavaProductServiceImpl.uninstalledWithoutErrors" ,"O Assistente InstallShield removeu o produto {0} com êxito.  \nClique em 'Concluir' para sair do assistente. "},
  {"PureJavaProductServiceImpl.warningGeneratedH" ," No entanto, os seguintes avisos foram gerados:"},
  {"PureJavaProductServiceImpl.warningGenerated" ,"Os seguintes avisos foram gerados:"},
  {"PureJavaProductServiceImpl.updateUninstallerToNewFile" ,"Não foi possível excluir o desinstalador de produtos, um programa atualizado de desinstalação será gravado em um novo arquivo. "},
  {"PureJavaProductServiceImpl.couldNotDeleteUninstaller" ,"Não foi possível excluir o programa de desinstalação do produto. "},
  {"PureJavaProductServiceImpl.couldNotDeleteUninstallerResources" ,"Não foi possível excluir os recursos do programa de desinstalação do produto."},
  {"PureJavaProductServiceImpl.unresolvedReference" ,"Não é possível resolver referência com displayName = {0} e UID = {1} na Árvore do produto ou no VPD."},
  {"PureJavaProductServiceImpl.installedComponentNotInVPD" ,"Componente instalado com UID = {0} não foi encontrado no VPD."},
  {"PureJavaProductServiceImpl.installedComponentParentNotInVPD" ,"Componente pai com UID = {0} do Componente instalado com displayName = {1} não foi encontrado no VPD."},
  {"PureJavaProductServiceImpl.Installer.createUninstaller" ,"Criando o programa de desinstalação..."},
  {"PureJavaProductServiceImpl.Installer.installing" ,"Instalando {0}..."},
  {"PureJavaProductServiceImpl.Uninstaller.uninstalling" ,"Desinstalando {0}..."},
  {"PureJavaProductServiceImpl.couldNotUpdateUninstallerResources" ,"Não foi possível atualizar os recursos do programa de desinstalação do produto."},
  {"PureJavaProductServiceImpl.DiskSpaceCheck.nativeSupportRequired" ,"A verificação do espaço em disco necessário requer suporte nativo para serviço de arquivos."},
  {"PureJavaProductServiceImpl.DiskSpaceCheck.invalidProductSource" ,"Origem do Produto \"{0}\" inválida."},
  {"PureJavaProductServiceImpl.DiskSpaceCheck.insufficientSpace" ,"AVISO: a partição {0} não contém espaço suficiente para instalar os itens selecionados. Os itens selecionados requerem {1} de espaço adicional. "},
  {"PureJavaProductServiceImpl.DependenciesCheck.unresolvedDependency" ,"Dependência não resolvida: {0} tem uma dependência não resolvida em {1}."},
  {"PureJavaProductServiceImpl.DependenciesCheck.parentNotFound" ,"Pai não encontrado"},
  {"PureJavaProductServiceImpl.ValidInstallationCheck.nothingToInstall" ,"Como resultado desta instalação, nada será instalado."},
  {"ProductBeanPropertyMethod.oneArgError" ,"ERRO: 1 ou 2 argumentos esperados para o método ''P''"},
  {"errorOccured" ,"Ocorreu um erro: "},
  {"uiSupportError" ,"{0} ({1}) não pode continuar, porque uma resposta foi requerida do usuário e a interface de usuário atual do assistente não suporta pedidos de entrada de usuário. "},
  {"noServiceManager" ,"Gerenciador de serviços não inicializado"},
  {"featureAlreadyInstalled" ,"INSTALADO"},

  {"LicensePanel.approval" ,"Aceito os termos do contrato de licença."},
  {"LicensePanel.disapproval" ,"Não aceito os termos do contrato de licença."},
  {"LicensePanel.caption" ,"Leia cuidadosamente o contrato de licença apresentado a seguir."},
  {"LicensePanel.title" ,"Contrato de Licença"},

  {"JVMSearchPanel.title" ,"Pesquisa de Java (TM) Virtual Machine"},
  {"JVMSearchPanel.description" ,"Para funcionar de maneira adequada, este programa requer uma JVM (Java Virtual Machine). O assistente InstallShield está verificando se a JVM requerida está instalada em seu computador."},
  {"JVMSearchPanel.searching" ,"Procurando uma JVM (Java Virtual Machine)...  Aguarde."},
  {"JVMSearchPanel.installDescription" ,"Uma JVM (Java Virtual Machine) compatível não foi encontrada em seu computador. Entretanto, uma JVM compatível está incluída nesta instalação e pode ser instalada agora. "},
  {"JVMSearchPanel.installQuestion" ,"Deseja instalar a JVM (Java Virtual Machine) fornecida?"},
  {"JVMSearchPanel.installYes" ,"Sim - instale a JVM fornecida agora "},
  {"JVMSearchPanel.installNo" ,"Não - não instale a JVM fornecida"},
  {"JVMSearchPanel.installing" ,"Instalando a JVM (Java Virtual Machine). Aguarde."},
  {"JVMSearchPanel.specifyDescription" ,"Especifique a JVM (Java Virtual Machine) a ser utilizada com o aplicativo que está sendo instalado. "},
  {"JVMSearchPanel.specifyLabel" ,"JVM: "},
  {"JVMSearchPanel.notFound" ,"JVM não encontrada"},
  {"JVMSearchPanel.notFoundHints" ,"Instale uma das JVMs (Java Virtual Machine) listadas abaixo e reinicie esta instalação."},
  {"JVMSearchPanel.notFoundStop" ,"Não foi possível encontrar uma JVM (Java Virtual Machine) adequada. O aplicativo não pode ser instalado neste momento. "},
  {"JVMSearchPanel.notFoundContinue" ,"Não foi possível encontrar uma JVM (Java Virtual Machine) adequada no sistema. Clique em Voltar e repita a tentativa de procurar uma JVM adequada ou para prosseguir sem uma JVM, clique em Avançar. "},
  {"JVMSearchPanel.notFoundContinueNotes" ,"Observe que os scripts de inicialização instalados podem não funcionar de maneira adequada."},
  {"JVMSearchPanel.locatedAt" ,"A JVM está localizada em: "},
  {"JVMSearchPanel.searchDone" ,"Pesquisa concluída. "},
  {"JVMSearchPanel.installDone" ,"Instalação concluída."},
  {"JVMSearchPanel.specifyAgain" ,"A JVM especificada não existe. Especifique uma JVM existente em seu sistema local. "},

  {"InstallAction.stopedByUser" ,"A instalação do produto foi interrompida a pedido do usuário. "},
  {"InstallAction.cannotStart" ,"Não é possível iniciar a instalação!"},
  {"InstallAction.queryCancel" ,"Tem certeza de que deseja cancelar esta operação? "},
  {"InstallAction.installDone" ,"Instalação concluída. "},
  {"InstallAction.updateUninstaller" ,"Atualizando o programa de desinstalação..."},

  {"UninstallAction.caption" ,"Removendo o produto..."},
  {"UninstallAction.title" ,"Removendo . . ."},
  {"UninstallAction.progress" ,"\nRemovendo {0}"},

  {"FeaturePanel.title" ,"Seleção de recursos"},
  {"FeaturePanel.title.uninstall" ,"Remoção de recursos"},
  {"FeaturePanel.selectFeature" ,"Para verificar um recurso específico, digite seu número; digite 0 quando terminar:"},
  {"FeaturePanel.featureDisabled" ,"Desculpe, \"{0}\" está desativado. Não pode ser selecionado nem desmarcado. Pressione ENTER para continuar. "},

  {"DestinationPanel.label" ,"Pasta de destino"},

  {"SetupTypePanel.promptForSelect" ,"Selecione o número correspondente ao tipo de instalação desejada:"},
  {"SetupTypePanel.title" ,"Tipo de instalação"},
  {"SetupTypePanel.title.uninstall" ,"Tipo de remoção"},

  {"ProductPanel.alreadyInstalled" ,"* Este produto já está instalado e foi definido como ''Não instalar''.  Para substituir a instalação existente, selecione Instalação Padrão ou Personalizada. "},
  {"ProductPanel.selectProduct" ,"Selecione um produto para instalação."},
  {"ProductPanel.fullInstall" ,"Completa"},
  {"ProductPanel.noInstall" ,"Não \ninstalar"},
  {"ProductPanel.desciption" ,"Selecione o tipo de instalação desejada para cada produto. "},
  {"ProductPanel.title" ,"Seleção de produto"},
  {"ProductPanel.product" ,"Produto"},
  {"ProductPanel.setupType" ,"Tipo de instalação"},

  {"SummaryPanel.content.destination" ,"Destino: "},
  {"SummaryPanel.content.installedFeatures" ,"Recursos instalados: "},
  {"SummaryPanel.content.selectedFeatures" ,"Recursos selecionados: "},
  {"SummaryPanel.content.uninstalledFeatures" ,"Recursos removidos: "},
  {"SummaryPanel.description.postinstall" ,"Os seguintes itens foram instalados:"},
  {"SummaryPanel.description.postuninstall" ,"Os seguintes itens foram removidos: "},
  {"SummaryPanel.description.preinstall" ,"Os seguintes itens serão instalados:"},
  {"SummaryPanel.description.preuninstall" ,"Os seguintes itens serão removidos: "},
  {"SummaryPanel.content.unavailable" ,"Resumo não disponível"},
  {"SummaryPanel.title.postinstall" ,"Resumo de instalação"},
  {"SummaryPanel.title.postuninstall" ,"Resumo da desinstalação"},
  {"SummaryPanel.title.preinstall" ,"Pronto para instalação"},
  {"SummaryPanel.title.preuninstall" ,"Pronto para desinstalação"},

  {"WelcomePanel.message.uninstall" ,"Bem-vindo ao programa de desinstalação do produto {0}. Para iniciar a desinstalação, clique em Avançar. Você pode interromper a desinstalação a qualquer momento, clicando no botão Cancelar.\n "},
  {"WelcomePanel.title" ,"Bem-vindo"},
  {"WelcomePanel.warning" ,"AVISO: Este programa é protegido pela lei de copyright e por tratados internacionais.\n "+
                        "A reprodução ou distribuição não autorizada deste programa, ou de qualquer "+
                        "parte dele, pode resultar em punições civis e criminais severas e serão "+
                        "processadas com o máximo rigor permitido pela lei. \n"},

  {"timeRemaining" ,"Tempo restante: {0}"},

  {"failed" ,"Falha"},
  {"cannotCreateDirectory" ,"Erro: Não foi possível criar o diretório: {0}"},
  {"notWritable" ,"Erro: {0} não pode ser gravado. "},
  {"installFailed" ,"Falha na instalação do produto"},

  {"UninstallFeaturePanel.publiclyShared" ,"O recurso \"{0}\" é compartilhado publicamente, sua desinstalação causará a interrupção de todas as dependências externas. "},
  {"installingProduct" ,"Instalando o produto..."},
  {"copyingFiles" ,"Copiando arquivos"},
  {"creatingDesktopIcon" ,"Criando o ícone da área de trabalho"},
  
  {"removingJVM" ,"Resolvendo Java Virtual Machine"},
  {"creatingProductLauncher" ,"Criando o inicializador do produto"},
  {"modifyingAsciiFile" ,"Modificando arquivo ASCII"},
  {"updatingEnvironmentVariable" ,"Atualizando variável de ambiente"},
  
  {"updatingRegistryValues" ,"Atualizando valores do registro"},

  {"installationError" ,"Ocorreram erros durante a instalação."},
  {"uninstallationError" ,"Ocorreram erros durante a desinstalação."},

};      
}
