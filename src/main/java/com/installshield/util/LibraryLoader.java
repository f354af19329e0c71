package com.installshield.util;

import java.io.IOException;
import java.net.URL;

/**
 * Loads native libraries that an installer carries as resources. A resource inside an archive
 * cannot be loaded where it is, so it is first copied to a temp file, which
 * <code>FileUtils.deleteTempFiles</code> removes at the end (or hands to the locked files
 * handler while the library is in use).
 */
public class LibraryLoader
{
    /**
     * Loads the library at <code>resource</code>, copied out under its own file name (the last
     * part of the URL path).
     * @return the path of the loaded file
     */
    public static String loadLibrary( URL resource ) throws IOException
    {
        // A missing resource arrives as null and is reported as an IOException rather than a
        // NullPointerException.
        if ( resource == null )
            throw new IOException( "native library resource not found" );
        String path = resource.getPath();
        // A path ending "/lib/foo.dll" gives "foo.dll"; with no '/', -1 + 1 = 0 keeps the whole
        // path.
        return loadLibrary( resource, path.substring( path.lastIndexOf( '/' ) + 1 ) );
    }


    /**
     * Copies the library at <code>resource</code> to a temp file named <code>libName</code> and
     * loads it with <code>System.load</code>.
     * @return the path of the loaded file
     * @exception IOException if the resource is missing or cannot be copied
     * @exception UnsatisfiedLinkError if the file is not a library for this platform
     */
    public static String loadLibrary( URL resource, String libName ) throws IOException
    {
        if ( resource == null )
            throw new IOException( "native library resource not found: " + libName );
        String path = FileUtils.createTempFile( resource, libName );
        // System.load takes an absolute file path, which a resource inside an archive does not
        // have; hence the copy.
        System.load( path );
        return path;
    }
}
