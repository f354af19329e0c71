package com.installshield.util;

/**
 * The attributes of a file as a set of flag bits: the nine Unix permission bits, and a bit
 * that marks a directory entry. The file services read and write them, and the Files action
 * stores them with each entry of its archive.
 */
public class FileAttributes implements Cloneable
{
    /**
     * Bit i (value 1 << i) stands for letter i of "rwxrwxrwx" in toString: owner bits 0-2, group
     * 3-5, others 6-8.
     */
    public static final int OWNERREAD = 1;
    public static final int OWNERWRITE = 2;
    public static final int OWNEREXEC = 4;
    public static final int GRPREAD = 8;
    public static final int GRPWRITE = 16;
    public static final int GRPEXEC = 32;
    public static final int OTHRREAD = 64;
    public static final int OTHRWRITE = 128;
    public static final int OTHREXEC = 256;
    /** Marks an archive entry that stands for a directory. */
    public static final int DIRECTORY = 4096;

    private int attributes = 0;


    public FileAttributes()
    {
    }


    /**
     * True if every bit of <code>mask</code> is set.
     */
    public boolean getAttributeState( int mask )
    {
        // An empty mask (0) always gives true.
        return ( attributes & mask ) == mask;
    }


    /**
     * Sets or clears every bit of <code>mask</code>; for example 292
     * (OWNEREXEC | GRPEXEC | OTHREXEC) makes a file executable for all.
     */
    public void setAttributeState( int mask, boolean state )
    {
        if ( state )
            attributes |= mask;
        else
            attributes &= ~mask;
    }


    public Object clone()
    {
        try
        {
            // The only field is an int, so the shallow copy is independent.
            return super.clone();
        }
        catch ( CloneNotSupportedException e )
        {
            // cannot happen: this class is Cloneable
            throw new Error();
        }
    }


    /**
     * The attributes in the form <code>ls -l</code> shows them, e.g. "drwxr-xr-x".
     */
    public String toString()
    {
        final String letters = "rwxrwxrwx";
        StringBuffer buf = new StringBuffer( getAttributeState( DIRECTORY ) ? "d" : "-" );
        // For example 367 (1|2|4|8|32|64|256) prints "-rwxr-xr-x".
        for ( int i = 0; i < 9; i++ )
            buf.append( getAttributeState( 1 << i ) ? letters.charAt( i ) : '-' );
        return buf.toString();
    }
}
