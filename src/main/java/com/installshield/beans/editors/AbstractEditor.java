package com.installshield.beans.editors;

import java.beans.PropertyEditorSupport;

/**
 * Base of property editors whose editing depends on the bean that holds the property; the
 * properties view gives them that bean before each edit.
 */
public abstract class AbstractEditor extends PropertyEditorSupport {

    private Object bean = null;

    public Object getBean() {
        return bean;
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }
}
