package com.installshield.util;

import java.awt.Color;
import java.util.StringTokenizer;

/**
 * Turns property texts into values.
 */
public class PropertyUtils
{
    /**
     * Parses a colour written as "r,g,b" (each 0-255), as a number such as "#0000ff" or
     * "0x0000FF", or as the name of a <code>java.awt.Color</code> constant such as "blue" or
     * "lightGray". Returns <code>defaultColor</code> for null or anything it cannot read.
     */
    public static Color createColor( String spec, Color defaultColor )
    {
        // Null and blank text both give the default.
        if ( spec == null || spec.trim().length() == 0 )
            return defaultColor;
        spec = spec.trim();

        try
        {
            if ( spec.indexOf( ',' ) != -1 )
            {
                StringTokenizer st = new StringTokenizer( spec, "," );
                // Exactly three parts: "0,0,255,128" and "1,,2" give the default.
                if ( st.countTokens() != 3 )
                    return defaultColor;
                int r = Integer.parseInt( st.nextToken().trim() );
                int g = Integer.parseInt( st.nextToken().trim() );
                int b = Integer.parseInt( st.nextToken().trim() );
                // A part outside 0-255 makes Color throw IllegalArgumentException, caught below.
                return new Color( r, g, b );
            }

            char c = spec.charAt( 0 );
            // Color.decode reads decimal, octal (leading 0) and hex (# or 0x): "255" is blue.
            if ( c == '#' || Character.isDigit( c ) )
                return Color.decode( spec );

            // A named constant of java.awt.Color, e.g. "blue" or "lightGray".
            Object value = Color.class.getField( spec ).get( null );
            // getField also finds int constants that Color inherits, such as OPAQUE; those give
            // the default.
            if ( value instanceof Color )
                return ( Color )value;
        }
        catch ( Exception e )
        {
            // bad numbers, values out of range, unknown names: use the default
        }
        // Also reached for a name that matches no field.
        return defaultColor;
    }
}
