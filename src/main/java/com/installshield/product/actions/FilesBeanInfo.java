/*
 * Describes the bean properties of the Files action to bean-aware tools, building six property
 * descriptors against the Files class on first request and caching them. The first three are
 * hidden, and installLocation is flagged as an expert setting.
 */
package com.installshield.product.actions;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FilesBeanInfo extends SimpleBeanInfo {

    /**
     * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private BeanDescriptor bd = null;
    private PropertyDescriptor[] pds = null;
	/**
	 * Holds the Files class once loaded, so it is looked up by name only on first use.
	 */
	static Class class$com$installshield$product$actions$Files;

public PropertyDescriptor[] getPropertyDescriptors(){
	// Descriptors are built only when pds is still null; later calls return the same array.
	if(pds == null) {
        try { 
			pds = new PropertyDescriptor[6];
			// Each descriptor reuses the cached Files class if set, otherwise loads it and stores
			// it for the next entries.
			pds[0] = new PropertyDescriptor("files", class$com$installshield$product$actions$Files != null ? class$com$installshield$product$actions$Files : (class$com$installshield$product$actions$Files = classForName("com.installshield.product.actions.Files")));
			// Hidden properties are meant to be left out of ordinary property editors.
			pds[0].setHidden(true);
			pds[1] = new PropertyDescriptor("IJAREntry", class$com$installshield$product$actions$Files != null ? class$com$installshield$product$actions$Files : (class$com$installshield$product$actions$Files = classForName("com.installshield.product.actions.Files")));
			pds[1].setHidden(true);
			pds[2] = new PropertyDescriptor("totalBytes", class$com$installshield$product$actions$Files != null ? class$com$installshield$product$actions$Files : (class$com$installshield$product$actions$Files = classForName("com.installshield.product.actions.Files")));
			pds[2].setHidden(true);
			pds[3] = new PropertyDescriptor("owner", class$com$installshield$product$actions$Files != null ? class$com$installshield$product$actions$Files : (class$com$installshield$product$actions$Files = classForName("com.installshield.product.actions.Files")));
			pds[4] = new PropertyDescriptor("group", class$com$installshield$product$actions$Files != null ? class$com$installshield$product$actions$Files : (class$com$installshield$product$actions$Files = classForName("com.installshield.product.actions.Files")));
			pds[5] = new PropertyDescriptor("installLocation", class$com$installshield$product$actions$Files != null ? class$com$installshield$product$actions$Files : (class$com$installshield$product$actions$Files = classForName("com.installshield.product.actions.Files")));
			pds[5].setExpert(true);
        } catch (Exception e) {
            // Any failure building a descriptor is rethrown as an Error with no message.
            throw new Error();
        }
    }
    return pds;
}

  
}
