package com.installshield.beans;

import java.util.EventObject;

/**
 * The BeanEditor whose bean changed.
 */
public class BeanEditorEvent extends EventObject {

    /**
     * The source is always the BeanEditor; getSource returns it as an Object.
     */
    public BeanEditorEvent(BeanEditor source) {
        super(source);
    }
}
