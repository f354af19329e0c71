/*
 * Supplies the default message texts for the Win32 platform code as key/value pairs, which
 * ResourceBundle.getBundle loads under the base name held in NAME. The locale subclasses in this
 * package use the _de, _en, _es, _fr and _it suffixes, and getBundle makes this class the parent
 * of each one. A key missing from a subclass is therefore looked up here. Values are patterns with
 * numbered placeholders such as {0}, and the caller supplies the arguments that fill them.
 */
package com.installshield.wizard.platform.win32.i18n;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle calls getContents once, on the first key lookup, and caches the rows in a
 * map. getBundle creates the bundle through a public no-argument constructor, which here is the
 * implicit default.
 */
public class Win32Resources extends ListResourceBundle {
    /**
     * Base name passed to getBundle; it must equal this class's fully qualified name, otherwise
     * getBundle throws MissingResourceException.
     */
    public static final String NAME = "com.installshield.wizard.platform.win32.i18n.Win32Resources";

    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is {key, value}, and a null key or value makes the first lookup throw
     * NullPointerException. The class-name prefixes on keys group each class's texts. In
     * dwordValueOutOfRange, {0} is the value, {1} the upper bound and {2} the lower, so the
     * arguments 5, 9 and 1 give "dword value 5 must be <= 9 and >= 1."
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
