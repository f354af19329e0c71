package com.installshield.wizard.service.jvm;

import com.installshield.util.FileUtils;
import com.installshield.util.jvm.JVMFile;
import com.installshield.wizard.service.AbstractServiceImplementor;
import com.installshield.wizard.service.AsynchronousOperation;
import com.installshield.wizard.service.OperationKey;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Hashtable;

/**
 * An implementation of <code>JVMService</code> that uses JVMFile resources
 * and runs a platform launcher to search for and install JVMs.
 * @see JVMService
 */
public class PureJavaJVMServiceImpl extends AbstractServiceImplementor implements JVMServiceImplementor {
    /* hashtable mapping JVM names (jvmID) to JVM files */
    private Hashtable jvmEntries = new Hashtable();
    /* name of verifying class, once exported to disk */
    private String verifyClassName = null;
    /* directory containing verifying class, once exported to disk */
    private String verifyClassDir = null;
    /* name of launcher executable file, once exported to disk */
    private String launcherFileName = null;

    /**
     * Associates the symbolic id <code>jvmID</code> with the JVM file
     * used to start this installer.
     * @param jvmID The symbolic JVM id (e.g. <code>System.SelectedJVM</code>)
     * @exception ServiceException Service failure.
     * @see JVMService#isCurrentJVMDefined
     * @see JVMService#associateJVM
     */
    public void associateCurrentJVM(String jvmID) throws ServiceException {
	// Both the file and its JVM_HOME must resolve, so a file with no JVM_HOME entry is refused
	// here rather than stored.
	if (!isCurrentJVMDefined())
	    throw new ServiceException(399, "current JVM is not defined");
	// A later call with the same jvmID replaces the earlier mapping.
	jvmEntries.put(jvmID, getCurrentJVMFile());
    }

    /**
     * Associates the symbolic id <code>jvmID</code> with the JVMFile
     * referenced by <code>jvmFile</code>.
     * @param jvmID The symbolic JVM id (e.g. <code>MyJVM</code>)
     * @param jvmFile The absolute path to a JVMFile (e.g. <code>/opt/myApp/jvms/mine.jvm</code>)
     * @exception ServiceException Service failure.
     */
    public void associateJVM(String jvmID, String jvmFile) throws ServiceException {
	// No check is made that jvmFile exists or has a JVM_HOME, so isJVMDefined may still return
	// false for this id.
	jvmEntries.put(jvmID, jvmFile);
    }

    /**
     * Copies the current JVM as defined by this installer to the directory
     * <code>targetDirectory</code> and associates the symbolic id <code>jvmID</code>
     * with the copied JVM file.
     * @param jvmID The symbolic JVM id (e.g. <code>MyJVM</code>)
     * @param targetDirectory The absolute path of the directory in which to copy the JVM (e.g. <code>c:\MyApp</code>)
     * @exception ServiceException Service failure.
     * @see JVMService#associateCurrentJVM
     * @see JVMService#isCurrentJVMDefined
     */
    public void copyCurrentJVM(String jvmID, String targetDirectory) throws ServiceException {
	String jvmFile = getCurrentJVMFile();
	String jvmHome = getCurrentJVMHome();

	// Null home means either no is.jvm.file property or a file without JVM_HOME; the two messages
	// tell these cases apart.
	if (jvmHome == null) {
	    if (jvmFile != null) {
		throw new ServiceException(315, "current JVM file " + jvmFile + " does not exist or does not contain a JVM_HOME entry");
	    } else {
		throw new ServiceException(315, "no current JVM");
	    }
	}
        
        logDebugEvent("copying directory " + jvmHome + " to " + targetDirectory);

	FileService fs = (FileService)getServices().getService("fileService");
	fs.copyDirectory(jvmHome, targetDirectory, true, true);

	// The JVM file is expected to sit inside jvmHome, so after the copy it should be at the same
	// name under targetDirectory.
	String jvmFileName = FileUtils.getName(jvmFile);
	File targetJVMFile = new File(targetDirectory, jvmFileName);
	
	if (targetJVMFile.exists()) {
	    String newJVMFile = FileUtils.normalizeFileName(targetJVMFile.getAbsolutePath());
	    // Rewrites JVM_HOME in the copy so it points at targetDirectory, not the original home.
	    updateJVMHome(newJVMFile, FileUtils.normalizeFileName(targetDirectory));
	    jvmEntries.put(jvmID, newJVMFile);
	} else {
	    throw new ServiceException(315, "expected JVM file to be " + targetJVMFile.getAbsolutePath());
	}
    }

