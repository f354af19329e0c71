/*
 * Resolves '/'-separated entry names against an ordered list of path elements, each a directory or
 * an open ZipFile. The constructor opens the elements once. getReader and list walk them in path
 * order, so an earlier element shadows later ones. close releases the zip files and empties the
 * list, after which nothing is found. Readers handed out keep referring to the element they came
 * from.
 */
package com.installshield.archive;

import com.installshield.util.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads entries from a path of archives: one installer home (a jar or a
 * directory) or a class path of jars and directories separated by
 * <code>File.pathSeparator</code>. Elements that do not exist are ignored;
 * the first element that holds a name wins.
 */
public class StandardResourceReaderFactory implements ResourceReaderFactory {

    // File (directory) or ZipFile per path element, in path order
    private Vector elements = new Vector();

    public StandardResourceReaderFactory(String path) {
        // A null path is treated as empty, leaving no elements.
        StringTokenizer st = new StringTokenizer(path != null ? path : "", File.pathSeparator);

        while (st.hasMoreTokens()) {
            File f = new File(st.nextToken());

            if (f.isDirectory()) {
                elements.addElement(f);
            }
            else if (f.isFile()) {
                try {
                    // Any regular file is tried as a zip; one that fails to open is skipped and
                    // the rest of the path is still read.
                    elements.addElement(new ZipFile(f));
                }
                catch (IOException e) {
                    // not an archive: nothing can be read from it
                }
            }
        }
    }

    /**
     * Returns true when no element of the path could be opened.
     */
    boolean isEmpty() {
        return elements.isEmpty();
    }

    public ResourceReader getReader(String name) throws IOException {
        name = ZipUtils.cleanZipEntry(name);

        for (int i = 0; i < elements.size(); i++) {
            Object element = elements.elementAt(i);

            if (element instanceof File) {
                File f = new File((File)element, name.replace('/', File.separatorChar));
                // Only regular files match, so a directory of the same name does not end the
                // search.
                if (f.isFile()) {
                    return new FileResourceReader(f);
                }
            }
            else {
                ZipFile zip = (ZipFile)element;
                ZipEntry entry = zip.getEntry(name);
                // Directory entries do not match, and the search moves on to the next element.
                if (entry != null && !entry.isDirectory()) {
                    return new ZipEntryResourceReader(zip, entry);
                }
            }
        }
        return null;
    }

    public Vector list(String dir, boolean recursive) throws IOException {
        dir = ZipUtils.cleanZipEntry(dir);
        // One trailing '/' is stripped so "lib/" and "lib" give the same prefix "lib/". An empty
        // dir gives prefix "", which matches every name.
        if (dir.endsWith("/")) {
            dir = dir.substring(0, dir.length() - 1);
        }
        String prefix = dir.length() > 0 ? dir + "/" : "";

        Vector names = new Vector();
        Hashtable seen = new Hashtable();

        for (int i = 0; i < elements.size(); i++) {
            Object element = elements.elementAt(i);

            if (element instanceof File) {
                File d = new File((File)element, dir.replace('/', File.separatorChar));
                listDirectory(d, prefix, recursive, names, seen);
            }
            else {
                Enumeration e = ((ZipFile)element).entries();
                while (e.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry)e.nextElement();
                    String name = ZipUtils.cleanZipEntry(entry.getName());

                    if (entry.isDirectory() || !name.startsWith(prefix)) {
                        continue;
                    }
                    // A non-recursive listing skips names with a '/' after the prefix: with prefix
                    // "lib/", "lib/a.jar" is kept and "lib/x/b.jar" is not.
                    if (!recursive && name.indexOf('/', prefix.length()) >= 0) {
                        continue;
                    }
                    addName(name, names, seen);
                }
            }
        }
        return names;
    }

    private void listDirectory(File d, String prefix, boolean recursive, Vector names, Hashtable seen) {
        // list() returns null when d does not exist or is not a directory, and the loop then adds
        // nothing.
        String[] children = d.list();

        for (int i = 0; children != null && i < children.length; i++) {
            File child = new File(d, children[i]);

            if (child.isFile()) {
                addName(prefix + children[i], names, seen);
            }
            else if (recursive && child.isDirectory()) {
                // Subdirectory names are joined with '/', so listed names use the archive form on
                // every platform.
                listDirectory(child, prefix + children[i] + "/", true, names, seen);
            }
        }
    }

    private static void addName(String name, Vector names, Hashtable seen) {
        // The first element to report a name wins; later duplicates are dropped, and the Vector
        // keeps first-seen order.
        if (!seen.containsKey(name)) {
            seen.put(name, name);
            names.addElement(name);
        }
    }

    public void close() throws IOException {
        IOException failure = null;

        // Every zip is closed even when one fails. Only the last failure is rethrown, after the
        // list is cleared, so a second close does nothing.
        for (int i = 0; i < elements.size(); i++) {
            if (elements.elementAt(i) instanceof ZipFile) {
                try {
                    ((ZipFile)elements.elementAt(i)).close();
                }
                catch (IOException e) {
                    failure = e;
                }
            }
        }
        elements.removeAllElements();

        if (failure != null) {
            throw failure;
        }
    }

    static class FileResourceReader implements ResourceReader {
        private File file;

        FileResourceReader(File file) {
            this.file = file;
        }

        public InputStream getInputStream() throws IOException {
            return new FileInputStream(file);
        }

        public long getSize() {
            return file.length();
        }
    }

    private static class ZipEntryResourceReader implements ResourceReader {
        private ZipFile zip;
        private ZipEntry entry;

        ZipEntryResourceReader(ZipFile zip, ZipEntry entry) {
            this.zip = zip;
            this.entry = entry;
        }

        public InputStream getInputStream() throws IOException {
            return zip.getInputStream(entry);
        }

        public long getSize() {
            // ZipEntry.getSize returns -1 when the size is not recorded, matching the
            // ResourceReader contract.
            return entry.getSize();
        }
    }
}
