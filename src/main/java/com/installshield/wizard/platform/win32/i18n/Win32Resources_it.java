/*
 * Italian texts for the same 24 keys as the base bundle, picked by getBundle for an Italian
 * locale, with the base class as parent for any missing key. Only some rows contain apostrophes,
 * and those are written as '' so that java.text.MessageFormat yields a single quote and still
 * replaces the placeholders that follow. ListResourceBundle reads the pairs once and then caches
 * them.
 */
package com.installshield.wizard.platform.win32.i18n;

import java.util.ListResourceBundle;

/**
 * getBundle locates this class by the name NAME plus "_it" and needs it public with the implicit
 * no-argument constructor.
 */
public class Win32Resources_it extends ListResourceBundle {
    /**
     * Called once, on the first lookup; later lookups go to ListResourceBundle's map.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * In fileToUnregisterDoesNotExist, the pattern "l''annullamento" with the argument a.dll
     * formats as "Il file a.dll per il quale si richiede l'annullamento della registrazione non
     * esiste." The rows with è carry it literally and need no escaping. Placeholder indices match
     * the base bundle, so {1} in errorRegistering is still the exit code.
     */
    static final Object[][] contents = {
        { "serviceCannotLoadJniDll", "Impossibile inizializzare il servizio {0}. Impossibile caricare la DLL JNI nativa {1}" },
		
        // Win32RegistryProcessor strings
        { "Win32RegistryProcessor.noClosingQuoteForString", "Manca la virgoletta di chiusura per il valore di registrazione {0} nella chiave {1}." },
        { "Win32RegistryProcessor.invalidKey", "Specifica chiave non valida." },
        { "Win32RegistryProcessor.noKeySpecified", "Impossibile elaborare un valore a meno che non sia stato specificata una chiave." },
        { "Win32RegistryProcessor.noClosingQuoteForValueName", "Il nome del valore non ha le virgolette di chiusura." },
        { "Win32RegistryProcessor.noEqualAfterValueName", "Previsto = dopo {0}" },
        { "Win32RegistryProcessor.noValueAfterDwordType", "Previsto un valore dopo il tipo di dati dword." },
        { "Win32RegistryProcessor.invalidDataType", "{0} è un tipo di dato non valido." },
        { "Win32RegistryProcessor.dwordValueOutOfRange", "il valore dword {0} deve essere <= {1} e >= {2}." },
        { "Win32RegistryProcessor.badFormatForDword", "Formato non corretto per il valore dword: {0}" },
        { "Win32RegistryProcessor.hexValueOutOfRange", "il valore esadecimale {0} deve essere <= {1} e >= {2}." },
        { "Win32RegistryProcessor.badFormatForHex", "Formato non corretto per il valore esadecimale: {0}" },
        { "Win32RegistryProcessor.invalidRegistryHiveInKey", "{0} contiene un hive di registro non valido {1}." },

        // Win32RegistryException strings
        { "Win32RegistryException.errorOnLine", "Errore alla riga {0}" },
        
        // Win32Utils strings
        { "Win32Utils.cannotLoadJniDll", "Impossibile caricare la dll JNI {0}" },
        
        // Win32SelfRegisteringFiles strings
        { "Win32SelfRegisteringFiles.fileToRegisterDoesNotExist", "Il file per auto-registrazione {0} non esiste." },
        { "Win32SelfRegisteringFiles.fileToUnregisterDoesNotExist", "Il file {0} per il quale si richiede l''annullamento della registrazione non esiste." },
        { "Win32SelfRegisteringFiles.errorUnregistering", "Errore di annullamento registrazione {0} - regsvr32 ha restituito un codice di uscita {1}" },
        { "Win32SelfRegisteringFiles.errorDeletingFile", "Impossibile cancellare il file .DLL auto-registrato {0}" },
        { "Win32SelfRegisteringFiles.errorRegistering", "Errore di registrazione {0} - regsvr32 ha restituito un codice di uscita {1}" },
        
        // Win32RegistryUpdate messages
        { "Win32RegistryUpdate.registryFileDoesNotExist", "File di registro non esistente: {0}" },
        { "Win32RegistryUpdate.errorProcessingFile", "Errore durante l''elaborazione del file di registro {0}" },
        
        // Win32Platform messages
        { "Win32Platform.unsupportedOSName", "Java identifica {0} come nome del sistema operativo. Questo SO non è supportato." },
        
        // Win32FileServiceImpl messages
        { "Win32FileServiceImpl.fileDoesNotExist", "{0} non esiste" },
    };
}
