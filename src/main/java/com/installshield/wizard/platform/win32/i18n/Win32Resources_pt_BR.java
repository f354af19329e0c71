/*
 * Provides the Brazilian Portuguese texts for the Win32 platform's error-message keys as a
 * ListResourceBundle. ResourceBundle.getBundle selects it when the locale is Portuguese with
 * country BR. It reads the table below once through getContents and answers later getString calls
 * from it, so every key here must match a key the message code asks for.
 */
package com.installshield.wizard.platform.win32.i18n;

import java.util.ListResourceBundle;

/**
 * The _pt_BR suffix ties this class to language pt and country BR. A plain pt locale without that
 * country would not reach this class by its name alone.
 */
public class Win32Resources_pt_BR extends ListResourceBundle {

    /**
     * The ResourceBundle machinery calls this to build its lookup map, and callers do not call it
     * directly.
     */
    public Object[][] getContents() {
	// The same array object is returned on every call. Its rows are never copied here, so any
	// change to an element would be seen by later lookups that rebuild from it.
	return contents;
    }

    /**
     * Each key must appear only once, and each text is returned exactly as written, trailing
     * spaces included, for example in noKeySpecified. In noEqualAfterValueName the "=" comes
     * before {0}. The brace number still binds to the first argument whatever its position.
     */
    static final Object[][] contents = {
	// LOCALIZE THIS
	{"serviceCannotLoadJniDll","Não foi possível inicializar o serviço {0}. Não foi possível carregar a DLL nativa para JNI {1}"},

	// LOCALIZE THIS
	{"Win32RegistryProcessor.noClosingQuoteForString","Aspas de fechamento ausentes para o valor de registro {0} na chave {1}."},

	// LOCALIZE THIS
	{"Win32RegistryProcessor.invalidKey", "Especificação de chave inválida."},
    
    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noKeySpecified", "Não é possível processar um valor, a menos que uma chave seja especificada. "},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noClosingQuoteForValueName", "O nome do valor não contem aspas duplas de fim. "},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noEqualAfterValueName", "= esperado após {0}"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.noValueAfterDwordType", "Um valor é esperado após o tipo de dados dword. "},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.invalidDataType", "{0} é um tipo de dados inválido. "},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.dwordValueOutOfRange", "O valor de dword {0} precisa ser <= {1} e >= {2}."},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.badFormatForDword", "Formato inválido para valor de dword: {0}"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.hexValueOutOfRange", "O valor hexa {0} deve ser <= {1} e >= {2}."},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.badFormatForHex", "Formato inválido para valor hexa: {0}"},

    	// LOCALIZE THIS
	{"Win32RegistryProcessor.invalidRegistryHiveInKey", "{0} contém um local de registro {1} inválido."},

    	// LOCALIZE THIS
	{"Win32RegistryException.errorOnLine", "Erro na linha {0}"},

    // LOCALIZE THIS
	{"Win32Utils.cannotLoadJniDll", "Não é possível carregar a dll para JNI {0}"},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.fileToRegisterDoesNotExist", "O arquivo de registro automático {0} não existe."},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.fileToUnregisterDoesNotExist", "O arquivo {0}, a ser removido do registro, não existe."},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.errorUnregistering", "Erro ao remover o registro de {0} - a rotina regsvr32 retornou o código de saída {1}"},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.errorDeletingFile", "Não é possível excluir o arquivo .DLL auto-registrado {0}"},

    // LOCALIZE THIS
	{"Win32SelfRegisteringFiles.errorRegistering", "Erro ao registrar {0} - a rotina regsvr32 retornou o código de saída {1}"},

    // LOCALIZE THIS
	{"Win32RegistryUpdate.registryFileDoesNotExist", "O arquivo de registro não existe: {0}"},

    // LOCALIZE THIS
	{"Win32RegistryUpdate.errorProcessingFile", "Erro ao processar o arquivo de registro {0}"},

    // LOCALIZE THIS
	{"Win32Platform.unsupportedOSName", "Java relata {0} como o nome de seu sistema operacional. Este sistema operacional não é suportado. "},

    // LOCALIZE THIS
	{"Win32FileServiceImpl.fileDoesNotExist", "{0} não existe"}
    };
}
