package com.installshield.wizard.platform.solaris.prodreg;

import com.installshield.wizard.platform.solaris.prodreg.files.CompatibleVersions;
import com.installshield.wizard.platform.solaris.prodreg.files.Dependencies;
import com.installshield.wizard.platform.solaris.prodreg.files.PackageInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Vector;

/**
 * Wraps the pkginfo, depend and compver files of one package directory. Changes in those parts are
 * passed on to this entry's own listeners, which the registry uses to track dirty packages.
 */
public class ProductEntry implements PropertyChangeListener {

	/**
	 * pkginfo - contains package-specific info
	 */
	private PackageInfo pkginfo = new PackageInfo();

	/**
	 * depend - the list of package dependencies. 
	 * Only dependencies for this package are loaded, and indeed this is 
	 * the only place where they are kept.
	 */
	private Dependencies depend = new Dependencies();

	/**
	 * compver - the list of compatible versions
	 */
	private CompatibleVersions compver = new CompatibleVersions();

	/**
	 * Set by propertyChange when the matching part reports a change. Nothing in this class reads
	 * or clears them.
	 */
	private boolean pkginfoChanged = false;
	private boolean dependChanged = false;
	private boolean compverChanged = false;

	protected transient PropertyChangeSupport propertyChange;

	/**
	 * Creates an entry with default category, architecture and classes.
	 */
	public ProductEntry() {
		// These run before any listener is attached to pkginfo, so the defaults never reach this
		// entry's listeners. The architecture falls back to "sparc" only when os.arch is unset.
		setCategory("application");
		setArch(System.getProperty("os.arch", "sparc"));
		setField("CLASSES", "none");
		getPkginfo().addPropertyChangeListener(this);
		getDepend().addPropertyChangeListener(this);
		getCompver().addPropertyChangeListener(this);
	}

/**
 * Adds a compatible version
 * @param version java.lang.String
 */
public void addCompatibleVersion(String version) {
	compver.addVersion(version);
	return;
}
/**
 * Adds the specified dependency to this package.
 */
public void addDependency(Dependency dep) {
	depend.addDependency(dep);
	}

public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	getPropertyChange().addPropertyChangeListener(listener);
	}

public void dump(OutputStream out) {
	try {
		PrintStream str = new PrintStream(out);
		str.println("--------------------------------------------------");
		
		str.println("pkginfo:");
		// The PrintStream and these store calls write to the same stream. Headers and bodies come
		// out interleaved in call order.
		pkginfo.store(out, null);
		str.println("depend");
		depend.store(out, null);
		str.println("compver");
		compver.store(out, null);

		str.println("--------------------------------------------------");
	} catch (IOException ex) {
		ex.printStackTrace();
	}
}


public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	getPropertyChange().firePropertyChange(propertyName, oldValue,newValue);
	}
	
public String getArch() {
	return pkginfo.getArch();
	}

public String getBasedir() {
	return pkginfo.getBasedir();
	}

public String getCategory() {
	return pkginfo.getCategory();
	}

/**
 * Goes through getCompver, so a null compver field is replaced with an empty list rather than
 * throwing.
 */
public String[] getCompatibleVersions() {
	return getCompver().getVersions();
}

private CompatibleVersions getCompver() {
	if (compver == null) {
		compver = new CompatibleVersions();
		}
	return compver;
	}

/**
 * Returns the depend attribute.  This is a class
 * that handles loading and storing the dependencies.
 *
 * @return com.installshield.wizard.platform.solaris.prodreg.files.Dependencies
 */
private Dependencies getDepend() {
	if (depend == null) {
		depend = new Dependencies();
		}
	return depend;
	}

/**
 * Bean property - The list of dependencies for this product.
 * @return Dependency[] java.lang.Object[]
 */
public Dependency[] getDependencies() {
	// Reads the depend field directly, unlike load and store, which use the lazy getter.
	return depend.getDependencies();
	}

/**
 * Bean property - The list of dependencies for this product, of the
 * specified type.
 * @return Dependency[] java.lang.Object[]
 */
public Dependency[] getDependencies(String type) {
	// Keeps only dependencies whose type equals the argument exactly, for example
	// TYPE_PREREQUISITE "P". With no match it returns an empty array, never null.
	Vector temp = new Vector();
	for (int i=0; i<(depend.getDependencies()).length; i++) {
		if (depend.getDependencies(i).getType().equals(type)) {
			temp.addElement(depend.getDependencies(i));
			}
		}
	Dependency[] list = new Dependency[temp.size()];
	temp.copyInto(list);
	return list;
	}
	
