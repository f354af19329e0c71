/*
 * Holds a product version as five strings (major, minor, maintenance, update and a separately
 * supplied formatted string), all empty until set. The one-argument setters reject null. The
 * two-argument setters can rewrite numeric text into plain integer form, and keep the text
 * unchanged when it does not parse. equals, hashCode and clone each cover all five parts, so
 * copies compare equal to their source.
 */
package com.installshield.product;

import com.installshield.qjml.PropertyAccessible;

public class SoftwareVersion implements PropertyAccessible, Cloneable {
  private String major = "";
  private String minor = "";
  private String maintenance = "";
  private String update = "";
  private String formatted = "";


public SoftwareVersion() {
}


/**
 * Builds the copy through the public setters rather than super.clone, so it is a separate instance
 * whose five parts hold the same string values.
 */
public Object clone() {
  SoftwareVersion clone = new SoftwareVersion();
  clone.setMajor( major );
  clone.setMinor( minor );
  clone.setMaintenance( maintenance );
  clone.setUpdate( update );
  clone.setFormatted( formatted );
  return clone;
}


/**
 * The formatted string takes part in the comparison, so two versions with the same numbers but
 * different formatted text are not equal.
 */
public boolean equals( Object obj ) {
  boolean result = false;
  if ( obj instanceof SoftwareVersion ) {
	SoftwareVersion other = (SoftwareVersion)obj;
	if (
	  major.equals( other.major )
	  && minor.equals( other.minor )
	  && maintenance.equals( other.maintenance )
	  && update.equals( other.update )
	  && formatted.equals( other.formatted )
    )
	  result = true;
  }
  return result;
}


public String getFormatted() {
  return formatted;
}


public String getMaintenance() {
  return this.maintenance;
}


public String getMajor() {
  return this.major;
}


public String getMinor() {
  return this.minor;
}


public String getUpdate() {
  return this.update;
}


/**
 * Hashes the concatenation of the five parts, which keeps it consistent with equals. Different
 * splits may collide, e.g. "1","2" and "12","" both hash "12", which is allowed.
 */
public int hashCode() {
  StringBuffer buffer = new StringBuffer( major );
  buffer.append( minor );
  buffer.append( maintenance );
  buffer.append( update );
  buffer.append( formatted );
  return buffer.toString().hashCode();
}


public void setFormatted( String formatted ) {
  if ( formatted == null )
	throw new IllegalArgumentException( "version cannot be null" );
  else
	this.formatted = formatted;
}


public void setMaintenance( String maintenance ) {
  setMaintenance( maintenance, false );
}


/**
 * With convertToInt the text is parsed as a decimal int and printed back, e.g. "007" becomes "7".
 * Text that does not parse, such as "1a" or a value too large for an int, is stored as given.
 */
public void setMaintenance( String maintenance, boolean convertToInt ) {
  if ( maintenance == null )
	throw new IllegalArgumentException( "maintenance cannot be null" );
  if ( convertToInt ) {
    try {
      this.maintenance = ( new Integer( maintenance ) ).toString();
    }
	catch( NumberFormatException e ) {
      this.maintenance = maintenance;
	}
  }
  else
    this.maintenance = maintenance;
}


public void setMajor( String major ) {
  setMajor( major, false );
}


public void setMajor( String major, boolean convertToInt ) {
  if ( major == null )
	throw new IllegalArgumentException( "major cannot be null" );
  if ( convertToInt ) {
    try {
      this.major = ( new Integer( major ) ).toString();
    }
	catch( NumberFormatException e ) {
      this.major = major;
	}
  }
  else
    this.major = major;
}


public void setMinor( String minor ) {
  setMinor( minor, false );
}


public void setMinor( String minor, boolean convertToInt ) {
  if ( minor == null )
	throw new IllegalArgumentException( "minor cannot be null" );
  if ( convertToInt ) {
    try {
      this.minor = ( new Integer( minor ) ).toString();
    }
	catch( NumberFormatException e ) {
      this.minor = minor;
	}
  }
  else
    this.minor = minor;
}


public void setUpdate( String update ) {
  if ( update == null )
    throw new IllegalArgumentException( "update cannot be null" );
  // Null is rejected here before delegating to the two-argument form.
  setUpdate( update, false );
}


public void setUpdate( String update, boolean convertToInt ) {
  if ( convertToInt ) {
    try {
      this.update = ( new Integer( update ) ).toString();
    }
	catch ( NumberFormatException e ) {
	  this.update = update;
	}
  }
  else
	this.update = update;
}
}
