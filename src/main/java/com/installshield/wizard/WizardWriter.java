package com.installshield.wizard;

import com.installshield.archive.ArchiveWriter;
import com.installshield.archive.BuildEvent;
import com.installshield.archive.BuildListener;
import com.installshield.archive.ijar.IJAR;
import com.installshield.qjml.QJML;
import com.installshield.util.FileUtils;
import com.installshield.util.LogListener;
import com.installshield.util.UID;
import com.installshield.wizard.service.DefaultServiceBuilderResolver;
import com.installshield.wizard.service.ServicesBuilder;
import com.installshield.wizard.service.ServicesDefinition;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.WizardServicesFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

/**
 * Primary class for building installers. The input consists of a wizard
 * definition, a wizard tree definition, image descriptors, services, etc.
 * The <code>WizardWriter</code> processes the definitions into an archive.
 * The definitions can be passed in as an in-memory structure (e.g.
 * {@link com.installshield.wizard.Wizard com.installshield.wizard.Wizard},
 * {@link com.installshield.wizard.WizardTree 
 * com.installshield.wizard.WizardTree}, etc.) or as resources to be read.
 */
public class WizardWriter implements LogListener, BuildListener {

	public final static String BUILD_STARTED = "msg1.build.started";
	public final static String BUILD_FINISHED = "msg1.build.finished";
	public final static String BUILD_CANCELED = "err.build.canceled";
	public final static String SECTION_STARTED = "msg1.build.section";
	public final static String ARCHIVE_WRITTEN = "msg1.archive.written";

    public static final int ZIP = 1;
    public static final int DIR = 2;
    
    private String classPath = System.getProperty( "java.class.path" );
    private int archiveType = ZIP;
    private String archiveName = null;
    
    private WizardTree wizardTree = null;
	private String wizardTreeSource = null;
    private Wizard wizard = null;
	private String wizardSource = null;
    private Hashtable resources = new Hashtable();
    private Hashtable definitions = new Hashtable();
	private Hashtable resourceBundles = new Hashtable();
    private WizardServices buildtimeServices = null;
    private ServicesDefinition servicesDef = null;
    private String servicesSource = null;
	private String builderHome = null;
	private String builderHomeRes = null; 
	private Locale[] selectedLocales = null;
    
    private Vector supplements = new Vector();

	private Vector logListeners = new Vector();
	private Vector buildListeners = new Vector();
	
	private boolean stopBuild = false;
	private boolean canceled = false;
	private WizardBuilderSupport currentSupport = null;
	private ArchiveWriter currentWriter = null;
    
    /**
     * Creates an <code>WizardWriter</code>.
     */
    public WizardWriter() {}
    
	/**
	 * Adds a build listener. If a progress handler is to be integrated with
	 * the <code>WizardWriter</code>, it should be registered using this method.
	 * @param listener the progress handler
	 */
	public void addBuildListener(BuildListener listener) {
		buildListeners.addElement(listener);
	}
	
	/**
	 * Adds a log listener. If a logging handler is to be integrated with
	 * the <code>WizardWriter</code>, it should be registered using this method.
	 * @param listener the logging handler
	 */
	public void addLogListener(LogListener listener) {
		logListeners.addElement(listener);
	}
	
    /**
     * Adds a {@link WizardWriterSupplement
     * com.installshield.wizard.WizardWriterSupplement} to the build process.
     * Once added, supplements are invoked just before writing the installer
     * archive.
     * @param supplement the supplement being added
     */
    public void addSupplement(WizardWriterSupplement supplement) {
        supplements.addElement(supplement);
    }
    
	/**
	 * @param event the event
	 */
	public void buildFinished(BuildEvent event) {
		for (int i = 0; i < buildListeners.size(); i++) {
			((BuildListener) buildListeners.elementAt(i)).buildFinished(event);
		}
	}

	/**
	 * @param event the event
	 */
	public void buildStarted(BuildEvent event) {
		for (int i = 0; i < buildListeners.size(); i++) {
			((BuildListener) buildListeners.elementAt(i)).buildStarted(event);
		}
	}

