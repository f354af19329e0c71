package com.installshield.util;

/**
 * An object holding temp files open. <code>FileUtils.deleteTempFiles</code> asks every
 * registered owner to close them first, so that they can be deleted.
 */
public interface TempFileOwner
{
    void closeTempFile();
}
