package com.installshield.wizard.service;

import com.installshield.archive.ArchiveURLStreamHandler;
import com.installshield.util.CommandLineTokenizer;
import com.installshield.util.FileUtils;
import com.installshield.util.StringResolver;
import com.installshield.util.StringResolverMethod;
import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.util.rex.RegExprSyntaxException;
import com.installshield.util.rex.Rex;
import com.installshield.wizard.service.log.LogService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The wizard services of one wizard run (or of one build).
 * <p>
 * A service is created on first use. Its front class and candidate implementors come from the
 * services definition or, for a service the definition does not list, from the built-in
 * defaults below, which list the pure-Java implementor and the platform implementors. Every
 * candidate that can be loaded is asked for its <code>getSystemCompatibility()</code>; the
 * highest score above 0 wins, the first listed on a tie. So on a system without a platform
 * implementation the pure-Java one (score 1) serves.
 * <p>
 * Resources are looked up as <code>&lt;resId&gt;/&lt;name&gt;</code> in the wizard home (a
 * directory or an archive), then in the definition's resource locations, and last on the class
 * path. Resources copied out by <code>ensureResources</code> are served from those copies.
 */
public class WizardServicesImpl implements WizardServices {

    /**
     * The built-in services: name, front class, then the candidate implementors.
     */
    private static final String[][] DEFAULT_SERVICES = {
        { "logService",
            "com.installshield.wizard.service.log.GenericLogService",
            "com.installshield.wizard.service.log.PureJavaLogServiceImpl" },
        { "exitCodeService",
            "com.installshield.wizard.service.exitcode.GenericExitCodeService",
            "com.installshield.wizard.service.exitcode.PureJavaExitCodeServiceImpl" },
        { "wizardInitializeService",
            "com.installshield.wizard.service.initialize.GenericWizardInitializeService",
            "com.installshield.wizard.service.initialize.PureJavaWizardInitializeServiceImpl",
            "com.ibm.wizard.platform.aix.AixWizardInitializeServiceImpl" },
        { "systemUtilService",
            "com.installshield.wizard.service.system.GenericSystemUtilService",
            "com.installshield.wizard.service.system.PureJavaSystemUtilServiceImpl",
            "com.installshield.wizard.platform.win32.Win32SystemUtilServiceImpl",
            "com.installshield.wizard.platform.solaris.SolarisSystemUtilServiceImpl",
            "com.ibm.wizard.platform.aix.AixSystemUtilServiceImpl" },
        { "fileService",
            "com.installshield.wizard.service.file.GenericFileService",
            "com.installshield.wizard.service.file.PureJavaFileServiceImpl",
            "com.installshield.wizard.platform.win32.Win32FileServiceImpl",
            "com.installshield.wizard.platform.solaris.SolarisFileServiceImpl",
            "com.ibm.wizard.platform.aix.AixFileServiceImpl",
            "com.ibm.wizard.platform.linux.LinuxFileServiceImpl" },
        { "jvmService",
            "com.installshield.wizard.service.jvm.GenericJVMService",
            "com.installshield.wizard.service.jvm.PureJavaJVMServiceImpl",
            "com.installshield.wizard.platform.win32.Win32JVMServiceImpl",
            "com.installshield.wizard.platform.solaris.SolarisJVMServiceImpl",
            "com.ibm.wizard.platform.linux.LinuxJVMServiceImpl" },
        { "registryService",
            "com.installshield.product.service.registry.GenericRegistryService",
            "com.installshield.product.service.registry.PureJavaRegistryServiceImpl",
            "com.installshield.wizard.platform.win32.Win32PPKRegistryServiceImpl",
            "com.installshield.wizard.platform.solaris.SolarisRegistryServiceImpl",
            "com.ibm.wizard.platform.aix.AixRegistryServiceImpl",
            "com.ibm.wizard.platform.linux.LinuxRegistryServiceImpl" },
        { "productService",
            "com.installshield.product.service.product.GenericProductService",
            "com.installshield.product.service.product.PureJavaProductServiceImpl",
            "com.installshield.wizard.platform.win32.Win32ProductServiceImpl",
            "com.ibm.wizard.platform.aix.AixProductServiceImpl" },
        { "win32RegistryService",
            "com.installshield.wizard.platform.win32.GenericWin32RegistryService",
            "com.installshield.wizard.platform.win32.Win32RegistryServiceImpl",
            "com.installshield.wizard.platform.win32.StandInWin32RegistryServiceImpl" },
        { "desktopService",
            "com.installshield.product.service.desktop.GenericDesktopService",
            "com.ibm.wizard.platform.aix.AixDesktopServiceImpl" }
    };

