package com.installshield.product.actions;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.RequiredBytesTable;
import com.installshield.util.FileUtils;
import com.installshield.util.jvm.Instructions;
import com.installshield.util.jvm.JVMFile;
import com.installshield.util.jvm.LaunchScript;
import com.installshield.util.jvm.LauncherWriter;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.jvm.JVMService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Launcher extends ProductAction {
    private String title = "";
    private String mainClass = "";
    private String mainClassArgs = "";
    private String[] classPath = new String[0];
    private String[] systemProperties = new String[0];
    private String javaArgs = "";
    private String jvmId = "jvm";

    private String installedFileName = null;

    private Object wrapper = null;

    /** An estimation of the time needed to install this action. */
    public static final int EST_TIME_TO_INSTALL = 10;

    /**
     * Default constructor.
     */
    public Launcher() {
    }
    
    Launcher( Object wrapper ) {
        this.wrapper = wrapper;
    }

    /**
     * Handle build-time work.
     *
     * @param builderSupport the <code>ProductBuilderSupport</code> for this action
     */
    public void build( ProductBuilderSupport builderSupport ) {
        
        // must be a JVM id specified
        if ( jvmId == null || jvmId.trim().length() == 0 ) {
            builderSupport.logEvent( getEventOrigin(), "wrn", "JVM Id is not specified -- this property must be specified to create a launcher" );
        }
        
        // title is recommended
        if ( title == null || title.length() <= 0 ) {
            builderSupport.logEvent( getEventOrigin(), "wrn", "Title is not specified -- the title bar in the launcher UI will be blank" );
        }
        
        // getting platform specific properties
        boolean hasPlatformExtras = false;
        Enumeration enu = getExtras(); 
        while ( enu.hasMoreElements() ) {
            hasPlatformExtras = true;
            LauncherExtra extra = (LauncherExtra)enu.nextElement();
            // file name must be specified
            if ( extra.getFileName() == null || extra.getFileName().length() <= 0 ) {
                builderSupport.logEvent( getEventOrigin(), "err", "File Name for " + extra.getPlatformId() + " is not specified -- this property must be specified to create a launcher" );
            }
        }
        
        // should be given platform specific info
        if ( isActive() && !hasPlatformExtras ) {
            builderSupport.logEvent( getEventOrigin(), "err", "No platform specific launcher properties included -- will not resolve at runtime" );
        }
                    
        try {
            builderSupport.putPackage( "com.installshield.util.jvm" );
            
            builderSupport.putRequiredService( "jvmService" );
            builderSupport.putRequiredService( "fileService" );
            
            // LauncherExtra has to be included explicitly
            builderSupport.putClass( (launcherExtraClass != null) ? launcherExtraClass.getName() : (launcherExtraClass = classForName("com.installshield.product.actions.LauncherExtra")).getName() );
        } catch( IOException e ) {
            builderSupport.logEvent( getEventOrigin(), "err", e );
        }
    }
    /**
     * This is a lazily filled cache for the LauncherExtra class, set on the first build.
     */
    static Class launcherExtraClass;
    static Class classForName( String name ) {
        // A missing class is turned into NoClassDefFoundError, an unchecked error, so callers do
        // not need to handle ClassNotFoundException.
        try { return Class.forName(name); } 
        catch (ClassNotFoundException x) { throw new java.lang.NoClassDefFoundError(x.getMessage()); }
    }

    /**
     * Builds a dictionary of resolved system properties from
     * <code>name=value</code> strings.
     */
    private Dictionary createLaunchScriptSystemProperties( String[] props ) {
        // Later entries with the same resolved key replace earlier ones, because a Hashtable holds
        // one value per key. Both key and value are resolved before insertion, so two different
        // raw names that resolve to the same text also collide.
        Dictionary d = new Hashtable();

        for ( int i = 0; i < props.length; i++ ) {
            String var = props[i];

            int eq = var.indexOf( '=' );

            // An entry with no '=' becomes a property with an empty value. For example "debug"
            // gives key "debug" and value "", while "a=b=c" splits only at the first '=' and gives
            // key "a" and value "b=c".
            String k = (eq != -1) ? var.substring(0,eq) : var;
            String v = (eq != -1) ? var.substring(eq+1) : "";
            
            d.put( resolveString(k), resolveString(v) );
        }

        return d;
    }

    /**
     * Returns the classpath property.
     *
     * @return the classpath property.
     */
    public String[] getClassPath() {
        return classPath;
    }

    /**
     * Get an estimation of the time that it will take to
     * install this action.
     *
     */
    public int getEstimatedTimeToInstall() {
        return EST_TIME_TO_INSTALL;
    }

    /**
     * Get origin of events, taking into account the possibility of 
     * a wrapper.
     *
     */
    private Object getEventOrigin() {
        // Events are attributed to the wrapper object when one was supplied, and otherwise to this
        // action.
        return (wrapper != null) ? wrapper : (Object)this;
    }

    /**
     * Returns the extra for the given platform. platformID must be non-null because equals is
     * called on it.
     */
    private LauncherExtra getExtra(String platformID) {
        LauncherExtra extra = null;
        Dictionary extraProps = getExtendedProperties();
        if ( extraProps != null ) {
            Enumeration keys = extraProps.keys();
            while ( keys.hasMoreElements() && extra == null ) {
                // This scans the extended properties for the first LauncherExtra whose platform id
                // matches. Non-LauncherExtra values are skipped. If the dictionary is null, or
                // nothing matches, the result is null.
                Object obj = extraProps.get( keys.nextElement() );
                if ( obj != null && obj instanceof LauncherExtra && platformID.equals(((LauncherExtra) obj).getPlatformId()) ) {
                    extra = (LauncherExtra)obj;
                }
            }
        }
        return extra;
    }

    private Enumeration getExtras () {
        Vector results = new Vector();
        Dictionary extraProps = getExtendedProperties();
        // Unlike getExtra, this has no null check on the dictionary. Keys are cast to String, so a
        // non-String key would throw a ClassCastException.
        Enumeration ke = extraProps.keys();
        String k;
        while (ke.hasMoreElements()) {
            k = (String) ke.nextElement();
            if (extraProps.get(k) instanceof LauncherExtra) {
                results.addElement( (LauncherExtra) extraProps.get(k) );
            }
        }
        return results.elements();
    }

    /**
     * Returns the name of the installed file for this launcher.
     *
     * @return the name of the installed file for this launcher.
     */
    public String getInstalledFileName() {
        return installedFileName;
    }

    /**
     * Returns the jvmId property.
     *
     * @return the jvmID property.
     */
    public String getJVMId() {
        return jvmId;
    }
    
    /**
     * Returns the javaArgs property.
     *
     * @return the javaArgs property.
     */
    public String getJavaArguments() {
        return javaArgs;
    }

    /**
     * Returns the mainClass property.
     *
     * @return the mainClass property.
     */
    public String getMainClass() {
        return mainClass;
    }

    /**
     * Returns the mainClassArgs property.
     *
     * @return the mainClassArgs property.
     */
    public String getMainClassArguments() {
        return mainClassArgs;
    }

    /**
     * Returns the RequiredBytesTable associated
     * with the launcher.
     *
     * @return the required bytes table for the launcher file.
     */
    public RequiredBytesTable getRequiredBytes() 
        throws ProductException {
        
        try {
            JVMService jvmService = (JVMService)getService("jvmService");
            String platformID = jvmService.getPlatformId();
            LauncherExtra extra = getExtra(platformID);
            if ( extra != null ) {                
                String installLocation = getProductTree().getInstallLocation( this );
                String fileName = extra.getFileName();
                fileName = resolveString( fileName );
                // The resolved file name is taken relative to the install location of this action.
                // The absolute path is what gets passed on.
                File f = new File( installLocation, fileName );
                String platformSpecificFileName = f.getAbsolutePath();
                return getRequiredBytes( extra, platformSpecificFileName );
            } else {
                // When no extra matches the current platform, this returns an empty table and
                // nothing is counted.
                return new RequiredBytesTable();
            }

        } catch( ServiceException e ) {
            throw new ProductException( e );
        }
    }

    public RequiredBytesTable getRequiredBytes( LauncherExtra extra, String extractPath) 
        throws ProductException {
        
        String installDirectory = FileUtils.getParent( extractPath );
        RequiredBytesTable table = new RequiredBytesTable();

        try {
            // include the launcher stub
            URL url = getResource( extra.getPlatformLauncherResource() );

            if ( url != null ) {
                InputStream i = url.openStream();
                // The byte count comes from available() on the opened stream, not from a full
                // read. Both the stub and the verify class are charged to the parent directory of
                // the target file.
                table.addBytes( installDirectory, i.available() );
                i.close();
            }

            url = getResource( extra.getVerifyClassResource() );

            if ( url != null ) {
                // include the verify class, if any
                InputStream i = url.openStream();
                table.addBytes( installDirectory, i.available() );
                i.close();                
            }

            return table;
        }
        catch( IOException e ) { throw new ProductException( e ); }
    }

    /**
     * Returns the system properties to set for main class.
     *
     * @return the set of system properties.
     */
    public String[] getSystemProperties() {
        return systemProperties;
    }

    /**
     * Returns the textual title property.
     *
     * @return the textual title property.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Handle install-time work.
     *
     * @param actionSupport installation support object for this action.
     */
    public void install( ProductActionSupport actionSupport )
        throws ProductException {
            
        try {
            JVMService jvmService = (JVMService)getService("jvmService");
            String platformId = jvmService.getPlatformId();
            LauncherExtra extra = getExtra( platformId );
            
            if ( extra != null ) {
                // If there is no extra for the current platform, nothing is written. Progress is
                // still reported as complete.
                install( extra, actionSupport );
            }
                
            actionSupport.getOperationState().updatePercentComplete( EST_TIME_TO_INSTALL,
                EST_TIME_TO_INSTALL,
                EST_TIME_TO_INSTALL );
                
        } catch (ProductException pe) {
            throw pe;
            
        } catch (Exception e) {
            // Any other failure is logged with the event origin and then wrapped in a
            // ProductException.
            logEvent( getEventOrigin(), "err", e );
            throw new ProductException( e );
            
        }
    }

    private void install( LauncherExtra extra, 
        ProductActionSupport actionSupport ) 
        throws ProductException, ServiceException, IOException {
        
        String installLocation = getProductTree().getInstallLocation( this );

        String fileName = resolveString( extra.getFileName() );
        File f = new File( installLocation, fileName );
        fileName = f.getAbsolutePath();
        install( extra, fileName, actionSupport );            
    }

    public void install( LauncherExtra extra, 
                         String extractPath,
                         ProductActionSupport actionSupport ) 
        throws ProductException, ServiceException, IOException {

        JVMService jvmService = (JVMService)getService("jvmService");
        
        // ensure the specified JVM is available
        if ( jvmService.isJVMDefined( jvmId ) == false ) {
            installFailed( "jvm \"" + jvmId + "\" is not defined" );
        }
        
        String jvmFile = jvmService.getJVMFile( jvmId );
        
        LauncherWriter launcherWriter = new LauncherWriter();
        launcherWriter.setFileName( extractPath );
        
        URL stub = getResource( extra.getPlatformLauncherResource() );
        launcherWriter.setLauncherStub( stub );
        
        URL url = getResource( extra.getVerifyClassResource() );
        launcherWriter.setVerifyClass( url );

        // setup the launch script
        LaunchScript launchScript = new LaunchScript();
        launcherWriter.setLaunchScript( launchScript );
        launchScript.setTitle( resolveString(title) );
        launchScript.setMainClass( resolveString(mainClass) );
        launchScript.setMainClassArgs( resolveString(mainClassArgs) );
        launchScript.setClassPath( resolveStrings(classPath) );
        launchScript.setSystemProperties( createLaunchScriptSystemProperties(systemProperties) );
        launchScript.setOtherArgs( resolveString(javaArgs) );
        launchScript.setConsoleVisible( extra.getShowConsole() );
        
        // setup the JVM access information
        JVMFile jvmFileRecord = new JVMFile(jvmFile);
        launcherWriter.addJVMFile( jvmFileRecord );

        // setup the installation instructions
        Instructions installInstructions = new Instructions();
        launcherWriter.setInstructions( installInstructions );
        
        installInstructions.add( "DESC: Launch Product" );
        installInstructions.add( "INSTRUCTIONS:" );
        
        final String YES = "1";
        final String NO = "0";
        
        // configure the launcher UI
        if ( extra.getLauncherUIDisplayTime() != 0 ) {
            installInstructions.add( Instructions.createInitializeUICommand() );
        }
        
        String sb = (extra.getLauncherUIDisplayTime() == 0) ? NO : YES;
        // The index is looked up from the JVM file's type and is then passed as text both to the
        // verify command and to the launch command. Both commands must refer to the same entry, so
        // they share this one value.
        int launcherEntryIndex = launcherWriter.getLauncherEntryIndex( jvmFileRecord.getType(), 
            0 );
        
        // The same flag is given for both verify arguments. It is "1" only when a non-zero UI
        // display time was configured, which matches the condition that adds the initialize-UI
        // command above.
        installInstructions.add( Instructions.createVerifyCommand( sb, sb, String.valueOf(launcherEntryIndex) ) );
        // This jump targets the "DONE" label that is added below. The label command must stay
        // after the launch command and must keep the same name, or the jump has no target.
        installInstructions.add( Instructions.createJmp0Command( "@N" + 1 + "@", "DONE" ) );
        installInstructions.add( Instructions.createILaunchCommand( String.valueOf(launcherEntryIndex), String.valueOf(extra.getLauncherUIDisplayTime()) ) );        

        // done label
        installInstructions.add( Instructions.createLabel( "DONE" ) );        
        
        // end script
        installInstructions.add( "/:" );
        
        //
        // create the launcher file
        //
        
        String[] installedDirectories = FileUtils.createDirs( new File( FileUtils.getParent(extractPath) ) );
        for ( int idx = 0; idx < installedDirectories.length; idx++ ) {
            actionSupport.putInstalledDirectory( installedDirectories[ idx ] );
        }
        
        // The file name is recorded before the write. As a result, uninstall can still try to
        // delete the path if the write throws after creating the file.
        setInstalledFileName( extractPath );
        launcherWriter.write();
        
        FileService fileService = (FileService)getServices().getService("fileService");
        // The executable bit is set only after the write finishes, because the file must exist
        // first.
        fileService.setFileExecutable( extractPath );
    }
    
    private void installFailed ( String message ) throws ProductException {
        // 601 is the error code carried by every install failure raised through this helper.
        throw new ProductException( 601, message );
    }

    /**
     * Resolve all elements of the input array, returning
     * an equivalent array with the element strings resolved.
     *
     * @param strings the set of strings to be resolved.
     * @return an equivalent array with the elements resolved.
     */
    private String[] resolveStrings( String[] strings ) {
        // This returns a new array of the same length and leaves the input array unchanged.
        String[] newStrings = new String[ strings.length ];

        for( int i = 0; i < strings.length; i++ ) {
            newStrings[i] = resolveString(strings[i]);
        }
        
        return newStrings;
    }

    /**
     * Set the classpath property.
     *
     * @param classPath the classpath.
     */
    public void setClassPath( String[] classPath ) {
        this.classPath = classPath;
    }

    /**
     * Sets the name of the installed file for this launcher.
     *
     * @param installedFileName the name of the installed file for this
     *                          launcher.
     */
    public void setInstalledFileName( String installedFileName ) {
        this.installedFileName = installedFileName;
    }

    /**
     * Set the jvmId property.
     *
     * @param jvmId the ID of the JVM to be defined.
     */
    public void setJVMId( String jvmId ) {
        this.jvmId = jvmId;
    }

    /**
     * Set the javaArgs property, the additional arguments passed to the
     * java command.
     *
     * @param javaArgs the arguments to be passed to the java command to run
     *                 the main class.
     */
    public void setJavaArguments( String javaArgs ) {
        this.javaArgs = javaArgs;
    }

    /**
     * Set the mainClass property.
     *
     * @param mainClass the main class.
     */
    public void setMainClass( String mainClass ) {
        this.mainClass = mainClass;
    }

    /**
     * Set the mainClassArgs property.
     *
     * @param mainClassArgs arguments passed to the main class.
     */
    public void setMainClassArguments( String mainClassArgs ) {
        this.mainClassArgs = mainClassArgs;
    }

    /**
     * Set the system properties to set for main class.
     *
     * @param systemProperties the system properties.
     */
    public void setSystemProperties( String[] systemProperties ) {
        this.systemProperties = systemProperties;
    }

    /**
     * Set the title property.
     *
     * @param title the title.
     */
    public void setTitle( String title ) {
        this.title = title;
    }

    /**
     * Handle uninstall work.
     *
     * @param actionSupport installation support object for this action.
     */
    public void uninstall( ProductActionSupport actionSupport ) {
        // remove the installed launcher file
        try {
            // Nothing is deleted if install never recorded a file name. A service failure is
            // logged rather than thrown.
            if ( installedFileName != null && installedFileName.length() > 0 ) {
                ((FileService)getService("fileService")).deleteFile( installedFileName );
            }
        }
        catch( ServiceException e ) { actionSupport.logEvent( getEventOrigin(), "err", e ); }
    }
}
