package com.installshield.wizard.i18n;

import java.util.ListResourceBundle;

//====================================================================================
public class WizardResources_pt_BR extends ListResourceBundle
{
	//----------------------------------------------------------------------------------
	public Object[][] getContents() { return contents; }

//----------------------------------------------------------------------------------
// Wizard messages
	
  	static final Object[][] contents =
	{
		{ "Wizard.badCondition", "O assistente n\u00E3o pode ser executado devido \u00E0 seguinte condi\u00E7\u00E3o: {0}" },
		{ "WizardLoader.couldNotLoadService", "AVISO: n\u00E3o foi poss\u00EDvel carregar os servi\u00E7os especificados em {0}" },
		{ "AWTWizardUI.selectLanguage", "Selecione um idioma a ser usado para este assistente." },
		{ "WizardBuilder.buildStopped", "Compila\u00E7\u00E3o interrompida devido a erros" },
		{ "WizardBuilder.buildFinished", "Compila\u00E7\u00E3o conclu\u00EDda ({0} segundos)" },
		{ "WizardAction.cancelOperation", "Cancelar a opera\u00E7\u00E3o atual?" },		
		{ "WizardBeansPropertiesMethod.oneArgError", "ERRO: 1 argumento esperado para o m\u00E9todo ''W''" },
		{ "WizardBeansPropertiesMethod.couldNotReadProp", "n\u00E3o foi poss\u00EDvel ler a propriedade {0} do bean {1} devido ao seguinte erro: 8" },
		{ "AWTWizardUI.initializeWizard", "Inicializando o assistente..." },
		{ "AWTWizardUI.cannotCancelOperation", "A opera\u00E7\u00E3o atual n\u00E3o pode ser cancelada." },
		{ "AWTWizardUI.cannotSuspendOperation", "A opera\u00E7\u00E3o atual n\u00E3o pode ser suspensa." },
		{ "AWTWizardUI.wantToExit", "Deseja sair?" },
		{ "ErrorMessagePanel.title", "Erro no assistente" },
		{ "ErrorMessagePanel.description", "Ocorreu um erro. Veja mais informa\u00E7\u00F5es na mensagem de erro emitida." },
		{ "PureJavaFileServiceImpl.couldNotMoveFile", "N\u00E3o foi poss\u00EDvel mover o arquivo de {0} para {1}, porque {2} n\u00E3o p\u00F4de ser exclu\u00EDdo" },
		{ "PureJavaFileServiceImpl.couldNotMoveFileException", "N\u00E3o foi poss\u00EDvel mover o arquivo de {0} para {1}: " },
		{ "WizardServicesFactory.noRemotePackage", "Pacote remoto n\u00E3o dispon\u00EDvel." },
		{ "QWizardBeanWrapper.couldNotLoadBean", "O bean do assistente \"{0}\" n\u00E3o p\u00F4de ser carregado, devido \u00E0 ocorr\u00EAncia da seguinte exce\u00E7\u00E3o:\n\n" },

// Wizard bean messages

		{ "pressEnterToExit", "Pressione Enter para Sair" },
		{ "pressEnterToContinue", "Pressione Enter para Continuar" },
		{ "cancel", "Cancelar" },
		{ "close", "Fechar" },
		{ "finish", "Concluir" },
		{ "ok", "OK" },		
		{ "yes", "Sim" },		
		{ "no", "N\u00E3o" },		
		{ "yesToAll", "Sim para todos" },		
		{ "noToAll", "N\u00E3o para todos" },		
		{ "confirm", "Confirmar" },		
		{ "browse", "Procurar" },		
		{ "continue", "Continuar" },		
		{ "exit", "Sair" },		
		{ "errorAt", "ERRO: " },		
		{ "back", "< Voltar" },		
		{ "next", "Avan\u00E7ar >" },		
		{ "install", "Instalar" },		
		{ "percentComplete", "% conclu\u00EDdo" },		
		{ "percentCompleteAt", "{0}% conclu\u00EDdo" },		
		{ "getParentFrameError", "N\u00E3o \u00E9 poss\u00EDvel obter a estrutura pai de um componente nulo. " },		
		{ "launcherTitle", "Assistente InstallShield" },

// TTY Display messages

		{ "ttyDisplayEnterChoice", "Especifique o n\u00FAmero correspondente \u00E0 sua op\u00E7\u00E3o " },
		{ "ttyDisplayQuit", "Digite {0} para sair" },
		{ "ttyDisplayCharN", "n" },
		{ "ttyDisplayContinue", "Pressione ENTER para {0}" },
		{ "ttyDisplayCharQ", "q" },
		{ "ttyDisplayQuestionMark", "?" },
		{ "ttyDisplayReadText", "ler o texto" },
		{ "ttyDisplayCharY", "y" },
		{ "ttyDisplayEnterValueRange", "Especifique um valor entre {0} e {1}" },
		{ "ttyDisplayNoHelp", "N\u00E3o existe ajuda dispon\u00EDvel" },
		{ "ttyDisplaySelectChoice", "Digite {0} ou {1}" },
		{ "ttyDisplayNoDefault", "Nenhum valor padr\u00E3o" },
		
// InstallShield launcher messages		

		{ "installer", "Instalador" },
		{ "uninstaller", "Desinstalador" },
		{ "wizard.frame.title", "{0} - Assistente InstallShield" },
		{ "dismiss", "Descartar" },
		{ "notReboot", "N\u00E3o Reinicializar" },
		{ "reboot", "Reinicializar" },
		{ "stop", "Parar" },
		{ "extracting", "Extraindo..." },
		{ "initializing", "Inicializando..." },
		{ "transferring", "Transferindo o Assistente..." },
		{ "about", "Sobre..." },
		{ "change", "Alterar..." },
		{ "installed", "Instalado" },
		{ "noEnoughSpace", "AVISO: a parti\u00E7\u00E3o {0} n\u00E3o cont\u00E9m espa\u00E7o suficiente para instalar os itens selecionados. {1} de espa\u00E7o adicional s\u00E3o requeridos para a instala\u00E7\u00E3o dos itens selecionados. " },
		{ "uninstall", "Remover" },
		{ "GB", "GB" },
		{ "MB", "MB" },
		{ "KB", "KB" },
	};
}
//====================================================================================
