package com.installshield.archive.ijar;

import com.installshield.util.FileAttributes;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Vector;

/**
 * Writes an IJAR, the single resource that holds the files a product
 * installs. Files are appended as they are added; {@link #close} writes the
 * finished IJAR: a header (magic, count, then name, type, size, time,
 * attributes and extra bytes of each entry) followed by the data of the
 * entries in order.
 */
public class IJARWriter {

    static final int MAGIC = 0x494a4152; // "IJAR"
    /**
     * This is the attribute bit that marks a directory entry.
     */
    static final int DIRECTORY = 4096;

    private String fileName;
    private File dataFile;
    private OutputStream data;
    private long dataLength = 0;
    private Vector entries = new Vector();
    private boolean closed = false;

    /**
     * @param fileName the file the finished IJAR is written to
     */
    public IJARWriter(String fileName) throws IOException {
        this.fileName = fileName;
        dataFile = new File(fileName + ".data");
        data = new BufferedOutputStream(new FileOutputStream(dataFile));
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Returns the index the next added entry gets.
     */
    public synchronized int currentOffset() {
        return entries.size();
    }

    /**
     * Adds a file, or a directory entry when the attributes carry the
     * directory bit (4096) or the source is a directory.
     * @param src the content
     * @param type the source type: 0 unknown, 1 ASCII, 2 binary, 3/4 directory
     * @param name the '/'-separated name the file is installed under
     * @param attributes the file attributes, or null
     * @param lastModified the time of the file
     * @param extra bytes kept with the entry
     */
    public synchronized IJAREntry addFile(URL src, int type, String name, FileAttributes attributes, long lastModified, byte[] extra) throws IOException {
        if (closed) {
            throw new IOException("IJAR " + fileName + " is closed");
        }
        IJAREntry entry = new IJAREntry();
        entry.name = name;
        entry.lastModified = lastModified;
        entry.offset = dataLength;
        entry.extra = extra != null ? extra : new byte[0];
        // Type 2 stays for directories and for non-ASCII sources. Only source type 1 is turned
        // into 0 or 1.
        entry.type = 2;

        if (attributes != null) {
            entry.hasAttributes = true;
            // Only bits 0 to 30 are stored, and the reader reads the same bits.
            for (int bit = 0; bit < 31; bit++) {
                if (attributes.getAttributeState(1 << bit)) {
                    entry.attributes |= 1 << bit;
                }
            }
        }

        boolean directory = (entry.attributes & DIRECTORY) != 0
            || (src.getProtocol().equals("file") && new File(src.getFile()).isDirectory());

        if (!directory) {
            InputStream in = src.openStream();
            try {
                boolean crlf = copy(in);
                // ASCII sources keep their line ends: LF (0) or CR LF (1)
                if (type == 1) {
                    entry.type = crlf ? 1 : 0;
                }
            }
            finally {
                in.close();
            }
        }
        // A directory copies no data, so its size is 0 and its offset is equal to the next entry's
        // offset.
        entry.size = dataLength - entry.offset;
        // Entries are added in the same order their data was appended, under the lock. The reader
        // depends on this when it rebuilds offsets from sizes.
        entries.addElement(entry);

        return entry;
    }

    // copies to the data file; returns true when a CR LF pair was seen
    private boolean copy(InputStream in) throws IOException {
        byte[] buffer = new byte[8192];
        boolean crlf = false;
        // last is carried across buffers, so a CR at the end of one read and an LF at the start of
        // the next still count as a pair. Scanning stops at the first pair found.
        int last = -1;
        int len;

        while ((len = in.read(buffer)) != -1) {
            data.write(buffer, 0, len);
            dataLength += len;
            for (int i = 0; i < len && !crlf; i++) {
                crlf = last == '\r' && buffer[i] == '\n';
                last = buffer[i];
            }
        }
        return crlf;
    }

    /**
     * Writes the finished IJAR to its file. Later calls do nothing.
     */
    public synchronized void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        // The buffered data stream is closed before it is read back, so that all bytes are flushed
        // into the data file.
        data.close();

        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(fileName)));
        try {
            out.writeInt(MAGIC);
            out.writeInt(entries.size());
            for (int i = 0; i < entries.size(); i++) {
                IJAREntry e = (IJAREntry)entries.elementAt(i);
                // writeUTF accepts names of up to 65535 encoded bytes. A longer name throws, and
                // the finally block still closes the output and deletes the data file.
                out.writeUTF(e.name);
                out.writeInt(e.type);
                out.writeLong(e.size);
                out.writeLong(e.lastModified);
                out.writeBoolean(e.hasAttributes);
                out.writeInt(e.attributes);
                out.writeInt(e.extra.length);
                out.write(e.extra);
            }

            InputStream in = new FileInputStream(dataFile);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            finally {
                in.close();
            }
        }
        finally {
            out.close();
            dataFile.delete();
        }
    }

    /**
     * Drops the IJAR without writing it.
     */
    synchronized void discard() {
        try {
            // closed is set first, so addFile and close refuse the writer even if closing the data
            // stream fails.
            closed = true;
            data.close();
        }
        catch (IOException e) {
        }
        dataFile.delete();
        new File(fileName).delete();
    }
}
