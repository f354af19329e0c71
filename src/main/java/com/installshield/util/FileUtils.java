package com.installshield.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

// this class uses the property "user.home" to define where temporary files should be placed.
// NOTE: this value can be overridden by setting "temp.dir" property explicitly (see the getTempDir() method)
public class FileUtils {
	/**
	 * Fixed once in the static initializer from "os.name"; compareFileNames, comparePaths and
	 * getPartitionMatches all read it.
	 */
	private static boolean isFileSystemCaseSensitive;
	public static String systemLF;
	/**
	 * Absolute paths of files and directories that deleteTempFiles removes. createTempFile and the
	 * URL overloads add to it without a duplicate check.
	 */
	private static Vector tempFiles = new Vector();
	/**
	 * Owners are asked to close their files before anything in tempFiles is deleted, so open
	 * handles don't block deletion.
	 */
	private static Vector tempFileOwners = new Vector();
	private static final String isjeDirName = "ismp";
	/**
	 * Suffix for the next "ismp" directory name. It only grows within the process, so an existing
	 * directory is never reused.
	 */
	private static int count = 1;
	/**
	 * Null until the first temp file or directory is requested. It is reset to null after
	 * deleteTempFiles, so the next request creates a fresh "ismp" directory.
	 */
	private static String curTempDirectory = null;
	private static LockedFilesHandler lockedFilesHandler = null;


