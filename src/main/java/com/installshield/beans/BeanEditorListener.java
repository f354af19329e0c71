package com.installshield.beans;

import java.util.EventListener;

/**
 * Told when the bean held by a BeanEditor, or the set of its extended properties, changes.
 */
public interface BeanEditorListener extends EventListener {

    /**
     * Called synchronously after the change; the editor's bean may then be null.
     */
    void beanChanged(BeanEditorEvent event);
}
