package com.installshield.archive;

import java.io.IOException;
import java.io.InputStream;

/**
 * A place in the archive being written; {@link #write} stores an entry
 * there.
 */
public interface ResourceWriter {

    /**
     * Returns the entry name in the archive ('/'-separated, no leading '/').
     */
    public String getName();

    /**
     * Writes the content read from the stream as this entry.
     */
    public void write(InputStream in) throws IOException;
}