public String getDesc() {
	return pkginfo.getDesc();
	}

public String getEmail() {
	return pkginfo.getEmail();
	}

/**
 * Returns the value for an arbitrary field name.
 *
 * @return java.lang.String
 */
public String getField(String key) {
	return pkginfo.getField(key);
	}

public String getHotline() {
	return pkginfo.getHotline();
	}

public int getInstance() {
	return pkginfo.getInstance();
	}

public String getName() {
	return pkginfo.getName();
	}

public String getPkg() {
	return pkginfo.getPkg();
	}

private PackageInfo getPkginfo() {
	if (pkginfo == null) {
		pkginfo = new PackageInfo();
		}
	return pkginfo;
	}

/**
 * Special fieldname for PKG
 * @return java.lang.String
 */
public String getPkginst() {
	return pkginfo.getPkginst();
	}

/**
 * The PropertyChangeSupport object.<BR>
 */
protected PropertyChangeSupport getPropertyChange() {
	if (propertyChange == null) {
		propertyChange = new PropertyChangeSupport(this);
		}
	return propertyChange;
	}

public String getPstamp() {
	return pkginfo.getPstamp();
	}

public String getVendor() {
	return pkginfo.getVendor();
	}

public String getVersion() {
	return pkginfo.getVersion();
}

public String getVstock() {
	return pkginfo.getVstock();
	}
/**
 * Reads pkgName/pkginfo, pkgName/install/depend and pkgName/install/compver. Each missing file is
 * skipped, so that part keeps its current values.
 */
public void load(String pkgName) throws IOException
	{
	File pkginfoFile = new File(pkgName,"pkginfo");
	File dependFile = new File(pkgName,"install"+File.separator+"depend");
	File compverFile = new File(pkgName,"install"+File.separator+"compver");

	if (pkginfoFile.exists()) {
		InputStream in = new BufferedInputStream( new FileInputStream(pkginfoFile) );
		getPkginfo().removePropertyChangeListener(this);
		getPkginfo().load(in);
		// The listener is attached after load. The values read from disk therefore do not mark the
		// entry changed; only later edits do.
		getPkginfo().addPropertyChangeListener(this);
		in.close();
		}

	if (dependFile.exists()) {
		InputStream in = new BufferedInputStream( new FileInputStream(dependFile) );
		getDepend().removePropertyChangeListener(this);
		getDepend().load(in);
		getDepend().addPropertyChangeListener(this);
		in.close();
		}

	if (compverFile.exists()) {
		InputStream in = new BufferedInputStream( new FileInputStream(compverFile) );
		// Uses the compver field directly, not getCompver, unlike the other two parts.
		compver.removePropertyChangeListener(this);
		compver.load(in);
		compver.addPropertyChangeListener(this);
		in.close();
		}

	}
/**
 * A bubbling property change handler.
 * When PropertyChange events occur on the
 * pkginfo, depend or compver attributes,
 * this method marks that part as changed and
 * re-fires the event to this entry's listeners.
 */
public void propertyChange(PropertyChangeEvent event) {
    // The source is checked with instanceof against each part. An event from any other source is
    // still re-fired but sets no flag.
    if (event.getSource() instanceof PackageInfo) {
        pkginfoChanged = true;
        }
    else if (event.getSource() instanceof Dependencies) {
        dependChanged = true;
        }
    else if (event.getSource() instanceof CompatibleVersions) {
        compverChanged = true;
        }
    // Re-fired with this entry as the source. That is what lets ProductRegistry.propertyChange
    // recognise it as a ProductEntry.
    firePropertyChange(event.getPropertyName(), event.getOldValue(), event.getNewValue());
	}
/**
 * Removes a compatible dependency
 * @param version version of the package that this package is compatible with
 */
public void removeCompatibleVersion(String version) {
	compver.removeVersion(version);
	return;
}
/**
 * Removes the specified dependency to this package.
 */
public void removeDependency(Dependency dep) {
	depend.removeDependency(dep);
	}

public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	getPropertyChange().removePropertyChangeListener(listener);
	}

/**
 * @param arch java.lang.String
 */
public void setArch(String arch) {
	pkginfo.setArch(arch);
	}

/**
 * @param basedir java.lang.String
 */
public void setBasedir(String basedir) {
	pkginfo.setBasedir(basedir);
	}

/**
 * @param category java.lang.String
 */
public void setCategory(String category) {
	pkginfo.setCategory(category);
	}

