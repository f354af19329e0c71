package com.installshield.beans;

import java.util.EventObject;

/**
 * Sent when a properties view (or its model) has loaded its rows; says whether it has none.
 */
public class InitializedEvent extends EventObject {

    private boolean empty;

    /**
     * The empty flag is fixed at construction; the event carries no rows.
     */
    public InitializedEvent(Object source, boolean empty) {
        super(source);
        this.empty = empty;
    }

    /**
     * Returns true when no property was loaded.
     */
    public boolean isEmpty() {
        return empty;
    }
}
