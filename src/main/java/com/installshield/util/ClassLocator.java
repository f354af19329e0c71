package com.installshield.util;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipFile;

/**
 * Keeps an ordered list of class path entries (directories and zip or jar archives) and tells
 * which entry holds a given class.
 */
class ClassLocator
{
    /**
     * Entries are kept as strings in the order they were put; findClass returns the first match.
     */
    private Vector entries = new Vector();


    ClassLocator()
    {
    }


    void clearClassPath()
    {
        entries.removeAllElements();
    }


    /**
     * Appends the entries of <code>cp</code>, a list separated by
     * <code>File.pathSeparator</code>; entries already present are not added again.
     */
    void putClassPath( String cp )
    {
        if ( cp == null )
            return;
        for ( StringTokenizer st = new StringTokenizer( cp, File.pathSeparator ); st.hasMoreTokens(); )
        {
            String entry = st.nextToken();
            // The strings are compared as written, so one path spelled two ways is kept twice.
            if ( !entries.contains( entry ) )
                entries.addElement( entry );
        }
    }


    /**
     * Removes the entries of <code>cp</code>, a list separated by <code>File.pathSeparator</code>.
     */
    void removeClassPath( String cp )
    {
        if ( cp == null )
            return;
        for ( StringTokenizer st = new StringTokenizer( cp, File.pathSeparator ); st.hasMoreTokens(); )
            entries.removeElement( st.nextToken() );
    }


    /**
     * Returns the first class path entry, as it was put, that holds the class file of
     * <code>className</code> (for example "a.b.C" or "a.b.C$D"), or null if none does.
     */
    String findClass( String className )
    {
        // Archive entry names always use '/', whatever the platform separator is.
        String entryName = className.replace( '.', '/' ) + ".class";

        for ( int i = 0; i < entries.size(); i++ )
        {
            String entry = ( String )entries.elementAt( i );
            File file = new File( entry );

            if ( file.isDirectory() )
            {
                // A directory lookup needs the platform separator instead.
                if ( new File( file, entryName.replace( '/', File.separatorChar ) ).isFile() )
                    return entry;
            }
            else if ( file.isFile() )
            {
                try
                {
                    // Opened for each lookup and closed in finally, so no archive stays open
                    // between calls.
                    ZipFile zip = new ZipFile( file );
                    try
                    {
                        if ( zip.getEntry( entryName ) != null )
                            return entry;
                    }
                    finally
                    {
                        zip.close();
                    }
                }
                catch ( IOException e )
                {
                    // not an archive: it holds no classes
                }
            }
        }
        // Also reached when the list is empty or no entry exists on disk.
        return null;
    }
}
