/*
 * Builds, refreshes and removes an uninstaller for an installed product as a product action. On
 * install, if the resources file is missing, it writes two archives under the action's install
 * location. One is a jar holding a manifest, a wizard.inf and a filtered copy of the services
 * home; the other is a resources file holding the serialized product tree plus the uninstall
 * resources. If the resources file exists, it rebuilds only that file through a temporary copy. On
 * uninstall it rebuilds the resources file again, or, once the product root reports status 4,
 * deletes it and schedules the jar, each recorded installed file and the directory for deletion on
 * exit. Nested filters decide which source entries are copied, dropped or renamed, and the nested
 * writer records the directories it creates so they are removed with the rest.
 */
package com.installshield.product.actions;

import com.installshield.archive.AllArchiveFilter;
import com.installshield.archive.ArchiveEntry;
import com.installshield.archive.ArchiveFilter;
import com.installshield.archive.ArchiveReader;
import com.installshield.archive.ArchiveWriter;
import com.installshield.archive.ResourceReaderFactory;
import com.installshield.archive.ResourceWriterFactory;
import com.installshield.archive.StandardResourceReaderFactory;
import com.installshield.archive.ZipResourceWriterFactory;
import com.installshield.product.Locatable;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.ProductTree;
import com.installshield.product.RequiredBytesTable;
import com.installshield.product.SoftwareObject;
import com.installshield.qjml.QJML;
import com.installshield.util.CommandLineTokenizer;
import com.installshield.util.FileUtils;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.rex.RegExprSyntaxException;
import com.installshield.util.rex.Rex;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardInf;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.ServicesDefinition;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.WizardServicesImpl;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

public class UninstallerArchive extends ProductAction implements Locatable {

    /**
     * Definition resource names. Each is joined to the service id as "/<id>/<name>" by
     * createResourcePath before being compared with archive entry names.
     */
    private static final String SERVICES_DEF = "/services.xml";
    private static final String WIZARD_DEF = "/wizard.xml";
    private static final String WIZARDTREE_DEF = "/wizardTree.xml";
    private static final String PRODUCT_DEF = "/product.xml";
    
    /**
     * Starting byte figure that getRequiredBytes adds its per-entry estimates to.
     */
    private static final long RESOURCE_ARCHIVE_DEFAULT_SIZE = 100000;
    // assume compression of 30%
    private static final double DEFAULT_COMPRESSION_ESTIMATE = 0.70d;

    // where to install the uninstaller
    private String installLocation = "_uninst";
    /**
     * Both file names are resolved against the product tree's install location for this action;
     * uninstallerExists tests only the resources file.
     */
    private String archiveName = "uninstall.jar";
    private String resourcesFileName = "uninstall.dat";

    /**
     * Patterns for resources to leave out. They are passed to ensureResources and turned into
     * "/<id>/" path patterns by the filters; the put methods keep both vectors free of duplicates.
     */
    private Vector resourceExclusions;
    /**
     * Paths written or created by this action, scheduled for deletion on exit by
     * deleteUninstaller.
     */
    private Vector installedFiles;

    /**
     * The wizard definition and tree named here are placed at the installer's definition paths by
     * CreateUninstallerFilter.
     */
    private String uninstallerWizardId = null;
    private String uninstallerWizard = null;
    private String uninstallerWizardTree = null;

    /**
     * Cached byte estimate, -1 until getRequiredBytes computes it.
     */
    private long uninstallerSize = -1;
    
    /**
     * Archive path whose entries are all copied into the resources file by createResourceWriter.
     */
    private String uninstallResources = null;

    /**
     * Lazily filled caches for the classes passed to QJML and putDefinition, set on first use
     * through classForName.
     */
    static Class wizardClass;
    static Class productTreeClass;
    static Class servicesDefinitionClass;

    public UninstallerArchive() {
	resourceExclusions = new Vector();
	installedFiles = new Vector();
    }