	/**
	 * Cancels the build process. This method is typically invoked by
	 * a logging/progress frontend in the event that the user cancels a build
	 * during an interactive session. The current builder support and
	 * archive writer are notified of the cancellation.
	 */
	public void cancel() {
		// The flag is polled by checkCanceled between build steps; support and writer are told
		// directly so long-running work inside them can stop too.
		canceled = true;

		if (currentSupport != null) {
			currentSupport.setBuildCanceled(true);
		}

		if (currentWriter != null) {
			currentWriter.cancel();
		}
	}
	
	/**
	 * many of the writer tasks are long-lived (e.g. reading archives) so we
	 * need to keep polling for the canceled flag. operations in-between these
	 * polling points are not time-consuming so they don't have to be 
	 * broken up with "if (canceled)..." logic.
	 */
	private void checkCanceled() throws WizardException {
		if (canceled) {
			// Code 301 marks a cancellation; write() treats it apart from other errors.
			throw new WizardException(301);
		}
	}
	
	private void closeZipStream(ZipOutputStream zos) throws IOException {
		try {
			zos.finish();
			zos.close();
		} catch (ZipException e) {
			// ZipOutputStream refuses to finish with no entries; matching on the message text
			// relies on the exact wording of the JDK exception.
			if (e.getMessage().startsWith("ZIP file must have at least one entry")) {
				// an empty archive is not an error, so just eat it and continue
			} else {
				throw e;
			}
		}
	}
    
    /**
     * Turn an arbitrary String into one suitable for use as an archive
     * file name. Identifies illegal characters and replaces each run of them
     * with a single underscore to create the legal name.
     * @param name the name to legalese
     */
    protected String createArchiveName(String name) {
        StringBuffer buf = new StringBuffer();
        
        boolean lastWasSeparator = false;
        // Each run of non letter-or-digit characters becomes one underscore, e.g. "My Setup 2.0"
        // gives "My_Setup_2_0.jar".
        for (int i = 0; i < name.length(); i++) {
            if ((Character.isLetterOrDigit(name.charAt(i)))) {
                buf.append(name.charAt(i));
                lastWasSeparator = false;
            } else  {
                if (!lastWasSeparator) {
                    buf.append('_');
                    lastWasSeparator = true;
                }
            }
        }
        
        buf.append(".jar");
        
        return buf.toString();
    }
    
    private InputStream createManifest() throws IOException {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	Wizard.createManifest().write(baos);

    	return new ByteArrayInputStream(baos.toByteArray());
    }

	/*
		Create a <code>run.inf</code> for the archive that will be written.

		<P>

		The <code>run.inf</code> specifies the start class for the installer.
		The start class is {@link com.installshield.wizard.Wizard 
		com.installshield.wizard.Wizard}.
	*/
	private InputStream createRunInf() {
		ByteArrayOutputStream boas = new ByteArrayOutputStream();
		
		PrintWriter pw = new PrintWriter(boas);
		// run.inf names the start class; the blank line ends the entry.
		pw.println("START_CLASS: "+Wizard.class.getName());
		pw.println();
		pw.flush();
		
		return new ByteArrayInputStream(boas.toByteArray());
	}

	private static URL createURL(String src) throws MalformedURLException {

		/* if the source string is an absolute path, then we need to
		 * turn it into a file URL. we're handling this before treating it
		 * as an Internet address because on Windows, "d:" can be interpreted
		 * as a URL protocol, where "d" is the protocol and "" is the resource
		 * (AFAIK there are no restrictions on the content of the second part
		 * so if we're parsing the filename "d:\somedir\somefile.txt" we can't
		 * expect to find a MalformedURLException thrown. */

		File f = new File( src );
		
		// Absolute paths are turned into file URLs before trying URL parsing, because on Windows a
		// drive letter such as "d:" would otherwise parse as a URL protocol without any
		// MalformedURLException.
		if( f.isAbsolute() ) {
			if( f.isDirectory() ) {
				// Directories get a trailing separator so that later relative URLs resolve inside
				// the directory rather than next to it.
				return( new URL("file", "", -1, FileUtils.appendSeparator(f.getAbsolutePath())) );
			}
			else {
				return( new URL("file", "", -1, src) );
			}
		}
		else {
			URL url;

			try {
				url = new URL(src);
			}
			catch( MalformedURLException e ) {
				/* the source is a file, so generate a URL */
				String pathToUse = FileUtils.appendSeparator(new File("").getAbsolutePath());
				URL workingURL = new URL( "file", "", -1, pathToUse );
				url = new URL( workingURL, src );
			}

			return( url );
		}
	}
    
