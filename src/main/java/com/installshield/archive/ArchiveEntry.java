package com.installshield.archive;

/**
 * An entry of an archive: its name, the reader of its content and, once it is
 * to be written, the writer that places it in the target archive.
 */
public class ArchiveEntry {

    private String name;
    private ResourceReader reader;
    /**
     * Null until a filter sets one; putArchive then gives it a class writer under the entry name.
     */
    private ResourceWriter writer = null;

    public ArchiveEntry(String name, ResourceReader reader) {
        this.name = name;
        this.reader = reader;
    }

    /**
     * Returns the entry name ('/'-separated, as stored in the archive).
     */
    public String getName() {
        return name;
    }

    public ResourceReader getReader() {
        return reader;
    }

    public ResourceWriter getWriter() {
        return writer;
    }

    /**
     * Sets where the entry is written; without a writer it keeps its name.
     */
    public void setWriter(ResourceWriter writer) {
        this.writer = writer;
    }
}
