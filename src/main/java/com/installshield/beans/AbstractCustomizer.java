package com.installshield.beans;

import javax.swing.JComponent;

/**
 * Base of the customizers a BeanInfo names. A customizer is made with the bean it edits and says
 * which of the bean's properties it edits.
 */
public abstract class AbstractCustomizer extends JComponent {

    /**
     * Returns the names of the properties this customizer edits, or null.
     */
    public abstract String[] getBeanProperties();
}
