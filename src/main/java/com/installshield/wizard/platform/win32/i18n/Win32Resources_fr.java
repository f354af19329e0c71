/*
 * French texts for the same 24 keys as the base bundle, selected by getBundle for a French locale,
 * with the base class as parent for any missing key. Every apostrophe is written as '' because, in
 * java.text.MessageFormat patterns, a single quote opens quoted text in which placeholders are not
 * replaced. The pairs are read once and then cached by ListResourceBundle.
 */
package com.installshield.wizard.platform.win32.i18n;

import java.util.ListResourceBundle;

/**
 * Must keep the name NAME plus "_fr" and a public no-argument constructor, or getBundle falls back
 * to another bundle.
 */
public class Win32Resources_fr extends ListResourceBundle {
    /**
     * Invoked once, on the first key lookup.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Formatted through MessageFormat, "Impossible d''initialiser le service {0}" with the
     * argument X becomes "Impossible d'initialiser le service X". A single ' there would print {0}
     * literally and drop the quote. A new row with an apostrophe needs the same doubling, but a
     * row displayed without MessageFormat would show both quotes.
     */
    static final Object[][] contents = {
        { "serviceCannotLoadJniDll", "Impossible d''initialiser le service {0}. Impossible de charger la DLL JNI native {1}" },
		
        // Win32RegistryProcessor strings
        { "Win32RegistryProcessor.noClosingQuoteForString", "Apostrophe fermante manquante pour la valeur de registre {0} dans la clé {1}" },
        { "Win32RegistryProcessor.invalidKey", "Spécification de clé non valide" },
        { "Win32RegistryProcessor.noKeySpecified", "Traitement d''une valeur impossible sans spécification d''une clé" },
        { "Win32RegistryProcessor.noClosingQuoteForValueName", "Pas de guillemets fermants pour le nom de la valeur" },
        { "Win32RegistryProcessor.noEqualAfterValueName", "Attendue = après {0}" },
        { "Win32RegistryProcessor.noValueAfterDwordType", "Une valeur était attendue après le type de données dword." },
        { "Win32RegistryProcessor.invalidDataType", "{0} est un type de données non valide." },
        { "Win32RegistryProcessor.dwordValueOutOfRange", "La valeur dword {0} doit être <= {1} et >= {2}." },
        { "Win32RegistryProcessor.badFormatForDword", "Format erroné pour la valeur dword : {0}" },
        { "Win32RegistryProcessor.hexValueOutOfRange", "La valeur hexadécimale {0} doit être <= {1} et >= {2}." },
        { "Win32RegistryProcessor.badFormatForHex", "Format erroné pour la valeur hexadécimale : {0}" },
        { "Win32RegistryProcessor.invalidRegistryHiveInKey", "{0} contient un groupe de registre non valide {1}." },

        // Win32RegistryException strings
        { "Win32RegistryException.errorOnLine", "Erreur à la ligne {0}" },
        
        // Win32Utils strings
        { "Win32Utils.cannotLoadJniDll", "Impossible de charger la DLL JNI {0}" },
        
        // Win32SelfRegisteringFiles strings
        { "Win32SelfRegisteringFiles.fileToRegisterDoesNotExist", "Le fichier à enregistrement automatique {0} n''existe pas." },
        { "Win32SelfRegisteringFiles.fileToUnregisterDoesNotExist", "Le fichier {0} dont l''enregistrement doit être supprimé n''existe pas." },
        { "Win32SelfRegisteringFiles.errorUnregistering", "Erreur de suppression de l''enregistrement {0} - regsvr32 a renvoyé le code d''exit {1}" },
        { "Win32SelfRegisteringFiles.errorDeletingFile", "Impossible de supprimer le fichier .DLL {0} à enregistrement automatique" },
        { "Win32SelfRegisteringFiles.errorRegistering", "Erreur d''enregistrement de {0} - regsvr32 a renvoyé le code d''exit {1}" },
        
        // Win32RegistryUpdate messages
        { "Win32RegistryUpdate.registryFileDoesNotExist", "Le fichier de registre n''existe pas : {0}" },
        { "Win32RegistryUpdate.errorProcessingFile", "Erreur de traitement du fichier de registre {0}" },
        
        // Win32Platform messages
        { "Win32Platform.unsupportedOSName", "Java a renvoyé le nom {0} pour votre système d''exploitation. Ce système d''exploitation n''est pas supporté." },
        
        // Win32FileServiceImpl messages
        { "Win32FileServiceImpl.fileDoesNotExist", "{0} n''existe pas." },
    };
}
