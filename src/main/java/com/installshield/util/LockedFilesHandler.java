package com.installshield.util;

/**
 * Takes over files that <code>FileUtils.deleteTempFiles</code> could not delete, because they
 * are still in use, and deletes them later (for example when the process has ended).
 */
public interface LockedFilesHandler
{
    /**
     * paths lists the files still in use; the handler owns their later deletion.
     */
    void deleteLockedFiles( String[] paths );
}
