package com.installshield.beans.editors;

import java.beans.PropertyEditorSupport;

/**
 * Base of property editors whose editing depends on the bean that holds the property; the
 * properties view gives them that bean before each edit.
 */
public abstract class AbstractEditor extends PropertyEditorSupport {

    /**
     * Does nothing by default; an editor that needs the bean keeps it.
     */
    public void setBean(Object bean) {
    }
}
