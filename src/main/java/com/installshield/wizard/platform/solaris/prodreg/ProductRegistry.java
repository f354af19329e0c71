/*
 * Keeps an in-memory view of the package directories found under a root's var/sadm/pkg, with one
 * shared registry per absolute root path. On creation it loads each package subdirectory into a
 * ProductEntry keyed by the directory name and listens to it. Changed and newly registered entries
 * collect in a dirty list, and removed ones in a deleted list. Nothing touches disk until commit,
 * which writes the dirty entries, deletes the removed directories and then clears both lists.
 */
package com.installshield.wizard.platform.solaris.prodreg;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

public class ProductRegistry implements PropertyChangeListener {
	/**
	 * Maps an absolute root path to its registry, so every getInstance call with the same root
	 * shares the same pending changes.
	 */
	private static Hashtable instances = new Hashtable();

	private String fieldRoot = new String();
	private Hashtable fieldPackages = new Hashtable();
	private String fieldSadmDirectory = new String("var"+File.separator+"sadm");
	private String fieldPkgDirectory = "pkg";

	private Vector fieldDirtyPackages = new Vector();
	private Vector fieldDeletedPackages = new Vector();

	private ResourceBundle messages;
	static Class solarisResourcesClass;
	;

	private ProductRegistry() {}

	private ProductRegistry(String root) {
		setRoot(root);
		initializePackages();
	}
	
	/**
	 * Turns a missing class into NoClassDefFoundError, so getMessages needs no checked exception
	 * handling.
	 */
	static Class loadClass(String className) {
		Class c;
		try {
			c = Class.forName(className);
		} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
		}
		return c;
	}
	
public synchronized void commit() throws IOException
{
	// Writes dirty packages first, then deletes removed ones; a package registered again under a
	// removed one's pkginst is no longer in the removed list, so it stays.
	System.out.print(getMessages().getString("solaris.ppk.prodreg.committing"));

	// write out dirty packages
	for (int i=0; i<getDirtyPackages().size(); i++)
	{
		((ProductEntry)getDirtyPackages().elementAt(i)).store(getPkgDirectory());
		System.out.print(".");
	}
	
	// remove the deleted packages
	for (int i=0; i<fieldDeletedPackages.size(); i++)
	{
		ProductEntry pe = (ProductEntry) fieldDeletedPackages.elementAt(i);
		deleteDirectory(new File(getPkgDirectory(),pe.getPkginst()));
		System.out.print(".");
	}
	getDirtyPackages().removeAllElements();
	fieldDeletedPackages.removeAllElements();
	
	System.out.println(getMessages().getString("solaris.ppk.misc.done"));
}

/**
 * Deletes depth first, because File.delete cannot remove a directory that still has entries in it.
 */
private void deleteDirectory(File f) 
{
	if (f.exists() && f.isDirectory())
	{
		String list[] = f.list();
		for (int i=0; i<list.length; i++)
		{
			File g = new File(f,list[i]);
			if (g.isDirectory())
				deleteDirectory(g);
			else
				g.delete();
		}
		f.delete();
	}
}


public void dump() {
	say("---");
	say(" Solaris Product Registry ("+getRoot()+")");
	say("---");

	say("Number of packages: "+getPackages().size());
	say("Number of changed packages: "+getDirtyPackages().size());
	say("List of dirty packages:");
	for (int i=0; i<getDirtyPackages().size(); i++)
	{
		ProductEntry pe = (ProductEntry)getDirtyPackages().elementAt(i);
		say(" - "+pe.getPkginst()+" "+pe.getName());
	}
	say("---");

	for (int i=0; i<getDirtyPackages().size(); i++)
	{
		((ProductEntry)getDirtyPackages().elementAt(i)).dump(System.err);
	}
}


public ProductEntry findPackage(String pkgname) {
	return (ProductEntry) getPackages().get(pkgname);
}

/**
 * Instance 1 means the bare name and N above 1 means "name.N", so (SUNWx, 3) looks up "SUNWx.3".
 * Instance 0 returns the first key equal to the name or starting with name plus a dot, and
 * Hashtable order decides which match that is. Negative values reach the throw below.
 */
public ProductEntry findPackage(String pkgname, int instance) {
	say(	"-----------------------------------------------------");
	say("ProductRegistry.findPackage");
	say("PKGNAME: "+pkgname);
	say("INSTANCE: "+instance);
	
	String realPkgname = pkgname;
	if (instance>0) {
		if (instance > 1)
			realPkgname += "."+instance;
		return findPackage(realPkgname);
	} else {
		String s = new String();
		if (instance == 0) {
			for (Enumeration e = getPackages().keys(); e.hasMoreElements();) {
				s = (String)e.nextElement();
				if (s.startsWith(pkgname)) {
					if (s.equals(pkgname)) {
						return findPackage(s);
					} else {
						if (s.startsWith(pkgname+".")) {
							return findPackage(s);
						}
					}
				}
			}
		}
	}
	if (instance<0) {
		throw new IllegalArgumentException("Package instance must be 0 or greater ("+instance+")");
	}
	return null;
}

