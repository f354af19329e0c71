package com.installshield.archive;

/**
 * Accepts every entry, keeping its name.
 */
public class AllArchiveFilter implements ArchiveFilter {

    public AllArchiveFilter() {
    }

    public boolean filter(ArchiveEntry entry, ResourceWriterFactory factory) {
        // No writer is set, so putArchive writes each entry under its own name at the root.
        return true;
    }
}
