package com.installshield.wizard.platform.solaris.prodreg;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Bean for one dependency entry. Each setter fires a property change named after its field
 * ("type", "pkg", "name", "arch", "version") to any registered listener.
 */
public class Dependency {
	protected transient PropertyChangeSupport propertyChange;
	
	/**
	 * Fields start as empty strings rather than null, so the getters return "" until a setter
	 * runs. A setter may still store null.
	 */
	private String fieldType = new String();
	
	/* pkg */
	private String fieldPkg = new String();

	/* name */
	private String fieldName = new String();

	/* arch */
	private String fieldArch = new String();
	
	/* version */
	private String fieldVersion = new String();

	/**
	 * Type codes as single-letter strings. Type filtering elsewhere compares them with equals, so
	 * the case must match exactly.
	 */
	public static final String TYPE_PREREQUISITE = "P";
	public static final String TYPE_INCOMPATIBLE = "I";
	public static final String TYPE_REVERSE_DEPENDENCY = "R";


public Dependency() {
	super();
	}
/**
 * Dependencies are equal when type, pkg, name, arch and version are.
 */
public boolean equals(Object obj) {
	if (!(obj instanceof Dependency))
		return false;
	Dependency d = (Dependency) obj;
	return same(fieldType, d.fieldType) && same(fieldPkg, d.fieldPkg) && same(fieldName, d.fieldName)
		&& same(fieldArch, d.fieldArch) && same(fieldVersion, d.fieldVersion);
	}
private static boolean same(String a, String b) {
	return a == null ? b == null : a.equals(b);
	}
public int hashCode() {
	return String.valueOf(fieldPkg).hashCode();
	}
public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
	getPropertyChange().addPropertyChangeListener(listener);
	}
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
	}

/**
 * Returns the value of the '#arch' property
 * @return java.lang.String
 */
public String getArch() {
	return fieldArch;
	}

/**
 * Returns the value of the '#name' property
 * @return java.lang.String
 */
public String getName() {
	return fieldName;
	}

/**
 * Returns the value of the '#pkg' property
 * @return java.lang.String
 */
public String getPkg() {
	return fieldPkg;
	}

/**
 * Returns the PropertyChangeSupport object.
 */
protected PropertyChangeSupport getPropertyChange() {
	// Created lazily because the field is transient and comes back null after deserialization.
	// Every listener call goes through here for that reason.
	if (propertyChange == null) {
		propertyChange = new PropertyChangeSupport(this);
		}
	return propertyChange;
	}

/**
 * Returns the Type property <BR>
 * This value will be a constant which describes the dependency type.
 */
public String getType() {
	return fieldType;
	}

/**
 * Returns the value of the "version" property.<BR>
 */
public String getVersion() {
	return fieldVersion;
	}
public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
	getPropertyChange().removePropertyChangeListener(listener);
	}
/**
 * Sets the value of the '#arch' property
 */
public void setArch(String arch) {
	String old = fieldArch;
	fieldArch = arch;
	// PropertyChangeSupport sends no event when the old and new values are equal and non-null.
	// Re-setting the same value therefore notifies no one.
	firePropertyChange("arch", old, arch);
	}

/**
 * Sets the value of the '#name' property
 */
public void setName(String name) {
	String old = fieldName;
	fieldName = name;
	firePropertyChange("name", old, name);
	}

/**
 * Sets the value of the '#pkg' property
 */
public void setPkg(String pkg) {
	String old = fieldPkg;
	fieldPkg = pkg;
	firePropertyChange("pkg", old, pkg);
	}
/**
 * Optional - Set the type of prerequisite <BR>
 */
public void setType(String type) {
	String old = fieldType;
	fieldType = type;
	firePropertyChange("type", old, type);
	}

/**
 * Optional - Set the version of the package that this package depends on (prerequisite,
 * dependent package,etc). <BR>
 * The version follows this specification:
 * Low Ver~High Ver (low
 *       version to high version) 
 * a~b denotes the version range from version a up to but not including
 * version b (that is, a <= x < b). If a is blank, then all versions
 * up to but not including b are included [ x < b]. 
 * If b is blank, then all versions starting with a up to and including the
 * highest available version are included. 
 * [ x >= a]
 * If neither a or b is specified, then all currently installed versions
 * are assumed acceptable. 
 * [a,b] denotes the version range from version a up to and including
 * version b (that is, a <= x <= b). If a is blank, then all versions up to and
 * including b are included [ x <= b]. If b is blank, then all versions
 * starting with a up to and including the latest version are included. If
 * neither a or b is specified, then all currently installed versions are
 * assumed acceptable. 
 */
public void setVersion(String version) {
	String old = fieldVersion;
	fieldVersion = version;
	firePropertyChange("version", old, version);
	}
}
