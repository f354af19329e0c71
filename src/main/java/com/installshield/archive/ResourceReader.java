package com.installshield.archive;

import java.io.IOException;
import java.io.InputStream;

/**
 * The content of one archive entry, read when it is written.
 */
public interface ResourceReader {

    /**
     * Opens the content; the caller closes the stream.
     */
    public InputStream getInputStream() throws IOException;

    /**
     * Returns the size in bytes, or -1 when it is not known in advance.
     */
    public long getSize();
}
