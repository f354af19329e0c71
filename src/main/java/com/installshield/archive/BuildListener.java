package com.installshield.archive;

/**
 * Receives the stages of an installer build: the build starts, the archive
 * is about to be written, the archive has been written, the build ends.
 */
public interface BuildListener {

    public void buildStarted(BuildEvent event);

    /**
     * IJAR's Publisher adds its resource here, before the archive is written.
     */
    public void writeStarting(BuildEvent event);

    /**
     * The archive output has been produced by this point.
     */
    public void writeFinished(BuildEvent event);

    public void buildFinished(BuildEvent event);
}
