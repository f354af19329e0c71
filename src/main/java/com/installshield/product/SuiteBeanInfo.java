/*
 * Supplies JavaBeans metadata for six properties, each resolved against GenericSoftwareObject and
 * marked hidden so bean tools can leave them out. The descriptor array is built on the first call
 * and returned from the field afterwards. The class object is looked up once and kept in a static
 * field.
 */
package com.installshield.product;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SuiteBeanInfo extends SimpleBeanInfo{
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
     * need not declare it.
     */
    static Class classForName( String aName ){
	Class rv = null;
	try{
	    rv = Class.forName( aName );
	}
	catch( ClassNotFoundException cnfe ){
	    throw new NoClassDefFoundError( cnfe.getMessage() );
	}
	return rv;
    }
			
    /**
     * Filled by the first successful lookup; each ternary below reuses it instead of looking the
     * class up again.
     */
    static Class genericSoftwareObjectClass;

    private PropertyDescriptor propertyDescriptors[] = null;
    public PropertyDescriptor[] getPropertyDescriptors(){
	if( propertyDescriptors == null ){
	    try{
		// Each PropertyDescriptor(name, class) looks for accessor methods for that name on the
		// class and throws IntrospectionException if they are missing.
		propertyDescriptors = new PropertyDescriptor[ 6 ] ;
		
		propertyDescriptors[ 0 ] =
		    new PropertyDescriptor( "replaceOption", (genericSoftwareObjectClass != null) ? genericSoftwareObjectClass : (genericSoftwareObjectClass = classForName( "com.installshield.product.GenericSoftwareObject" ) ) );
		propertyDescriptors[ 0 ].setHidden( true );
		propertyDescriptors[ 1 ] =
		    new PropertyDescriptor( "removeOption", (genericSoftwareObjectClass != null ) ? genericSoftwareObjectClass : (genericSoftwareObjectClass = classForName( "com.installshield.product.GenericSoftwareObject" )) );
		propertyDescriptors[ 1 ].setHidden( true );
		propertyDescriptors[ 2 ] =
		    new PropertyDescriptor( "installFailureOption", (genericSoftwareObjectClass != null ) ? genericSoftwareObjectClass : (genericSoftwareObjectClass = classForName( "com.installshield.product.GenericSoftwareObject" ) ) );
		propertyDescriptors[ 2 ].setHidden( true );
		propertyDescriptors[ 3 ] =
		    new PropertyDescriptor( "publiclyShareable", (genericSoftwareObjectClass != null ) ? genericSoftwareObjectClass :(genericSoftwareObjectClass = classForName( "com.installshield.product.GenericSoftwareObject" )) );
		propertyDescriptors[ 3 ].setHidden( true );
		propertyDescriptors[ 4 ] =
		    new PropertyDescriptor( "required", (genericSoftwareObjectClass != null ) ? genericSoftwareObjectClass : (genericSoftwareObjectClass = classForName( "com.installshield.product.GenericSoftwareObject" ) ) );
		propertyDescriptors[ 4 ].setHidden( true );
		propertyDescriptors[ 5 ] =
		    new PropertyDescriptor( "locale", (genericSoftwareObjectClass != null ) ? genericSoftwareObjectClass : (genericSoftwareObjectClass = classForName( "com.installshield.product.GenericSoftwareObject" ) ) );
		propertyDescriptors[ 5 ].setHidden( true );
		
	    }
	    catch( Exception e ){
		throw new Error();
	    }
	}
	return propertyDescriptors;
    }
}
