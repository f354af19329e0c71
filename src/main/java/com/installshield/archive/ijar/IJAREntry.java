package com.installshield.archive.ijar;

/**
 * One file (or directory) of an IJAR: its name, type, size and attributes.
 * Types: 0 text with LF line ends, 1 text with CR LF line ends, 2 binary.
 */
public class IJAREntry {

    /** the number of bytes the entry holds */
    public long size;

    /**
     * Data offsets are counted from the end of the header, not from the start of the file.
     */
    String name;
    int type;
    long lastModified;
    long offset;
    boolean hasAttributes;
    int attributes;
    byte[] extra;

    IJAREntry() {
    }
}