    /** 
     * Create a {@link WizardBuilderSupport
     * com.installshield.wizard.WizardBuilderSupport} object which will
     * be used during the build process. This method can be overriden to
     * create a subclass which can extend the builder API.
     * @param writer the ArchiveWriter instance used for writing the final archive
     * @param locales the locales added to the package
     * @param wizard the wizard built by the builder
     * @param servicesDef the services definition
     */
    protected WizardBuilderSupport createWizardBuilderSupport( ArchiveWriter writer,
                                                               Locale[] locales,
                                                               Wizard wizard,
                                                               ServicesDefinition servicesDef ) {
        return new WizardBuilderSupport( writer, locales, wizard, servicesDef );
    }
    
    private InputStream createWizardInf() throws IOException {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	wizard.getWizardInf().write(baos);
    	return new ByteArrayInputStream(baos.toByteArray());
    }
    
    private WizardServices createWizardServices(ServicesDefinition servicesDef) throws MalformedURLException {
        return WizardServicesFactory.createLocalWizardServices( "", "", servicesDef, null, null );
    }
    
	/*
		Error messages and other notifications are normally sent to
		<code>System.out</code>. To make it easier to process
		errors, warnings, and informational messages, external
		{@link com.installshield.util.LogListener LogListeners} can be
		registered.
	*/
	public void eventLogged(Object source, String type, Object src) {
		if (type.equals("err")) {
			// Any "err" event from any source, including the archive writer and builder support
			// which register this object as their log listener, marks the build as stopped so the
			// archive is not written.
			stopBuild = true;
		}
		
		// With no log listeners registered, events go to System.out instead; registering any
		// listener turns that output off.
		if (logListeners.size() != 0) {
			for (int i = 0; i < logListeners.size(); i++) {
				LogListener listener = (LogListener)logListeners.elementAt(i);
				listener.eventLogged(source, type, src);
			}
		} else {
			// Unknown types print as given, e.g. "msg1.build.started".
			System.out.println(getEventDesc(type) + ": " + src + " (" + source.getClass().getName() + ")");
			if (src instanceof Throwable) {
				((Throwable)src).printStackTrace();
			}
		}
	}
    
    /**
     * Returns the name used for the output archive.
     * @return the archive name
     */
    public String getArchiveName() {
        return this.archiveName;
    }
    
    /**
     * Returns the type of archive used for output. Returns an int representing
     * the type of archive: ZIP or DIR. ZIP archives are the deployable
     * .jar files used for the installer distributable.
     * @return the archive type
     */
    public int getArchiveType() {
        return this.archiveType;
    }
    
    /**
     * Returns the buildtime services instance.
     * @return the buildtime services
     */
    public WizardServices getBuildtimeServices() {
    	return this.buildtimeServices;
    }
    
    /**
     * Returns the classpath used by the archive writer.
     * @return the classpath used by the builder
     */
    public String getClassPath() {
        return this.classPath;
    }
    
	protected String getEventDesc(String type) {
		if (type.equals("err")) {
			return "ERROR";
		} else if (type.equals("wrn")) {
			return "WARNING";
		} else if (type.equals("msg1") || type.equals("msg2")) {
			return "MESSAGE";
		} else {
			return type;
		}
	}
    
    /**
     * Returns the selected locales added to the package as
     * specified by the user.
     * @return the selected locales
     */
    public Locale[] getSelectedLocales() {
        return this.selectedLocales;
    }
    
