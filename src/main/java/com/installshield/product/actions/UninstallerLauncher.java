package com.installshield.product.actions;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.RequiredBytesTable;
import com.installshield.util.FileUtils;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.jvm.JVMService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This action is resposible for installing the launch program for the wizard
 * uninstaller archive.
 */
public class UninstallerLauncher extends ProductAction {

    private String wizardArgs = "";
    private String [] additionalClassPaths = new String[0];
    private String [] systemProperties = new String[0];
    private String javaArgs = "";
    private String installedFileName = null;

/**
 * Creates the action, inactive by default.
 */
public UninstallerLauncher() {
    setActive(false);
}

/**
 * This method gets called when the kit is built.
 *
 * @param builderSupport com.installshield.product.ProductBuilderSupport
 */
public void build(com.installshield.product.ProductBuilderSupport builderSupport) {
    // set up a dummy launcher to help us properly build
    Launcher l = new Launcher(this);
    // The JVM id and title are placeholders; they are only needed so the throwaway launcher can
    // build, and the installed launcher gets real values from createLauncher.
    l.setJVMId("foo");
    l.setTitle("bar");
    Dictionary b = getExtendedProperties();
    if (b != null) {
        Enumeration e = b.keys();
        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            Object value = b.get(key);
            // Copies every extended property, LauncherExtra entries included, so the throwaway
            // launcher builds the same platform extras that getExtra later looks up.
            l.getExtendedProperties().put(key, value);
        }
    }
    // The throwaway launcher follows this action's active flag, which the constructor sets to
    // false.
    l.setActive(isActive());
    l.build(builderSupport);

    // put the needed utility classes into the kit
    try {
        // The class object is cached in a static field on first use, so later builds skip the
        // Class.forName lookup.
        builderSupport.putClass(((uninstallerLauncherBeanInfoClass != null) ? uninstallerLauncherBeanInfoClass : (uninstallerLauncherBeanInfoClass = classForName("com.installshield.product.actions.UninstallerLauncherBeanInfo"))).getName());
        builderSupport.putClass(((launcherClass != null) ? launcherClass : (launcherClass = classForName("com.installshield.product.actions.Launcher"))).getName());
        // install and uninstall look these services up by name, so they must be in the kit.
        builderSupport.putRequiredService("jvmService");
        builderSupport.putRequiredService("systemUtilService");
    }
    catch(Exception e) {
        // Build errors are logged, not thrown, so one failure here does not stop the rest of the
        // kit build.
        builderSupport.logEvent(this, "err", e);
    }
}

// This variable was generated to support the 'build' method.
static Class uninstallerLauncherBeanInfoClass;

// This variable was generated to support the 'build' method.
static Class launcherClass;

/**
 * Loads the named class, rethrowing a missing class as NoClassDefFoundError.
 * @param classname java.lang.String
 */
// This method was generated to support the 'build' method.
static Class classForName(String classname) {
	try {
         return Class.forName(classname);
	}
	catch(ClassNotFoundException e) {
	    // A missing class is rethrown as an Error, so it passes through build's catch of
	    // Exception.
	    throw new NoClassDefFoundError(e.getMessage());
	}
}
/**
 * This method does the main work of creating the launcher object
 * that will be used to do the actual install. It sets up all the properties
 * of the launcher.
 */
private Launcher createLauncher() {
    Launcher launcher = new Launcher(this);

    // Initialize with this action's services before any setter is called.
    launcher.initialize(getServices());
    launcher.setTitle("InstallShield Wizard");
    launcher.setMainClass("run");
    UninstallerArchive ua = getProductTree().getUninstallerArchive();
    String uninstallerLocation = FileUtils.createFileName(getProductTree().getInstallLocation(ua), ua.getArchiveName());
    // insert the specific uninstaller jar file into the class path
    String [] s = new String[additionalClassPaths.length + 1];
    for (int x = 0; x < additionalClassPaths.length; x++) {
        s[x] = formatClassPath(additionalClassPaths[x]);
    }
    // The uninstaller archive goes last, so every additional class path entry comes before it on
    // the class path; with no additional entries the array holds only the archive.
    s[s.length - 1] = formatClassPath(uninstallerLocation);
    launcher.setClassPath(s);
    // pass the wizard arguments to the main class
    String wizardArgs = getWizardArguments();
    launcher.setMainClassArguments(wizardArgs);

    launcher.setSystemProperties(createLauncherSystemProperties());

    launcher.setJavaArguments(getJavaArguments());

    launcher.setJVMId(getProductTree().getUninstallerJVMResolution().getJVMId());

    return launcher;
}
/**
 * This method creates the list of launcher system properties that will get
 * used by the launcher executable when it is launched.  This list is going to
 * consist of any user defined properties, followed by the built-in properties
 * for the jvm file, jvm temp directory, jvm home, launcher file and temp
 * directory.
 */
