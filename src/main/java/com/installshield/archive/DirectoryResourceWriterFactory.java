/*
 * Writes each archive entry as a file under a base directory, turning the '/'-separated entry name
 * into a platform path and creating missing parent directories on demand. The resource id goes to
 * the superclass, and the base directory need not exist until the first write.
 */
package com.installshield.archive;

import com.installshield.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the entries as files under a directory (the "dir" archive type).
 */
class DirectoryResourceWriterFactory extends AbstractResourceWriterFactory {

    private File dir;

    DirectoryResourceWriterFactory(String dir, String resId) {
        super(resId);
        this.dir = new File(dir);
    }

    protected ResourceWriter createWriter(final String entryName) {
        return new ResourceWriter() {
            public String getName() {
                return entryName;
            }

            public void write(InputStream in) throws IOException {
                // Entry "a/b.txt" lands at <dir>/a/b.txt on any platform, and an existing file
                // there is overwritten.
                File f = new File(dir, entryName.replace('/', File.separatorChar));
                File parent = f.getParentFile();

                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create directory " + parent);
                }
                OutputStream out = new FileOutputStream(f);
                try {
                    FileUtils.copy(in, out);
                }
                finally {
                    out.close();
                }
            }
        };
    }
}