	/**
	 * Windows and OS/2 use CRLF line ends and, like OS/400, case-insensitive names. Any other OS
	 * gets LF and case-sensitive comparison.
	 */
	static
	{
		String osName = System.getProperty( "os.name" );

		if ( osName.startsWith( "Windows" ) || osName.equals( "OS/2" ) )
		{
			systemLF = "\r\n";
			isFileSystemCaseSensitive = false;
		}
		else if ( osName.equals( "OS/400" ) )
		{
			systemLF = "\n";
			isFileSystemCaseSensitive = false;
		}
		else
		{
			systemLF = "\n";
			isFileSystemCaseSensitive = true;
		}
	}


/**
 * Duplicates are ignored, so registering the same path twice still gives one delete attempt.
 */
public static void addTempFile( String tempFileName )
{
	if ( !tempFiles.contains( tempFileName ) )
		tempFiles.addElement( tempFileName );
}


public static void addTempFileOwner( TempFileOwner tempFileOwner )
{
	tempFileOwners.addElement( tempFileOwner );
}


/**
 * This method is used to append a file separator to a name if not present.
 *
 * @param pathName
 * @return
 */
public static String appendSeparator( String pathName )
{
	// An empty name stays empty rather than becoming a bare separator, which would turn a relative
	// name into a root path. A trailing "/" counts as a separator even where File.separator is
	// "\".
	if ( ( pathName.length() > 0 ) && ( !pathName.endsWith( "/" ) ) &&
		 ( !pathName.endsWith( File.separator ) ) )
	{
		return pathName + File.separator;
	}

	return pathName;
}


/**
 * This method is used to convert a filename to a cannonical path.
 * <p>For example, 'foo/.' will convert to 'foo', 'foo/../bar' will
 * convert to 'bar', etc.
 *
 * @param fileName
 * @return
 */
public static String canonizePath(String fileName) {
    
    // Normalizing first means the scan below only has to look for File.separatorChar, whichever
    // slash the caller used.
    String canonicalName = normalizeFileName(fileName);

    // Collapses multiple separators, this:
    // install3.6\\temp
    // install3.6\\\temp
    // install3.6\\\\temp  all become this:
    // install3.6\temp
    // next scenario is for a double separator...
    String sep2 = File.separator + File.separator;
    // Searching from the end and stopping at index 0 keeps a leading double separator. On Windows
    // "\\server\share" keeps its UNC prefix while later runs collapse, e.g. "a\\\b" becomes "a\b"
    // in two passes.
    int idx = canonicalName.lastIndexOf(sep2);

    while (idx != -1 && idx != 0) {
        canonicalName = canonicalName.substring(0, idx + 1) + canonicalName.substring(idx + 2);
        idx = canonicalName.lastIndexOf(sep2);
    }

    boolean scanAgain = true;
    // Each ".." removal rebuilds the buffer from getParent, so the whole string is scanned again
    // until a pass makes no change.
    while (scanAgain) {

        // assume the string will be done in this pass
        scanAgain = false;

        // create a place to store the eventual output
        StringBuffer resultName = new StringBuffer();

        // iterate through the input, looking for instances
        // of "/./" or "/../" in the string
        for (int i = 0; i < canonicalName.length(); i++) {
            if (canonicalName.charAt(i) != File.separatorChar) {
                resultName.append(canonicalName.charAt(i));
            } else {
                // A separator at the end, or one not followed by '.', is copied unchanged.
                if (canonicalName.length() == i + 1 || canonicalName.charAt(i + 1) != '.') {
                    // just append the separator
                    resultName.append(canonicalName.charAt(i));
                    continue;
                } else if (canonicalName.length() != i + 2 && canonicalName.charAt(i + 2) != File.separatorChar) {
                    if (canonicalName.charAt(i + 2) != '.') {
                        // just append the separator
                        resultName.append(canonicalName.charAt(i));
                        continue;
                    }
                } else {
                    // A "/." segment, or a trailing "/.", is dropped by skipping the dot. The next
                    // character is then seen as a separator again.
                    i++;
                    continue;
                }

                // we have a ".." case...
                String tempName = resultName.toString();

                // get the parent, if any
                String parentName = getParent(tempName);
                // With no parent, e.g. a ".." right after a single segment, the text so far is
                // kept as it is rather than cleared.
                if (parentName == null) {
                    parentName = tempName;
                }
                // now get rid of the last separator (if any)
                if (parentName.endsWith(File.separator)) {
                    parentName = parentName.substring(0, parentName.length() - 1);
                }
                // i += 2 below skips "..". The separator after it is copied by the next iteration,
                // so "a/b/../c" gives "a/c".
                resultName = new StringBuffer(parentName);

                // skip over the characters
                i += 2;

                // set the flag to indicate we need to rescan the
                // new string again
                scanAgain = true;
            }
        }
        canonicalName = resultName.toString();
    }

    // Only one trailing separator is removed, so "foo/" and "foo" compare equal in comparePaths.
    if (canonicalName.endsWith(File.separator)) {
        int len = canonicalName.length();
            canonicalName = canonicalName.substring(0, len-1);
    }

    return canonicalName;
}


/**
 * Removes a file from the collection of files held by this
 * <code>FileUtils</code>.
 * @param tempFileName String
 * @see #addTempFile
 */
public static void clearTempFile( String tempFileName )
{
	tempFiles.removeElement( tempFileName );
}


public static void clearTempFileOwners()
{
	tempFileOwners.removeAllElements();
}


/**
 * Clears the list of temp files
 */
public static void clearTempFiles()
{
	tempFiles.removeAllElements();
}


// compare bytes in b1 vs. b2
public static boolean compareBytes( byte[] b1, byte[] b2 )
{
	if ( b1.length != b2.length )
		return false;

	for ( int i = 0; i < b1.length; ++i )
		if ( b1[ i ] != b2[ i ] )
			return false;

	return true;
}


/**
 * Compares two filenames, ignoring case on case-insensitive file systems.
 * If either name is <code>null</code>, they are considered different.
 * @param name1 String
 * @param name2 String
 * @return boolean
 */
public static boolean compareFileNames( String name1, String name2 )
{
	// Null never equals anything here, not even another null.
	if ( name1 == null || name2 == null )
		return false;

	// On case-insensitive systems "A.TXT" and "a.txt" count as the same file.
	if ( isFileSystemCaseSensitive )
	{
		return name1.equals( name2 );
	}
	else
	{
		return name1.equalsIgnoreCase( name2 );
	}
}


/**
 * Compares two paths after canonizing them.  If either path is
 * <code>null</code>, they are considered different.
 * @param path1 String
 * @param path2 String
 * @return boolean
 */
public static boolean comparePaths( String path1, String path2 )
{
	if ( path1 == null || path2 == null )
		return false;

	// Both sides are canonized so that "a/./b", "a\b" and "a/c/../b" all compare equal.
	path1 = canonizePath( path1 );
	path2 = canonizePath( path2 );

	if ( !isFileSystemCaseSensitive )
	{
		return path1.equalsIgnoreCase( path2 );
	}
	else
	{
		return path1.equals( path2 );
	}
}


/**
 * Copies the contents of the input stream to the output stream, using a
 * default buffer.
 * @param in InputStream
 * @param out OutputStream
 * @return int number of bytes copied
 * @exception IOException
 */
public static int copy( InputStream in, OutputStream out ) throws IOException
{
	// Default buffer is 5120 bytes.
	return copy( 5120, in, out );
}


public static int copy(int bufferSize, InputStream in, OutputStream out) throws IOException {
	return copy(bufferSize, in, out, Integer.MAX_VALUE);
}

/**
 * Copies the contents of the input stream to an output stream.
 * @param in InputStream
 * @param out OutputStream
 * @return int number of bytes copied
 * @exception IOException
 */
public static int copy( int bufferSize, InputStream in, OutputStream out, int bytesToCopy ) throws IOException
{
	int bytesCopied = 0;

	byte[] buffer = new byte[bufferSize];
	int len;
	// Each read asks for no more than what is left of bytesToCopy, so the count returned never
	// goes past it.
	while (bytesCopied < bytesToCopy && (len = in.read( buffer, 0, Math.min( buffer.length, bytesToCopy - bytesCopied ) )) != -1) {
		bytesCopied += len;
		out.write( buffer, 0, len);
	}
	return bytesCopied;
}


/**
 * Pushes every missing ancestor, then creates them from the top down. Returns the absolute paths
 * of only the directories this call created, so callers can register exactly those for deletion.
 */
public static String[] createDirs( File fileObj ) throws IOException
{
	File file;
	File parent = fileObj;
	Stack dirStack = new Stack();
	Vector dirs = new Vector();

	while ( parent != null && !parent.exists() )
	{
		dirStack.push( parent );
		String s = parent.getParent();
		parent = s != null ? new File( s ) : null;
	}

	while ( !dirStack.isEmpty() )
	{
		file = ( File )dirStack.pop();

		// Checked again in case the directory appeared after the first scan.
		if ( !file.exists() )
		{
			if ( !file.mkdir() )
				throw new IOException( "Could not create directory " + file.getAbsolutePath() );

			dirs.addElement( file.getAbsolutePath() );
		}
	}

	String[] dirList = new String[ dirs.size() ];
	dirs.copyInto( dirList );
	return dirList;
}


/**
 * Creates a file name, based on a parent, and possible a child name.
 * <p>Example:
 * <br><code>Directory directory = ...</code>
 * <br>
 * <br><code>File file = new File( FileUtils.createFileName( directory.getName(), "myfile.txt" ) );
 * <br>...
 * @param parentName String
 * @param childName String
 * @return String
 */
public static String createFileName( String parentName, String childName )
{
	// A null parent is treated as empty, so the result is the child on its own.
	if ( parentName == null )
	{
		parentName = "";
	}

	if ( childName == null )
	{
		return normalizeFileName( parentName );
	}
	else
	{
		childName = normalizeFileName( childName );

		// An absolute child ignores the parent completely.
		if ( isAbsolute( childName ) )
		{
			return childName;
		}

		parentName = normalizeFileName( parentName );
		// Avoids a doubled separator when the parent already ends with one.
		if ( parentName.endsWith( File.separator ) )
		{
			return parentName + childName;
		}
		else
		{
			return parentName + File.separator + childName;
		}
	}
}


/**
 * Tries "ismp001", "ismp002", and so on under getTempDir() until it finds a name that doesn't
 * exist. The mkdir result isn't checked.
 */
private static void createIsjeTempDir(){
	boolean tempDirCreated = false;
	while(!tempDirCreated){
		String dirName = getIsjeTempDirName();
		File f = new File(dirName);
		if(!f.exists()){
			f.mkdir();
			curTempDirectory = f.getAbsolutePath();
			// Registering the directory makes deleteTempFiles remove it once its contents are
			// gone.
			if(!tempFiles.contains(curTempDirectory))
				tempFiles.addElement(curTempDirectory);
			tempDirCreated = true;
		}else{
			count++;
		}

	}
}

public static String createTempDir() throws IOException{
    File tmpDir;
    String tmpDirBase = getIsjeTempDir();

    do
    {
        // Picks random numeric names until one isn't taken. The check and the later creation are
        // separate steps.
        tmpDir = new File( tmpDirBase, createTempDirName() );
    } while( tmpDir.exists() );

    // createDirs returns a list of all dirs it created, we must add these to
    // tempFiles so they will be cleaned up as well
    String[] dirsAdded = createDirs( tmpDir );
    for( int i=0; i<dirsAdded.length; i++ )
    {   if( !tempFiles.contains(dirsAdded[i]) )
        {
            tempFiles.addElement( dirsAdded[i] );
        }
    }

    String tmpDirStr = tmpDir.getAbsolutePath();
    return tmpDirStr;
}


/**
 * Creates a random name for a temp directory.
 * @return String
 */
public static String createTempDirName()
{
	// Gives a value from 0 to 9999999 as decimal text, with no padding.
	return new Integer( ( int )( Math.random() * 10000000 ) ).toString();
}


/**
 * Creates an empty temp file in the temp directory and registers it
 * as a temp file.
 * @return String the absolute path of the new file
 * @exception IOException
 */
public static String createTempFile() throws IOException
{
	File file;
	String tempDir = getIsjeTempDir();


	do
	{
		file = new File( tempDir, createTempFileName() );
	} while ( file.exists() );

	OutputStream os = null;
	// Creating the empty file right away reserves the name so a later call's exists() check skips
	// it.
	os = new FileOutputStream( file );
	os.close()	;

	String tempFile = file.getAbsolutePath();
	tempFiles.addElement( tempFile );
	return tempFile;
}




/**
 * Creates a temp file and copies the readable resource specified by
 * <em>resourceUrl</em> into this temp file.  The temp file is registered
 * for deletion by <code>deleteTempFiles</code>.  This method return the
 * absolute pathname of the new file.
 * @param resourceUrl the URL to the resource
 */
public static String createTempFile( URL resourceUrl ) throws IOException
{
	String tempFileName = createTempFile();
	InputStream is = resourceUrl.openStream();
	// The streams are closed only when the copy succeeds; an exception leaves them open.
	OutputStream os = new FileOutputStream( tempFileName );
	FileUtils.copy( is, os );
	is.close();
	os.close();
	return tempFileName;
}


/**
 * Copies the readable resource specified by
 * <em>resourceUrl</em> into the temp file <em>tempFile</em>.  The temp file is
 * registered for deletion by <code>deleteTempFiles</code>.  This method return
 * the absolute pathname of the new file.
 * @param resourceUrl the URL to the resource
 */
public static String createTempFile( URL resourceUrl , String tempFileName) throws IOException
{
	File tempFile = new File(getIsjeTempDir(), tempFileName);
	// The caller's file name is kept. If it is already taken, a new random subdirectory holds it
	// instead of renaming it.
	if ( tempFile.exists() ){
		//if file exists, then create temp dir and place the file inside
		File tempDir = null;
		do
		{
			tempDir = new File( getIsjeTempDir(), createTempFileName() );
		} while ( tempDir.exists() );

		if(!tempDir.mkdirs()){
			throw new IOException("could not create temp directory " + tempDir.getAbsolutePath());
		}else{
			// The subdirectory is registered as well so it goes away with its file.
			tempFiles.addElement(tempDir.getAbsolutePath());
			tempFile = new File(tempDir, tempFileName);
		}
	}

	// Registered before the copy, so a failed copy still leaves the path listed for deletion.
	tempFiles.addElement(tempFile.getAbsolutePath());

	InputStream is = resourceUrl.openStream();
	OutputStream os = new FileOutputStream(tempFile);
	FileUtils.copy(is, os);
	is.close();
	os.close();
 	return tempFile.getAbsolutePath();
}

public static String createTempFileName() {
	return new StringBuffer(String.valueOf((int)(Math.random() * 10000000))).append(".tmp").toString();
}


/**
 * This method takes a string of encoded characters and decodes it
 * using a modified base64-based algorithm.
 *
 * @param encodedBytes the characters to decode
 * @return the cleartext bytes
 */
public static synchronized byte[] decodeBytes( String encodedBytes ) throws IOException
{

	byte[] byteCodes = new byte[ encodedBytes.length() ];

	for(int i = 0; i < byteCodes.length; i++){
		// Each char is cut to its low 8 bits, so the input is expected to be single-byte text.
		byteCodes[i] = (byte)encodedBytes.charAt(i);
	}

	return decodeBytes(byteCodes);
}


/**
 * This method takes an array of bytes and decodes it
 * using a modified base64-based algorithm.
 *
 * @param in the bytes to decode
 * @return the cleartext bytes
 */
public static synchronized byte[] decodeBytes( byte[] in ) throws IOException
{
	if ( in == null )
		throw new IllegalArgumentException( "in cannot be null" );
	
	// The first 8 bytes are a header. Its first 6 characters carry the output length.
	if ( in.length < 8 )
		throw new IOException( "bytes cannot be decoded" );

	byte[] decodedBytes = new byte[ 6 ];

	
    // Each character stands for 6 bits, offset by 32 and masked to 0x3f. Four characters give
    // three bytes. Characters 4 and 5 give the fourth length byte; the remaining header bits are
    // dropped.
    decodedBytes[ 0 ] = (byte)(((( in[ 0 ] - 32 ) & 0x3f) << 2) | ((( in[ 1 ] - 32 ) & 0x3f) >> 4) );
    decodedBytes[ 1 ] = (byte)(((( in[ 1 ] - 32 ) & 0x3f) << 4) | ((( in[ 2 ] - 32 ) & 0x3f) >> 2) );
    decodedBytes[ 2 ] = (byte)(((( in[ 2 ] - 32 ) & 0x3f) << 6) | (( in[ 3 ] - 32 ) & 0x3f) );
    decodedBytes[ 3 ] = (byte)(((( in[ 4 ] - 32 ) & 0x3f) << 2) | ((( in[ 5 ] - 32 ) & 0x3f) >> 4) );    

	// Big-endian 32-bit length. A set top bit makes it negative, which is rejected below.
	int cipherLength = ((0xff & decodedBytes[0])<<24) | ((0xff & decodedBytes[1])<<16) |
                          ((0xff & decodedBytes[2])<<8) | (0xff & decodedBytes[3]);

	if ( cipherLength < 0 )
		throw new IOException( "bytes cannot be decoded" );

	byte[] cleartext = new byte[ cipherLength ];

	
	/**
	 * Otherwise, start decoding after the 8-byte header.
	 */
	for ( int src = 8, dest = 0; dest < cleartext.length; )
	{
		/**
		 * Get some more encoded bytes - enough to decode
		 * three bytes.
		 */
		byte[] encodedBytes = new byte[ 4 ];

		for( int i = 0; i < encodedBytes.length; i++ ){
			if( src < in.length ){
				encodedBytes[ i ] = in[ src ];
				src++;
			}else{
				// Input that runs short is padded with 0. Because of the -32 offset and the mask,
				// that still decodes to some bits rather than failing.
				encodedBytes[ i ] = (byte) 0; // encoding mapping could map value to valid char ... must use something else as default for EOF
			}
		}

		/**
		 * Fill up some clear bytes.
		 */
		cleartext[ dest++ ] = (byte)(((( encodedBytes[ 0 ] - 32 ) & 0x3f) << 2) | ((( encodedBytes[ 1 ] - 32 ) & 0x3f) >> 4) );
		
		// The last group may supply only 1 or 2 bytes when the length is not a multiple of 3.
		if ( dest < cleartext.length )
		{
			cleartext[ dest++ ] = (byte)(((( encodedBytes[ 1 ] - 32 ) & 0x3f) << 4) | ((( encodedBytes[ 2 ] - 32 ) & 0x3f) >> 2) );

			if ( dest < cleartext.length )
				cleartext[ dest++ ] = (byte)(((( encodedBytes[ 2 ] - 32 ) & 0x3f) << 6) | (( encodedBytes[ 3 ] - 32 ) & 0x3f) );
		}
	}
	return cleartext;
}


// removes from the File System and the file list
public static boolean deleteTempFile( String tempFileName )
{
	File file = new File( tempFileName );
	boolean success = file.delete();
	// A path stays registered when deletion fails, so deleteTempFiles tries it again.
	if( success )
		tempFiles.removeElement( tempFileName );
	return success;
}