    /**
     * Returns the services definition used during the build.
     * @return the services definition
     */
    public ServicesDefinition getServicesDefinition() {
    	return this.servicesDef;
    }
    
	/**
	 * Returns the path to the services definition.
	 * @return the services definition path
	 */
	public String getServicesSource() {
		return this.servicesSource;
	}
    
    /**
     * Returns the wizard used to drive the build.
     * @return the wizard
     */
    public Wizard getWizard() {
        return this.wizard;
    }
    
	/**
	 * Returns the path to the wizard definition.
	 * @return the wizard definition path
	 */
	public String getWizardSource() {
		return this.wizardSource;
	}
    
    /**
     * Returns the wizard tree used to drive the build.
     * @return the wizard tree
     */
    public WizardTree getWizardTree() {
        return this.wizardTree;
    }
    
	/**
	 * Returns the path to the wizard.tree definition.
	 * @return the wizard tree path
	 */
	public String getWizardTreeSource() {
		return this.wizardTreeSource;
	}
    
	/*
		Populate this instance of <code>WizardWriter</code> based on the
		property values. The property names correspond to the getter/setter
		methods for the appropriate properties. For example, the property
		that corresponds with the <code>setWizardTreeSource()</code> method
		is called <code>wizard.tree</code>.
	*/
	public void load(Properties props) {

		if (props.getProperty("wizard") != null) setWizardSource(props.getProperty("wizard"));
		
		if (props.getProperty("java.class.path") != null) setClassPath(props.getProperty("java.class.path"));
		if (props.getProperty("archive.type") != null) {
			String s = props.getProperty("archive.type");
			// Values other than "zip" or "dir" are ignored and the current type is kept.
			if (s.equals("zip")) setArchiveType(ZIP);
			else if (s.equals("dir")) setArchiveType(DIR);
		}
		if (props.getProperty("archive.name") != null) setArchiveName(props.getProperty("archive.name"));

		if (props.getProperty("wizard.tree") != null) setWizardTreeSource(props.getProperty("wizard.tree"));

		if (props.getProperty("services") != null) setServicesSource(props.getProperty("services"));
		
		if (props.getProperty("resource.count") != null) {
			try {
				int resourceCount = Integer.parseInt(props.getProperty("resource.count"));
				// Entries are numbered from 1 to the count; incomplete entries are skipped with a
				// warning and do not stop loading.
				for (int i = 1; i <= resourceCount; i++) {
					String source = props.getProperty("resource." + i + ".source");
					String target = props.getProperty("resource." + i + ".name");
					if ((source != null) && (target != null)) {
						putResource(target, source);
					} else {
						System.err.println("WARNING: missing complete resource entry for item " + i);
					}
				}
			} catch (NumberFormatException nfe) {
				System.err.println("WARNING: invalid value for image.count property");
			}
		}
		
		if (props.getProperty("definition.count") != null) {
			try {
				int definitionCount = Integer.parseInt(props.getProperty("definition.count"));
				for (int i = 1; i <= definitionCount; i++) {
					String source = props.getProperty("definition." + i + ".source");
					String target = props.getProperty("definition." + i + ".name");
					if ((source != null) && (target != null)) {
						putDefinition(target, source);
					} else {
						System.err.println("WARNING: missing complete definition entry for item " + i);
					}
				}
			} catch (NumberFormatException nfe) {
				System.err.println("WARNING: invalid value for image.count property");
			}
		}

		// the base names of the bundles that the definitions' $L strings name
		if (props.getProperty("bundles") != null) {
			java.util.StringTokenizer bundles = new java.util.StringTokenizer(props.getProperty("bundles"), ", ");
			while (bundles.hasMoreTokens()) putResourceBundles(bundles.nextToken());
		}
	}
   
