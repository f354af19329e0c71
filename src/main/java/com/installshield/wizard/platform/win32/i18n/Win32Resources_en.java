/*
 * English texts that match the base bundle row for row, chosen by getBundle when the requested
 * language is English. Without this class, an English request would resolve only to the base
 * bundle. getBundle would then retry with the default locale and could return, say, the German
 * bundle when that is the default. With it, English requests stop here, and the base class stays
 * the parent for any missing key.
 */
package com.installshield.wizard.platform.win32.i18n;

import java.util.ListResourceBundle;

/**
 * The name must remain NAME plus "_en" and the class public, so that getBundle can find and
 * instantiate it.
 */
public class Win32Resources_en extends ListResourceBundle {
    /**
     * Read once by ListResourceBundle on the first lookup and cached from then on.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each text duplicates the base bundle's, so a wording change must be made in both places.
     * Otherwise English users see different text depending on whether the request names English or
     * ends at the base bundle. In errorRegistering, {0} is the file and {1} the exit code.
     */
    static final Object[][] contents = {
        { "serviceCannotLoadJniDll", "Unable to initialize service {0}. Could not load native JNI DLL {1}" },
		
        // Win32RegistryProcessor strings
        { "Win32RegistryProcessor.noClosingQuoteForString", "Missing a closing quote for the registry value {0} in key {1}." },
        { "Win32RegistryProcessor.invalidKey", "Invalid key specification." },
        { "Win32RegistryProcessor.noKeySpecified", "Cannot process a value unless a key was specified." },
        { "Win32RegistryProcessor.noClosingQuoteForValueName", "Value name has no ending double quote." },
        { "Win32RegistryProcessor.noEqualAfterValueName", "Expected = after {0}" },
        { "Win32RegistryProcessor.noValueAfterDwordType", "Expected a value after the dword data type." },
        { "Win32RegistryProcessor.invalidDataType", "{0} is an invalid data type." },
        { "Win32RegistryProcessor.dwordValueOutOfRange", "dword value {0} must be <= {1} and >= {2}." },
        { "Win32RegistryProcessor.badFormatForDword", "Bad format for dword value: {0}" },
        { "Win32RegistryProcessor.hexValueOutOfRange", "hex value {0} must be <= {1} and >= {2}." },
        { "Win32RegistryProcessor.badFormatForHex", "Bad format for hex value: {0}" },
        { "Win32RegistryProcessor.invalidRegistryHiveInKey", "{0} contains an invalid registry hive {1}." },

        // Win32RegistryException strings
        { "Win32RegistryException.errorOnLine", "Error on line {0}" },
        
        // Win32Utils strings
        { "Win32Utils.cannotLoadJniDll", "Unable to load JNI dll {0}" },
        
        // Win32SelfRegisteringFiles strings
        { "Win32SelfRegisteringFiles.fileToRegisterDoesNotExist", "Self-registering file {0} does not exist." },
        { "Win32SelfRegisteringFiles.fileToUnregisterDoesNotExist", "The file {0} to be unregistered does not exist." },
        { "Win32SelfRegisteringFiles.errorUnregistering", "Error unregistering {0} - regsvr32 returned exit code {1}" },
        { "Win32SelfRegisteringFiles.errorDeletingFile", "Unable to delete the self-registered .DLL file {0}" },
        { "Win32SelfRegisteringFiles.errorRegistering", "Error registering {0} - regsvr32 returned exit code {1}" },
        
        // Win32RegistryUpdate messages
        { "Win32RegistryUpdate.registryFileDoesNotExist", "Registry file does not exist: {0}" },
        { "Win32RegistryUpdate.errorProcessingFile", "Error while processing registry file {0}" },
        
        // Win32Platform messages
        { "Win32Platform.unsupportedOSName", "Java reports {0} as the name of your OS. This OS is not supported." },
        
        // Win32FileServiceImpl messages
        { "Win32FileServiceImpl.fileDoesNotExist", "{0} does not exist" },
    };
}