    /**
     * Registers the four nested classes by binary name with the builder; any failure is logged as
     * an error rather than thrown.
     */
    public void build(ProductBuilderSupport builder) {
	try {
	    builder.putClass("com.installshield.product.actions.UninstallerArchive$UninstallerFilterUtils");
	    builder.putClass("com.installshield.product.actions.UninstallerArchive$UpdateUninstallerFilter");
	    builder.putClass("com.installshield.product.actions.UninstallerArchive$CreateUninstallerFilter");
	    builder.putClass("com.installshield.product.actions.UninstallerArchive$UninstallerArchiveWriter");
        }
        catch (Exception e) {
	    logEvent(this, "err", e);
	}
    }
    
    /**
     * Loads a class by name, reporting a missing class as NoClassDefFoundError.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Sets up the writer for the jar at install location plus archive name. Entries are queued in
     * this order: manifest, wizard.inf, filtered services home, services definition. Nothing
     * reaches the file until write() is called.
     */
    private UninstallerArchiveWriter createClassWriter(String resId) throws IOException {
	String uninstallerName = FileUtils.createFileName(getProductTree().getInstallLocation(this), getArchiveName());
	UninstallerArchiveWriter archiveWriter = new UninstallerArchiveWriter(uninstallerName, resId);

	archiveWriter.putClassResource(createManifest(), "META-INF/MANIFEST.MF");
	archiveWriter.putClassResource(createWizardInf(resId), "/wizard.inf");
	// The filter drops the installer's wizard, product and services definitions and puts the
	// uninstaller wizard definitions at the installer paths.
	archiveWriter.putArchive(getServices().getHome(), new CreateUninstallerFilter(resId, WIZARD_DEF, WIZARDTREE_DEF, this, PRODUCT_DEF, SERVICES_DEF));
	
	// A copy of the running services definition, with the resources file name added as a resource
	// location. The filter above dropped the home's own services.xml, so this copy takes its
	// place.
	ServicesDefinition sd = new ServicesDefinition(((WizardServicesImpl)getServices()).getServicesDefinition());
	sd.putResourceLocation(getResourcesFileName());
	
	// The ServicesDefinition class is looked up once and then reused from servicesDefinitionClass.
	archiveWriter.putDefinition(sd, servicesDefinitionClass != null ? servicesDefinitionClass : (servicesDefinitionClass = classForName("com.installshield.wizard.service.ServicesDefinition")), SERVICES_DEF);

	return archiveWriter;
    }

    /**
     * Serializes the Wizard manifest into memory and hands it back as a stream for
     * putClassResource.
     */
    private InputStream createManifest() throws IOException {
	ByteArrayOutputStream b = new ByteArrayOutputStream();
	Wizard.createManifest().write(b);

	return new ByteArrayInputStream(b.toByteArray());
    }

    /**
     * Sets up a resources archive at resourcePath: the current product tree as product.xml, then
     * every entry of the uninstall resources archive. Used for the installed resources file and
     * for the temporary file in updateUninstaller.
     */
    private UninstallerArchiveWriter createResourceWriter(String resourcePath, String resId) throws IOException {
	UninstallerArchiveWriter archiveWriter = new UninstallerArchiveWriter(resourcePath, resId);
	archiveWriter.putDefinition(getProductTree(), productTreeClass != null ? productTreeClass : (productTreeClass = classForName("com.installshield.product.ProductTree")), PRODUCT_DEF);
	archiveWriter.putArchive(getUninstallResources(), new AllArchiveFilter());

	return archiveWriter;
    }

    /**
     * The generated wizard.inf carries only the service id.
     */
    private InputStream createWizardInf(String resId) throws IOException {
	WizardInf wizardInf = new WizardInf();
	wizardInf.setResId(resId);
	
	ByteArrayOutputStream b = new ByteArrayOutputStream();
	wizardInf.write(b);

	return new ByteArrayInputStream(b.toByteArray());
    }

