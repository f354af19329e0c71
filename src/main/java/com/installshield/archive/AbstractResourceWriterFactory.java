package com.installshield.archive;

import com.installshield.util.ZipUtils;

import java.io.IOException;

/**
 * Places entries: classes at the root, resources and definitions under the
 * resource id. Names are normalised ('/' separators, no leading '/').
 */
abstract class AbstractResourceWriterFactory implements ResourceWriterFactory {

    private String resId;

    AbstractResourceWriterFactory(String resId) {
        this.resId = resId;
    }

    /**
     * Creates the writer of the entry with the given normalised name.
     */
    protected abstract ResourceWriter createWriter(String entryName) throws IOException;

    public ResourceWriter createClassWriter(String name) throws IOException {
        return createWriter(ZipUtils.cleanZipEntry(name));
    }

    public ResourceWriter createResourceWriter(String name) throws IOException {
        String entry = ZipUtils.cleanZipEntry(name);

        // With a null or empty id, resources land at the root beside the classes. With id "1234",
        // "/a/b.xml" becomes "1234/a/b.xml".
        if (resId != null && resId.length() > 0) {
            entry = resId + "/" + entry;
        }
        return createWriter(entry);
    }

    public ResourceWriter createDefinitionWriter(String name) throws IOException {
        // Definitions share the resource location, so a definition and a resource with the same
        // name collide.
        return createResourceWriter(name);
    }
}
