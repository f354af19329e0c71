/*
 * Supplies the Brazilian Portuguese texts for the same installer panels, dialogs and console
 * prompts, as key and text pairs. ResourceBundle.getBundle chooses this class when the locale asks
 * for Portuguese as spoken in Brazil, matched through the _pt_BR suffix. A plain Portuguese locale
 * with no country does not reach it. The bundle loads the pairs into a map on its first lookup.
 * Keys missing here are looked up in the parent bundles.
 */
package com.installshield.wizardx.i18n;

import java.util.ListResourceBundle;

/** 
 * The resource bundle of WizardX (Portuguese)
 *
 */

public class WizardXResources_pt_BR extends ListResourceBundle {

	/**
	 * The keys here are the same set as in the Korean and Chinese tables, so every key a caller
	 * asks for resolves in this bundle without falling back. Values are returned verbatim,
	 * including leading and trailing spaces such as those around Cancelar and OK, or at the end of
	 * ChoiceComponent.caption. Trimming them would change what appears on screen. Entries with {0}
	 * and {1} are patterns; in ApprovalPanel.queryText, for example, the caller's first argument
	 * replaces {0} and its second replaces {1}. A key is matched exactly as written, so renaming
	 * one here alone makes lookups of it fall through to the parent bundles.
	 */
	static final Object[][] contents = {
		{ "DirectoryBrowser.Cancel", " Cancelar " },
		{ "DirectoryBrowser.Drives", "Unidades:" },
		{ "DirectoryBrowser.Folder", "Pasta:" },
		{ "DirectoryBrowser.OK", " OK " },
		{ "DirectoryInputComponent.DirectoryName", "Nome do diretório" },
		{ "DirectoryInputComponent.selectDirectory", "Selecione um diretório" },
		{ "DirectoryInputComponent.specifyDirectory", "Especifique um nome de diretório ou pressione Enter" },
		{ "ChoiceComponent.caption", "Para selecionar uma opção, digite seu número; digite 0 quando terminar: " },
		{ "ChoiceComponent.continueCaption", "Não é possível prosseguir com esta opção " },
		{ "ChoiceComponent.couldNotUnselect", "A seleção não pode ser desmarcada, pois é uma seleção requerida..." },
		{ "ApprovalPanel.approval", "Aprovo" },
		{ "ApprovalPanel.disapproval", "Desaprovo" },
		{ "ApprovalPanel.queryText", "Digite {0} para aprovar ou {1} para desaprovar:" },
		{ "ApprovalPanel.title", "Informações importantes" },
		{ "LocaleWizardBeanCondition.defaultLocaleMustBe", "O locale padrão deve ser {0}" },
		{ "LocaleWizardBeanCondition.defaultLocaleMustNotBe", "O locale padrão não pode ser {0}" }, 
		{ "LocaleWizardBeanCondition.errorEvaluation", "ERRO: não é possível avaliar o locale \"{0}\"" }, 
		{ "PasswordPane.title", "Senha" },
		{ "PasswordPanel.caption", "Especifique uma senha" },
		{ "PasswordPanel.description", "Digite a senha requerida para executar esta instalação. Observe que as senhas apresentam distinção entre maiúsculas e minúsculas. Para prosseguir, clique em Avançar. " },
		{ "PasswordPanel.invalidPassword", "Senha inválida digitada" },
		{ "PasswordPanel.label", "Senha:" },
		{ "PasswordPanel.noPasswordEntered", "Especifique uma senha" },
		{ "PasswordPanel.title", "Senha" },
		{ "PasswordPanel.wrongPasswordEntered", "A senha não está correta. Verifique a senha e tente novamente." },
		{ "pressEnterToContinue", "Pressione Enter para Continuar" },
		{ "pressEnterToExit", "Pressione Enter para Sair" },
		{ "RebootAndResumePanel.mustRestart", "Para prosseguir com esta instalação, reinicialize o sistema." },
		{ "LocaleDialog.caption", "Selecione o locale a ser utilizado durante a execução deste assistente: " },
		{ "LocaleDialog.title", "Selecionar locale de tempo de execução" },
		{ "RebootPanel.mustRestart", "Para concluir esta instalação, reinicialize o sistema. " },
		{ "RebootPanel.query", "Para operação correta, uma reinicialização do sistema é necessária. Deseja reinicializar agora?" },
		{ "RebootPanel.restartLater", "Não, reinicializarei meu sistema posteriormente." },
		{ "RebootPanel.restartNow", "Sim, reinicialize meu sistema. " },
		{ "TextDisplayPanel.caption", "Leia as seguintes informações sobre importação:" },
		{ "TextDisplayPanel.description", "Leia as informações abaixo." },
		{ "TextDisplayPanel.text", "Informações importantes" },
		{ "TextDisplayPanel.title", "Informações importantes" },
		{ "TextInputComponent.invalidTextEntered", "Texto inválido [{0}] digitado" },
		
		{ "promptForChocie", "Especifique o número correspondente à sua opção " },
		{ "typeToQuit", "Digite {0} para sair" },
		{ "enterValueInRange", "Especifique um valor entre {0} e {1}" },
		{ "noHelp", "Não existe ajuda disponível" },
		{ "pickOne", "Digite {0} ou {1}" },
		{ "queryToCreateDirectory", "O diretório {0} não existe. Deseja criá-lo agora?" },		
	};
	
	/**
	 * Hands back the static table itself rather than a copy. The bundle reads it once, when the
	 * first key is requested, and caches the result, so the array must be complete before that
	 * first lookup.
	 */
	public Object[][] getContents() { return contents; }
}