    /**
     * Launch the <code>WizardWriter</code> from the command-line, passing in a
     * single properties file as an argument. 
     */
    public static void main(String args[]) {	
		if (args.length != 1) {
			System.err.println("use: WizardBuild <properties file>");
			System.exit(-1);
		}

		// The QJML parser is set before any definition is read.
		com.installshield.qjml.QJML.setParserClass( com.sun.xml.parser.Parser.class.getName() );
		
		WizardWriter wb = new WizardWriter();
		
		try {
			Properties props = new Properties();
			props.load(new FileInputStream(args[0]));
			wb.load(props);
		} catch (IOException ioe) {
			// A failed properties load still goes on to write(), which then fails on the missing
			// archive name.
			System.err.println("The following error occurred: "+ioe);
		}
		
		try {
			wb.write();
		} catch (Exception ioe) {
			System.err.println("The following error occurred: "+ioe);

			if (System.getProperty("is.debug") != null) {
				ioe.printStackTrace();
			}
		}

		// Temporary files are removed whether or not the build succeeded.
		FileUtils.deleteTempFiles();
    }

	/**
	 * @param target the target namespace path
	 * @param source the source location for the definition
	 */	
	public void putDefinition( String target, String source ) {
		// A null target removes nothing, so calling with a null target has no effect beyond the
		// lookup.
		if( target != null ) {
			definitions.put( target, source );
		}
		else {
			definitions.remove( target );
		}
	}
	
	/**
	 * @param target the target name
	 * @param source the file system or URL path to the file
	 */
	public void putResource( String target, String source ) {
		if( target != null ) {
			resources.put( target, source );
		}
		else {
			resources.remove( target );
		}
	}
	
	/**
	 * @param baseName the base name for the bundles
	 */
	public void putResourceBundles( String baseName ) {
		// The plain Object value marks the bundle to use the selected locales at write time.
		resourceBundles.put( baseName, new Object() );
	}
	
	
	/**
	 * @param baseName the base name for the bundles
	 * @param locales the list of supported locales
	 */
	public void putResourceBundles( String baseName,
								  Locale[] locales ) {
		// A null locale array removes the bundle registration.
		if( locales != null ) {
			resourceBundles.put( baseName, locales );
		}
		else {
			resourceBundles.remove( baseName );
		}
	}

	/**
	 * Removes a build listener.
	 * @param listener the build listener to remove
	 */
	public void removeBuildListener(BuildListener listener) {
		buildListeners.removeElement(listener);
	}
	
	/**
	 * Removes a log listener.
	 * @param listener the log listener to remove
	 */
	public void removeLogListener(LogListener listener) {
		logListeners.removeElement(listener);
	}
	
	/**
	 * Removes a supplement.
	 * @param supplement the supplement to remove
	 */
	public void removeSupplement(WizardWriterSupplement supplement) {
		supplements.removeElement(supplement);
	}
    
	/**
	 * Sets the name of the output archive.
	 * @param name the archive name
	 */
    public void setArchiveName(String name) {
        this.archiveName = name;
    }
    
    /**
     * Sets the type of archive desired. Valid values are ZIP or DIR.
     * The archive type determines whether the output is one file (ZIP =
     * .jar file), or a directory tree (DIR = one directory containing all
     * jar contents).
     * @param type the archive type
     */
    public void setArchiveType(int type) {
        this.archiveType = type;
    }
    
    /**
     * Sets the buildtime services.
     * @param services the buildtime services
     */
    public void setBuildtimeServices(WizardServices services) {
		this.buildtimeServices = services;
	}
    
