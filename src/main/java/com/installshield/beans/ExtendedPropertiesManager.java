package com.installshield.beans;

import java.util.Enumeration;

/**
 * Knows the sets of extended properties a bean class may carry: each set has a key, a display
 * name and the class of the bean that holds its properties. A bean that is PropertiesExtendible
 * keeps one such bean per set it uses in its extended-properties dictionary, under the key.
 */
public interface ExtendedPropertiesManager {

    /**
     * Returns the keys of the sets available to the bean class.
     */
    Enumeration extendedPropertiesKeys(Class beanClass);

    /**
     * Throws NoSuchExtendedPropertiesException for a key that is not a set of the bean class.
     * BeanEditor also calls the type lookup to check keys.
     */
    String getExtendedPropertiesDisplayName(Class beanClass, Object key) throws NoSuchExtendedPropertiesException;

    /**
     * Returns the class of the bean that holds the properties of the set; it has a public no-arg
     * constructor.
     */
    Class getExtendedPropertiesType(Class beanClass, Object key) throws NoSuchExtendedPropertiesException;
}