public Vector getDirtyPackages()
{
	return fieldDirtyPackages;
}

public static ProductRegistry getInstance() {
	return getInstance(File.separator);
}

/**
 * The root is made absolute first, so "/" and "/./" both map to the same cached registry.
 */
public static ProductRegistry getInstance(String root) {
	ProductRegistry registry;
	root = new File(root).getAbsolutePath();
	registry = (ProductRegistry)instances.get(root);
	if (registry == null) {
		registry = new ProductRegistry(root);
		instances.put(root,registry);
	}
	return registry;
}

private ResourceBundle getMessages() {
	if (messages == null) {
		 messages = ResourceBundle.getBundle(
			(solarisResourcesClass != null ? solarisResourcesClass : (solarisResourcesClass = loadClass("com.installshield.wizard.platform.solaris.i18n.SolarisResources"))).getName());
	}
	return messages;
}

/**
 * Returns the lowest unused instance number, provided the instances in use run without gaps. If
 * SUNWx and SUNWx.2 exist but SUNWx.3 does not, the loop checks 2 and then 3 and returns 3. If
 * SUNWx itself is absent, it returns 1.
 */
public synchronized int getNextInstance(ProductEntry pe)
{
	int i = 1;
	ProductEntry pe2 = findPackage(pe.getPkg());
	int j = 2;
	
	while (pe2 != null)
	{
		pe2 = findPackage(pe.getPkg(),j);
		i = j;
		j++;
	}
	return i;
}

public Hashtable getPackages() {
	return fieldPackages;
}

public String getPkgDirectory() {
	// With root "/", this yields "/var/sadm/pkg".
	return new File(getSadmDirectory(), fieldPkgDirectory).getAbsolutePath();
}

public String getRoot() {
	return fieldRoot;
}

public String getSadmDirectory() {
	return new File(getRoot(),fieldSadmDirectory).getAbsolutePath();
}

private synchronized void initializePackages() {
	fieldPackages = new Hashtable();
	String pkgs[] = new File(getPkgDirectory()).list();
	if (pkgs == null) {
		// no package directory: the registry stays empty
		return;
	}
	for (int i=0; i<pkgs.length; i++) {
		if ((new File(getPkgDirectory(), pkgs[i])).isDirectory() ) {
			ProductEntry pe = new ProductEntry();
			try {
				// The listener is attached only after load, so reading the files does not mark the
				// entry dirty.
				pe.load(getPkgDirectory()+File.separator+pkgs[i]);
				fieldPackages.put(pkgs[i],pe);
			} catch (IOException ex) {
				System.err.println("Error reading package: "+pkgs[i]);
				System.err.println(ex.getMessage());
			}
			pe.addPropertyChangeListener(this);
		}
	}
}

/**
 * Entries bubble up every change to their parts, so any setter call on a registered entry lands it
 * once in the dirty list.
 */
public void propertyChange(PropertyChangeEvent event) {
	if (event.getSource() instanceof ProductEntry) {
		ProductEntry pe = (ProductEntry)event.getSource();
		if (!(getDirtyPackages().contains(pe)))
			getDirtyPackages().addElement(pe);
	}
}

public synchronized int registerPackage(ProductEntry entry) {
	getPackages().put(entry.getPkginst(), entry);
	// Drops any pending delete for the same pkginst, so commit does not remove the directory that
	// this entry is about to write.
	for (int i = fieldDeletedPackages.size() - 1; i >= 0; i--) {
		if (entry.getPkginst().equals(((ProductEntry)fieldDeletedPackages.elementAt(i)).getPkginst()))
			fieldDeletedPackages.removeElementAt(i);
	}
	entry.addPropertyChangeListener(this);
	getDirtyPackages().addElement(entry);
	return entry.getInstance();
}

/**
 * The entry leaves the dirty list so commit does not rewrite a directory that it will then delete.
 */
public synchronized void removePackage(ProductEntry pe)
{
	getPackages().remove(pe.getPkginst());
	getDirtyPackages().removeElement(pe);
	fieldDeletedPackages.addElement(pe);
}

private void say(String message)
{
	if (message.startsWith("---")) {
		String s = "------------------------------------------------------------";
	}
}

public void setDirtyPackages(Vector v)
{
	fieldDirtyPackages = v;
}

private void setRoot(String newRoot) {
	fieldRoot = new File(newRoot).getPath();
}
}
