package com.installshield.util;

/**
 * Receives the events that a builder or other logging object reports (see <code>Log</code>
 * for the types).
 */
public interface LogListener
{
    /**
     * Gets the same three values that Log.logEvent takes.
     */
    void eventLogged( Object source, String type, Object message );
}