	/**
	 * Deletes the files held by this <code>FileUtils</code>.
	 * @return String[] - the list of files that couldn't be deleted, or an
	 * empty list if they were passed to the <code>LockedFilesHandler</code>.
	 **/
public static String[] deleteTempFiles()
{
    // do the temp file owners first...
	Enumeration tfoEnum = tempFileOwners();
	while ( tfoEnum.hasMoreElements() ){
		TempFileOwner fileOwner = (TempFileOwner)tfoEnum.nextElement();
		fileOwner.closeTempFile();
	}

    // now we go on with our transactions...
    Vector dirsNeedingDeletion = new Vector();
	Vector lockedFiles = new Vector();
	Enumeration e = tempFiles();

	while ( e.hasMoreElements() )
	{
		// Paths that no longer exist are neither files nor directories, so they are skipped
		// without being reported.
		File file = new File( ( String )e.nextElement() );

		if ( file.isFile() )
		{
			boolean deleted = file.delete();
			if(!deleted){
                lockedFiles.addElement(file.getAbsolutePath());
            }
        }
        else if( file.isDirectory() )
        {
            dirsNeedingDeletion.addElement( file );
        }
	}

    //
    // many temp dirs created using createTempDir(), iterate over list until all of them are deleted
    //
    // iterate until we can delete no dirs
    //
    boolean dirDeleted;
    // A directory can only be deleted once it is empty. Each pass deletes one directory and then
    // starts the scan again, so nested directories drop out child-first in any registration order.
    do
    {
        dirDeleted = false;

        for( int i=0; !dirDeleted && i<dirsNeedingDeletion.size(); i++ )
        {
            File d = (File)dirsNeedingDeletion.elementAt( i );
            if( d.delete() )
            {
                dirsNeedingDeletion.removeElementAt( i );
                dirDeleted = true;
            }
        }
    }
    while( dirDeleted );

    // directories that couldn't be deleted are treated as locked files
    for( int j=0; j<dirsNeedingDeletion.size(); j++ )
    {
        lockedFiles.addElement( ((File)dirsNeedingDeletion.elementAt( j )).getAbsolutePath() );
    }
		
    Vector v = new Vector();
	// Without a handler, the paths that could not be deleted are returned. With one, they are
	// handed over and an empty array is returned.
	if ( lockedFilesHandler == null )
	{
		for ( int j = 0; j < lockedFiles.size(); j++ )
			v.addElement( ( String )lockedFiles.elementAt( j ) );
	}
	else
	{
		String[] list = new String[ lockedFiles.size() ];
		lockedFiles.copyInto( list );
		lockedFilesHandler.deleteLockedFiles( list );
	}

    // Neither list is cleared here. Only the current directory is forgotten, so the next temp
    // request makes a new "ismp" directory.
    curTempDirectory = null;

    String[] deleteErrors = new String[v.size()];
    v.copyInto(deleteErrors);
	return deleteErrors;
}


/**
 * Formats a size, returning a string in <size>.<fraction><unit>, where unit
 * is either KB, or MB.
 * <p>Example:
 * <br>
 * <br><code>// 127624 bytes:</code>
 * <br><code>System.out.println( FileUtils.formatSizeAsBytes( 127624 ) );</code>
 * <br>
 *  <p> Will output "124.6KB".
 * @param sizeInBytes long
 * @return String
 */
public static String formatSizeAsBytes( long sizeInBytes )
{
	String unit;
	double size;
    // Unit labels come from localized resources rather than fixed text.
    String mbStr = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "MB");
    String kbStr = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "KB");

	// Exactly 1048576 bytes still counts as KB: "1024KB".
	if ( sizeInBytes > (1024*1024) )
	{
		unit = mbStr;
		size = (double)sizeInBytes/(double)(1024*1024);
	}
	else
	{
		unit = kbStr;
		size = ( double )sizeInBytes / ( double )1024;
		// Sizes from 1 to 1023 bytes show as "1KB" rather than "0KB". A zero size stays "0KB".
		if ( ( size < 1 ) && ( size > 0 ) )
			size = 1;
	}
	// format with 1 decimal place
	return MessageFormat.format( "{0,number,#.#}{1}", new Object[]{ new Double( size ), unit } );
}


