package com.installshield.product.actions;

import com.installshield.qjml.PropertyAccessible;
import com.installshield.util.FileAttributes;
import com.installshield.util.FileUtils;

/**
 * Describes a source file, directory or directory tree to be included
 * in the product.
 *
 */
public class SourceFile implements PropertyAccessible {

    /** Represents an unknown file type.  */
    public static final int UNKNOWN = 0;
    /** Represents an ascii type.  */
    public static final int ASCII = 1;
    /** Represents an binary type.  */
    public static final int BINARY = 2;
    /** Represents a directory type.  */
    public static final int DIRECTORY = 3;
    /** Represents a directory tree type.  */
    public static final int DIRECTORY_TREE = 4;

    private String fileName = "";
    private boolean resolveRuntimeFileName = false;
    private String pattern = null;
    private boolean usingGNUPattern = false;
    private FileAttributes attributes = null;
    /**
     * The type defaults to UNKNOWN until it is set, either explicitly or by the file-and-pattern
     * constructor.
     */
    private int type = UNKNOWN;


    /**
     * Default constructor.
     */
    public SourceFile() {}


    /** 
     * Copy constructor.
     */
    public SourceFile( SourceFile src ) {
        this.fileName = src.fileName;
        this.resolveRuntimeFileName = src.resolveRuntimeFileName;
        this.pattern = src.pattern;
        this.usingGNUPattern = src.usingGNUPattern;
        if ( src.attributes != null ) {
            // The attributes are cloned so that the copy does not share a mutable FileAttributes
            // object with the source. A null value stays null.
            this.attributes = (FileAttributes)src.attributes.clone();
        }
        this.type = src.type;
    }
        
    
    /**
     * Constructor that takes a file name.
     */
    public SourceFile( String fileName ) {
        setFileName( fileName );
    }


    /** 
     * Constructor that takes a file name and pattern.
     */
    public SourceFile( String fileName, String pattern ) {
        // The two-argument form always marks the source as a directory tree. The type is set
        // before the pattern.
        setFileName( fileName );
        setType( DIRECTORY_TREE );
        setPattern( pattern );
    }

    
    /**
     * Returns the attributes property.
     *
     * @return the attributes property.
     */
    public FileAttributes getAttributes() {
        return attributes;
    }

    
    /**
     * Returns the fileName property.
     *
     * @return the fileName property.
     */
    public String getFileName() {
        return fileName;
    }
    

    /**
     * Returns the pattern.
     *
     * @return the pattern.
     */
    public String getPattern() {
        return pattern;
    }
    
    
    /**
     * Get the state of the resolveRuntimeFileName property, which tells
     * whether the fileName property is to be resolved at runtime.
     * 
     * default value of this property is <code>false</code>.
     *
     * @return if fileName is to be resolved at runtime.
     */
    public boolean getResolveRuntimeFileName() {
        return resolveRuntimeFileName;
    }


    /**
     * Returns the type of file being represented.
     *
     * @return the type.
     */
    public int getType() {
        return type;
    }


    /**
     * Return whether file pattern is GNU or regular expression.
     *
     * @return True if file pattern is GNU.
     */
    public boolean isUsingGNUPattern() {
        return usingGNUPattern;
    }


    /**
     * Set the attributes property.
     *
     * @param attributes the source file attributes.
     */
    public void setAttributes( FileAttributes attributes ) {
        this.attributes = attributes;
    }


    /**
     * Set the fileName property.
     *
     * @param fileName the path to the the source location.
     */
    public void setFileName( String fileName ) {
        // The name is normalized only when it is non-null, so null is stored as it is. Because the
        // default constructor skips this setter, its "" default is stored without normalization.
        if ( fileName != null ) {
            fileName = FileUtils.normalizeFileName( fileName );
        }
        this.fileName = fileName;
    }
    
    
    /**
     * Sets the pattern.
     * 
     * @param pattern the pattern.
     */
    public void setPattern( String pattern ) {
        this.pattern = pattern;
    }
    
    
    /**
     * Sets whether the fileName property is to be resolved at runtime.
     * 
     * @param resolveRuntimeFileName true to resolve runtime fileName
     */
    public void setResolveRuntimeFileName( boolean resolveRuntimeFileName ) {
        this.resolveRuntimeFileName = resolveRuntimeFileName;
    }
    

    /**
     * Sets the type of file being represented.
     *
     * @param type the type of file.
     */
    public void setType( int type ) {
        // Only the constants 0 to 4 (UNKNOWN to DIRECTORY_TREE) are accepted. Any other value is
        // rejected and the current type is kept.
        if ( ( type < 0 ) || ( type > 4 ) ) {
            throw new IllegalArgumentException( "type: " + type );
        }
        this.type = type;
    }


    /**
     * Sets whether file pattern is GNU or regular expression.
     *
     * @param isUsingGNU True if file pattern uses GNU.
     */
    public void setUsingGNUPattern( boolean isUsingGNU ) {
        this.usingGNUPattern = isUsingGNU;
    }
}
