/*
 * German texts for the same 24 keys as the base bundle, chosen by getBundle for a German locale.
 * Because the class name ends in _de, the base class becomes its parent, so a key dropped from
 * this table would show the English text instead of failing. Each {n} placeholder keeps the base
 * bundle's index, so callers pass the same arguments in the same order for every locale.
 */
package com.installshield.wizard.platform.win32.i18n;

import java.util.ListResourceBundle;

/**
 * Must stay public with a no-argument constructor, and its name must stay NAME plus "_de", or
 * getBundle will not find it and falls back to another bundle.
 */
public class Win32Resources_de extends ListResourceBundle {
    /**
     * Called once, on the first lookup; after that ListResourceBundle answers every key from its
     * own cached map.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The word order differs from the English, but the indices do not: in dwordValueOutOfRange the
     * value 5 with bounds 9 and 1 reads "dword-Wert 5 muss <= 9 und >= 1 sein." Umlauts and ß
     * appear literally, so the source must be compiled with an encoding that preserves them.
     */
    static final Object[][] contents = {
        { "serviceCannotLoadJniDll", "Service {0} kann nicht initialisiert werden. Native JNI-DLL {1} konnte nicht heruntergeladen werden." },
		
        // Win32RegistryProcessor strings
        { "Win32RegistryProcessor.noClosingQuoteForString", "Abschließendes Anführungszeichen für Wert {0} in Schlüssel {1} in der Registrierungsdatenbank fehlt." },
        { "Win32RegistryProcessor.invalidKey", "Ungültige Schlüsselangabe." },
        { "Win32RegistryProcessor.noKeySpecified", "Ein Wert kann erst nach Angabe eines Schlüssels verarbeitet werden." },
        { "Win32RegistryProcessor.noClosingQuoteForValueName", "Der Wertname ist nicht mit einem doppelten Anführungszeichen abgeschlossen." },
        { "Win32RegistryProcessor.noEqualAfterValueName", "Es wurde ein = hinter {0} erwartet." },
        { "Win32RegistryProcessor.noValueAfterDwordType", "Es wurde ein Wert hinter dem Datentyp dword erwartet." },
        { "Win32RegistryProcessor.invalidDataType", "{0} ist kein gültiger Datentyp." },
        { "Win32RegistryProcessor.dwordValueOutOfRange", "dword-Wert {0} muss <= {1} und >= {2} sein." },
        { "Win32RegistryProcessor.badFormatForDword", "Ungültiges Format für dword-Wert: {0}" },
        { "Win32RegistryProcessor.hexValueOutOfRange", "Hex-Wert {0} muss <= {1} und >= {2} sein." },
        { "Win32RegistryProcessor.badFormatForHex", "Ungültiges Format für Hex-Wert: {0}" },
        { "Win32RegistryProcessor.invalidRegistryHiveInKey", "{0} enthält eine ungültige Gruppe von Registrierungsschlüsseln {1}." },

        // Win32RegistryException strings
        { "Win32RegistryException.errorOnLine", "Fehler in Zeile {0}" },
        
        // Win32Utils strings
        { "Win32Utils.cannotLoadJniDll", "JNI-DLL {0} konnte nicht geladen werden." },
        
        // Win32SelfRegisteringFiles strings
        { "Win32SelfRegisteringFiles.fileToRegisterDoesNotExist", "Selbstregistrierende Datei {0} ist nicht vorhanden." },
        { "Win32SelfRegisteringFiles.fileToUnregisterDoesNotExist", "Die Datei {0}, deren Registrierung gelöscht werden soll, ist nicht vorhanden." },
        { "Win32SelfRegisteringFiles.errorUnregistering", "Fehler beim Löschen der Registrierung von {0} - regsvr32 hat den Exit-Code {1} zurückgegeben." },
        { "Win32SelfRegisteringFiles.errorDeletingFile", "Selbstregistrierende .DLL-Datei {0} kann nicht gelöscht werden." },
        { "Win32SelfRegisteringFiles.errorRegistering", "Fehler bei der Registrierung von {0} - regsvr32 hat den Exit-Code {1} zurückgegeben." },
        
        // Win32RegistryUpdate messages
        { "Win32RegistryUpdate.registryFileDoesNotExist", "Die Registrierungsdatei ist nicht vorhanden: {0}" },
        { "Win32RegistryUpdate.errorProcessingFile", "Fehler bei der Verarbeitung der Registrierungsdatei {0}" },
        
        // Win32Platform messages
        { "Win32Platform.unsupportedOSName", "Java meldet {0} als Namen für Ihr Betriebssystem. Dieses Betriebssystem wird nicht unterstützt." },
        
        // Win32FileServiceImpl messages
        { "Win32FileServiceImpl.fileDoesNotExist", "{0} ist nicht vorhanden." },
    };
}