private static String getIsjeTempDir(){
	if ( curTempDirectory == null )
		createIsjeTempDir();
	return curTempDirectory;
}

private static String getIsjeTempDirName(){
	String num = "";
	// Pads to three digits: 1 gives "ismp001", 42 gives "ismp042", and 1000 and up are used as
	// they are.
	if(count < 10){
		num = "00" + count;
	}else if((count >= 10) && (count < 100)){
		num = "0" + count;
	}else{
		num = String.valueOf(count);
	}
	return appendSeparator( getTempDir() ) + isjeDirName + num;
}

/**
 * Returns the lockedFilesHandler.
 * @return LockedFilesHandler
 */
public static LockedFilesHandler getLockedFilesHandler()
{
	return lockedFilesHandler;
}


/**
 * This method is used to get the last element in a path.
 * <p>For example, "textfile.txt" is returned for
 * "/document/textfile.txt", and "document" is returned for
 * "/document". 
 *
 * @param fileName
 * @return
 */
public static String getName( String fileName )
{
	File f = new File( normalizeFileName( fileName ) );
	return f.getName();
}


public static String getParent( String fileName )
{
	// strip trailing separator if any
	fileName = normalizeFileName( fileName );
	// The trailing separator is stripped, so the parent of "a/b/" is "a", not "a/b".
	if ( fileName.endsWith( File.separator ) )
		fileName = fileName.substring( 0, fileName.length() - 1 );

	File f = new File( fileName );

	return f.getParent();
}