/**
 * @param newCompver com.installshield.wizard.platform.solaris.prodreg.files.CompatibleVersions
 */
private void setCompver(CompatibleVersions newCompver) {
	compver = newCompver;
	}
/**
 * Sets the depend attribute.  This is a class
 * that handles loading and storing the dependencies.
 *
 * @param newDepend com.installshield.wizard.platform.solaris.prodreg.files.Dependencies
 */
private void setDepend(Dependencies newDepend) {
	depend = newDepend;
	}
/**
 * @param desc java.lang.String
 */
public void setDesc(String desc) {
	pkginfo.setDesc(desc);
	}

/**
 * @param email java.lang.String
 */
public void setEmail(String email) {
	pkginfo.setEmail(email);
	}

/**
 * Sets a field in the pkginfo file based on a key, which
 * should be one of the standard keyfields.
 *
 * @param key java.lang.String  keyfield name
 * @param value java.lang.String the value for this keyfield
 */
public void setField(String key, String value) {
	pkginfo.setField(key, value);
	return;
}

/**
 * @param hotline java.lang.String
 */
public void setHotline(String hotline) {
	pkginfo.setHotline(hotline);
	}

/**
 * @param instance int
 */
public void setInstance(int instance) {
	pkginfo.setInstance(instance);
	}

/**
 * @param name java.lang.String
 */
public void setName(String name)  {
	pkginfo.setName(name);
	}

public void setPkg(String pkg) {
	pkginfo.setPkg(pkg);
	}

/**
 * @param newPkginfo com.installshield.wizard.platform.solaris.prodreg.files.PackageInfo
 */
private void setPkginfo(PackageInfo newPkginfo) {
	pkginfo = newPkginfo;
	}

/**
 * @param pkginst java.lang.String
 */
public void setPkginst(String pkginst) {
	pkginfo.setPkginst(pkginst);
	}

/**
 * This should be set to the current date at the time that the product
 * is registered.
 */
public void setPstamp(String pstamp) {
	pkginfo.setPstamp(pstamp);
	}

/**
 * @param vendor java.lang.String
 */
public void setVendor(String vendor) {
	pkginfo.setVendor(vendor);
	}

/**
 * @param version java.lang.String
 */
public void setVersion(String version) {
	pkginfo.setVersion(version);
	}

public void setVstock(String vstock) {
	pkginfo.setVstock(vstock);
	}
/**
 * Writes the pkginfo, depend and compver files of this entry below the
 * given directory, appending the pkginst name unless it already ends with it.
 */
public void store(String pkgName) throws IOException
{
	File f;
	// Only appends the pkginst name when the path does not already end with it. Example: with
	// pkginst "SUNWabc", "/var/sadm/pkg" becomes "/var/sadm/pkg/SUNWabc", while
	// "/var/sadm/pkg/SUNWabc/" is used as is. The check is a plain string suffix test.
	if (pkgName.endsWith(getPkginst()) || pkgName.endsWith(getPkginst()+File.separator)){
		f = new File(pkgName);
	}
	else{
		f = new File(pkgName, getPkginst());
	}
	File pkginfoFile = new File(f,"pkginfo");
	File dependFile = new File(f,"install"+File.separator+"depend");
	File compverFile = new File(f,"install"+File.separator+"compver");

	// Creates the package directory and any missing parents before writing.
	if (!f.exists())
		f.mkdirs();

	// The install subdirectory is created only when the target file is absent. This covers a fresh
	// package directory.
	if (!pkginfoFile.exists()) {
		File p = new File(pkginfoFile.getParent());
		if (!p.exists())
			p.mkdirs();
		}
	// FileOutputStream truncates the file, so each store rewrites all three files completely, even
	// unchanged ones. An exception part way through can leave the earlier files rewritten and the
	// later ones untouched.
	OutputStream out = new BufferedOutputStream(new FileOutputStream(pkginfoFile) );
	getPkginfo().store(out,null);
	out.close(); out = null;

	if (!dependFile.exists()) {
		File p = new File(dependFile.getParent());
		if (!p.exists())
			p.mkdirs();
		}
	out = new BufferedOutputStream(new FileOutputStream(dependFile) );
	getDepend().store(out,null);
	out.close(); out = null;

	if (!compverFile.exists()) {
		File p = new File(compverFile.getParent());
		if (!p.exists())
			p.mkdirs();
		}
	out = new BufferedOutputStream(new FileOutputStream(compverFile) );
	getCompver().store(out,null);
	out.close(); out = null;
	}
}
