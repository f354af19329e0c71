package com.installshield.beans;

/**
 * No set of extended properties is known under the given key for the bean's class.
 */
public class NoSuchExtendedPropertiesException extends BeanEditorException {
}
