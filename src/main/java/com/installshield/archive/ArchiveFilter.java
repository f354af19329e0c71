package com.installshield.archive;

import java.io.IOException;

/**
 * Chooses the entries of an archive that are copied into another one (see
 * {@link ArchiveWriter#putArchive}). A filter may redirect an accepted entry
 * by giving it a writer from the factory.
 */
public interface ArchiveFilter {

    /**
     * Returns true when the entry is to be copied.
     */
    public boolean filter(ArchiveEntry entry, ResourceWriterFactory factory) throws IOException;
}
