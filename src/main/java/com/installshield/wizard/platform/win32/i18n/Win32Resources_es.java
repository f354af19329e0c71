/*
 * Spanish texts for the same 24 keys as the base bundle, selected by getBundle for a Spanish
 * locale. The base class is set as parent, so a missing key yields the English text rather than an
 * error. The pairs are read once, on the first lookup, and then served from ListResourceBundle's
 * cache.
 */
package com.installshield.wizard.platform.win32.i18n;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class only by the name NAME plus "_es" and creates it through the implicit
 * public no-argument constructor.
 */
public class Win32Resources_es extends ListResourceBundle {
    /**
     * Returns the shared static table itself. ListResourceBundle copies its pairs into a lookup
     * map the first time a key is requested.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The placeholders keep the base bundle's indices. For errorUnregistering, the arguments
     * "a.dll" and 3 give "Error al eliminar del registro a.dll - regsvr32 ha devuelto un código de
     * salida 3". None of these texts contains an apostrophe, so none needs the doubled '' escaping
     * used in the French table. Accented letters are literal, so the source encoding must preserve
     * them.
     */
    static final Object[][] contents = {
        { "serviceCannotLoadJniDll", "No se ha podido inicializar el servicio {0}. No se ha podido cargar la DLL JNI nativa {1}" },
		
        // Win32RegistryProcessor strings
        { "Win32RegistryProcessor.noClosingQuoteForString", "Falta una comilla de cierre para el valor de registro {0} en la clave {1}." },
        { "Win32RegistryProcessor.invalidKey", "La especificación de clave no es válida." },
        { "Win32RegistryProcessor.noKeySpecified", "No se puede procesar un valor si no se especifica una clave." },
        { "Win32RegistryProcessor.noClosingQuoteForValueName", "El nombre del valor no tiene las comillas dobles finales." },
        { "Win32RegistryProcessor.noEqualAfterValueName", "Se esperaba un signo = después de {0}" },
        { "Win32RegistryProcessor.noValueAfterDwordType", "Se esperaba un valor después del tipo de datos dword." },
        { "Win32RegistryProcessor.invalidDataType", "{0} es un tipo de datos no válido." },
        { "Win32RegistryProcessor.dwordValueOutOfRange", "El valor de dword {0} debe ser <= {1} y >= {2}." },
        { "Win32RegistryProcessor.badFormatForDword", "Formato incorrecto para el valor de dword: {0}" },
        { "Win32RegistryProcessor.hexValueOutOfRange", "El valor hexadecimal {0} debe ser <= {1} y >= {2}." },
        { "Win32RegistryProcessor.badFormatForHex", "Formato incorrecto para el valor hexadecimal: {0}" },
        { "Win32RegistryProcessor.invalidRegistryHiveInKey", "{0} contiene un hive de registro no válido {1}." },

        // Win32RegistryException strings
        { "Win32RegistryException.errorOnLine", "Error en la línea {0}" },
        
        // Win32Utils strings
        { "Win32Utils.cannotLoadJniDll", "No se puede cargar la dll JNI {0}" },
        
        // Win32SelfRegisteringFiles strings
        { "Win32SelfRegisteringFiles.fileToRegisterDoesNotExist", "El archivo de autoregistro {0} no existe." },
        { "Win32SelfRegisteringFiles.fileToUnregisterDoesNotExist", "El archivo {0} que debe eliminarse del registro no existe." },
        { "Win32SelfRegisteringFiles.errorUnregistering", "Error al eliminar del registro {0} - regsvr32 ha devuelto un código de salida {1}" },
        { "Win32SelfRegisteringFiles.errorDeletingFile", "No se ha podido suprimir el archivo .DLL autoregistrado {0}" },
        { "Win32SelfRegisteringFiles.errorRegistering", "Error al registrar {0} - regsvr32 ha devuelto un código de salida {1}" },
        
        // Win32RegistryUpdate messages
        { "Win32RegistryUpdate.registryFileDoesNotExist", "El archivo de registro no existe: {0}" },
        { "Win32RegistryUpdate.errorProcessingFile", "Error al procesar el archivo de registro {0}" },
        
        // Win32Platform messages
        { "Win32Platform.unsupportedOSName", "Java informa {0} del mismo nombre de SO. Este SO no está soportado." },
        
        // Win32FileServiceImpl messages
        { "Win32FileServiceImpl.fileDoesNotExist", "{0} no existe" },
    };
}