// helper for getPartitionName
private static void getPartitionMatches( String name, String[] partitions, Vector matches )
{
	// Partitions are compared as prefixes; without case sensitivity both sides are upper-cased
	// first.
	boolean caseSensitive = isFileSystemCaseSensitive;

	for ( int i = 0; i < partitions.length; i++ )
	{
		if (
			( caseSensitive && name.startsWith( partitions[ i ] ) ) ||
			( !caseSensitive && name.toUpperCase().startsWith( partitions[ i ].toUpperCase() )
			)
		)
		{
			matches.addElement( new Integer( i ) );
		}
	}
}


/**
 * Gets the partition name for the specified file name relative to an
 * array of partition names. If there is no match, the file name
 * will be returned.
 * @param fileName String
 * @param partitionNames String[]
 * @return String
 */
public static String getPartitionName(
	String fileName,
	String[] partitionNames
)
{
	return getPartitionName( fileName, partitionNames, "" );
}


/**
 * Gets the partition name for the specified file name relative to an
 * array of partition names. If there is no match in the partition names,
 * the "defaultValue" parameter will be returned.
 * @param fileName String
 * @param partitionNames String[]
 * @param defaultValue String
 * @return String
 */
public static String getPartitionName(
	String fileName,
	String[] partitionNames,
	String defaultValue
)
{
	// make a copy of the array
	String[] partitions = ( String[] )partitionNames.clone();

	// force every partition name to end with a separator character,
	// and to use the forward slash also
	for ( int i = 0; i < partitions.length; i++ )
		partitions[ i ] = appendSeparator( partitions[ i ] ).replace( File.separatorChar, '/' );

	// point out that the filename is on a forward slash basis
	String name = fileName.replace( File.separatorChar, '/' );

	// see if there's match
	Vector matches = new Vector();
	getPartitionMatches( name, partitions, matches );

	// try it again with the filename ending with a separator
	getPartitionMatches( appendSeparator( name ).replace( File.separatorChar, '/' ), partitions, matches );

	// didn't find a match
	if ( ( matches.size() == 0 ) && !defaultValue.equals( "" ) )
		return defaultValue;

	String partitionName = fileName;

	// find the partition with the longest name (indicating the most specific)
	int max = 0;
	// A name can match the same partition twice; the longest match wins, so "/opt/app/" beats
	// "/opt/".
	for ( int i = 0; i < matches.size(); i++ )
	{
		String s = partitionNames[ ( ( Integer )matches.elementAt( i ) ).intValue() ];
		if ( s.length() > max )
		{
			partitionName = s;
			max = s.length();
		}
	}

	return partitionName;
}