private String [] createLauncherSystemProperties() {
    String [] currentSystemProperties = getSystemProperties();
    Vector v = new Vector();
    for (int x = 0; x < currentSystemProperties.length; x++) {
        v.addElement(currentSystemProperties [x]);
    }
    // add the following
    v.addElement("is.jvm.file=\"@JVM_FILE@\"");
    v.addElement("is.jvm.temp=\"@JVM_TEMP@\"");
    v.addElement("is.jvm.home=\"@JVM_HOME@\"");
    // The %...%() placeholders use a different form from the @...@ ones above; they are left as
    // they are.
    v.addElement("is.launcher.file=\"%LAUNCHER_FILE%()\"");
    v.addElement("temp.dir=\"%TEMP_DIR%()\"");
    String [] systemProps = new String[v.size()];
    v.copyInto(systemProps);
    return systemProps;
}
/**
 * Wraps a class path entry in quotes where they are missing.
 * @return java.lang.String
 * @param cp java.lang.String
 */
private String formatClassPath(String cp) {
	String s = cp;
	
	// The start and end are checked separately, so a value quoted on one side only gets just the
	// missing quote, e.g. "a.jar becomes "a.jar" and an already quoted "a.jar" is left as it is.
	if(!s.startsWith("\""))
		s = "\"" + s;
	// This tests the original cp, not s; both hold the same ending, because a leading quote has
	// been added, which does not change the last character.
	if(!cp.endsWith("\""))
		s = s + "\"";

	return s;
}
/**
 * This method gets the additional class paths needed for the
 * specific uninstaller.
 */
public String [] getAdditionalClassPaths() {
    return additionalClassPaths;
}
/**
 * This method gets the launcher extra for the specified platform.
 * It will return null if no launcher extra is found, which will
 * result in no launcher being installed.
 *
 * @param platformId
 */
private LauncherExtra getExtra(String platformId) {
    LauncherExtra extra = null;

    Dictionary d = getExtendedProperties();
    if (d != null) {
        Enumeration e = d.keys();
        // Stops at the first LauncherExtra whose platform id matches; if several match, which one
        // wins depends on the Dictionary's key order.
        while (e.hasMoreElements() && extra == null) {
            Object key = e.nextElement();
            Object o = d.get(key);
            // An instanceof test is already false for null, so the null check adds nothing.
            if (o != null && o instanceof LauncherExtra) {
                if (platformId.equals(((LauncherExtra) o).getPlatformId())) {
                    extra = (LauncherExtra) o;
                }
            }
        }
    }

    return extra;
}
/**
 * This method gets the name that this launcher was installed to.
 */
public String getInstalledFileName() {
    return installedFileName;
}
/**
 * This method gets the arguments to be put on the java command line
 * if the launcher is installed, such as initial memory allocation pool, etc.
 */
public String getJavaArguments() {
    return javaArgs;
}
/**
 * This method returns the bytes required by this action, which is the
 * size of the launcher file if it is not installed yet.
 *
 * @return RequiredBytesTable
 */
