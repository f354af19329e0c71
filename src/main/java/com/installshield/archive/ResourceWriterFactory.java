package com.installshield.archive;

import java.io.IOException;

/**
 * Creates the writers of an archive. Classes and class resources sit at the
 * root of the archive; resources and definitions sit under the resource id
 * of the installer ("&lt;resId&gt;/&lt;name&gt;").
 */
public interface ResourceWriterFactory {

    /**
     * The entry goes at the archive root, with no resource id in front of its name.
     */
    public ResourceWriter createClassWriter(String name) throws IOException;

    /**
     * The entry is stored as "<resId>/<name>".
     */
    public ResourceWriter createResourceWriter(String name) throws IOException;

    public ResourceWriter createDefinitionWriter(String name) throws IOException;
}
