package com.installshield.beans;

import java.util.Dictionary;

/**
 * A bean that holds extended properties: optional property sets, keyed by name,
 * beyond its own bean properties.
 */
public interface PropertiesExtendible {

    /**
     * May return null; BeanEditor then treats extended properties as unsupported.
     */
    public Dictionary getExtendedProperties();
}