public RequiredBytesTable getRequiredBytes() throws ProductException {
    RequiredBytesTable table = new RequiredBytesTable();

    // Once the launcher file exists at installedFileName, no bytes are counted for it, so a repeat
    // install does not ask for the space twice.
    if (!uninstallerLauncherExists()) {
        try {
            JVMService jvm = (JVMService) getService("jvmService");
            String pid = jvm.getPlatformId();
            // With no extra for this platform the table stays empty, matching install, which then
            // installs no launcher.
            LauncherExtra extra = getExtra(pid);
            if (extra != null) {
                // This path is built the same way as in install, so the size is counted for the
                // file that install writes.
                String fileName = FileUtils.createFileName(getProductTree().getInstallLocation(getProductTree().getUninstallerArchive()),
                                                                                                                                                                                                    resolveString(extra.getFileName()));
                Launcher launcher = createLauncher();
                table.addBytes(launcher.getRequiredBytes(extra, fileName));
            }
        }
        catch(com.installshield.wizard.service.ServiceException e) {
            throw new ProductException(e);
        }
    }

    return table;
}
/**
 * This method gets the system propertities needed for the specific uninstaller.
 */
public String [] getSystemProperties() {
    return systemProperties;
}
/**
 * This method gets the arguments passed to the uninstaller's main class
 * when launched.
 */
public String getWizardArguments() {
    return wizardArgs;
}
/**
 * The install method that will get called by the installer to install the kit.
 *
 * @param support com.installshield.product.ProductActionSupport
 */
public void install(ProductActionSupport support) throws ProductException {
    try {
        JVMService jvm = (JVMService) getService("jvmService");
        String pid = jvm.getPlatformId();
        LauncherExtra extra = getExtra(pid);
        if (extra != null) {
            Launcher launcher = createLauncher();
            // The path is stored before launcher.install runs, so if install fails,
            // uninstallerLauncherExists and uninstall still see this path.
            installedFileName = FileUtils.createFileName(getProductTree().getInstallLocation(getProductTree().getUninstallerArchive()),
                                                                                                                                                                                                                resolveString(extra.getFileName()));
            launcher.install(extra,
                                             installedFileName,
                                             support);
        }
    }
    catch (ProductException pe) {
        // A ProductException is rethrown unchanged and not logged; any other exception is logged
        // and then wrapped.
        throw pe;
    }
    catch (Exception e) {
        logEvent(this, "err", e);
        throw new ProductException(e);
    }
}
/**
 * This method sets the additional class paths to be put before the
 * uninstaller archive on the class path.
 * @param cp java.lang.String[]
 */
public void setAdditionalClassPaths(String [] cp) {
    if (cp == null) {
        // A null value becomes an empty array, so createLauncher can read its length without a
        // null check.
        cp = new String[0];
    }
    additionalClassPaths = cp;
}
/**
 * This method can be used to set the name of the installed file.
 *
 * @param s
 */
public void setInstalledFileName(String s) {
    installedFileName = s;
}
/**
 * This method sets the arguments to be put on the java command line
 * if the launcher is installed, such as initial memory allocation pool, etc.
 */
public void setJavaArguments(String s) {
    javaArgs = s;
}
/**
 * This method sets the user defined system properties to use with the
 * launcher.
 *
 * @param s String []
 */
public void setSystemProperties(String [] s) {
    // Unlike setAdditionalClassPaths, null is stored as given, and createLauncherSystemProperties
    // would then fail when it reads the length.
    systemProperties = s;
}
/**
 * This method sets the arguments passed to the uninstaller's main class
 * when launched.
 * @param s java.lang.String
 */
public void setWizardArguments(String s) {
    wizardArgs = s;
}
/**
 * This method returns a readable string for this product action.
 *
 * @return String
 */
public String toString() {
    return "Product Uninstaller Launcher";
}
/**
 * This method gets called by the installer to uninstall the product action.
 *
 * @param support the ProductActionSupport
 */
public void uninstall(ProductActionSupport support) {
    try {
        // A blank or unset name means no launcher was installed, so there is nothing to delete.
        if (installedFileName != null && installedFileName.trim().length() > 0) {
            SystemUtilService systemService = (SystemUtilService) getService("systemUtilService");
            // The file is deleted when the running JVM exits, not right away.
            systemService.deleteFileOnExit(installedFileName);
        }
    }
    catch(ServiceException e) {
        support.logEvent(this, "err", e);
    }
}
/**
 * This method returns true if the uninstallerLauncher already exists.
 */
public boolean uninstallerLauncherExists() {
    // With no recorded install path, the launcher is treated as not existing.
    if (installedFileName != null) {
        File f = new File(installedFileName);
        return f.exists();
    }
    else return false;
}
}
