package com.installshield.util;

import java.util.Locale;

public class LocaleUtils {

    /**
     * The names use Chinese script because the default locale is Chinese. The region suffix
     * depends on whether the default country is CN, TW or HK.
     */
    private static String getChineseLocaleDisplayName( String displayLocaleCountryCode, String defaultLocaleCountryCode ) {
        String displayName = "Chinese"; // default in case we do not know
        String dCode = defaultLocaleCountryCode;
        String lCode = displayLocaleCountryCode;

        // if no default locale country code - default to CN
        if ( defaultLocaleCountryCode == null || defaultLocaleCountryCode.length() <= 0 )
            dCode = "CN"; // Default to Simplified Chinese

        if ( displayLocaleCountryCode == null || displayLocaleCountryCode.length() <= 0 )
            lCode = "CN"; // Default to Simplified Chinese

        dCode = dCode.toUpperCase();
        lCode = lCode.toUpperCase();

        // indexOf matches the code anywhere in the string, so longer country strings still pick a
        // variant. A default country other than CN, TW or HK keeps "Chinese".
        if ( dCode.indexOf("CN") >= 0 ) { // default is simplified Chinese
            if ( lCode.indexOf("CN") >= 0 )
                displayName = "中文"; // Simplified Chinese
            else if ( lCode.indexOf("TW") >= 0 )
                displayName = "中文 (中国台湾)"; // Traditional Chinese (Taiwan, China)
            else if ( lCode.indexOf("HK") >= 0 )
                displayName = "中文 (中国香港)"; // Traditional Chinese (Hong Kong, China)
            else
                displayName = "中文";
        } else if ( dCode.indexOf("TW") >= 0 ) { // default is traditional Chinese in Taiwan, China
            if ( lCode.indexOf("CN") >= 0 )
                displayName = "中文"; // Simplified Chinese
            else if ( lCode.indexOf("TW") >= 0 )
                displayName = "中文 (中华民国)"; // Traditional Chinese (Taiwan)
            else if ( lCode.indexOf("HK") >= 0 )
                displayName = "中文 (香港)"; // Traditional Chinese (Hong Kong)
            else
                displayName = "中文";
        } else if ( dCode.indexOf("HK") >= 0 ) { // default is Hong Kong
            if ( lCode.indexOf("CN") >= 0 )
                displayName = "中文"; // Simplified Chinese
            else if ( lCode.indexOf("TW") >= 0 )
                displayName = "中文 (中国台湾)"; // Traditional Chinese (Taiwan, China)
            else if ( lCode.indexOf("HK") >= 0 )
                displayName = "中文 (香港)"; // Traditional Chinese (Hong Kong)
            else
                displayName = "中文";
        }

        return displayName;
    }

    private static String getEnglishLocaleDisplayName( String displayLocaleCountryCode ) {
        String displayName = "Chinese"; // default in case we do not know
        String lCode = displayLocaleCountryCode;

        // A missing country is treated as Simplified Chinese.
        if ( displayLocaleCountryCode == null || displayLocaleCountryCode.length() <= 0 )
            lCode = "CN"; // Default to Simplified Chinese

        lCode = lCode.toUpperCase();

        if ( lCode.indexOf( "CN" ) >= 0 ) { // Simplified Chinese
            displayName = "Chinese";
        } else if ( lCode.indexOf( "TW" ) >= 0 ) { // Traditional Chinese
            displayName = "Chinese (Taiwan, China)";
        } else if ( lCode.indexOf( "HK" ) >= 0 ) { // Traditional Chinese in Hong Kong
            displayName = "Chinese (Hong Kong, China)";
        } else { // default
            displayName = "Chinese";
        }

        return displayName;

    }

    /**
     * Returns the display name of the given locale to be shown in the MUI.
     * Chinese locales get fixed names when the default locale is Chinese or
     * English; otherwise the locale's default display name is returned.
     *
     * @param locale
     * @return String
     */
    public static String getLocaleDisplayName( Locale locale ) {

        // The JDK display name is used unless the locale is Chinese and the default language is
        // Chinese or English.
        String displayName = locale.getDisplayName();
        Locale defaultLocale = Locale.getDefault();

        // Chinese in environment of Chinese language - override the default names
        if ( locale.getLanguage().equalsIgnoreCase( "zh" ) &&
                defaultLocale.getLanguage().equalsIgnoreCase( "zh" ) ) {
            displayName = getChineseLocaleDisplayName(
                    locale.getCountry(), defaultLocale.getCountry() );
        } else if ( locale.getLanguage().equalsIgnoreCase( "zh" ) &&
                defaultLocale.getLanguage().equalsIgnoreCase( "en" ) ) {
            // Chinese in environment of English language - override the default names
            displayName = getEnglishLocaleDisplayName( locale.getCountry() );
        }

        return displayName;
    }

}