    /**
     * Writes a key/value input file for the launcher's -is:in option; returns the temp file path.
     */
    private String createInstallInput(String installer, String options, String targetDirectory) throws ServiceException {
	try {
	    String inputFileName = FileUtils.createTempFile();
	    FileOutputStream fos = new FileOutputStream(inputFileName);
	    BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos));

	    bw.write("ACTION: " + "INSTALL_JVM");
	    bw.newLine();
	    // Installer path and options go on one line, separated by a single space.
	    bw.write("INSTALL_JVM_EXE: " + installer + " " + options);
	    bw.newLine();
	    bw.write("INSTALL_JVM_DEST: " + targetDirectory);
	    bw.newLine();
	    bw.write("SHOW_PROGRESS: 0");
	    bw.newLine();
            bw.write("SHOW_FAIL_MSG: 0");
	    bw.newLine();

	    if (System.getProperty("is.debug") != null) {
		bw.write("LOGFILE: jvminst.log");
		bw.newLine();
	    }

	    bw.flush();
	    // Closing fos without bw is enough only because bw was flushed on the line before.
	    fos.close();

	    return inputFileName;
	} catch (IOException e) {
	    throw new ServiceException(
		315, 
		"could not write JVM search input file: " + e
	    );
	}
    }

    /**
     * Lists each JVMFile resource, extracted to its own temp file, between the "JVM:" and "/:"
     * lines, then the search settings.
     */
    private String createSearchInput(String[] jvmFileResources) throws ServiceException {
	try {
	    String inputFileName = FileUtils.createTempFile();
	    OutputStreamWriter osw = new FileWriter(inputFileName);
	    BufferedWriter bw = new BufferedWriter(osw);

	    bw.write("JVM:");
	    bw.newLine();

	    for (int i = 0; i < jvmFileResources.length; i++) {
		try {
		    // Any resource that cannot be extracted aborts the whole search with code 315.
		    bw.write(FileUtils.createTempFile(getResource(jvmFileResources[i])));
		} catch (IOException e) {
		    throw new ServiceException(
			315,
			"cannot find JVMFile resource " + jvmFileResources[i]
		    );
		}

		bw.newLine();
	    }

	    bw.write("/:");
	    bw.newLine();
	    bw.write("ACTION: SEARCH");
	    bw.newLine();
            bw.write("SHOW_PROGRESS: 0");
	    bw.newLine();
            bw.write("SHOW_FAIL_MSG: 0");
	    bw.newLine();
	    // verifyClassDir is wrapped in triple quotes, so a directory containing spaces stays one
	    // value.
	    bw.write("VERIFY_CLASS_DIR: \"\"\"" + verifyClassDir + "\"\"\"");
	    bw.newLine();
	    bw.write("VERIFY_CLASS_NAME: " + verifyClassName);
	    bw.newLine();

	    if (System.getProperty("is.debug") != null) {
		bw.write("LOGFILE: jvmfind.log");
		bw.newLine();
	    }

	    bw.flush();
	    osw.close();

	    return inputFileName;
	} catch (IOException e) {
	    throw new ServiceException(
		315, 
		"could not write JVM search input file: " + e
	    );
	}
    }

    /**
     * Starts an asynchronous search of the system for a JVM matching one of
     * the given JVMFile resources, using the platform launcher and the verify class.
     * @param jvmID The symbolic JVM id (e.g. <code>SelectedJVM</code>)    
     * @param jvmFileResources Resource paths of the JVMFiles to search for.
     * @return OperationKey The key of the started search operation.
     * @exception ServiceException Service failure. 
     */
    public OperationKey findJVM(String jvmID, String[] jvmFileResources) throws ServiceException {
	// Both steps extract resources only on the first call and must run first, since
	// createSearchInput writes the verify class fields.
	verifyLauncher();
	verifyVerifyClass();
	String inputFileName = createSearchInput(jvmFileResources);
	AsynchronousOperation ao = new JVMFinder(jvmID, inputFileName, this);
	startOperation(ao);
	return ao.getKey();
    }

    /**
     * Returns the path to the JVM file which was used to start the installer,
     * as given by the <code>is.jvm.file</code> system property.
     * @return String JVM file used to start this installer.  
     * If the property is not set or empty, this method returns <code>null</code>.
     * @exception ServiceException Service failure.
     * @see JVMService#isCurrentJVMDefined
     */
    public String getCurrentJVMFile() throws ServiceException {
	// An empty property counts the same as an unset one.
	String fileName = System.getProperty("is.jvm.file");
	if (fileName != null && fileName.length() != 0)
	    return fileName;
	else
	    return null;
    }

    /**
     * Returns the JVM_HOME value of the JVM file used to start the installer.
     * @return String JVM home 
     * @exception ServiceException Service failure.
     * @see JVMService#isCurrentJVMDefined
     */
    public String getCurrentJVMHome() throws ServiceException {
	// jvmFile may be null here; the result depends on how JVMFile handles a null path.
	String jvmFile = getCurrentJVMFile();

	JVMFile jvm = new JVMFile(jvmFile);	
	return jvm.getHome();
    }

    /**
     * Gets a JVMFile associated with id <code>jvmID</code>, or <code>null</code>
     * if <code>jvmID</code> is not defined.
     * @param jvmID The symbolic JVM id (e.g. <code>SelectedJVM</code>)
     * @return String The path to the JVMFile, or <code>null</code> if the symbolic ID
     * does not exist.  
     * @see JVMService#isJVMDefined
     * @see JVMService#isCurrentJVMDefined
     */
    public String getJVMFile(String jvmID) throws ServiceException {
	return (String)jvmEntries.get(jvmID);
    }

    /**
     * Gets the JVM home directory (JVM_HOME value) associated with symbolic JVM
     * id <code>jvmID</code>, or <code>null</code> if <code>jvmID</code> is not 
     * defined.
     * @param jvmID String The symbolic JVM id (e.g. <code>SelectedJVM</code>)
     * @return String The JVM_HOME value in the JVMFile associated with <code>jvmID</code>,
     * or <code>null</code> if the symbolic ID is not defined.
     * @see JVMService#getCurrentJVMHome
     */
    public String getJVMHome(String jvmID) throws ServiceException {
	String jvmFile = getJVMFile(jvmID);

	if (jvmFile == null)
	    return null;

	JVMFile jvm = new JVMFile(jvmFile);
	return jvm.getHome();
    }

    public String getPlatformId() throws ServiceException {
	return "";
    }

    /**
     * Throws 305 here, so findJVM and installJVM fail unless a subclass overrides this.
     */
    protected String getPlatformLauncherResource() throws ServiceException {
	throw new ServiceException(
            305
        );
    }

    public int getSystemCompatibility() {
	return 1;
    }

    /**
     * Throws 305 here, so findJVM fails unless a subclass overrides this.
     */
    protected String getVerifyClassResource() throws ServiceException {
	throw new ServiceException(
            305
        );
    }

    /**
     * Starts an asynchronous installation of <code>jvmInstaller</code> to 
     * <code>targetDirectory</code> and associates the symbolic id <code>jvmID</code> with the
     * JVM file reported by the launcher.
     * @param jvmID String The symbolic JVM id (e.g. <code>MyJVM</code>)
     * @param jvmInstaller String The path to the resource containing the JVM installer (e.g. <code>/jvm/setupVXJVM.exe</code>)
     * @param options String Arguments to pass to the JVM installer during execution.
     * @param targetDirectory String Absolute directory to which the JVM should be installed (e.g. <code>/opt/installshield/mine</code>)
     * @return OperationKey The key of the started install operation.
     * @exception ServiceException Service failure.
     */
    public OperationKey installJVM(String jvmID, String jvmInstaller, String options, String targetDirectory) throws ServiceException {
	String installerFileName;

	try {
	    // Keeps the resource's file name, since the launcher runs the installer by path.
	    installerFileName = FileUtils.createTempFile(getResource(jvmInstaller), FileUtils.getName(jvmInstaller));
	    FileService fs = (FileService)getServices().getService("fileService");
	    fs.setFileExecutable(installerFileName);
	} catch (IOException e) {
	    throw new ServiceException(
		315,
		"cannot write JVM installer resource " + jvmInstaller
	    );
	}

	verifyLauncher();
	String inputFileName = createInstallInput(installerFileName, options, targetDirectory);
	AsynchronousOperation ao = new JVMInstaller(jvmID, targetDirectory, inputFileName, this);
	startOperation(ao);
	return ao.getKey();
    }

    /**
     * Returns <code>true</code> if both the JVM file used to start the installer
     * and its JVM home are known.
     * @return boolean <code>true</code> if the installer's <code>JVMFile</code> is defined.
     * @exception ServiceException Service failure.
     */
    public boolean isCurrentJVMDefined() throws ServiceException {
	// Short-circuits, so no JVMFile is read when the property is unset.
	return getCurrentJVMFile() != null && getCurrentJVMHome() != null;
    }

    /**
     * Returns <code>true</code> if the <code>is.jvm.temp</code> system property
     * is set to a value other than <code>"0"</code>.
     * @return boolean <code>true</code> if the installer's <code>JVMFile</code> was installed as a temp JVM.
     * @exception ServiceException Service failure.
     */
    public boolean isCurrentJVMTemporary() throws ServiceException {
	String systemJVM = System.getProperty("is.jvm.temp");
	// Any value other than "0", including an empty string, counts as temporary.
	return 
	    systemJVM != null && 
	    !systemJVM.equals("0");
    }

    /**
     * Returns <code>true</code> if symbolic JVM id <code>jvmID</code> has been defined.
     * @param jvmID The symbolic JVM id (e.g. <code>SelectedJVM</code>)
     * @return boolean <code>true</code> if <code>jvmID</code> is currently defined.
     * @exception ServiceException Service failure.
     */
    public boolean isJVMDefined(String jvmID) throws ServiceException {
	// An id is defined only when its file also yields a JVM_HOME.
	return getJVMFile(jvmID) != null && getJVMHome(jvmID) != null;
    }

    private void logDebugEvent(String event) {
	logEvent(this, WizardLog.subclassEvent("dbg", "jvm"), event);
    }

    protected void logEvent(Object source, String eventType, Object msg) {
        super.logEvent(source, eventType, msg);
    }

    /**
     * Deletes the JVM installation directory <code>installDirectory</code>.
     * @param installDirectory String The directory the JVM was installed to.
     * @return int the result of the file service's directory deletion.
     */
    public int uninstallJVM(String installDirectory) throws ServiceException {
	FileService fs = (FileService)getServices().getService("fileService");
	logDebugEvent("uninstalling JVM from " + installDirectory);
	return fs.deleteDirectory(installDirectory, false, true);
    }

    /**
     * Rewrites the file with the new JVM_HOME as the first line and drops every existing JVM_HOME
     * line, so exactly one remains.
     */
    private void updateJVMHome(String jvmFileName, String jvmHome) throws ServiceException {
	try {
	    FileReader fr = new FileReader(jvmFileName);
	    BufferedReader br = new BufferedReader(fr);
	    // The whole file is buffered in memory before writing back, since it is read and rewritten
	    // at the same path.
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(baos));

	    logDebugEvent("JVM_HOME = " + jvmHome);
	    bw.write("JVM_HOME: " + jvmHome);
	    bw.newLine();
	    String s = br.readLine();

	    while (s != null) {
		if (!s.trim().startsWith("JVM_HOME:")) {
		    bw.write(s);
		    bw.newLine();
		}

		s = br.readLine();
	    }

	    fr.close();

	    bw.flush();

	    FileOutputStream fos = new FileOutputStream(jvmFileName);
	    fos.write(baos.toByteArray());
	    fos.close();
	} catch (IOException e) {
	    throw new ServiceException(
		315,
		"cannot update JVM_HOME in " + jvmFileName + ": " + e
	    );
	}
    }

    /**
     * Extracts the launcher once and caches its path; later calls reuse it.
     */
    private void verifyLauncher() throws ServiceException {
	if (launcherFileName == null) {
	    String launcherResource = getPlatformLauncherResource();

	    try {
		launcherFileName = FileUtils.createTempFile(getResource(launcherResource), FileUtils.getName(launcherResource));
		FileService fs = (FileService)getServices().getService("fileService");
		fs.setFileExecutable(launcherFileName);
	    } catch (IOException e) {
		throw new ServiceException(
		    315,
		    "cannot write launcher resource " + launcherResource + ": " + e
		);
	    }
	}
    }

    /**
     * Caches the exported class; e.g. resource "/v/Verify.class" gives name "Verify" and the temp
     * file's parent as the class dir.
     */
    private void verifyVerifyClass() throws ServiceException {
	if (verifyClassName == null) {
	    String verifyClassResource = getVerifyClassResource();

	    try {
		String verifyClassFileName = FileUtils.getName(verifyClassResource);
		String verifyClassFilePath = FileUtils.createTempFile(getResource(verifyClassResource), verifyClassFileName);
		verifyClassDir = new File(verifyClassFilePath).getParent();

		// Only the last dot is stripped, so "a.b.class" gives "a.b".
		if (verifyClassFileName.lastIndexOf('.') >= 0) {
		    verifyClassName = verifyClassFileName.substring(0, verifyClassFileName.lastIndexOf('.'));
		} else {
		    verifyClassName = verifyClassFileName;
		}
	    } catch (IOException e) {
		throw new ServiceException(
		    315,
		    "cannot write verify class resource " + verifyClassResource + ": " + e
		);
	    }
	}
    }

    private class JVMFinder extends AsynchronousOperation {
	private String jvmID;
	private String inputFileName;
        
        JVMFinder(String jvmID, String inputFileName, AbstractServiceImplementor serviceImpl) {
            super("JVM finder for " + jvmID, serviceImpl);
	    this.jvmID = jvmID;
	    this.inputFileName = inputFileName;
        }

	/**
	 * The old mapping is removed before the search, so a failed search leaves jvmID undefined
	 * instead of stale.
	 */
	public void execute() {
	    /* if re-use, remove old mapping */
	    if (jvmEntries.containsKey(jvmID))
		jvmEntries.remove(jvmID);

	    try {
		logDebugEvent("executing launcher to resolve JVM");
		String[] args = {
		    launcherFileName, 
		    "-is:in", 
		    inputFileName 
		};

		Process p = Runtime.getRuntime().exec(args);
		InputStream is = p.getInputStream();
		BufferedReader rdr = new BufferedReader(new InputStreamReader(is));
		String s;

		logDebugEvent("waiting to read output from the launcher");
		// The launcher output is read as: a status line ("0" for no match), then java.home, then
		// the JVM file path.
		s = rdr.readLine();	/* "0" if no JVM matched */
		logDebugEvent("got output from launcher. First line = " + s);

		if (s != null && !s.equals("0")) {
		    logDebugEvent("found matching JVM");
		    s = rdr.readLine();	/* java.home */

		    if (s != null) {
			logDebugEvent("matching JVM HOME is " + s);
			s = rdr.readLine();	/* jvmFileName */

			if (s != null) {
			    logDebugEvent("matching JVM file is " + s);
			    // The home line is only logged; the mapping stores the file path from the third
			    // line.
			    jvmEntries.put(jvmID, s);
                            try {
			        SystemUtilService sus = (SystemUtilService)PureJavaJVMServiceImpl.this.getServices().getService("systemUtilService");
                                // The launcher's result file is marked for deletion at exit;
                                // failure only logs a warning and keeps the mapping.
                                sus.deleteFileOnExit(s);
                            } catch (ServiceException se) {
                                PureJavaJVMServiceImpl.this.logEvent(this, "wrn", se);
                            }
			}
		    }
		} else {
		    logDebugEvent("unable to find matching JVM");
		}
	    } catch (IOException e) {
		// Errors are logged, not thrown, because this runs as an asynchronous operation.
		PureJavaJVMServiceImpl.this.logEvent(this, "err", e);
	    }
	}
    }

    private class JVMInstaller extends AsynchronousOperation {
	private String jvmID;
	private String targetDirectory;
	private String inputFileName;
        
        JVMInstaller(String jvmID, String targetDirectory, String inputFileName, AbstractServiceImplementor serviceImpl) {
            super("JVM installer for " + jvmID, serviceImpl);
	    this.jvmID = jvmID;
	    this.targetDirectory = targetDirectory;
	    this.inputFileName = inputFileName;
        }

	public void execute() {
	    File targetDirectoryFile = new File(targetDirectory);

	    if (!targetDirectoryFile.exists()) {
		if (!targetDirectoryFile.mkdirs())
		    PureJavaJVMServiceImpl.this.logEvent(this, "err", "cannot create JVM target directory");
	    }

	    // Checked again because mkdirs may fail; in that case the launcher never runs and jvmID
	    // stays unmapped.
	    if (targetDirectoryFile.exists()) {
		try {
		    logDebugEvent("installing JVM to " + targetDirectoryFile.getAbsolutePath());
		    String[] args = {
			launcherFileName, 
			"-is:in", 
			inputFileName 
		    };

		    Process p = Runtime.getRuntime().exec(args);
		    InputStream is = p.getInputStream();
		    BufferedReader rdr = new BufferedReader(new InputStreamReader(is));
		    String s = null;
		    String last = null; 

		    // Reads the launcher output to its end, keeping only the last non-empty line.
		    do {
			s = rdr.readLine();
			if (s != null && s.length() > 0)
			    last = s;
		    } while (s != null);

		    // If the output had no non-empty lines, any earlier mapping for jvmID is kept.
		    if (last != null)	/* last non-empty line is the JVMFile */
			jvmEntries.put(jvmID, last);
		} catch (IOException e) {
		    PureJavaJVMServiceImpl.this.logEvent(e, "err", e);
		}
	    }
        }
    }
}
