package com.installshield.qjml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * A byte buffer that is written and then read back without copying the bytes.
 */
public class CloneOutputStream extends ByteArrayOutputStream {

    public CloneOutputStream(int initialSize) {
        super(initialSize);
    }

    /**
     * Returns a stream over the bytes written so far. It reads the buffer itself,
     * so the buffer must not be written or reset while the stream is in use.
     */
    public InputStream createInputStream() {
        // The stream is bounded by count at this call, so bytes written afterwards are not read
        // through it.
        return new ByteArrayInputStream(buf, 0, count);
    }
}
