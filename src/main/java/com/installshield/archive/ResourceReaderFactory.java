package com.installshield.archive;

import java.io.IOException;
import java.util.Vector;

/**
 * Finds entries by name in one or more archives (jars, zips or directories),
 * e.g. the classes of a class path or the entries of an installer home.
 */
public interface ResourceReaderFactory {

    /**
     * Returns a reader for the entry, or null when no archive holds it.
     * @param name '/'-separated entry name
     */
    public ResourceReader getReader(String name) throws IOException;

    /**
     * Returns the names of the files in a directory of the archives (first
     * archive wins for a name), and of its subdirectories when recursive.
     * @param dir '/'-separated directory, "" for the whole archive
     */
    public Vector list(String dir, boolean recursive) throws IOException;

    /**
     * Closes the archives that were opened.
     */
    public void close() throws IOException;
}
