/*
 * Sums byte counts per directory: each addBytes call adds to what the directory already holds, a
 * whole table can be merged in, and counts are read per directory or as one total.
 */
package com.installshield.product;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The disk space an install needs, summed per target directory.
 */
public class RequiredBytesTable {
    private Hashtable bytes = new Hashtable();

    public RequiredBytesTable() {
    }

    public void addBytes(String directory, long count) {
        Long old = (Long) bytes.get(directory);
        // A repeated directory accumulates: adding 100 and then 50 for it leaves 150.
        bytes.put(directory, new Long(old == null ? count : old.longValue() + count));
    }

    /**
     * Adds every directory of another table to this one.
     */
    public void addBytes(RequiredBytesTable table) {
        for (Enumeration e = table.directories(); e.hasMoreElements();) {
            String directory = (String) e.nextElement();
            addBytes(directory, table.getBytes(directory));
        }
    }

    public long getBytes(String directory) {
        Long count = (Long) bytes.get(directory);
        // A directory never added reads as 0 rather than null.
        return count == null ? 0 : count.longValue();
    }

    public Enumeration directories() {
        return bytes.keys();
    }

    public long getTotalBytes() {
        long total = 0;
        for (Enumeration e = bytes.elements(); e.hasMoreElements();) {
            total += ((Long) e.nextElement()).longValue();
        }
        return total;
    }
}
