package com.installshield.archive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Lists the entries of an archive: a jar/zip file or a directory.
 */
public class ArchiveReader {

    private StandardResourceReaderFactory factory;

    public ArchiveReader(String path) throws IOException {
        // Checked first, so a missing path gives FileNotFoundException rather than the generic
        // failure below.
        if (path == null || !new File(path).exists()) {
            throw new FileNotFoundException("Archive not found: " + path);
        }
        factory = new StandardResourceReaderFactory(path);
        // An archive with nothing readable is rejected here, before entries() can be called.
        if (factory.isEmpty()) {
            throw new IOException("Cannot read archive " + path);
        }
    }

    /**
     * Returns the file entries of the archive as {@link ArchiveEntry} objects.
     */
    public Enumeration entries() throws IOException {
        // A recursive listing from the root. Each reader is created now; the content is read only
        // when used.
        Vector names = factory.list("", true);
        Vector entries = new Vector();

        for (int i = 0; i < names.size(); i++) {
            String name = (String)names.elementAt(i);
            entries.addElement(new ArchiveEntry(name, factory.getReader(name)));
        }
        return entries.elements();
    }

    public void close() throws IOException {
        factory.close();
    }
}
