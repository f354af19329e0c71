package com.installshield.beans;

/**
 * The edited bean has no extended properties, or the editor has no manager for them.
 */
public class ExtendedPropertiesNotSupported extends BeanEditorException {

    /**
     * The message is the bean's class name, or "no bean" when none is held.
     */
    public ExtendedPropertiesNotSupported(String message) {
        super(message);
    }
}