    /**
     * Works in two independent stages, so a failure deleting the resources file still lets the
     * on-exit deletions be scheduled. The resource archive is closed in the services before its
     * file is deleted. A failure in either stage is logged as a warning to both the caller's log
     * and this action's log.
     */
    private void deleteUninstaller(ProductActionSupport prodSource) {
	try {
	    FileService fs = (FileService)getService("fileService");
	    String rezfile = FileUtils.createFileName(getProductTree().getInstallLocation(this), getResourcesFileName());
	    ((WizardServicesImpl)getServices()).closeResourceArchive(rezfile);
	    fs.deleteFile(rezfile);
        }
        catch (Exception e) {
	    prodSource.logEvent(this, "wrn", LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "PureJavaProductServiceImpl.couldNotDeleteUninstallerResources"));
	    logEvent(this, "wrn", LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "PureJavaProductServiceImpl.couldNotDeleteUninstallerResources"));
	}
		
	try {

	    SystemUtilService systemService = (SystemUtilService)getService("systemUtilService");
		
	    // attempt to delete the uninstaller
	    systemService.deleteFileOnExit(FileUtils.createFileName(getProductTree().getInstallLocation(this), getArchiveName()));
		
	    // installedFiles already holds the jar, the resources file and any directories created by
	    // UninstallerArchiveWriter, so some paths are scheduled more than once.
	    Enumeration e = installedFiles.elements();
		
	    // attempt to delete anything else we created
	    while (e.hasMoreElements()) {
		String oneFile = (String)e.nextElement();
		logEvent(this, WizardLog.subclassEvent("dbg", "uninstaller"), "attempting to delete " + oneFile + " on exit");
		systemService.deleteFileOnExit(oneFile);
	    }
		
	    // delete the uninstaller directory
	    systemService.deleteDirectoryOnExit(getProductTree().getInstallLocation(this), true);	    
        }
        catch (ServiceException svcEx) {
	    prodSource.logEvent(this, "wrn", LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources","PureJavaProductServiceImpl.couldNotDeleteUninstaller"));
	    logEvent(this, "wrn", LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources","PureJavaProductServiceImpl.couldNotDeleteUninstaller"));
	}
    }

    /**
     * Asks the services to make resources available, passing the exclusions as one space-delimited
     * string. On ServiceException it logs the error and returns false, which callers only turn
     * into a warning.
     */
    private boolean ensureResources() {
	try {
	    getServices().ensureResources("", CommandLineTokenizer.createSpaceDelimitedString(getResourceExclusions()));
	    return true;
        }
        catch (ServiceException e) {
	    logEvent(this, "err", e);
	    return false;
	}
    }

    public String getArchiveName() {
	return archiveName; 
    }

    public String getInstallLocation() { 
	return installLocation;
    }
    
    /**
     * Returns a copy, so changing the array leaves the internal list untouched.
     */
    public String[] getInstalledFiles() {
	String[] isFiles = new String[installedFiles.size()];
	installedFiles.copyInto(isFiles);
	
	return isFiles;
    }
    
    /**
     * Reads product.xml from inside a resources archive, addressed by an "archive" URL whose file
     * part is the archive path, "+", then "/product.xml".
     */
    private ProductTree getPersistentProductTree(String archivePath) throws IOException {
	return (ProductTree)QJML.read(new URL("archive", "", -1, archivePath + "+" + PRODUCT_DEF), productTreeClass != null ? productTreeClass : (productTreeClass = classForName("com.installshield.product.ProductTree")));
    }

    /**
     * The estimate is computed once: it starts at 100000 and adds 70% of the size of each
     * services-home entry that filterInactively keeps. For example, kept entries of 10000 and 2000
     * bytes give 100000 + 7000 + 1400 = 108400. The whole total is charged to this action's
     * install location.
     */
    public RequiredBytesTable getRequiredBytes() throws ProductException {
	String destination = getProductTree().getInstallLocation(this);
		
	// lazy uninstaller size
	if (uninstallerSize == -1 && !uninstallerExists()) {
	    // guess initially
	    uninstallerSize = RESOURCE_ARCHIVE_DEFAULT_SIZE;
	    String sourceArchive = getServices().getHome();
	    // Uses the inactive check, so no writers are attached to entries while counting.
	    CreateUninstallerFilter filter = new CreateUninstallerFilter(getServices().getId(), WIZARD_DEF, WIZARDTREE_DEF, this, PRODUCT_DEF, SERVICES_DEF);

	    try {
		ArchiveReader inArchive = new ArchiveReader(sourceArchive);
		Enumeration e = inArchive.entries();
			
		while (e.hasMoreElements()) {
		    ArchiveEntry archiveEntry = (ArchiveEntry)e.nextElement();
		    if (filter.filterInactively(archiveEntry)) {
			long entrySize = archiveEntry.getReader().getSize();
			    
			// add rough estimate of what this entry will take up
			uninstallerSize += Math.round(DEFAULT_COMPRESSION_ESTIMATE * entrySize);
		    }
		}
		    
		// Reached only when the loop finishes without an IOException.
		inArchive.close();
	    }
	    catch (IOException e) {
		throw new ProductException(e);
	    }
	}

	RequiredBytesTable table = new RequiredBytesTable();
	table.addBytes(destination, uninstallerSize);

	return table;
    }

    public String[] getResourceExclusions() {
	String[] exclusions = new String[resourceExclusions.size()];
	resourceExclusions.copyInto(exclusions);
	
	return exclusions;
    }

    public String getResourcesFileName() { 
	return resourcesFileName; 
    }

    public String getUninstallResources() {
	return uninstallResources;
    }

    public String getUninstallerWizard() {
	return uninstallerWizard;
    }

    public String getUninstallerWizardId() {
	return uninstallerWizardId;
    }

    public String getUninstallerWizardTree() {
	return uninstallerWizardTree;
    }

    /**
     * A failed ensureResources only produces a warning; the uninstaller is still written or
     * updated.
     */
    public void install(ProductActionSupport prodSource) throws ProductException {
	if (!ensureResources())
	    prodSource.logEvent(this,"wrn",LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "Uninstaller.resourcesNotEnsured"));

	// update an existing uninstaller instead of writing a new one
	    
	if (uninstallerExists())
	    updateUninstaller(prodSource);
	else 
	    writeUninstaller(prodSource);
    }

    private boolean isProductUninstalled() {
	// Reads the install status of the tree's root and compares it with 4.
	return ((SoftwareObject)getProductTree().getRoot()).getInstallStatus() == 4;
    }

    private Wizard loadWizard(String wizardFileName) throws IOException {
	// Parses a wizard definition from this action's resource of that name.
	Wizard wizard = (Wizard)QJML.read(getResource(wizardFileName), wizardClass != null ? wizardClass : (wizardClass = classForName("com.installshield.wizard.Wizard")));
	return wizard;
    }

    public void logEvent(Object source, String type, Object message) {
	super.logEvent(source, type, message);
    }

    /**
     * Duplicates are skipped. removeInstalledFile removes only the first equal element.
     */
    public void putInstalledFile(String installedFile) {
	// no duplicate entries
	if (!installedFiles.contains(installedFile))
	    installedFiles.addElement(installedFile);
    }

    public void putResourceExclusion(String resourceExclusion) {
	// no duplicate entries
	if (!resourceExclusions.contains(resourceExclusion))
	    resourceExclusions.addElement(resourceExclusion);
    }

    public void removeInstalledFile(String installedFile) {
	installedFiles.removeElement(installedFile);
    }

    public void removeResourceExclusion(String resourceExclusion) {
	resourceExclusions.removeElement(resourceExclusion);
    }

    /**
     * oldArchive is the freshly written source and newArchive the target. The target is closed in
     * the services first, then overwritten by the move (third argument true).
     */
    private void replaceResourceArchive(String oldArchive, String newArchive) throws ServiceException, IOException {
	((WizardServicesImpl)getServices()).closeResourceArchive(newArchive);
	
	FileService fs = (FileService)getServices().getService("fileService");
	fs.moveFile(oldArchive, newArchive, true);
    }

    public void setArchiveName(String archiveName) {
	this.archiveName = archiveName;
    }

    public void setInstallLocation(String destination) {
	// A blank or whitespace-only location is stored as null; toString then leaves out the
	// directory prefix.
	if (destination.trim().length() == 0)
	    installLocation = null;
	else
	    installLocation = destination;
    }

    /**
     * Replaces the list in array order, without the duplicate check of putInstalledFile.
     */
    public void setInstalledFiles(String[] installedFiles) {
	this.installedFiles.removeAllElements();

	for (int i = 0; i < installedFiles.length; i++)
	    this.installedFiles.addElement(installedFiles[i]);
    }

    public void setResourceExclusions(String[] resourceExclusions) {
	this.resourceExclusions.removeAllElements();
		
	for (int i = 0; i < resourceExclusions.length; i++)
	    this.resourceExclusions.addElement(resourceExclusions[i]);
    }

    public void setResourcesFileName(String resourcesFileName) {
	this.resourcesFileName = resourcesFileName;
    }

    public void setUninstallResources(String uninstallResources) {
	this.uninstallResources = uninstallResources;
    }

    public void setUninstallerWizard(String definitionFileName) {
	uninstallerWizard = definitionFileName;
    }

    public void setUninstallerWizardId(String uninstallerWizardId) {
	this.uninstallerWizardId = uninstallerWizardId;
    }

    public void setUninstallerWizardTree(String treeFileName) {
	uninstallerWizardTree = treeFileName;
    }

    /**
     * Builds a display path. An absolute archive name is returned unchanged; otherwise the result
     * is install location, separator and name. For example, "_uninst" and "uninstall.jar" give
     * "_uninst/uninstall.jar" where the separator is '/'.
     */
    public String toString() {		
	String installArchive = getArchiveName();
		
	if (FileUtils.isAbsolute(installArchive))
	    return installArchive;
	else {
	    StringBuffer result = new StringBuffer();
			
	    String destination = getInstallLocation();
			
	    if (destination != null && destination.trim().length() > 0) {
		result.append(destination);
		result.append(File.separatorChar);
            }
			
	    result.append(installArchive);
			
	    return result.toString();
	}
    }

    /**
     * The root's status decides between removing the uninstaller and refreshing its resources
     * file; resource failures again only produce a warning.
     */
    public void uninstall(ProductActionSupport prodSource) throws ProductException {
	if (!ensureResources())
	    prodSource.logEvent(this, "wrn", LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "Uninstaller.resourcesNotEnsured"));
	    
	// remove the uninstaller once the product is uninstalled
	    
	if (isProductUninstalled())
	    deleteUninstaller(prodSource);
	else 
	    updateUninstaller(prodSource);
    }
    
    /**
     * Existence of the resources file alone decides, in install, between an update and a fresh
     * write.
     */
    public boolean uninstallerExists() {
	String resourceFile = FileUtils.createFileName(getProductTree().getInstallLocation(this), getResourcesFileName());
	return new File(resourceFile).exists();
    }
   
    /**
     * Removes the uninstaller resource file from the service resource locations.
     */
    public void unload() {
	String resourceFile = FileUtils.createFileName(getProductTree().getInstallLocation(this), getResourcesFileName());
	getServices().removeResourceLocation(resourceFile);
    }
    
    /**
     * Writes a new resources archive to a temporary file. It holds the current product tree, the
     * uninstall resources, then the existing resources file minus its old product.xml and any
     * excluded entries. Only after write and close is the temporary file moved over the existing
     * one; a failed move is logged to both logs.
     */
    private void updateUninstaller(ProductActionSupport prodSource) {
	try {
	    UninstallerArchiveWriter updateArchiveWriter = createResourceWriter(FileUtils.createTempFile(), getServices().getId());
	    UpdateUninstallerFilter updateFilter = new UpdateUninstallerFilter(this, getServices().getId(), PRODUCT_DEF);
	    String rezfile = FileUtils.createFileName(getProductTree().getInstallLocation(this), getResourcesFileName());

	    updateArchiveWriter.putArchive(rezfile, updateFilter);
	    updateArchiveWriter.write();
	    updateArchiveWriter.close();

	    try {
		replaceResourceArchive(updateArchiveWriter.getArchiveFileName(), rezfile);
            }
            catch (Exception ex) {
		prodSource.logEvent(this, "wrn",LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "PureJavaProductServiceImpl.couldNotUpdateUninstallerResources"));
		logEvent(this, "err", ex);
		logEvent(this, "err",LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "PureJavaProductServiceImpl.couldNotUpdateUninstallerResources"));				 
	    }
        }
        catch (IOException e) {
	    prodSource.logEvent(this,"err",e);
	    logEvent(this,"err",e);
	}
    }
    
    /**
     * Goes through putResourceExclusion and putInstalledFile, so entries already present in
     * newAction are not added twice.
     */
    private void updateUninstallerInformation(UninstallerArchive oldAction, UninstallerArchive newAction) {
	// copy the resource exclusions and installed files to the new action

	String[] resourceExclusions = oldAction.getResourceExclusions();

	for (int i = 0; i < resourceExclusions.length; i++)
	    newAction.putResourceExclusion(resourceExclusions[i]);
		
	String[] installedFiles = oldAction.getInstalledFiles();
		
	for (int i = 0; i < installedFiles.length; i++)
	    newAction.putInstalledFile(installedFiles[i]);
    }
    
    private void writeUninstaller(ProductActionSupport prodSource) {
	try {
	    // Both output paths are recorded before any writing starts, so deleteUninstaller schedules
	    // them even if a later write fails.
	    putInstalledFile(FileUtils.createFileName(getProductTree().getInstallLocation(this), getArchiveName()));
	    putInstalledFile(FileUtils.createFileName(getProductTree().getInstallLocation(this), getResourcesFileName()));
	    
	    UninstallerArchiveWriter writer = createClassWriter(getServices().getId());
	    writer.write();
	    writer.close();

	    // The resources file is written after the jar. An IOException in either stops the rest and
	    // is logged to both logs.
	    writer = createResourceWriter(FileUtils.createFileName(getProductTree().getInstallLocation(this), getResourcesFileName()), getServices().getId());
	    writer.write();
	    writer.close();
        }
        catch (IOException e) {
	    prodSource.logEvent(this,"err",e);
	    logEvent(this,"err",e);
	}
    }
    
    /**
     * Path helpers shared by the filters.
     */
    private static class UninstallerFilterUtils {
	
	UninstallerFilterUtils() {}

	/**
	 * Converts separators to '/' and always starts the result with '/'. A slash is added between
	 * root and path only when neither side supplies one. For example, "abc" with "/wizard.xml"
	 * gives "/abc/wizard.xml" and "abc" with "x.xml" gives "/abc/x.xml". If both sides supply one,
	 * both are kept: "abc/" with "/x" gives "/abc//x".
	 */
	public static String createResourcePath(String resourceRoot, String localPath) {
	    resourceRoot = resourceRoot.replace(File.separatorChar, '/');
	    localPath = localPath.replace(File.separatorChar, '/');
			
	    StringBuffer buf = new StringBuffer();
		    
	    if (!resourceRoot.startsWith("/"))
		buf.append('/');
		    
	    buf.append(resourceRoot);
	    
	    if (!resourceRoot.endsWith("/") && !localPath.startsWith("/"))
		buf.append('/');
			
	    buf.append(localPath);
		    
	    return buf.toString();
	}
	
	/**
	 * Removes a leading "/<id>/". For id "abc", "/abc/wizard.xml" becomes "wizard.xml"; any other
	 * input is returned unchanged.
	 */
	public static String stripId(String serviceId, String input) {
	    String idPattern = "/" + serviceId + "/";
	    if (input.startsWith(idPattern))
		return input.substring(idPattern.length());
	    else
		return input;
	}
    }

    /**
     * Filter used when copying the services home into the jar; each path it compares is built
     * under "/<resId>".
     */
    private class CreateUninstallerFilter implements ArchiveFilter {

	private String resId;
	private String installerDef;
	private String installerTreeDef;
	private String uninstallerId;
	private String uninstaller;
	private String uninstallerTreeDef;
	private Vector exclusions;
	private String productDef;
	private String servicesDef;
		
	CreateUninstallerFilter(String resId, String installerDefinitionName, String installerTreeDefinitionName, UninstallerArchive action, String productDefinitionName, String servicesDefinitionName) {
	    this.resId = resId;
	    installerDef = UninstallerFilterUtils.createResourcePath(resId, installerDefinitionName);
	    installerTreeDef = UninstallerFilterUtils.createResourcePath(resId, installerTreeDefinitionName);
	    uninstallerId = action.getUninstallerWizardId();
	    uninstaller = UninstallerFilterUtils.createResourcePath(resId, action.getUninstallerWizard());
	    uninstallerTreeDef = UninstallerFilterUtils.createResourcePath(resId, action.getUninstallerWizardTree());
	    exclusions = new Vector();
		    
	    String[] resourceExclusionsArray = action.getResourceExclusions();
		    
	    for (int i = 0; i < resourceExclusionsArray.length; i++) {
		String exclusionPattern = UninstallerFilterUtils.createResourcePath(resId, resourceExclusionsArray[i]);
		
		if (!exclusions.contains(exclusionPattern))
		    exclusions.addElement(exclusionPattern);
	    }
	    
	    productDef = UninstallerFilterUtils.createResourcePath(resId, productDefinitionName);
	    servicesDef = UninstallerFilterUtils.createResourcePath(resId, servicesDefinitionName);
	}
	
	/**
	 * Entry names get '/' separators and a leading '/' before the exact comparisons. A false
	 * return drops the entry. The uninstaller wizard definition and tree are kept, but with a
	 * definition writer at the installer paths minus the id, so they replace the dropped installer
	 * definitions. Entries under "/<resId>" matching an exclusion pattern are dropped, and all
	 * others are kept.
	 */
	public boolean filter(ArchiveEntry entry, ResourceWriterFactory resourceWriterFactory) throws java.io.IOException {
	    String name = entry.getName();
	    
	    name = name.replace(File.separatorChar, '/');
	    
	    if (!name.startsWith("/"))
		name = "/" + name;
	    
	    if (name.equals(installerDef))
		return false;
	    else if (name.equals(installerTreeDef))
		return false;
	    else if (name.equals(uninstaller)) {
		// write the uninstaller definition under the installer definition path
		entry.setWriter(resourceWriterFactory.createDefinitionWriter(UninstallerFilterUtils.stripId(resId, installerDef)));
		return true;
	    }
	    else if (name.equals(uninstallerTreeDef)) {
		entry.setWriter(resourceWriterFactory.createDefinitionWriter(UninstallerFilterUtils.stripId(resId, installerTreeDef)));
		return true;
	    }
	    else if (name.equals(productDef))
		return false;
	    else if (name.equals(servicesDef))
		return false;
	    else if (name.startsWith("/" + resId)) {
		for (int i = 0; i < exclusions.size(); i++) {
		    try {
			if (exclusions.elementAt(i) != null && Rex.matches(name, (String)exclusions.elementAt(i)))
			    return false;
                    }
                    catch (RegExprSyntaxException e) {
			// A pattern Rex rejects is set to null, so later entries skip it instead of failing
			// again.
			exclusions.setElementAt(null, i);
		    }
		}
			    
		return true;
	    }
	    else
		return true;
	}
	
	/**
	 * Makes the same keep-or-drop decision as filter but attaches no writers; it is used for size
	 * estimation. Unlike filter, it keeps the services definition. The uninstaller definitions get
	 * no special case: like any entry under the id, they are checked only against the exclusions.
	 */
	public boolean filterInactively(ArchiveEntry entry) throws java.io.IOException {
	    String name = entry.getName();
	    
	    name = name.replace(File.separatorChar, '/');
	    
	    if (!name.startsWith("/"))
		name = "/" + name;
	    
	    if (name.equals(installerDef))
		return false;
	    else if (name.equals(installerTreeDef))
		return false;
	    else if (name.equals(productDef))
		return false;
	    else if (name.startsWith("/" + resId)) {
		for (int i = 0; i < exclusions.size(); i++) {
		    try {
			if (exclusions.elementAt(i) != null && Rex.matches(name, (String)exclusions.elementAt(i)))
			    return false;
                    }
                    catch (RegExprSyntaxException e) {
			// The rejected pattern is nulled here too, and the vector is shared with filter.
			exclusions.setElementAt(null, i);
		    }
		}
			    
		return true;
	    }
	    else
		return true;
	}
    }

    /**
     * Filter for carrying entries of the existing resources file into the rebuilt one. Its
     * product.xml is dropped because the writer already holds the current tree, and entries under
     * "/<resId>" that match an exclusion are dropped as well.
     */
    private class UpdateUninstallerFilter implements ArchiveFilter {

	private String resId;
	private String productDef;
	private Vector exclusions;
	
	public UpdateUninstallerFilter(UninstallerArchive action, String resId, String productDefinitionName) {
	    productDef = UninstallerFilterUtils.createResourcePath(resId, productDefinitionName);
	    this.resId = resId;
	    
	    exclusions = new Vector();
	    
	    String[] resourceExclusionsArray = action.getResourceExclusions();
	    
	    for (int i = 0; i < resourceExclusionsArray.length; i++) {
		String exclusionPattern = UninstallerFilterUtils.createResourcePath(resId, resourceExclusionsArray[i]);
			    
		if (!exclusions.contains(exclusionPattern))
		    exclusions.addElement(exclusionPattern);
	    }
	}
	
	public boolean filter(ArchiveEntry entry, ResourceWriterFactory resourceWriterFactory) throws java.io.IOException {
	    String name = entry.getName();
	    
	    name = name.replace(File.separatorChar, '/');
	    
	    if (!name.startsWith("/"))
		name = "/" + name;
	    
	    if (name.equals(productDef))
		return false;
	    else if (name.startsWith("/" + resId)) {
		for (int i = 0; i < exclusions.size(); i++) {
		    try {
			if (exclusions.elementAt(i) != null && Rex.matches(name, (String)exclusions.elementAt(i)))
			    return false;
                    }
                    catch (RegExprSyntaxException e) {
			// A pattern Rex rejects is nulled so it is not tried again.
			exclusions.setElementAt(null, i);
		    }
		}
			    
		return true;
	    }
	    else
		return true;
	}
    }

    /**
     * Zip-backed ArchiveWriter that writes to a file and reads sources relative to the services
     * home.
     */
    private class UninstallerArchiveWriter extends ArchiveWriter {

	private String archiveFileName;
	private FileOutputStream fileOut;
	private ZipOutputStream zipOut;
	private ResourceReaderFactory readerFactory;

	/**
	 * Creates missing parent directories and records each created one as an installed file before
	 * the output file is opened.
	 */
	UninstallerArchiveWriter(String archiveFileName, String resId) throws IOException {
	    File archiveFile = new File(archiveFileName);
	    String[] createdDirs = FileUtils.createDirs(new File(archiveFile.getParent()));
			
	    // remember this directory for uninstall
	    for (int i = 0; i < createdDirs.length; i++)
		putInstalledFile(createdDirs[i]);
		    
	    this.archiveFileName = archiveFileName;
	    
	    fileOut = new FileOutputStream(archiveFileName);
	    zipOut = new ZipOutputStream(fileOut);
	    
	    readerFactory = new StandardResourceReaderFactory(getServices().getHome());
	    initialize(readerFactory, new ZipResourceWriterFactory(zipOut, resId));
	}
	
	/**
	 * Finishes and closes the zip stream, tolerating the ZipException raised for an archive with
	 * no entries. The file stream is closed in every case, and the reader factory is closed only
	 * if no exception escaped.
	 */
	void close() throws IOException {
	    try {
		// attempt to close the archive
		zipOut.finish();
		zipOut.close();
            }
            catch (ZipException e) {
		// not an error if archive is empty
		if (!e.getMessage().startsWith("ZIP file must have at least one entry"))
		    throw e;
            }
            finally {
		fileOut.close();
	    }
	    
	    readerFactory.close();
	}
	
	String getArchiveFileName() {
	    return archiveFileName;
	}
		
	/**
	 * Turns progress calculation off before running the inherited write.
	 */
	public void write() {
	    // write without progress calculation
	    setCalculateProgress(false);
	    super.write();
	}
    }
}
