package com.installshield.util;

import java.security.SecureRandom;

/**
 * Creates unique identifiers, for example a wizard's resource id or the key of a software
 * object in the product registry.
 */
public class UID
{
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private static SecureRandom random = null;


    /**
     * Returns a new identifier of 32 lowercase hexadecimal digits (128 random bits), such as
     * "e4b34904b4672bcfc7f9fb779d8dcbce".
     */
    public static synchronized String createUIDAsString()
    {
        if ( random == null )
            random = new SecureRandom();

        byte[] bytes = new byte[ 16 ];
        random.nextBytes( bytes );

        StringBuffer buf = new StringBuffer( 32 );
        for ( int i = 0; i < bytes.length; i++ )
        {
            buf.append( HEX[ ( bytes[ i ] >> 4 ) & 0x0f ] );
            buf.append( HEX[ bytes[ i ] & 0x0f ] );
        }
        return buf.toString();
    }
}
