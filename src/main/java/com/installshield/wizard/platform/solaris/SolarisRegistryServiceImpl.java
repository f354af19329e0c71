/*
 * Keeps installer software objects in the Solaris product registry as ProductEntry records. A key
 * is matched to an entry by its UID (stored in the ISJE_UID field), its version string and its
 * instance number, so several installs of one UID and version are told apart by instance.
 * setSoftwareObject creates and registers entries, the dependency and parent methods edit entries
 * found by key, and finalizeRegistry commits the registry. The productRegistry field is set by
 * initializeRegistry, which initialized() calls, and every lookup reads it.
 */
package com.installshield.wizard.platform.solaris;

import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.ProductBean;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareObjectReference;
import com.installshield.product.SoftwareVersion;
import com.installshield.product.service.registry.RegistryServiceImplementor;
import com.installshield.util.FileUtils;
import com.installshield.wizard.platform.solaris.extra.SolarisPkginfoExtra;
import com.installshield.wizard.platform.solaris.prodreg.Dependency;
import com.installshield.wizard.platform.solaris.prodreg.ProductEntry;
import com.installshield.wizard.platform.solaris.prodreg.ProductRegistry;
import com.installshield.wizard.platform.solaris.util.SolarisSoftwareObject;
import com.installshield.wizard.platform.solaris.util.SystemCompatability;
import com.installshield.wizard.service.AbstractServiceImplementor;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SolarisRegistryServiceImpl
	extends AbstractServiceImplementor
	implements RegistryServiceImplementor
{

	/**
	 * Shared by every lookup and by registration and removal; finalizeRegistry commits through
	 * ProductRegistry.getInstance() instead of this field.
	 */
	private transient ProductRegistry productRegistry;

	public void
	addParentSoftwareObjects(SoftwareObjectKey key, SoftwareObjectKey[] parents)
		throws ServiceException
	{
		// say ignores its argument, but each message, including every keyToString call in it, is
		// still built before being dropped.
		say("-----------------------------------------------------");
		say("addParentSoftwareObjects");
		say("KEY: " + keyToString(key));
		int max = parents.length;
		for (int i = 0; i < max; i++) {
			say("PARENTS: " + keyToString(parents[i]));
		}

		// The parents are passed to a SolarisSoftwareObject wrapper built from the entry found for
		// key.
		SolarisSoftwareObject whole = SolarisSoftwareObject.getInstance(
				findPackageByKey(key) );
		whole.addParents(parents);	
		say("DONE - addParentSoftwareObjects");
	}

	public void
	addRequiredSoftwareObjects(SoftwareObjectKey key,
				SoftwareObjectReference[] required)
		throws ServiceException
	{

		say("-----------------------------------------------------");
		say("addRequiredSoftwareObjects");
		say("KEY: " + keyToString(key));
		int max = required.length;
		for (int i = 0; i < max; i++) {
			say("REQUIRED: " + required[i].getDisplayName());
		}

		// The dependent entry is looked up once; each required reference is resolved to its own
		// registered entry below.
		ProductEntry e = findPackageByKey(key);

		for (int i = 0; i < required.length; i++) {
			Dependency d = new Dependency();

			ProductEntry re = findPackageByKey(required[i].getKey());

			// A prerequisite dependency copies the required entry's package, name and version, the
			// same fields removeRequiredSoftwareObjects uses to build the one it removes.
			d.setType(Dependency.TYPE_PREREQUISITE);
			d.setPkg(re.getPkg());
			d.setName(re.getName());
			d.setVersion(re.getVersion());

			e.addDependency(d);

		}
	}

	/**
	 * Copies the software object's data into a new entry, partly through named setters and partly
	 * into free-form fields; the entry leaves with instance 0 and setSoftwareObject assigns the
	 * real one.
	 */
	private ProductEntry createNewProductEntry( SoftwareObject swo )
	{
		ProductEntry e = new ProductEntry();

		// Both stamps format the same build date: pstamp with the default locale's date-time
		// style, ISJE_DATE_BUILT with DateFormat's default short format.
		e.setPstamp(DateFormat.getDateTimeInstance().format(
						swo.getDateBuilt()));
		e.setField("ISJE_DATE_BUILT", DateFormat.getInstance().format(swo.getDateBuilt()));

		e.setField("INSTDATE", Calendar.getInstance().getTime().toString());
		e.setField("IS_LOCALE", swo.getLocale());

		e.setDesc(swo.getDescription());
		e.setName(swo.getName());

		e.setField("ISJE_INSTALL_FALIURE_OPTION",
				String.valueOf(swo.getInstallFailureOption()));

		e.setBasedir(swo.getInstallLocation());

		e.setField("ISJE_INSTALL_STATUS",
				String.valueOf(swo.getInstallStatus()));

		e.setField("ISJE_UID", swo.getKey().getUID());

		e.setVersion(SolarisSoftwareObject.softwareVersionToString(swo.getKey().getVersion()));

		String formattedVersion = swo.getKey().getVersion().getFormatted();
		if( formattedVersion == null || formattedVersion.trim().length()==0){

			SoftwareVersion versionString = swo.getKey().getVersion();

			StringBuffer buffer = new StringBuffer();
			if( versionString.getMajor().length() > 0 ){
				buffer.append( versionString.getMajor() );
			}else{
				buffer.append( "0" );
			}

			if( versionString.getMinor().length() > 0 ){
				buffer.append( "." ).append( versionString.getMinor() );
			}else{
				if( versionString.getUpdate().length() > 0 || versionString.getMaintenance().length() > 0 ){
					buffer.append( "." ).append( "0" );
				}
			}

			if( versionString.getUpdate().length() > 0 ){
				buffer.append( "." ).append( versionString.getUpdate() );
			}else{
				if( versionString.getMaintenance().length() > 0 ){
					buffer.append( "." ).append( "0" );
				}
			}

			if( versionString.getMaintenance().length() > 0 ){
				buffer.append( "." ).append( versionString.getMaintenance() );
			}

			formattedVersion  = buffer.toString();

		}

		e.setField("SUNW_PRODVERS", formattedVersion);
		e.setField("SUNW_PRODNAME", swo.getName());
		e.setField("ISJE_NAME", swo.getName());

		e.setField("ISJE_PRODUCT_NUMBER", swo.getProductNumber());

		e.setField("ISJE_REMOVE_OPTION",
				String.valueOf(swo.getRemoveOption()));

		e.setField("ISJE_REPLACE_OPTION",
				String.valueOf(swo.getReplaceOption()));

		// Sources are joined with single spaces; an empty array stores an empty string.
		StringBuffer sources = new StringBuffer();
		for (int i = 0; i < swo.getSources().length; i++) {
			if (i > 0) sources.append(" ");
			sources.append(swo.getSources()[i]);
		}

		e.setField("ISJE_SOURCES", sources.toString());

		e.setField("ISJE_UNINSTALLER", swo.getUninstaller());

		e.setVendor(swo.getVendor());

		e.setHotline(swo.getVendorWebsite());
		String pkg="";
		// The default package name is IS followed by the UID, cut to its first 9 characters, so
		// UID 1234567890 gives IS1234567.
		if (("IS"+ swo.getKey().getUID()).length()>9) {
			pkg = ("IS"+ swo.getKey().getUID()).substring(0,9);
		} else
			pkg = "IS"+ swo.getKey().getUID();
		// An extended property named solaris_pkginfo holding a SolarisPkginfoExtra overrides the
		// default package name with its own pkg value.
		if (swo instanceof GenericSoftwareObject) {
			Dictionary props = ((ProductBean)swo).getExtendedProperties();
			for (Enumeration ex = props.keys();ex.hasMoreElements();){
				Object item = ex.nextElement();
				Object obj = props.get(item);
				if (item.equals("solaris_pkginfo") && obj instanceof SolarisPkginfoExtra) {
					pkg=((SolarisPkginfoExtra)obj).getPkg();
				}
			}
		}
		e.setPkg(pkg);
		// Placeholder instance; setSoftwareObject replaces it with the registry's next instance
		// before registering.
		e.setInstance(0);

		return e;
	}

	public void
	finalizeRegistry()
		throws ServiceException
	{
		try {
			// Commit failures come back as a ServiceException wrapping the IOException.
			ProductRegistry.getInstance().commit();

		} catch (IOException ioe) {
			throw new ServiceException(ioe);
		}
	}

	private ProductEntry
	findPackageByKey(SoftwareObjectKey key)
	{
		say("-----------------------------------------------------");
		say("findPackageByKey");
		say("KEY: " + keyToString(key));

		// A key with instance 0 returns null without searching; removeSoftwareObject resets keys
		// to 0, so keys of removed objects end here.
		if (key.getInstance()==0) {
			say("RETURN: Package not found (" + keyToString(key));
			return null;
		}

		Hashtable v = productRegistry.getPackages();
		for (Enumeration e = v.elements(); e.hasMoreElements(); ) {
			ProductEntry pe = (ProductEntry) e.nextElement();
			// UID and version must both match; the version is compared as the string
			// softwareVersionToString makes, the same form createNewProductEntry stores.
			if (pe.getField("ISJE_UID")!=null &&
			    pe.getField("ISJE_UID").equals(key.getUID()) &&
			    pe.getVersion().equals(SolarisSoftwareObject.softwareVersionToString( key.getVersion() ) )) {
				say("KEY FOUND: productEntry instance = " + pe.getInstance() +
						" : key instance = " + key.getInstance());
				// Entries with the right UID and version but another instance are skipped; null is
				// returned if none has the key's instance.
				if (pe.getInstance()==key.getInstance()) {
					say("RETURN: " + pe.getPkginst());
					return pe;
				}
			}
		}


		say("RETURN: Package not found (" + keyToString(key));
		return null;
	}

	/**
	 * Unlike findPackageByKey, the instance is ignored, so every install of this UID and version
	 * is returned, in the registry table's enumeration order; no match gives an empty array.
	 */
	private ProductEntry[]
	findPackagesByKey(SoftwareObjectKey key)
	{
		Vector v = new Vector();

		Hashtable v2 = productRegistry.getPackages();
		for (Enumeration e = v2.elements(); e.hasMoreElements(); ) {
			ProductEntry pe = (ProductEntry) e.nextElement();
			if (pe.getField("ISJE_UID")!=null &&
			    pe.getField("ISJE_UID").equals(key.getUID()) &&
			    pe.getVersion().equals(SolarisSoftwareObject.softwareVersionToString(key.getVersion()) )) {
				v.addElement(pe);
			}
		}

		ProductEntry[] pentries = new ProductEntry[v.size()];
		v.copyInto(pentries);
		return pentries;
	}

	public int
	getInstalledInstance(SoftwareObjectKey key, String installLocation)
		throws ServiceException
	{
		// Stays -1 when no install of this UID and version has a base directory matching
		// installLocation.
		int instance = -1;
		ProductEntry[] pe = findPackagesByKey(key);

		if( pe.length > 0 ){
			// If the file service cannot be obtained, or its comparePaths throws, the error is
			// logged and FileUtils.comparePaths decides instead.
			FileService fileService = null;
			try {
				fileService = (FileService) getServices().getService("fileService");
			} catch (ServiceException se) {
				logEvent(this, "err", se);
			}

			for ( int i = 0; i < pe.length; i++ ) {
				String testInstallLocation = pe[i].getBasedir();

				boolean pathsEqual = false;

				if( fileService != null )
				{
					try {
						pathsEqual = fileService.comparePaths(installLocation, testInstallLocation);
					}
					catch( ServiceException se ){
						logEvent(this, "err", se);
						pathsEqual = FileUtils.comparePaths(installLocation, testInstallLocation);
					}
				}
				else
					pathsEqual = FileUtils.comparePaths(installLocation, testInstallLocation);

				say("TESTING LOCATION: installLocation = " + installLocation);
				say("                  testInstallLocation = " + testInstallLocation);
				say("                  pathsEqual = " + pathsEqual);

				// The first matching entry in the array's order supplies the instance.
				if( pathsEqual ){
					instance = pe[i].getInstance();
					break;
				}
			}
		}
		return instance;
	}

	public int
	getNewestInstance(SoftwareObjectKey key)
		throws ServiceException
	{
		return getNextNewestInstance( key, Integer.MAX_VALUE );
	}

	public int
	getNextNewestInstance(SoftwareObjectKey key, int instance)
		throws ServiceException
	{
		//  highest instance below the given one, -1 if there is none

		int newest = -1;
		ProductEntry[] pe = findPackagesByKey(key);

		for( int i=0; i < pe.length; i++ ){
			int current = pe[i].getInstance();
			// With instances 1, 3 and 4 and a bound of 4, newest ends as 3; a bound of 1 leaves
			// -1.
			if( current < instance && current > newest )
				newest = current;
		}
		return newest;
	}

	public SoftwareObject
	getSoftwareObject(SoftwareObjectKey key)
		throws ServiceException
	{
		say("-----------------------------------------------------");
		say("getSoftwareObject");
		say("KEY: " + keyToString(key));

		SoftwareObject swo = null;
		ProductEntry pe = findPackageByKey(key);

		// A key with no entry, including any key with instance 0, yields null.
		if (pe!=null) {
			swo = SolarisSoftwareObject.getInstance(pe);
			say("RESULT: " + swo.getName());
		}

		return swo;
	}

	public int getSystemCompatibility()
	{
		// Only the root user gets SystemCompatability's score; any other user, or an unset
		// user.name that defaults to notroot, gets 0.
		String user = System.getProperty( "user.name", "notroot" );
		if( user.equals( "root" ) )
			return SystemCompatability.getScore();
		else
			return 0;
	}

	public String
	getVPDFileName()
		throws ServiceException
	{
		// Names the .vpd.properties file in the user's home directory; the file is neither created
		// nor checked here.
		File vpdfile = new File( System.getProperty("user.home"),
			".vpd.properties" );

		return vpdfile.getAbsolutePath();
	}

	public void
	initializeRegistry()
		throws ServiceException
	{
		productRegistry = ProductRegistry.getInstance();
	}

	/**
	 * Called once this ServiceImplementor implementor is fully initialized
	 * and available for use.
	 * This method may be overridden by subclasses that need to perform actions
	 * at this point in time.  Subclasses must call super.initialized(), preferably
	 * at the beginning of this method.
	 */
	protected void initialized() {
		super.initialized();

		// The registry reference is set after base initialization so lookups can use it; a
		// ServiceException here is dropped and productRegistry keeps its previous value.
		try {
			initializeRegistry();
		} catch (ServiceException se) {
		}
	}

	private String keyToString(SoftwareObjectKey key) {
		return SolarisSoftwareObject.softwareObjectKeyToString(key);
	}

	public void
	removeParentSoftwareObjects(SoftwareObjectKey key, SoftwareObjectKey[] parents)
		throws ServiceException
	{
		say("-----------------------------------------------------");
		say("removeParentSoftwareObjects");
		say("KEY: " + keyToString(key));
		int max = parents.length;
		for (int i = 0; i < max; i++) {
			say("PARENTS: " + keyToString(parents[i]));
		}

		// Does nothing when the key has no entry.
		ProductEntry e = findPackageByKey(key);
		if( e != null )
		{
			SolarisSoftwareObject whole = SolarisSoftwareObject.getInstance( e );
			whole.removeParents(parents);	
		}
	}

	public void
	removeRequiredSoftwareObjects(SoftwareObjectKey key, SoftwareObjectReference[] required)
		throws ServiceException
	{
		say("-----------------------------------------------------");
		say("removeRequiredSoftwareObjects");
		say("KEY: " + keyToString(key));
		int max = required.length;
		for (int i = 0; i < max; i++) {
			say("REQUIRED: " + required[i].getDisplayName());
		}

		// Required references with no entry are skipped, and nothing is removed when the dependent
		// key itself has no entry, though each reference is still looked up.
		ProductEntry e = findPackageByKey(key);

		for (int i = 0; i < required.length; i++) {
			SolarisSoftwareObject whole;

			ProductEntry re = findPackageByKey(required[i].getKey());
			if (re == null)
				continue;
			whole = SolarisSoftwareObject.getInstance( re );

			// Built from the same three fields as in addRequiredSoftwareObjects so that it
			// describes the dependency added there.
			Dependency d = new Dependency();
			d.setType(Dependency.TYPE_PREREQUISITE);
			d.setPkg(re.getPkg());
			d.setName(re.getName());
			d.setVersion(re.getVersion());

			if (e != null)
				e.removeDependency(d);
		}
	}

	public void
	removeSoftwareObject(SoftwareObjectKey key)
		throws ServiceException
	{
		say("-----------------------------------------------------");
		say("removeSoftwareObject");
		say("KEY: " + keyToString(key));

		ProductEntry pe = findPackageByKey(key);
		SolarisSoftwareObject swo = SolarisSoftwareObject.getInstance(pe);

		// The order matters: the wrapper's instance data is deleted, the entry is dropped from the
		// registry, and the caller's key is reset to instance 0 so later lookups with it return
		// null at once.
		swo.deleteInstance();
		productRegistry.removePackage( pe );
		key.setInstance(0);
	}

	private void say( String message )
	{
	}

	public SoftwareObjectKey
	setSoftwareObject(SoftwareObject swo)
		throws ServiceException
	{
		say("-----------------------------------------------------");
		say("setSoftwareObject");
		say("SOFTWAREOBJECT: " + swo.getName() + "/" +
					 swo.getDisplayName() + "/" +
					 swo.getInstallStatus() + "/" +
					 keyToString(swo.getKey()));

		// An existing entry with this key is reused and registered again; only a missing one is
		// created and given a new instance.
		ProductEntry pe = findPackageByKey(swo.getKey());
		if (pe == null) {

			say("Creating new ProductEntry...");
			pe = createNewProductEntry(swo);

			say("After new ProductEntry:  new instance = " + pe.getInstance());
			pe.setInstance( productRegistry.getNextInstance( pe ) );
			say("After jury-rig:  new instance = " + pe.getInstance());

		}

		productRegistry.registerPackage(pe);

		// The returned key is read back from the registered entry, so it carries the instance
		// assigned above, which callers need for later lookups.
		SoftwareObject so = SolarisSoftwareObject.getInstance( pe );
		SoftwareObjectKey key = so.getKey();
		say("setSoftwareObject RESULT: " + keyToString(key));
		return key;
	}

	/**
	 * Only calls say, so it leaves the registry unchanged.
	 */
	public void
	updateParentSoftwareObject(SoftwareObjectKey key, SoftwareObjectKey parentKey)
	{
		say("-----------------------------------------------------");
		say("updateParentSoftwareObject");
		say("KEY: " + keyToString(key));
		say("PARENTKEY: " + keyToString(parentKey));
	}

	/**
	 * Like updateParentSoftwareObject, this changes nothing.
	 */
	public void
	updateRequiredSoftwareObject(SoftwareObjectKey key, SoftwareObjectKey reqKey)
	{
		say("-----------------------------------------------------");
		say("updateRequiredSoftwareObject");
		say("KEY: " + keyToString(key));
		say("REQUIREDKEY: " + keyToString(reqKey));
	}

}