public static String getTempDir() {
	// An explicit "temp.dir" takes priority over "user.home".
	String tempDir = System.getProperty( "temp.dir" );
	if ( tempDir != null )
		return tempDir;

	tempDir = System.getProperty( "user.home" );

	return tempDir;
}


public static boolean isAbsolute(String fileName) {
    fileName = normalizeFileName(fileName);
    File f = new File(fileName);
    // A leading separator counts as absolute even where File.isAbsolute wants a drive letter, e.g.
    // "\foo" on Windows.
    if (fileName.startsWith(File.separator) || f.isAbsolute()) {
		return true;
	} else {
		return false;
	}
}


public static void main( String[] args )
{
	if ( args.length == 0 )
	{
		System.err.println( "use: FileUtils [options]" );
		System.err.println( "\noptions:\n" );
		System.err.println( "   -temp : prints the temporary directory for the current JVM" );
		return;
	}

	for ( int i = 0; i < args.length; i++ )
	{
		if ( args[ i ].equals( "-temp" ) )
			System.out.println( getTempDir() );
		else
		{
			System.err.println( "Unknown option: " + args[ i ] );
			// Exits with status -1 at the first option it doesn't recognize; earlier options have
			// already run.
			System.exit( -1 );
		}
	}
}


public static String normalizeFileName(String fileName) {
    return normalizeFileName(fileName, File.separatorChar);
}

