/*
 * Writes each entry into a shared ZipOutputStream, one whole entry per write call, and leaves
 * finishing and closing the stream to the code that supplied it.
 */
package com.installshield.archive;

import com.installshield.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the entries into a zip (jar) stream. The stream is finished and
 * closed by its owner.
 */
public class ZipResourceWriterFactory extends AbstractResourceWriterFactory {

    private ZipOutputStream zos;

    public ZipResourceWriterFactory(ZipOutputStream zos, String resId) {
        super(resId);
        this.zos = zos;
    }

    protected ResourceWriter createWriter(final String entryName) {
        return new ResourceWriter() {
            public String getName() {
                return entryName;
            }

            public void write(InputStream in) throws IOException {
                // Each write opens, fills and closes its own entry, so writes must not overlap;
                // ZipOutputStream rejects a name already written.
                zos.putNextEntry(new ZipEntry(entryName));
                FileUtils.copy(in, zos);
                zos.closeEntry();
            }
        };
    }
}