    /**
     * String resolver methods every wizard has: $L (localized strings), $J (Java system
     * properties) and $P (product properties). Missing classes are skipped.
     */
    private static final String[] DEFAULT_RESOLVER_METHODS = {
        "com.installshield.util.LocalizedStringResolver",
        "com.installshield.wizard.JavaPropertiesMethod",
        "com.installshield.product.service.product.ProductPropertiesMethod"
    };

    private String id;
    private String home;
    private ServicesDefinition definition;
    private WizardServicesUI ui;
    private WizardLog log;

    private StringResolver resolver = new StringResolver();
    private Hashtable values = new Hashtable();
    /**
     * These are linked external wizards by id. They are set and read only through the methods
     * below.
     */
    private Hashtable wizardServices = new Hashtable();

    /** Created services by name, and their implementors in order of creation. */
    private Hashtable services = new Hashtable();
    /**
     * These run parallel to implementorNames: element i serves the service named at i. Both follow
     * the order in which creation finished, which shutdown reverses.
     */
    private Vector implementors = new Vector();
    private Vector implementorNames = new Vector();
    /**
     * These are services whose creation is under way. getService holds the lock, so a name found
     * here can only come from the same thread asking again.
     */
    private Vector creating = new Vector();

    private LogService logService = null;
    /**
     * The log service is looked up once only. If that fails, events go to the wizard log for the
     * rest of the run.
     */
    private boolean logServiceTried = false;

    /** Resource archives searched after the home (absolute paths), and open zip files. */
    private Vector resourceLocations = new Vector();
    /**
     * Keys are absolute paths.
     */
    private Hashtable archives = new Hashtable();

    /** Resources copied out of the archives by ensureResources: name -> File. */
    private Hashtable ensured = new Hashtable();
    /**
     * Created on the first copy, then shared by all copies of these services.
     */
    private String ensuredDir = null;

    WizardServicesImpl(String id, String home, ServicesDefinition definition,
                       WizardServicesUI ui, WizardLog log) {
        // An empty home skips the home lookup. An empty id puts resources at the root of the home.
        this.id = (id != null) ? id : "";
        this.home = (home != null) ? home : "";
        this.definition = (definition != null) ? definition : new ServicesDefinition();
        this.ui = ui;
        this.log = (log != null) ? log : new WizardLog();

        // Relative locations are resolved against the home once, here.
        String[] locations = this.definition.getResourceLocations();
        for (int i = 0; i < locations.length; i++) {
            resourceLocations.addElement(resolveLocation(locations[i]));
        }

        // The defaults are registered before the definition's methods. A missing default is logged
        // at debug level only, a missing definition method as a warning. Registration already
        // logs, so the log service may be created during construction.
        for (int i = 0; i < DEFAULT_RESOLVER_METHODS.length; i++) {
            addStringResolverMethod(DEFAULT_RESOLVER_METHODS[i], false);
        }
        StringResolverMethodDef[] methods = this.definition.getStringResolverMethods();
        for (int i = 0; i < methods.length; i++) {
            addStringResolverMethod(methods[i].getClassName(), true);
        }
    }

