package com.installshield.util;

/**
 * Something that records events, such as a service or the wizard log. The type is "err",
 * "wrn", "msg1", "msg2" or "dbg"; the message is any object, often a String or a Throwable.
 */
public interface Log
{
    /**
     * source is the reporter; type is one of the five codes above.
     */
    void logEvent( Object source, String type, Object message );
}
