package com.installshield.util;

import com.installshield.beans.ISIntrospector;

import java.beans.FeatureDescriptor;
import java.io.File;
import java.util.StringTokenizer;

/**
 * This class provides methods for deriving common naming
 * properties of Java classes/objects.
 */
public class ClassUtils {

    private static ClassLocator classLocator = new ClassLocator();

    static {
        // init classpath
        String classPath = System.getProperty("java.class.path");
        // The JVM class path is registered when this class loads, before any putClassPath or
        // clearClassPath call.
        putClassPath(classPath);
    }


    // Replaces every space-separated "id" word with "ID".
    private static String capitalizeIDs( String s ){
	if( s.equalsIgnoreCase("id")){
	    return "ID";
	}
	// Spaces come back as tokens, so the original spacing is kept. Only whole words match: "User
	// id" becomes "User ID", "Valid" is unchanged.
	StringTokenizer st = new StringTokenizer( s, " ", true);
	StringBuffer buf = new StringBuffer();
	while( st.hasMoreTokens() ){
	    String token = st.nextToken();
	    if( token.equalsIgnoreCase("id")){
		buf.append( "ID" );
	    }else{
		buf.append( token );
	    }
	}
	return buf.toString();
    }

    public static void clearClassPath() {
        classLocator.clearClassPath();
    }

    /**
     * This method returns a name for display in a user interface.
     * It is based on the bean display name or the class name, with
     * camel-case broken down into words
     *
     * @param o the Java object
     */
    public static String createObjectDisplayName( Object o ) {
	String displayName = null;
	Class c = null;
	// Accepts either a Class or an instance of it.
	if( o instanceof Class ) {
	    c = ( Class )o;
	} else {
	    c = o.getClass();
	}

	// Any introspection failure, including Errors, falls back to the class name.
	try {
	    FeatureDescriptor bd = ISIntrospector.getBeanInfo( c ).getBeanDescriptor();
	    if( bd != null ) {
		displayName = bd.getDisplayName();
	    }
	} catch( Throwable t ) {}
	
	if( displayName == null ) {
	    displayName = c.getName();
	}

	// A name with spaces is taken as already formatted. Otherwise the package or outer class is
	// cut off: "com.foo.Outer$InnerName" gives "Inner Name".
	if( displayName.indexOf( ' ' ) == -1 ) {

            int j = displayName.lastIndexOf( '$' );

            if( j == -1 ) {
        	j = displayName.lastIndexOf( '.' );
            }

            return formatObjectDisplayName( displayName.substring( j + 1 ) );
	} else {
	    return displayName;
	}
    }

    /**
     * This method returns a name for display in a user interface,
     * based on the specified property name. The string is derived
     * by converting the property name's camel-casing to words.
     *
     * @param s the property name
     */
    public static String createPropertyDisplayName( String s ) {

	StringBuffer buf = new StringBuffer();
        char c;

	// Example: "firstName" gives "First Name", "XMLParser" gives "XML Parser", and "idNumber"
	// gives "Id Number", which capitalizeIDs turns into "ID Number".
	for( int j = 0; j < s.length(); j++ ){
            c = s.charAt( j );
	    if( j == 0 ){
                // upper-case the first letter of the output string.
		c = Character.toUpperCase( c );
	    }else if( buf.length() > 0 && Character.isUpperCase(c) ){
                // insert a space before an upper-case letter if either (a) the previous letter
                // is not also a capital character, or (b) the next letter in the string is *not* a capital.
                if ( (!Character.isUpperCase(s.charAt(j-1)) || 
                     (j < s.length() - 1 && !Character.isUpperCase(s.charAt(j+1)) )) ) {
                    buf.append( ' ' );
                }
	    }	    
	    buf.append( c );
	}
	return capitalizeIDs( buf.toString() );
    }

    /**
     * Find the file containing the specified class.
     *
     * @param className The name of the class to find.
     *
     * @return The name of the file containing the class.
     */
    public static String findClass( String className ) {
        return classLocator.findClass( className );
    }

    /**
     * Breaks camel-case in the string down into words.
     *
     * @param s the original string.
     * @return the converted string
     */
    public static String formatObjectDisplayName( String s ) {
	StringBuffer buf = new StringBuffer();
        char c;

	for( int j = 0; j < s.length(); j++ ){
            c = s.charAt(j);	    
	    // Unlike createPropertyDisplayName, the first letter is left as is and "id" words are not
	    // changed. The length check keeps a space off the front.
	    if( buf.length() > 0 && Character.isUpperCase(c) ){
                // insert a space before an upper-case letter if either (a) the previous letter
                // is not also a capital character, or (b) the next letter in the string is *not* a capital.
                if ( (!Character.isUpperCase(s.charAt(j-1)) || 
                     (j < s.length() - 1 && !Character.isUpperCase(s.charAt(j+1)) )) ) {
                    buf.append( ' ' );
                }
	    }	    
	    buf.append( c );
	}
	return buf.toString();
    }

    public static String getClassFileName( Class c ) {
        return getClassFileName( c.getName() );
    }

    public static String getClassFileName( String cn ) {
        // Example: "a.b.C" gives "a/b/C.class" where the separator is '/'. A '$' in a nested class
        // name is kept.
        cn = cn.replace( '.', File.separatorChar ) +
            ".class";
        return cn;
    }

    public static String getClassName( String className ) {
	int idx = className.lastIndexOf( '.' );
	return (idx == -1) ? className : className.substring( idx + 1 );
    }

    /**
     * @param className String
     * @return String
     */
    public static String getPackageName( String className ) {
	int idx = className.lastIndexOf( '.' );
	// A class in the default package has an empty package name.
	return (idx == -1) ? "" : className.substring( 0, idx );
    }

    public static void putClassPath( String cp ){
        classLocator.putClassPath( cp );
    }

    public static void removeClassPath( String cp ){
        classLocator.removeClassPath( cp );
    }

}