    /**
     * The default entry of a service that the framework knows without a definition, or null.
     */
    public static ServiceDef getDefaultServiceDef(String name) {
        // Each call builds a new ServiceDef and array, so callers may change them. For example
        // "logService" gives the front GenericLogService with the one implementor
        // PureJavaLogServiceImpl.
        for (int i = 0; i < DEFAULT_SERVICES.length; i++) {
            if (DEFAULT_SERVICES[i][0].equals(name)) {
                // The row without its name and front class.
                String[] impls = new String[DEFAULT_SERVICES[i].length - 2];
                System.arraycopy(DEFAULT_SERVICES[i], 2, impls, 0, impls.length);
                return new ServiceDef(name, DEFAULT_SERVICES[i][1], impls);
            }
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public String getHome() {
        return home;
    }

    public ServicesDefinition getServicesDefinition() {
        return definition;
    }

    public WizardLog getWizardLog() {
        return log;
    }

    // ------------------------------------------------------------------ services

    public boolean isServiceAvailable(String name) throws ServiceException {
        // Checking availability creates and caches the service as a side effect.
        try {
            getService(name);
            return true;
        } catch (ServiceException e) {
            return false;
        }
    }

    public synchronized Service getService(String name) throws ServiceException {
        // Only successes are cached. A failed service is tried again, with all its candidates, on
        // every call.
        Service service = (Service) services.get(name);
        if (service == null) {
            // An implementor or service that asks for its own service while initializing gets code
            // 300, not endless recursion.
            if (creating.contains(name)) {
                throw new ServiceException(300, "service " + name + " requires itself while it starts");
            }
            creating.addElement(name);
            try {
                service = createService(name);
            } finally {
                creating.removeElement(name);
            }
            services.put(name, service);
        }
        return service;
    }

    private Service createService(String name) throws ServiceException {
        ServiceDef def = definition.getService(name);
        ServiceDef fallback = getDefaultServiceDef(name);
        if (def == null) {
            // A listed entry that lacks the front class or the implementors gets the missing part
            // from the defaults.
            def = fallback;
        } else if (fallback != null && (def.getServiceClass() == null || def.getImplementors().length == 0)) {
            // a definition entry without classes takes them from the default
            def = new ServiceDef(name,
                def.getServiceClass() != null ? def.getServiceClass() : fallback.getServiceClass(),
                def.getImplementors().length > 0 ? def.getImplementors() : fallback.getImplementors());
        }
        if (def == null) {
            throw new ServiceException(300, "service " + name + " is not defined");
        }

        // The implementor is chosen before the front class is created. If the front class then
        // fails, the chosen implementor is dropped without initialize or cleanup.
        ServiceImplementor impl = chooseImplementor(def);
        if (impl == null) {
            throw new ServiceException(300, "service " + name + " has no implementation for this system");
        }

        Service service;
        try {
            service = (Service) Class.forName(def.getServiceClass()).newInstance();
        } catch (Throwable t) {
            throw new ServiceException(300, "cannot create service " + name + ": " + t);
        }

        // The implementor is initialized before the service receives it.
        if (impl instanceof AbstractServiceImplementor) {
            ((AbstractServiceImplementor) impl).initialize(this);
        }
        if (service instanceof AbstractService) {
            ((AbstractService) service).initialize(name, impl);
        }
        // A service requested during another's initialization finishes first and is recorded
        // first. In shutdown's reverse order it is therefore cleaned up after the service that
        // used it.
        implementors.addElement(impl);
        implementorNames.addElement(name);
        return service;
    }

    /**
     * Loads every listed implementor and returns the one with the highest compatibility above
     * 0, or null if none fits.
     */
    private ServiceImplementor chooseImplementor(ServiceDef def) {
        ServiceImplementor best = null;
        // Starting at 0 with a strict ">" means a score of 0 or below never wins. On a tie the
        // first listed candidate stays.
        int bestScore = 0;
        String[] names = def.getImplementors();

        for (int i = 0; i < names.length; i++) {
            try {
                // Every loadable candidate is instantiated, and the losers get neither initialize
                // nor cleanup.
                Object o = Class.forName(names[i]).newInstance();
                // A class that is not a ServiceImplementor is skipped without a log entry.
                if (o instanceof ServiceImplementor) {
                    int score = ((ServiceImplementor) o).getSystemCompatibility();
                    logEvent(this, WizardLog.subclassEvent("dbg", "services"),
                        def.getName() + ": " + names[i] + " compatibility " + score);
                    if (score > bestScore) {
                        best = (ServiceImplementor) o;
                        bestScore = score;
                    }
                }
            } catch (Throwable t) {
                // classes of other platforms may be absent from the archive
                logEvent(this, WizardLog.subclassEvent("dbg", "services"),
                    def.getName() + ": " + names[i] + " not usable: " + t);
            }
        }
        return best;
    }

    /**
     * Cleans up every implementor, the system util service last so that it can delete the
     * files the others leave, and closes the resource archives.
     */
    public synchronized void shutdown() {
        ServiceImplementor last = null;
        // Cleanup runs in reverse order of creation.
        for (int i = implementors.size() - 1; i >= 0; i--) {
            ServiceImplementor impl = (ServiceImplementor) implementors.elementAt(i);
            // If systemUtilService had several entries, only the first one met in reverse is kept
            // for the end. The rest of them are not cleaned up.
            if ("systemUtilService".equals(implementorNames.elementAt(i))) {
                last = impl;
            } else {
                cleanup(impl);
            }
        }
        if (last != null) {
            cleanup(last);
        }

        // The archives are closed only after every implementor has been cleaned up.
        Enumeration e = archives.elements();
        while (e.hasMoreElements()) {
            try {
                ((ZipFile) e.nextElement()).close();
            } catch (IOException ex) {
                // nothing left to do with it
            }
        }
        // Emptied, so a later lookup opens the archives again.
        archives.clear();
    }

    private void cleanup(ServiceImplementor impl) {
        try {
            impl.cleanup();
        } catch (Throwable t) {
            // This goes straight to the wizard log, because the log service may already be cleaned
            // up.
            log.logEvent(impl, "err", t);
        }
    }

    public WizardServices getWizardServices(String id) {
        return (WizardServices) wizardServices.get(id);
    }

    public void setWizardServices(String id, WizardServices services) {
        if (services == null) {
            wizardServices.remove(id);
        } else {
            wizardServices.put(id, services);
        }
    }

    // ------------------------------------------------------------------ resources

    public URL getResource(String name) throws IOException {
        String path = cleanName(name);
        // A copy made by ensureResources wins. If that file has since gone, the normal lookup is
        // used.
        File copy = (File) ensured.get(path);
        if (copy != null && copy.isFile()) {
            return copy.toURI().toURL();
        }
        String entry = entryName(path);

        URL url = null;
        if (home.length() > 0) {
            url = findResource(new File(home).getAbsolutePath(), entry);
        }
        // The search stops at the first location that has the entry.
        for (int i = 0; url == null && i < resourceLocations.size(); i++) {
            url = findResource((String) resourceLocations.elementAt(i), entry);
        }
        // The class path is searched with the bare name, without the resource id prefix.
        if (url == null) {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // The context class loader may be null, so this class's loader is used. If that is
            // null too, the system loader is used.
            if (loader == null) {
                loader = WizardServicesImpl.class.getClassLoader();
            }
            url = (loader != null) ? loader.getResource(path) : ClassLoader.getSystemResource(path);
        }
        return url;
    }

    /**
     * The URL of an entry of a directory or zip archive, or null. An entry of a zip archive
     * has an <code>archive:&lt;archive path&gt;+/&lt;entry&gt;</code> URL.
     */
    private URL findResource(String location, String entry) throws IOException {
        File f = new File(location);
        if (f.isDirectory()) {
            File file = new File(f, entry.replace('/', File.separatorChar));
            return file.isFile() ? file.toURI().toURL() : null;
        }
        // A location that does not exist is skipped and gives null.
        if (!f.isFile()) {
            return null;
        }

        // The zip stays open in archives for later lookups until it is closed.
        ZipFile zip = openArchive(location);
        ZipEntry ze = zip.getEntry(entry);
        if (ze == null || ze.isDirectory()) {
            return null;
        }
        // For example location "/w/setup.jar", id "r" and name "a/b.dll" give
        // "archive:/w/setup.jar+/r/a/b.dll".
        return new URL(null, "archive:" + location.replace(File.separatorChar, '/') + "+/" + entry,
            new ArchiveURLStreamHandler());
    }

    /**
     * Synchronized because getResource is not, and two threads could otherwise open the same
     * archive twice.
     */
    private synchronized ZipFile openArchive(String location) throws IOException {
        ZipFile zip = (ZipFile) archives.get(location);
        if (zip == null) {
            zip = new ZipFile(location);
            archives.put(location, zip);
        }
        return zip;
    }

    /**
     * Closes the archive at this path if it is open, so that it can be replaced or deleted. It
     * is opened again when a resource is next looked up in it.
     */
    public synchronized void closeResourceArchive(String path) {
        // The path is made absolute to match the keys, which are always absolute paths.
        ZipFile zip = (ZipFile) archives.remove(new File(path).getAbsolutePath());
        if (zip != null) {
            try {
                zip.close();
            } catch (IOException e) {
                logEvent(this, "wrn", e);
            }
        }
    }

    /**
     * Copies the resources of the home and of the resource archives out to temporary files,
     * so that they stay available when the archives are replaced or deleted (as an uninstall
     * does to its own archives). Later lookups use the copies.
     *
     * @param resources the prefix of the resource names to copy, "" for all
     * @param exclusions space-delimited Rex patterns of resource names not to copy
     */
    public synchronized void ensureResources(String resources, String exclusions) throws ServiceException {
        // The prefix is cleaned like names, so "\x" matches names under "x/".
        String prefix = cleanName(resources != null ? resources : "");
        Vector patterns = new Vector();
        CommandLineTokenizer tokens = new CommandLineTokenizer(exclusions != null ? exclusions : "");
        while (tokens.hasMoreTokens()) {
            patterns.addElement(tokens.nextToken());
        }

        Vector locations = new Vector();
        // The home comes first. Since an ensured name is not copied again, the home's copy wins
        // over a same-named resource in a later location.
        if (home.length() > 0) {
            locations.addElement(new File(home).getAbsolutePath());
        }
        for (int i = 0; i < resourceLocations.size(); i++) {
            locations.addElement(resourceLocations.elementAt(i));
        }

        try {
            for (int i = 0; i < locations.size(); i++) {
                String location = (String) locations.elementAt(i);
                // A missing location fails the whole call with code 315. Copies made before it
                // stay.
                if (!new File(location).exists()) {
                    throw new ServiceException(315, "resource archive not found: " + location);
                }
                Vector names = listResources(location);
                for (int j = 0; j < names.size(); j++) {
                    String name = (String) names.elementAt(j);
                    // Names already copied are skipped, so repeated calls copy nothing twice.
                    if (name.startsWith(prefix) && !ensured.containsKey(name) && !isExcluded(name, patterns)) {
                        ensured.put(name, copyOut(findResource(location, entryName(name)), name));
                    }
                }
            }
        } catch (IOException e) {
            // Any I/O failure, including a failed copy, ends the call. Copies made up to then stay
            // in use.
            throw new ServiceException(e);
        }
    }

    /**
     * The names of the resources of this wizard in a directory or zip archive.
     */
    private Vector listResources(String location) throws IOException {
        Vector names = new Vector();
        // For example id "r" lists only what lies under "r/", with that part cut off.
        String root = (id.length() > 0) ? id + "/" : "";
        File f = new File(location);
        if (f.isDirectory()) {
            listFiles(new File(f, root.replace('/', File.separatorChar)), "", names);
        } else {
            Enumeration e = openArchive(location).entries();
            while (e.hasMoreElements()) {
                ZipEntry ze = (ZipEntry) e.nextElement();
                // Directory entries are skipped, and names are kept relative to the id root.
                if (!ze.isDirectory() && ze.getName().startsWith(root)) {
                    names.addElement(ze.getName().substring(root.length()));
                }
            }
        }
        return names;
    }

    private static void listFiles(File dir, String prefix, Vector names) {
        String[] children = dir.list();
        // list() gives null for a missing or unreadable directory, which yields no names.
        for (int i = 0; children != null && i < children.length; i++) {
            File child = new File(dir, children[i]);
            if (child.isDirectory()) {
                listFiles(child, prefix + children[i] + "/", names);
            } else {
                names.addElement(prefix + children[i]);
            }
        }
    }

    private static boolean isExcluded(String name, Vector patterns) {
        for (int i = 0; i < patterns.size(); i++) {
            try {
                if (Rex.matches(name, (String) patterns.elementAt(i))) {
                    return true;
                }
            } catch (RegExprSyntaxException e) {
                // an invalid pattern excludes nothing
            }
        }
        return false;
    }

    /**
     * Copies a resource into the temporary directory of these services.
     */
    private File copyOut(URL url, String name) throws IOException {
        // One temporary directory per services object, created on the first copy.
        if (ensuredDir == null) {
            ensuredDir = FileUtils.createTempDir();
        }
        File file = new File(ensuredDir, name.replace('/', File.separatorChar));
        // The directories created and the file are registered with FileUtils.addTempFile before
        // the copy starts. A failed copy is therefore registered too.
        String[] dirs = FileUtils.createDirs(file.getParentFile());
        for (int i = 0; i < dirs.length; i++) {
            FileUtils.addTempFile(dirs[i]);
        }
        FileUtils.addTempFile(file.getAbsolutePath());

        // Both streams are closed on every path, the output before the input.
        InputStream in = url.openStream();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                FileUtils.copy(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }

    /**
     * A resource name with '/' separators and no leading '/'.
     */
    private static String cleanName(String name) {
        // For example "\\a\\b.txt" gives "a/b.txt", and "//x" gives "x".
        String path = name.replace('\\', '/');
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    private String entryName(String resourceName) {
        // For example id "r" and "a/b" give "r/a/b". An empty id leaves the name unchanged.
        return (id.length() > 0) ? id + "/" + resourceName : resourceName;
    }

    public void removeResourceLocation(String path) {
        // The path is resolved the same way as in the constructor, so the string from the
        // definition matches the stored entry.
        String location = resolveLocation(path);
        resourceLocations.removeElement(location);
        closeResourceArchive(location);
    }

    /**
     * A relative location is taken from the directory that holds the home.
     */
    private String resolveLocation(String location) {
        File f = new File(location);
        // For example home "/opt/w/setup.jar" and "uninstall.dat" give "/opt/w/uninstall.dat".
        // With no home, or a home without a parent, the working directory is used.
        if (!f.isAbsolute() && home.length() > 0) {
            String parent = new File(home).getAbsoluteFile().getParent();
            if (parent != null) {
                f = new File(parent, location);
            }
        }
        return f.getAbsolutePath();
    }

    // ------------------------------------------------------------------ strings and log

    public String resolveString(String s) {
        return resolver.resolve(s);
    }

    public void addStringResolverMethod(StringResolverMethod method) {
        resolver.addMethod(method);
    }

    /**
     * Registers a method by class name. Its constructor may take these services; otherwise it
     * needs none.
     */
    private void addStringResolverMethod(String className, boolean required) {
        try {
            Class c = Class.forName(className);
            Object method;
            try {
                // A constructor taking WizardServices is preferred. Only without one is the
                // no-argument constructor used.
                Constructor ctor = c.getConstructor(new Class[] { WizardServices.class });
                method = ctor.newInstance(new Object[] { this });
            } catch (NoSuchMethodException e) {
                method = c.newInstance();
            }
            // A class that is not a StringResolverMethod fails the cast here and is only logged.
            addStringResolverMethod((StringResolverMethod) method);
        } catch (Throwable t) {
            logEvent(this, required ? "wrn" : WizardLog.subclassEvent("dbg", "services"),
                "cannot register string resolver method " + className + ": " + t);
        }
    }

    /**
     * Logs through the log service, or straight into the wizard log while that service is
     * not (yet) available.
     */
    public void logEvent(Object source, String type, Object message) {
        LogService ls = getLogService();
        if (ls != null) {
            try {
                ls.logEvent(source, type, message);
                return;
            } catch (ServiceException e) {
                // fall back on the wizard log
            }
        }
        log.logEvent(source, type, message);
    }

    private LogService getLogService() {
        synchronized (this) {
            // The flag is set before the service is created. Events logged while the log service
            // is being created therefore reach this point with no log service yet and go to the
            // wizard log instead of recursing.
            if (logService != null || logServiceTried) {
                return logService;
            }
            logServiceTried = true;
        }
        try {
            logService = (LogService) getService("logService");
        } catch (Throwable t) {
            // Written straight to the wizard log, and only on the one attempt.
            log.logEvent(this, "wrn", "no log service: " + t);
        }
        return logService;
    }

    // ------------------------------------------------------------------ values and user

    public Object getValue(String name) {
        return values.get(name);
    }

    public void setValue(String name, Object value) {
        // Hashtable holds no null values, so null removes the entry.
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    public Object getUserInput(String title, String message, Object[] options, Object defaultOption)
        throws ServiceException {
        UserInputResponse response = askUser(new UserInputRequest(title, message, options, defaultOption));
        // A null response yields the default option.
        return (response != null) ? response.getResponse() : defaultOption;
    }

    public void displayUserMessage(String title, String message, int type) throws ServiceException {
        String ok = com.installshield.util.LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "ok");
        // The message is shown as a request whose single option is the localized "ok".
        askUser(new UserInputRequest(title, message, new Object[] { ok }, ok));
    }

    private UserInputResponse askUser(UserInputRequest request) throws ServiceException {
        if (ui == null) {
            throw new ServiceException(317, "no user interface to ask: " + request.getPrompt());
        }
        return ui.userInputRequested(request);
    }
}
