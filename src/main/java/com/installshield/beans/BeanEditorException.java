package com.installshield.beans;

/**
 * A property of the edited bean could not be read, written or introspected.
 */
public class BeanEditorException extends Exception {

    public BeanEditorException() {
        super();
    }

    /**
     * No cause is kept; BeanEditor puts underlying exceptions into the message text.
     */
    public BeanEditorException(String message) {
        super(message);
    }
}