    /**
     * Sets the classpath used by the archive writer.
     * @param classPath the classpath
     */
    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }
    
    /**
     * Sets the locales added to the package. Defaults to null.
     * @param locales the selected locales
     */
    public void setSelectedLocales(Locale locales[]) {
        this.selectedLocales = locales;
    }
    
    /**
     * Sets the services definition.
     * @param definition the services definition
     */
    public void setServicesDefinition(ServicesDefinition definition) {
    	this.servicesDef = definition;
    }
    
    /**
     * Sets the path to the services definition.
     * @param path the path to the services definition
     */
    public void setServicesSource(String path) {
    	this.servicesSource = path;
    }
    
    /**
     * Sets the wizard to drive the build.
     * @param wizard the wizard
     */
    public void setWizard(Wizard wizard) {
        this.wizard = wizard;
    }
    
	/**
	 * Sets the path to the wizard definition.
	 * @param path the wizard definition path
	 */
	public void setWizardSource(String path) {
		this.wizardSource = path;
	}

    /**
     * Sets the wizard tree to drive the build.
     * @param wizardTree the wizard tree
     */
	public void setWizardTree(WizardTree wizardTree) {
	    this.wizardTree = wizardTree;
	}
    
	/**
	 * Sets the path to the <code>wizard.tree</code> definition.
	 * @param path the wizard tree path
	 */
	public void setWizardTreeSource(String path) {
		this.wizardTreeSource = path;
	}

    /**
     * Writes the package. This is the call that writes everything out to
     * the archive. Define the necessary artifacts and then call this
     * method to write out the installer package.
     * @exception WizardException can be thrown as a result of an invalid
     * state, or if the build was manually canceled during the write
     * process
     * @exception IOException can be thrown from the underlying archive handling
     */
    public void write() throws WizardException, IOException {

		// The archive name is required before anything else, since it is the output path and the
		// parent of created directories.
		if( archiveName == null ) {
			throw( new WizardException(300, "archive.name must be specified") );
		}

		long startMillis = System.currentTimeMillis();
		
		{ DateFormat df = DateFormat.getDateTimeInstance(); df.setTimeZone(TimeZone.getDefault());
		// The block confines the formatter; time is shown in the default zone.
		eventLogged(this, "msg1.build.started", "Started build at "+df.format(Calendar.getInstance().getTime())); }
		
		eventLogged(this, "msg1.build.started", "Building archive "+this.archiveName);
		FileOutputStream fos = null;
		ZipOutputStream zos = null;
		boolean archiveClosed = false;
		WizardBuilderSupport support = null;
		BuildEvent be = null;
		
		try {

			checkCanceled();

			/* if the wizard has been set in-memory, use it. else read it from disk */

			if( wizard == null ) {
				// A wizard set in memory wins over wizardSource, and a wizard read here is kept
				// for later calls.
				if( wizardSource != null ) {
					wizard = (Wizard)QJML.read( createURL(wizardSource), Wizard.class );
				}
				else {
					throw( new WizardException(300, "wizard must be specified") );
				}
			}
			
			/* assign a random resource id to the wizard. this is needed to identify
			 * resources in cached archive implementations */

			wizard.getWizardInf().setResId( UID.createUIDAsString() );

			checkCanceled();
			
			/* if the wizard tree has been set in-memory, use it. else read it from disk */
			
			if( wizardTree == null ) {
				if( wizardTreeSource != null ) {
					wizardTree = (WizardTree)QJML.read( createURL(wizardTreeSource), WizardTree.class );
				}
				else {
					throw( new WizardException(300, "wizard.tree must be specified") );
				}
			}

			// The tree is attached to the wizard before wizard.build runs, which needs it.
			wizard.setWizardTree( wizardTree );

			checkCanceled();
			
			/* if the service definition has been set in-memory, it will be
			 * used. else read it from disk. if no service definition can be
			 * found, that's ok -- the services system will not be used. */
			
			if( servicesDef == null ) {
				// No services definition at all is allowed; the services system is then unused.
				if( servicesSource != null ) {
					servicesDef = (ServicesDefinition)QJML.read( createURL(servicesSource), ServicesDefinition.class );
				}
			}

			checkCanceled();
			
			// Buildtime services are created only when none were supplied; a null servicesDef is
			// passed through when no services definition was found.
			if( buildtimeServices == null ) {
				buildtimeServices = createWizardServices( servicesDef );
			}

			// IJAR keeps static state, so it is reset before each build; running two builds at
			// once in one JVM would share that state.
			IJAR.reset();
			checkCanceled();
	
			/* create any necessary root directories */

			File parentDir = new File( FileUtils.getParent(new File(archiveName).getAbsolutePath()) );
			if( !parentDir.exists() ) {
				parentDir.mkdirs();
			}

			checkCanceled();
			
			/* zip archives get a manifest */

			if( archiveType == ZIP  ) {
				fos = new FileOutputStream( this.archiveName );
				zos = new ZipOutputStream( fos );
				currentWriter = ArchiveWriter.createZipArchiveWriter( classPath, zos, wizard.getWizardInf().getResId() );
				// Only ZIP output gets a manifest, written as the first class resource of the
				// archive.
				currentWriter.putClassResource( createManifest(), "META-INF/MANIFEST.MF" );
			}
			else {
				currentWriter = ArchiveWriter.createDirectoryArchiveWriter( classPath, archiveName, wizard.getWizardInf().getResId() );
			}
			
			// Writer errors reach eventLogged, so an "err" from the writer sets stopBuild.
			currentWriter.addLogListener( this );

			checkCanceled();
			
			support = createWizardBuilderSupport( currentWriter, selectedLocales, wizard, servicesDef );
            currentSupport = support;
			// The same BuildEvent is used for buildStarted, writeStarting, writeFinished and
			// buildFinished, so listeners see one event object for the whole build.
			be = new BuildEvent( this, support );

			support.addLogListener( this );
			support.addBuildListener( this );
			
			checkCanceled();
			support.buildStarted( be );

			/* user code is being invoked, so wrap it all in a catch-all */
			 
			try {

				checkCanceled();
				
				/* add any external definitions that were registered.  */

				Enumeration enumeration = definitions.keys();
				while (enumeration.hasMoreElements()) {
					String defName = (String)enumeration.nextElement();
					String defToAdd = (String)definitions.get(defName);
					currentWriter.putDefinition(createURL(defToAdd), defName);
				}
				
				checkCanceled();
				
				/* put any other registered resources into the image */
				 
				enumeration = resources.keys();
				while (enumeration.hasMoreElements()) {
					String resource = (String)enumeration.nextElement();
					String resourceToAdd = (String)resources.get(resource);
					currentWriter.putResource( resourceToAdd, resource );
				}

				checkCanceled();
				
				/* extract the registered resource bundles */
	
				enumeration = resourceBundles.keys();
				while( enumeration.hasMoreElements() ) {
					String baseName = (String)enumeration.nextElement();
					Locale[] locales;

					// A value of Locale[] comes from the two-argument putResourceBundles; the
					// plain Object marker from the one-argument form means use the selected
					// locales at build time.
					if( resourceBundles.get(baseName) instanceof Locale[] ) {
						/* if the value object is a Locale array, then the locales
						 * should be applied to the iteration */
						locales = (Locale[])resourceBundles.get(baseName);
					}
					else {
						locales = getSelectedLocales();
					}

					try {
						currentWriter.putResourceBundles( baseName, locales );
					}
					catch( IOException e ) {
						/* let the user know about the missing bundles */
						eventLogged(this, "err", e);
					}
				}

				checkCanceled();
				eventLogged(this, WizardWriter.SECTION_STARTED, "wizard");
				// Errors logged while registering definitions, resources or bundles set stopBuild
				// through eventLogged, but it is reset here, so only errors from wizard.build
				// onward stop the build.
				stopBuild = false;
				wizard.build(support);
            
				/* Give every supplement a chance to write out to the archive. */
				for (int i = 0; i < supplements.size(); i++) {
					checkCanceled();

					WizardWriterSupplement supplement = (WizardWriterSupplement)supplements.elementAt(i);
					try {
						// Supplements run after the wizard build and before the services build, in
						// the order they were added.
						supplement.writeSupplement(support, buildtimeServices);
					} catch (Exception e) {
						stopBuild = true;
						eventLogged(this, "err", e);
					}
				}

				checkCanceled();
				DefaultServiceBuilderResolver resolver = new DefaultServiceBuilderResolver();
				// The services builder is fed everything the wizard and supplements registered on
				// support, so it must run after both.
				ServicesBuilder builder = new ServicesBuilder(wizard.getWizardInf().getServices(), resolver, buildtimeServices);
				builder.setAvailableServices(support.getAvailableServices());
				builder.setAvailableImplementors(support.getAvailableServiceImplementors());
				builder.setRequiredServices(support.getRequiredServices());
				builder.setStringResolverMethods(support.getStringResolverMethods());
				eventLogged(this, WizardWriter.SECTION_STARTED, "services");
				builder.build(support);
            } 
            catch (Throwable th) {
                // Error code 301 is the code checkCanceled throws; a cancellation is rethrown so
                // it leaves write() instead of being logged as an unhandled error and turned into
                // a stopped build.
                if( !(th instanceof WizardException) || (((WizardException)th).getErrorCode() != 301) ) {
                    th.printStackTrace();
                    eventLogged(this, "err", "An unhandled error occurred: " + th);
                    stopBuild = true;
                }
                else {
                    throw( (WizardException)th );
                }
            }

			if (stopBuild) {
				eventLogged(this, "msg1", "Build stopped because of errors");
			}

			checkCanceled();
    
			// Nothing is written unless every step since the reset succeeded; the run class,
			// run.inf and wizard.inf are added only here, after all user code ran.
			if (!stopBuild) {

				try {

					support.writeStarting(be);
					
        			currentWriter.putClass( "run" );

					currentWriter.putResourceBundles( "com.installshield.wizard.i18n.WizardResources", getSelectedLocales() );
                    currentWriter.putClassResource(createRunInf(), "run.inf");
                    currentWriter.putClassResource( createWizardInf(), "/wizard.inf" );

					checkCanceled();
                    currentWriter.write();
					checkCanceled();
					// archiveClosed is true only after a full write with no cancellation; it
					// decides whether writeFinished is sent.
					archiveClosed = true;
                } 
                catch (Throwable th) {
                    /* report everything but BUILD_CANCELED */
                    if( !(th instanceof WizardException) || (((WizardException)th).getErrorCode() != 301) ) {
                        eventLogged(this, "err", th);
                    }
                }
            }
            
            if (zos != null) {
            	// The zip stream is closed even when the build stopped; with no entries the "at
            	// least one entry" ZipException is tolerated by closeZipStream.
            	closeZipStream(zos);
            }
            
        } 
        finally {
        
			/* if the build was not successful, remove the archive */
			if( (canceled || stopBuild) && fos != null ) {
				try {
					fos.close();
				}
				catch( IOException se ) {
				
				}

				File f = new File( archiveName );

				f.delete();
			}

			// support and be are null if the build failed before the support object was made, so
			// listeners get buildFinished only if they got buildStarted.
			if( support != null && be != null ) {

				if( archiveClosed ) {
					support.writeFinished(be);
				}

				support.buildFinished(be);
			}
			
			// Elapsed time in seconds as a double, e.g. 2500 ms gives 2.5.
			double t = System.currentTimeMillis() - startMillis;
			t /= 1000;
			
			if( !canceled ) {
				DateFormat df = DateFormat.getDateTimeInstance(); df.setTimeZone(TimeZone.getDefault());
				eventLogged(this, "msg1.build.finished", "Finished build at "+df.format(Calendar.getInstance().getTime())+" ("+t+" seconds)");
			}
			else {
				eventLogged(this, WizardWriter.BUILD_CANCELED, "Build canceled");
			}

            // currentWriter is not cleared here, so a later cancel() still cancels the previous
            // build's writer.
            currentSupport = null;
        }
	}
    
	/**
	 * @param event the event
	 */
	public void writeFinished(BuildEvent event) {
		for (int i = 0; i < buildListeners.size(); i++) {
			((BuildListener) buildListeners.elementAt(i)).writeFinished(event);
		}
	}

	/**
	 * @param event the event
	 */
	public void writeStarting(BuildEvent event) {
		for (int i = 0; i < buildListeners.size(); i++) {
			((BuildListener) buildListeners.elementAt(i)).writeStarting(event);
		}
	}
    
}
