package com.installshield.product.service.registry;

import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareObjectReference;
import com.installshield.product.SoftwareVersion;
import com.installshield.util.FileUtils;
import com.installshield.wizard.service.AbstractServiceImplementor;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * This is a Pure Java implementation of the RegistryService interface, which
 * keeps all products info in a VPD.  The system is designated using a Java
 * Properties file
 * 
 */
public class PureJavaRegistryServiceImpl extends AbstractServiceImplementor
			implements RegistryServiceImplementor
{
	private Hashtable vpd = new Hashtable();
	private static final String FIELD_DELIMITER = "|";


	public PureJavaRegistryServiceImpl(){
	}

	/**
	 * Add parent software objects. This method will allow a software object
	 * to know which other software objects are using it.
	 *
	 * @param	key Software object that another software object depends on.
	 * @param	parentKeys Array of keys that refer to the dependent software objects.
	 */
	public void addParentSoftwareObjects(SoftwareObjectKey key, SoftwareObjectKey[] parentKeys)
		throws ServiceException
	{
		// An empty array means there is nothing to add, so the method returns without touching the
		// registry.
		if (parentKeys.length == 0) {
			return;
		}
		
		SoftwareObject so = getFromVPD(key);
		
		if (so instanceof GenericSoftwareObject) {
			Vector v = makeSoftwareObjectKeyVector(((GenericSoftwareObject) so).getParents());
			boolean insert = false;
			for (int i = 0; i < parentKeys.length; i++) {
				// Keys already present are skipped, so repeated calls do not create duplicate
				// parents.
				if (v.indexOf(parentKeys[i]) < 0) {
					v.addElement(parentKeys[i]);
					insert = true;
				}
			}
			
			// The object is stored again only if something new was added.
			if (insert) {
				SoftwareObjectKey[] newParents = loadSoftwareObjectKeyArray(v);
				((GenericSoftwareObject) so).setParents(newParents);
				insertIntoVPD(key, so, false);
			}
		}
	}

	/**
	 * Updates the required software objects for a given software object key.
	 *
	 * @param	key Software object key
	 * @param	requiredSoftwareObjects array of required software objects
	 *
	 */
	public void addRequiredSoftwareObjects(SoftwareObjectKey key, SoftwareObjectReference[] requiredSoftwareObjects)
		throws ServiceException
	{
		// A null or empty array is a no-op.
		if ((requiredSoftwareObjects == null) || (requiredSoftwareObjects.length == 0)) {
			return;
		}
		
		SoftwareObject so = getFromVPD(key);
		
		if (so instanceof GenericSoftwareObject) {
			Vector v = makeSoftwareObjectReferenceVector(((GenericSoftwareObject) so).getRequired());
			boolean insert = false;
			for (int i = 0; i < requiredSoftwareObjects.length; i++) {
				// References already present are skipped, so a reference is never listed twice.
				if (v.indexOf(requiredSoftwareObjects[i]) < 0) {
					v.addElement(requiredSoftwareObjects[i]);
					insert = true;
				}
			}
			
			if (insert) {
				SoftwareObjectReference[] newRequired = loadSoftwareObjectReferenceArray(v);
				((GenericSoftwareObject) so).setRequired(newRequired);
				insertIntoVPD(key, so, false);
			}
		}
	}

	private String dumpBoolean(boolean b) {
		return new Boolean(b).toString();
	}

	/**
	 * Every field is written as at least one character, and a blank value becomes " ".
	 * StringTokenizer skips empty tokens, so writing "" would drop a position and misalign
	 * everything after it. getFieldValue turns the blank back into "". For example, a null vendor
	 * is written as " |".
	 */
	private String dumpFieldValue(String value, boolean delim) {
		String str = ((value != null) && (value.length() > 0)) ?
			value : " ";
		if (delim) {
			str = str + FIELD_DELIMITER;
		}
		return str;
	}

	private String dumpInt(int i) {
		return Integer.toString(i);
	}

	/**
	 * This builds one properties value with sixteen fields, ending with the object's own key. The
	 * last field has no trailing delimiter.
	 */
	private String dumpSoftwareObject(SoftwareObject obj) {
		String buf = dumpFieldValue(obj.getName(), true);
		buf += dumpFieldValue(obj.getDisplayName(), true);
		buf += dumpFieldValue(obj.getDescription(), true);
		buf += dumpFieldValue(obj.getVendor(), true);
		buf += dumpFieldValue(obj.getVendorWebsite(), true);
		buf += dumpFieldValue(obj.getProductNumber(), true);
		buf += dumpFieldValue(obj.getInstallLocation(), true);
		buf += dumpFieldValue(dumpStringArray(obj.getSources()), true);
		buf += dumpFieldValue(dumpSoftwareObjectReferenceArray(obj.getRequired()), true);
		buf += dumpFieldValue(dumpSoftwareObjectKeyArray(obj.getParents()), true);
		buf += dumpFieldValue(dumpSoftwareVersionArray(obj.getCompatibleVersions()), true);
		buf += dumpFieldValue(dumpBoolean(obj.isPubliclyShareable()), true);
		buf += dumpFieldValue(obj.getUninstaller(), true);
		buf += dumpFieldValue(dumpBoolean(obj.isActive()), true);
		buf += dumpFieldValue(dumpInt(obj.getInstallStatus()), true);
		buf += dumpFieldValue(dumpSoftwareObjectKey(obj.getKey()), false);
				
		return buf;
	}

	private String dumpSoftwareObjectKey(SoftwareObjectKey key) {
		String buf = dumpFieldValue(key.getUID(), true);
		buf += dumpFieldValue(dumpSoftwareVersion(key.getVersion()), true);
		buf += dumpFieldValue(dumpInt(key.getInstance()), false);

		return buf;
	}

	/**
	 * This uses the count-then-elements layout of dumpStringArray. Each key takes three fields
	 * (UID, version, instance), and the version itself takes five fields.
	 */
	private String dumpSoftwareObjectKeyArray(SoftwareObjectKey[] keys) {
		String buf = dumpFieldValue(dumpInt(keys.length), false);
		for (int i = 0; i < keys.length; i++) {
			buf += FIELD_DELIMITER;
			buf += dumpFieldValue(dumpSoftwareObjectKey(keys[i]), false);
		}
		return buf;
	}

	/**
	 * A reference is a key, a source array, a resolution preference and a display name, in that
	 * order. loadSoftwareObjectReference reads them in the same order.
	 */
	private String dumpSoftwareObjectReference(SoftwareObjectReference ref) {
		String buf = dumpFieldValue(dumpSoftwareObjectKey(ref.getKey()), true);
		buf += dumpFieldValue(dumpStringArray(ref.getSources()), true);
		buf += dumpFieldValue(dumpInt(ref.getResolutionPreference()), true);
		buf += dumpFieldValue(ref.getDisplayName(), false);
	
		return buf;
	}

	private String dumpSoftwareObjectReferenceArray(SoftwareObjectReference[] refs) {
		String buf = dumpFieldValue(dumpInt(refs.length), false);
		for (int i = 0; i < refs.length; i++) {
			buf += FIELD_DELIMITER;
			buf += dumpFieldValue(dumpSoftwareObjectReference(refs[i]), false);
		}
		return buf;
	}

	/**
	 * A version is always five fields: major, minor, update, maintenance and formatted.
	 */
	private String dumpSoftwareVersion(SoftwareVersion version) {
		String buf = dumpFieldValue(version.getMajor(), true);
		buf += dumpFieldValue(version.getMinor(), true);
		buf += dumpFieldValue(version.getUpdate(), true);
		buf += dumpFieldValue(version.getMaintenance(), true);
		buf += dumpFieldValue(version.getFormatted(), false); 
				
		return buf;
	}
	
	private String dumpSoftwareVersionArray(SoftwareVersion[] versions) {
		String buf = dumpFieldValue(dumpInt(versions.length), false);
		for (int i = 0; i < versions.length; i++) {
			buf += FIELD_DELIMITER;
			buf += dumpFieldValue(dumpSoftwareVersion(versions[i]), false);
		}
		return buf;
	}
	
	/**
	 * Arrays are written as a count followed by that many elements, with no closing marker. For
	 * example, {"a","b"} becomes "2|a|b", and null becomes "0". The load side reads the count
	 * first, so the count must match the number of elements written.
	 */
	private String dumpStringArray(String[] sa) {
		if (sa == null) {
			return dumpFieldValue(dumpInt(0), false);
		}
		
		String buf = dumpFieldValue(dumpInt(sa.length), false);
		for (int i = 0; i < sa.length; i++) {
			buf += FIELD_DELIMITER;
			buf += dumpFieldValue(sa[i], false);
		}
		return buf;
	}

	/**
	 *
	 * This method releases resources held by registry service implementation
	 *
	 */
	public void finalizeRegistry() throws ServiceException {
		// Registry changes are kept in memory until this point, when they are written to disk.
		writeVPD();
	}

	/**
	 * This undoes dumpFieldValue: a token of only whitespace reads back as "", so a field that
	 * held only spaces also comes back empty.
	 */
	private String getFieldValue(StringTokenizer st) {
		String value = st.nextToken();
		if (value.trim().length() == 0) {
			value = "";
		}
		return value;
	}

	private SoftwareObject getFromVPD(SoftwareObjectKey key) {
		SoftwareObject obj = null;
		Hashtable so = (Hashtable) vpd.get(key);
		if (so != null) {
			obj = (SoftwareObject) so.get(new Integer(key.getInstance()));
		}
		return obj;
	}
	
	/**
	 * Get an installed instance of the software object designated by given key.
	 *
	 * @param key Software object key
	 * @param installLocation The location for the software object, relative to
	 *	the product.
	 * @return The first instance found that matches <code>installLocation</code>, or
	 *  -1 if no instance matching the installLocation is found. 
	 */
	public int getInstalledInstance(SoftwareObjectKey key, String installLocation) throws ServiceException {
		int instance = -1;
		boolean found = false;
		Hashtable so = (Hashtable) vpd.get(key);

		if (so != null) {
			FileService fs = null;
			try {
				fs = (FileService) getServices().getService("fileService");
			} catch (ServiceException e) {
				logEvent(this, "err", e);
			}
			// The loop stops at the first object whose location matches. If no object matches, the
			// result stays -1.
			for (Enumeration e = so.elements(); (instance < 0) && e.hasMoreElements(); ) {
				SoftwareObject obj = (SoftwareObject) e.nextElement();
				String loc = obj.getInstallLocation();
				found = false;
				// If the file service is unavailable or fails, the path comparison falls back to
				// FileUtils.
				if (fs != null) {
					try {
						found = fs.comparePaths(installLocation, loc);
					} catch (ServiceException fe) {
						logEvent(this, "err", fe);
						found = FileUtils.comparePaths(installLocation, loc);
					}
				} else {
					found = FileUtils.comparePaths(installLocation, loc);
				}
				if (found) {
					instance = obj.getKey().getInstance();
				}
			}
		}
		
		return instance;
	}

	/**
	 * Find the newest software object that is known to the software registry.
	 *
	 * @param key Software object key
	 * @return Instance value for the newest software object found in the software
	 *	registry, or -1 if no software objects are found.
	 */
	public int getNewestInstance(SoftwareObjectKey key) throws ServiceException {
		// Integer.MAX_VALUE as the upper bound makes every stored instance a candidate.
		return getNextNewestInstance(key, Integer.MAX_VALUE);
	}
	
	/**
	 * Find the next newest software object that is known to the software registry. 
	 * If provided an instance value of 3, this method would find the newest product
	 * that is less than 3 (e.g. 2, if it exists). 
	 *
	 * @param key Software object key
	 * @param currentNewestInstance Instance value for the current newest
	 * @return Instance value for the newest software object found in the software
	 *	registry that is less than <code>currentNewestInstance</code>, or -1 if 
	 *	no software objects are found.
	 */
	public int getNextNewestInstance(SoftwareObjectKey key, int currentNewestInstance) 
		throws ServiceException
	{
		int instance = -1;
		
		Hashtable so = (Hashtable) vpd.get(key);
		
		if (so != null) {
			Enumeration e = so.elements();
			while (e.hasMoreElements()) {
				SoftwareObject obj = (SoftwareObject) e.nextElement();
				int current = obj.getKey().getInstance();
				// Only instances strictly below the bound count. For example, with instances 1, 2
				// and 5 and a bound of 5, the result is 2.
				if ((current < currentNewestInstance) && (current > instance)) {
					instance = current;
				}
			}
		}

		return instance;
	}

	public SoftwareObject getSoftwareObject(SoftwareObjectKey key) throws ServiceException {
		SoftwareObject so = null;
		// Instance 0 means any instance. The first publicly shareable instance found is returned,
		// and table enumeration order decides which one that is. Any other instance is looked up
		// exactly.
		if (key.getInstance() == 0) {
			Hashtable ht = (Hashtable) vpd.get(key);
			if (ht != null) {
				Enumeration instances;
				SoftwareObject obj;
				for (instances = ht.elements(); (so == null) && instances.hasMoreElements(); ) {
					obj = (SoftwareObject) instances.nextElement();
					if (obj.isPubliclyShareable()) {
						so = obj;
					}
				}
			}
		} else {
			so = getFromVPD(key);
		}
		return so;
	}
	
	public int getSystemCompatibility() {
		return 1;
	}
	
	public String getVPDFileName() throws ServiceException {
		String filename = null;
		
		// The registry file is always vpd.properties in the user's home directory. A separator is
		// appended only when the home path does not already end with one.
		String currentUserDir = System.getProperty("user.home");
		if ((! currentUserDir.endsWith("/")) && (! currentUserDir.endsWith("\\")) &&
		  (! currentUserDir.endsWith(File.separator))) {
			currentUserDir += "/";
		}
	
		filename = new String(currentUserDir + "vpd.properties");
	
		return filename;
	}
		
	/**
	 *
	 * This method initializes the registry service implementation.
	 *
	 */
	public void initializeRegistry() throws ServiceException {
		readVPD();
	}

	/**
	 * Initialization errors are ignored here, so the service starts even if the registry cannot be
	 * read.
	 */
	protected void initialized() {
		super.initialized();
		try {
			initializeRegistry();
		} catch (ServiceException e) {
		}
	}

	private void insertIntoVPD(SoftwareObjectKey key, SoftwareObject obj, boolean resetInstallLoc) {
		int instance = 0;
		Hashtable versionTable = null;
		// The install location is recomputed from the product tree only when resetInstallLoc is
		// set. Only setSoftwareObject passes true. Callers that just rewrite parents or
		// requirements keep the stored location.
		if (resetInstallLoc && (obj instanceof GenericSoftwareObject)) {
			GenericSoftwareObject so = (GenericSoftwareObject) obj;
			so.setInstallLocation(so.getProductTree().getInstallLocation(so));
		}
		
		if (vpd.containsKey(key)) {
			versionTable = (Hashtable) vpd.get(key);
		} else {
			versionTable = new Hashtable();
			vpd.put(key, versionTable);
		}

		// The caller's key object is changed when an instance is assigned, so the caller sees the
		// new instance number afterwards.
		instance = key.getInstance();
		// If product instance field for input key is 0, then assign next 
		// available value.
		if (key.getInstance() == 0) {
			// The new instance is one more than the highest instance already in the table. For
			// example, if instances 1 and 3 exist, the new one is 4. Gaps are never reused, and
			// the first instance is 1.
			int k = 1;
			Enumeration vkeys = versionTable.keys();
			while (vkeys.hasMoreElements()) {
				Integer mykey = (Integer) vkeys.nextElement();
				if ((mykey.intValue()) >= k) {
					k = mykey.intValue() + 1;
				}
			}
			key.setInstance(k);
			instance = k;
		}

		// An existing entry with the same instance is replaced, not duplicated.
		versionTable.put(new Integer(instance), obj);
	}

	private boolean loadBoolean(StringTokenizer st) {
		return Boolean.valueOf(getFieldValue(st)).booleanValue();
	}

	private int loadInt(StringTokenizer st) {
		return Integer.parseInt(getFieldValue(st));
	}

	private SoftwareObject loadSoftwareObject(String value) {
		GenericSoftwareObject so = new GenericSoftwareObject();
		// The read order here must mirror dumpSoftwareObject field for field, because the
		// tokenizer is positional. Adding, removing or reordering a field on either side shifts
		// every later field.
		StringTokenizer st = new StringTokenizer(value, FIELD_DELIMITER, false);
		so.setName(getFieldValue(st));
		so.setDisplayName(getFieldValue(st));
		so.setDescription(getFieldValue(st));
		so.setVendor(getFieldValue(st));
		so.setVendorWebsite(getFieldValue(st));
		so.setProductNumber(getFieldValue(st));
		so.setInstallLocation(getFieldValue(st));
		so.setSources(loadStringArray(st));
		so.setRequired(loadSoftwareObjectReferenceArray(st));
		so.setParents(loadSoftwareObjectKeyArray(st));
		so.setCompatibleVersions(loadSoftwareVersionArray(st));
		so.setPubliclyShareable(loadBoolean(st));
		so.setUninstaller(getFieldValue(st));
		so.setActive(loadBoolean(st));
		so.setInstallStatus(loadInt(st));
		so.setKey(loadSoftwareObjectKey(st));
		
		return so;
	}
	
	private SoftwareObjectKey loadSoftwareObjectKey(String key) {
		StringTokenizer st = new StringTokenizer(key, FIELD_DELIMITER, false);
		return loadSoftwareObjectKey(st);
	}
	
	private SoftwareObjectKey loadSoftwareObjectKey(StringTokenizer st) {
		SoftwareObjectKey key = new SoftwareObjectKey();
		key.setUID(getFieldValue(st));
		key.setVersion(loadSoftwareVersion(st));
		key.setInstance(loadInt(st));
		
		return key;
	}

	private SoftwareObjectKey[] loadSoftwareObjectKeyArray(StringTokenizer st) {
		int size = loadInt(st);
		SoftwareObjectKey[] keys = new SoftwareObjectKey[size];
		for (int i = 0; i < size; i++) {
			keys[i] = loadSoftwareObjectKey(st);
		}

		return keys;
	}

	private SoftwareObjectKey[] loadSoftwareObjectKeyArray(Vector v) {
		SoftwareObjectKey sok[] = new SoftwareObjectKey[v.size()];
		for (int i = 0; i < v.size(); i++) {
			sok[i] = (SoftwareObjectKey) v.elementAt(i);
		}
		return sok;
	}
	
	private SoftwareObjectReference loadSoftwareObjectReference(StringTokenizer st) {
		SoftwareObjectReference ref = new SoftwareObjectReference();
		ref.setKey(loadSoftwareObjectKey(st));
		ref.setSources(loadStringArray(st));
		ref.setResolutionPreference(loadInt(st));
		ref.setDisplayName(getFieldValue(st));
		return ref;
	}

	private SoftwareObjectReference[] loadSoftwareObjectReferenceArray(StringTokenizer st) {
		int size = loadInt(st);
		SoftwareObjectReference[] ref = new SoftwareObjectReference[size];
		for (int i = 0; i < size; i++) {
			ref[i] = loadSoftwareObjectReference(st);
		}
		
		return ref;
	}

	private SoftwareObjectReference[] loadSoftwareObjectReferenceArray(Vector v) {
		SoftwareObjectReference sor[] = new SoftwareObjectReference[v.size()];
		for (int i = 0; i < v.size(); i++) {
			sor[i] = (SoftwareObjectReference) v.elementAt(i);
		}
		return sor;
	}

	private SoftwareVersion loadSoftwareVersion(StringTokenizer st) {
		SoftwareVersion v = new SoftwareVersion();
		v.setMajor(getFieldValue(st));
		v.setMinor(getFieldValue(st));
		v.setUpdate(getFieldValue(st));
		v.setMaintenance(getFieldValue(st));
		v.setFormatted(getFieldValue(st));
		return v;
	}
	
	private SoftwareVersion[] loadSoftwareVersionArray(StringTokenizer st) {
		int size = loadInt(st);
		SoftwareVersion[] v = new SoftwareVersion[size];
		for (int i = 0; i < size; i++) {
			v[i] = loadSoftwareVersion(st);
		}
		return v;
	}

	private String[] loadStringArray(StringTokenizer st) {
		int sz = loadInt(st);
		String[] values = new String[sz];
		for (int i = 0; i < sz; i++) {
			values[i] = getFieldValue(st);
		}
		return values;
	}

	private Vector makeSoftwareObjectKeyVector(SoftwareObjectKey keys[]) {
		Vector v = new Vector(keys.length);
		for (int i = 0; i < keys.length; i++) {
			v.addElement(keys[i]);
		}
		return v;
	}

	private Vector makeSoftwareObjectReferenceVector(SoftwareObjectReference refs[]) {
		Vector v = new Vector(refs.length);
		for (int i = 0; i < refs.length; i++) {
			v.addElement(refs[i]);
		}
		return v;
	}
	
	private void readVPD() {
		// The in-memory registry is replaced, not merged, each time it is read. Any failure is
		// logged and leaves whatever entries were loaded up to that point.
		vpd.clear();
		FileInputStream fin = null;
		BufferedReader in = null;
		try {
			// Get VPD (filename is locator)
			String locator = getVPDFileName();
			File systemLocator = new File(locator);
			// If the file is missing or cannot be read, the registry is left empty and no error is
			// raised.
			if (systemLocator.canRead()) {
				fin = new FileInputStream(systemLocator);
				in = new BufferedReader(new InputStreamReader(fin,"8859_1"));
				boolean atEOF = false;
				while (! atEOF) {
					String line = in.readLine();
					if (line == null) {
						atEOF = true;
					} else {
						// Blank lines are skipped, and lines starting with '#' or '!' are treated
						// as comments, as in properties files.
						if (line.trim().length() > 0) {
							char firstChar = line.charAt(0);
							// skip comments
							if ((firstChar != '#') && (firstChar != '!')) {
								// The key ends at the first '=', and everything after it is the
								// object value.
								int delimAt = line.indexOf('=');
								String key = line.substring(0, delimAt);
								String value = line.substring(delimAt + 1);
								// The object's own key is also stored inside the value. The table
								// entry is filed under the key parsed from the left-hand side.
								insertIntoVPD(loadSoftwareObjectKey(key), 
									loadSoftwareObject(value), false);
							}
						}
					}
				}
			}
		} catch (Throwable t) {
			logEvent(this, "err", t);
		} finally {
			try {
				if (fin != null) {
					fin.close();
				}
			} catch (IOException ioe) {}
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ioe) {}
		}
	}

	/**
	 * Remove parent software objects. This method will not cascade the removal
	 * of a software object from all other software objects that it is (was)
	 * an parent of. The effect of this method is that the dependent objects
	 * are no longer (now) using the software object.
	 *
	 * @param	key Software object that another software object no longer depends on.
	 * @param	parentKeys Array of keys that refer to the dependent software objects.
	 */
	public void removeParentSoftwareObjects(SoftwareObjectKey key, SoftwareObjectKey[] parentKeys)
		throws ServiceException
	{
		// An empty array is a no-op.
		if (parentKeys.length == 0) {
			return;
		}
		
		SoftwareObject so = getFromVPD(key);
		
		if (so instanceof GenericSoftwareObject) {
			Vector v = makeSoftwareObjectKeyVector(((GenericSoftwareObject) so).getParents());
			boolean remove = false;
			for (int i = 0; i < parentKeys.length; i++) {
				// Each key removes at most one matching entry. Keys not present are ignored.
				if (v.removeElement(parentKeys[i])) {
					remove = true;
				}
			}
			
			// The object is stored again only if at least one parent was actually removed.
			if (remove) {
				SoftwareObjectKey[] newParents = loadSoftwareObjectKeyArray(v);
				((GenericSoftwareObject) so).setParents(newParents);
				insertIntoVPD(key, so, false);
			}
		}
	}

	/**
	 * Removes the required software objects for a given software object key.
	 *
	 * @param	key Software object key
	 * @param	requiredSoftwareObjects array of required software objects to remove
	 */
	public void removeRequiredSoftwareObjects(SoftwareObjectKey key, SoftwareObjectReference[] requiredSoftwareObjects)
		throws ServiceException
	{
		// A null or empty array is a no-op.
		if ((requiredSoftwareObjects == null) || (requiredSoftwareObjects.length == 0)) {
			return;
		}
		
		SoftwareObject so = getFromVPD(key);
		
		if (so instanceof GenericSoftwareObject) {
			Vector v = makeSoftwareObjectReferenceVector(((GenericSoftwareObject) so).getRequired());
			boolean remove = false;
			for (int i = 0; i < requiredSoftwareObjects.length; i++) {
				// Each reference removes at most one matching entry. References not present are
				// ignored.
				if (v.removeElement(requiredSoftwareObjects[i])) {
					remove = true;
				}
			}
			
			if (remove) {
				SoftwareObjectReference[] newRequired = loadSoftwareObjectReferenceArray(v);
				((GenericSoftwareObject) so).setRequired(newRequired);
				insertIntoVPD(key, so, false);
			}
		}
	}
	
	public void removeSoftwareObject(SoftwareObjectKey key) throws ServiceException {
		Hashtable so = (Hashtable) vpd.get(key);
		if (so != null) {
			Integer instance = new Integer(key.getInstance());
			SoftwareObject obj = (SoftwareObject) so.get(instance);
			if (obj != null) {
				// The caller's key is reset to instance 0 only when an object was actually
				// removed.
				so.remove(instance);
				key.setInstance(0);
			}
		}
	}
	
	/**
	 * The key returned is the same object held by obj. insertIntoVPD may have given it a new
	 * instance number.
	 */
	public SoftwareObjectKey setSoftwareObject(SoftwareObject obj) throws ServiceException {
		SoftwareObjectKey key = obj.getKey();
		insertIntoVPD(key, obj, true);
		return key;
	}

	/** 
	 * Updates a parent software object key. This is generally called after modification
	 * of the parent object in the software registry. 
	 *
	 * @param originalKey Parent Software object key
	 * @param revisedKey Revised software object key
	 */
	public void updateParentSoftwareObject(SoftwareObjectKey originalKey,
											SoftwareObjectKey revisedKey)
	{
		SoftwareObject targetObj = getFromVPD(originalKey);
		if (targetObj == null) {
			return;
		}
		// The parent array is edited in place, and only the first matching entry is replaced. No
		// copy is stored back.
		SoftwareObjectKey so[] = targetObj.getParents();
		boolean done = false;
		for (int i = 0; (! done) && (i < so.length); i++) {
			if (revisedKey.equals(so[i])) {
				so[i] = revisedKey;
				done = true;
			}
		}
	}
	
	/** 
	 * Updates a required software object key. This is generally called after modification
	 * of the required object in the software registry. 
	 *
	 * @param originalKey required software object key
	 * @param revisedKey Revised software object key
	 */
	public void updateRequiredSoftwareObject(SoftwareObjectKey originalKey,
											 SoftwareObjectKey revisedKey)
	{
		SoftwareObject targetObj = getFromVPD(originalKey);
		if (targetObj != null) {
			// The reference keys are edited in place, and only the first matching reference is
			// changed.
			SoftwareObjectReference[] soRef = targetObj.getRequired();
			boolean done = false;
			for (int i = 0; (! done) && (i < soRef.length); i++) {
				if (revisedKey.equals(soRef[i].getKey())) {
					soRef[i].setKey(revisedKey);
					done = true;
				}
			}
		}
	}

	/**
	 * The whole file is rewritten from memory, so entries removed in memory disappear from disk.
	 * Failures are only logged.
	 */
	private void writeVPD() {
		FileOutputStream fout = null;
		BufferedWriter out = null;
		try {
			Enumeration vk = vpd.elements();
			String locator = getVPDFileName();
			logEvent(this, WizardLog.subclassEvent("dbg", "registry"), 
				"reading VPD from " + locator);
			fout = new FileOutputStream(locator);
			out = new BufferedWriter(new OutputStreamWriter(fout,"8859_1"));
			while (vk.hasMoreElements()) {
				Hashtable versionTable = (Hashtable) vk.nextElement();
				Enumeration instances = versionTable.elements();
				while (instances.hasMoreElements()) {
					SoftwareObject so = (SoftwareObject) instances.nextElement();
					SoftwareObjectKey key = so.getKey();
					String line = dumpSoftwareObjectKey(key);
					line += "=";
					line += dumpSoftwareObject(so);
					out.write(new String(line));
					out.newLine();
				}
			}
		} catch (Throwable t) {
			logEvent(this, "err", t);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException ioe) {}
			try {
				if (fout != null) {
					fout.close();
				}
			} catch (IOException ioe) {}
		}
	}
}
