package com.installshield.wizard.platform.solaris.util;

import com.installshield.util.FileAttributes;

/**
 * Converts between Unix permission bits (st_mode) and FileAttributes.
 */
public class UnixAttributes {

    // Unix permission bits, in the same order as ATTRIBUTES below
    private static final int[] BITS = {
        0400, 0200, 0100, 040, 020, 010, 04, 02, 01
    };
    /**
     * Entry i matches BITS[i], so the two arrays must be reordered together.
     */
    private static final int[] ATTRIBUTES = {
        FileAttributes.OWNERREAD, FileAttributes.OWNERWRITE, FileAttributes.OWNEREXEC,
        FileAttributes.GRPREAD, FileAttributes.GRPWRITE, FileAttributes.GRPEXEC,
        FileAttributes.OTHRREAD, FileAttributes.OTHRWRITE, FileAttributes.OTHREXEC
    };

    private UnixAttributes() {
    }

    /**
     * The attributes of the file at path, whose mode is given; only the nine permission bits
     * are read from the mode.
     */
    public static FileAttributes getAttributeObject(String path, int mode) {
        FileAttributes attrs = new FileAttributes();
        for (int i = 0; i < BITS.length; i++) {
            // Bits outside the nine permissions, such as the file type, are ignored. Example: 0755
            // gives owner read, write and exec, and read and exec for group and others.
            if ((mode & BITS[i]) != 0)
                attrs.setAttributeState(ATTRIBUTES[i], true);
        }
        return attrs;
    }

    /**
     * The nine Unix permission bits that the attributes describe.
     */
    public static int getMode(FileAttributes attrs) {
        // Only permission bits are set. Example: owner read and write plus group read give 0640.
        int mode = 0;
        for (int i = 0; i < BITS.length; i++) {
            if (attrs.getAttributeState(ATTRIBUTES[i]))
                mode |= BITS[i];
        }
        return mode;
    }
}