/**
 * Converts occurrences of forward- and back-slashes in <em>fileName</em> to
 * file separator characters and returns the converted name.
 * 
 * Used to convert a filename to include file separators that are compatible with the underlying platform.
 * 
 * @param fileName the name to convert
 * @param fileSeparator the file separator char to use for the operation
 */
public static String normalizeFileName(String fileName, char fileSeparator) {

    // Null is rejected with a message instead of failing inside replace.
    if (fileName == null) {

        throw new NullPointerException("fileName cannot be null");
        
    }
    // Both slash kinds are mapped, so a mixed name like "a/b\c" comes out uniform.
    return fileName.replace('/', fileSeparator).replace('\\', fileSeparator);
}



/**
 * Return the bytes from an input stream.
 * @param in InputStream
 * @return byte[]
 * @exception IOException
 */
public static byte[] readFully( InputStream in ) throws IOException
{
	ByteArrayOutputStream bos = new ByteArrayOutputStream();
	copy( in, bos );
	bos.flush();
	return bos.toByteArray();
}


public static void removeTempFileOwner( TempFileOwner tempFileOwner )
{
	tempFileOwners.removeElement( tempFileOwner );
}


/**
 * Sets the lockedFilesHandler.
 * @param lockedFilesHandler The lockedFilesHandler to set
 */
public static void setLockedFilesHandler( LockedFilesHandler lockedFilesHandler )
{
	FileUtils.lockedFilesHandler = lockedFilesHandler;
}

	/**
	 * Returns an <code>Enumeration</code> of the temp file owners registered
     * with this <code>FileUtils</code>.  
     * @return an enumeration over the temp file owner collection
	 **/
public static Enumeration tempFileOwners()
{
	return tempFileOwners.elements();
}


	/**
	 * Returns an <code>Enumeration</code> of the temporary files registered
     * with this <code>FileUtils</code>.  
     * @return an enumeration over the temp file collection
	 **/
public static Enumeration tempFiles()
{
	return tempFiles.elements();
}
}
