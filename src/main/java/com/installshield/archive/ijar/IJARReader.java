/*
 * Gives access by index to the entries of an IJAR at a URL. The constructor reads the header once
 * and works out each entry's data offset. getInputStream positions one shared buffered stream on
 * that offset and returns a bounded stream over the entry's bytes. Only the newest entry stream is
 * valid. The URL is reopened only to go backward, or after the data end was reached and the stream
 * released.
 */
package com.installshield.archive.ijar;

import com.installshield.util.FileAttributes;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

/**
 * Reads an IJAR (see {@link IJARWriter}) from a URL. The header is read at
 * once; entry data are read through one stream that moves forward, so
 * reading the entries in order reads the IJAR once. Asking for an earlier
 * entry opens the URL again.
 */
public class IJARReader {

    private URL url;
    private IJAREntry[] entries;
    private long headerLength;
    private long dataLength;

    private InputStream source = null;
    /**
     * Offset into the data section that source has reached, where 0 is the first byte after the
     * header.
     */
    private long position = 0;
    private EntryInputStream current = null;

    public IJARReader(URL url) throws IOException {
        this.url = url;

        CountingInputStream counter = new CountingInputStream(url.openStream());
        DataInputStream in = new DataInputStream(counter);
        try {
            // The header is read in the same order IJARWriter.close writes it.
            if (in.readInt() != IJARWriter.MAGIC) {
                throw new IOException(url + " is not an IJAR");
            }
            int count = in.readInt();
            Vector v = new Vector();
            long offset = 0;

            for (int i = 0; i < count; i++) {
                IJAREntry e = new IJAREntry();
                e.name = in.readUTF();
                e.type = in.readInt();
                e.size = in.readLong();
                e.lastModified = in.readLong();
                e.hasAttributes = in.readBoolean();
                e.attributes = in.readInt();
                e.extra = new byte[in.readInt()];
                in.readFully(e.extra);
                // Offsets are relative to the end of the header: sizes 10, 0 and 5 give offsets 0,
                // 10 and 10 and a data length of 15.
                e.offset = offset;
                offset += e.size;
                v.addElement(e);
            }
            entries = new IJAREntry[v.size()];
            v.copyInto(entries);
            // The counter sees only the bytes DataInputStream consumed, not those buffered ahead,
            // so this is the exact header length.
            headerLength = counter.count;
            dataLength = offset;
        }
        finally {
            in.close();
        }
    }

    private IJAREntry entry(int index) throws IOException {
        if (index < 0 || index >= entries.length) {
            throw new IOException("No entry " + index + " in IJAR " + url);
        }
        return entries[index];
    }

    /**
     * Returns the attributes of the entry, or null when none were stored.
     */
    public FileAttributes getAttributes(int index) throws IOException {
        IJAREntry e = entry(index);
        if (!e.hasAttributes) {
            return null;
        }
        FileAttributes attributes = new FileAttributes();
        // Bits 0 to 30 are copied back one by one, as IJARWriter packed them.
        for (int bit = 0; bit < 31; bit++) {
            if ((e.attributes & (1 << bit)) != 0) {
                attributes.setAttributeState(1 << bit, true);
            }
        }
        return attributes;
    }

    public String getFileName(int index) throws IOException {
        return entry(index).name;
    }

    /**
     * Returns 0 (text, LF), 1 (text, CR LF) or 2 (binary).
     */
    public int getType(int index) throws IOException {
        return entry(index).type;
    }

    public long getSize(int index) throws IOException {
        return entry(index).size;
    }

    public long getLastModified(int index) throws IOException {
        return entry(index).lastModified;
    }

    /**
     * Returns the content of the entry. A stream returned earlier stops
     * working when another entry is asked for.
     */
    public synchronized InputStream getInputStream(int index) throws IOException {
        IJAREntry e = entry(index);

        if (current != null) {
            current.valid = false;
            current = null;
        }
        // The URL is reopened when nothing is open or the wanted entry lies behind the position.
        // After reading entry 1 (offset 10) up to position 15, asking for entry 0 reopens it and
        // skips the header.
        if (source == null || position > e.offset) {
            closeSource();
            source = new BufferedInputStream(url.openStream());
            skipFully(headerLength);
            position = 0;
        }
        // Moving forward just skips the gap, including any unread rest of the previous entry.
        skipFully(e.offset - position);
        position = e.offset;

        current = new EntryInputStream(e.size);
        return current;
    }

    private void skipFully(long n) throws IOException {
        while (n > 0) {
            // skip may return 0 before the end, so reading one byte tells a stall from the end of
            // the stream.
            long skipped = source.skip(n);
            if (skipped <= 0) {
                if (source.read() == -1) {
                    throw new IOException("Unexpected end of IJAR " + url);
                }
                skipped = 1;
            }
            n -= skipped;
        }
    }

    private void closeSource() {
        if (source != null) {
            try {
                source.close();
            }
            catch (IOException e) {
            }
            // Clearing source makes the next getInputStream reopen the URL.
            source = null;
        }
    }

    private class EntryInputStream extends InputStream {
        private long remaining;
        boolean valid = true;

        EntryInputStream(long size) {
            remaining = size;
        }

        public int read() throws IOException {
            byte[] b = new byte[1];
            return read(b, 0, 1) == -1 ? -1 : b[0] & 0xff;
        }

        public int read(byte[] b, int off, int len) throws IOException {
            // The reader is locked because source and position are shared with getInputStream and
            // other entry streams.
            synchronized (IJARReader.this) {
                // A finished stream keeps returning -1 even after it has been invalidated.
                if (remaining <= 0) {
                    return -1;
                }
                if (!valid) {
                    throw new IOException("IJAR entry stream closed");
                }
                // The read is capped at remaining, so it never runs into the next entry's bytes.
                int n = source.read(b, off, (int)Math.min(len, remaining));
                if (n == -1) {
                    throw new IOException("Unexpected end of IJAR " + url);
                }
                remaining -= n;
                position += n;
                // the last entry is read: let the IJAR go
                if (position >= dataLength) {
                    closeSource();
                }
                return n;
            }
        }

        public int available() {
            return 0;
        }

        public void close() {
            // Only this stream is invalidated; the shared source stays open for the next entry.
            valid = false;
        }
    }

    private static class CountingInputStream extends java.io.FilterInputStream {
        long count = 0;

        CountingInputStream(InputStream in) {
            super(new BufferedInputStream(in));
        }

        public int read() throws IOException {
            int b = super.read();
            if (b != -1) {
                count++;
            }
            return b;
        }

        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            if (n > 0) {
                count += n;
            }
            return n;
        }
    }
}
