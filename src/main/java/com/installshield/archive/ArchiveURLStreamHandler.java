/*
 * Resolves archive: URLs to an entry of a jar/zip file or a directory and serves its content.
 * openConnection gives each URL its own connection, whose connect uses split to find the archive,
 * checks that the entry is a file, and records its size and time. getInputStream, getContentLength
 * and getLastModified each call connect first, so a caller need not connect explicitly. For a zip
 * archive, the file is opened once by connect and again for each stream.
 */
package com.installshield.archive;

import com.installshield.util.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Handles <code>archive:</code> URLs, of the form
 * <code>archive:&lt;archive path&gt;+&lt;entry&gt;</code>, e.g.
 * <code>archive:/tmp/setup.jar+/1234/product.xml</code>. The archive is a
 * jar/zip file or a directory; the entry is a name inside it (a leading '/'
 * is ignored).
 */
public class ArchiveURLStreamHandler extends URLStreamHandler {

    public ArchiveURLStreamHandler() {
    }

    protected URLConnection openConnection(URL url) throws IOException {
        return new ArchiveURLConnection(url);
    }

    /**
     * Splits the URL into the archive path and the entry name: the archive is
     * the first prefix before a '+' that names an existing file or directory.
     */
    static String[] split(URL url) throws IOException {
        String spec = url.getFile();
        // URL parsing moves the text after '#' into the ref, so it is joined back to keep such
        // characters in the entry name, e.g. "/tmp/a.jar+x#y" with ref "y" becomes
        // "/tmp/a.jar+x#y" again.
        if (url.getRef() != null) {
            spec += "#" + url.getRef();
        }

        // Each '+' is tried from the left, so an archive path that itself holds '+' still
        // resolves: for "/tmp/a+b.jar+x", "/tmp/a" is tried first and, if it does not exist,
        // "/tmp/a+b.jar" is taken with entry "x".
        for (int plus = spec.indexOf('+'); plus >= 0; plus = spec.indexOf('+', plus + 1)) {
            String archive = spec.substring(0, plus);
            // An empty prefix (spec starting with '+') is skipped rather than taken as the current
            // directory.
            if (archive.length() > 0 && new File(archive).exists()) {
                return new String[] { archive, ZipUtils.cleanZipEntry(spec.substring(plus + 1)) };
            }
        }
        throw new FileNotFoundException("No archive found for " + url);
    }

    private static class ArchiveURLConnection extends URLConnection {
        private File archive = null;
        private String entryName = null;
        private long size = -1;
        private long time = 0;

        ArchiveURLConnection(URL url) {
            super(url);
        }

        /**
         * Checks that the entry exists and notes its size and time.
         */
        public void connect() throws IOException {
            // The checks run once per connection; later calls reuse the recorded archive, entry,
            // size and time.
            if (connected) {
                return;
            }
            String[] parts = split(url);
            archive = new File(parts[0]);
            entryName = parts[1];

            if (archive.isDirectory()) {
                // Entry names are '/'-separated, so they are turned into platform paths under the
                // directory.
                File f = new File(archive, entryName.replace('/', File.separatorChar));
                if (!f.isFile()) {
                    throw new FileNotFoundException(url.toString());
                }
                size = f.length();
                time = f.lastModified();
            }
            else {
                ZipFile zip = new ZipFile(archive);
                try {
                    ZipEntry entry = zip.getEntry(entryName);
                    // A directory entry is rejected so that only file content is ever streamed.
                    if (entry == null || entry.isDirectory()) {
                        throw new FileNotFoundException(url.toString());
                    }
                    size = entry.getSize();
                    time = entry.getTime();
                }
                finally {
                    zip.close();
                }
            }
            connected = true;
        }

        public InputStream getInputStream() throws IOException {
            connect();

            if (archive.isDirectory()) {
                return new FileInputStream(new File(archive, entryName.replace('/', File.separatorChar)));
            }
            final ZipFile zip = new ZipFile(archive);
            ZipEntry entry = zip.getEntry(entryName);
            // The zip file is opened anew here, so the entry is looked up again and the file is
            // closed if it is missing.
            if (entry == null) {
                zip.close();
                throw new FileNotFoundException(url.toString());
            }
            // the zip file is closed together with the stream
            return new FilterInputStream(zip.getInputStream(entry)) {
                public void close() throws IOException {
                    try {
                        super.close();
                    }
                    finally {
                        zip.close();
                    }
                }
            };
        }

        public int getContentLength() {
            try {
                connect();
            }
            catch (IOException e) {
                return -1;
            }
            // Sizes beyond the int range report -1, as does an unknown zip entry size, which
            // ZipEntry gives as -1.
            return size > Integer.MAX_VALUE ? -1 : (int)size;
        }

        public long getLastModified() {
            try {
                connect();
            }
            catch (IOException e) {
                // A failed connect reports 0, the value that means unknown for getLastModified.
                return 0;
            }
            return time;
        }
    }
}
