package com.installshield.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up localized strings in resource bundles for the default locale and fills in their
 * <code>{0}</code>-style arguments with MessageFormat. The bundle texts are written as
 * MessageFormat patterns even when they take no arguments ('' stands for a single quote).
 * <p>As a <code>StringResolverMethod</code> it serves the calls
 * <code>$L(bundle, key)</code> and <code>$L(bundle, key, arg0, arg1, ...)</code>.
 */
public class LocalizedStringResolver implements StringResolverMethod
{
    public LocalizedStringResolver()
    {
    }


    /**
     * Returns the string stored under <code>key</code> in the bundle <code>bundleName</code>.
     */
    public static String resolve( String bundleName, String key )
    {
        // Formatted even with no arguments, so '' in the bundle text still becomes one quote.
        return resolve( bundleName, key, new String[ 0 ] );
    }


    /**
     * Returns the string stored under <code>key</code> in the bundle <code>bundleName</code>,
     * with <code>{n}</code> replaced by <code>args[n]</code>. A missing bundle or key gives an
     * inline error marker instead of an exception.
     */
    public static String resolve( String bundleName, String key, String[] args )
    {
        String pattern;
        try
        {
            pattern = ResourceBundle.getBundle( bundleName ).getString( key );
        }
        catch ( MissingResourceException e )
        {
            // The marker names bundle and key, so a missing text shows up in place instead of
            // failing the caller.
            return "(!ERROR missing resource: " + bundleName + ", " + key + "!)";
        }

        try
        {
            // Null args count as none; a {0} without an argument then stays in the text as
            // written.
            return MessageFormat.format( pattern, ( args != null ) ? ( Object[] )args : new Object[ 0 ] );
        }
        catch ( IllegalArgumentException e )
        {
            // Not a valid pattern (a stray brace, say): show the text as it is.
            return pattern;
        }
    }


    public String getName()
    {
        // The name used in $L(...) calls.
        return "L";
    }


    /**
     * <code>$L(bundle, key[, args...])</code>.
     */
    public String invoke( String[] args )
    {
        // args holds the call's arguments: bundle, key, then the format arguments.
        if ( args.length < 2 )
            return "(!ERROR $L needs a bundle name and a key!)";

        // $L(b, k, x, y) gives {x, y}; with only two arguments the array is empty.
        String[] formatArgs = new String[ args.length - 2 ];
        System.arraycopy( args, 2, formatArgs, 0, formatArgs.length );
        return resolve( args[ 0 ], args[ 1 ], formatArgs );
    }
}
