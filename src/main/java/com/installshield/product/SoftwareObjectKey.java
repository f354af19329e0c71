package com.installshield.product;

import com.installshield.qjml.PropertyAccessible;
import com.installshield.util.UID;

/**
 * A SoftwareObjectKey provides the basics for representation
 * of a SoftwareObject.
 *
 * @see com.installshield.product.SoftwareObject 
 */

public class SoftwareObjectKey implements PropertyAccessible, Cloneable
{
	private String uid;
	private SoftwareVersion version;

	private int instance;

	/**
	 * Creates a new SoftwareObjectKey with the default values.
	 */
	public SoftwareObjectKey()
	{
		// Every new key gets a fresh UID; clone overwrites it, so the generated value there is
		// discarded.
		this.uid = UID.createUIDAsString();
		this.version = new SoftwareVersion();
		this.instance = 0;
	}

	/**
	 * Returns a duplicate SoftwareObjectKey.
	 * 
	 * @return the new SoftwareObjectKey.
	 */
	public Object clone()
	{
		SoftwareObjectKey key = new SoftwareObjectKey();

		key.setUID(uid);
		// The version is cloned so that changing the copy's version does not alter this key.
		key.setVersion((SoftwareVersion) version.clone());
		key.setInstance(instance);

		return key;
	}
	
	/**
	 * Compares the provided object to this one by uid and version.
	 * 
	 * @return true if the objects are same, otherwise false.
	 */
	public boolean equals(Object value)
	{
		// Equality ignores instance, so keys differing only in instance are equal and hash alike;
		// use equalsWithInstance to tell them apart.
		boolean equal = false;
		
		if (value instanceof SoftwareObjectKey)
		{
			SoftwareObjectKey key = (SoftwareObjectKey) value;

			equal = (uid.equals(key.uid) &&
			         version.equals(key.version));
		}

		return equal;
	}

	/**
	 * Checks to determine whether the provided object is equivalent to this one, including the instance.
	 * 
	 * @return true if the objects are equivalent, otherwise false.
	 */
	public boolean equalsWithInstance(Object value)
	{
		boolean equal = false;

		if (value instanceof SoftwareObjectKey)
		{
			SoftwareObjectKey key = (SoftwareObjectKey) value;
			
			equal = (equals(key) && instance == key.instance);
		}

		return equal;
	}

	/**
	 * Returns the instance of this SoftwareObjectKey.
	 * 
	 * @return the instance for this SoftwareObjectKey.
	 */
	public int getInstance()
	{
		return instance;
	}

	/**
	 * Returns the unique identifier for this SoftwareObjectKey instance.
	 * By default this value is created by the UID.createUIDAsString() method.
	 * 
	 * @return the identifier for this SoftwareObjectKey instance.
	 */
	public String getUID()
	{
		return uid;
	}

	/**
	 * Returns an instance of <code>SoftwareVersion</code> that represents
	 * the version assigned to this <code>SoftwareObjectKey</code>.
	 * 
	 * @return the version associated with the SoftwareObjectKey.
	 */
	public SoftwareVersion getVersion()
	{
		return version;
	}

	/**
	 * Creates a hashcode for this SoftwareObjectKey
	 * 
	 * @return the hashcode value
	 */
	public int hashCode()
	{
		// Hash combines only uid and version, matching equals; the sum may overflow, which int
		// arithmetic wraps silently.
		int hashCode = uid.hashCode() +
			        	version.hashCode();

		return new Integer(hashCode).hashCode();
	}

	/**
	 * Sets the instance for the SoftwareObjectKey.
	 * 
	 * @param instance the instance of the SoftwareObjectKey.
	 */
	public void setInstance(int instance)
	{
		// Instance must be zero or more; the constructor starts it at zero.
		if (instance < 0)
			throw new IllegalArgumentException("instance cannot be negative");

		this.instance = instance;
	}

	/**
	 * Sets the unique identifier for the SoftwareObjectKey.
	 * 
	 * @param uid the value to set as the unique identifier.
	 */
	public void setUID(String uid)
	{
		this.uid = uid;
	}

	/**
	 * Sets a SoftwareVersion for the SoftwareObjectKey.
	 * 
	 * @param version the SoftwareVersion instance to set.
	 */
	public void setVersion(SoftwareVersion version)
	{
		this.version = version;
	}
}
