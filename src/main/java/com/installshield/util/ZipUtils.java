/*
 * Static helpers with no shared state: cleanZipEntry normalises an entry path,
 * createZipInputStream wraps a stream, isZipEmpty checks whether a zip file has any entry, and
 * removeProtocols strips "file:" prefixes.
 */
package com.installshield.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    public static String cleanZipEntry(String entry) {
        entry = entry.replace(File.separatorChar, '/');
        // Output can only shrink, so a buffer of the input length suffices; for example "//a//b"
        // becomes "a/b".
        char[] chars = new char[entry.length()];
        int count = 0;
        for (int j = 0; j < chars.length; j++) {
            char c = entry.charAt(j);
            // drop a leading slash and collapse repeated slashes
            if (j > 0 || c != '/') chars[count++] = c;
            while (j < chars.length - 1 && c == '/' && entry.charAt(j + 1) == '/') j++;
        }
        return new String(chars, 0, count);
    }

    public static InputStream createZipInputStream(InputStream stream) {
        return new ZipInputStreamWrapper(stream);
    }

    public static boolean isZipEmpty(String fileName) {
        FileInputStream fileInputStream = null;
        boolean empty = true;
        try {
            fileInputStream = new FileInputStream(fileName);
            ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);
            // Only the first entry is read; the file is empty if there is none.
            if (zipInputStream.getNextEntry() != null) empty = false;
            zipInputStream.close();
        } catch (IOException e) {
            if (fileInputStream != null)
                try {
                    fileInputStream.close();
                } catch (IOException closeException) {}
            // Any read or open failure, including a missing file, reports the file as empty.
            empty = true;
        }
        return empty;
    }

    public static String removeProtocols(String path) {
        String str = path;
        boolean done = false;
        while (!done) {
            // The check is case-sensitive and repeats, so "file:file:/x" becomes "/x".
            if (str.startsWith("file:")) {
                str = str.substring(5);
                continue;
            }
            done = true;
        }
        return str;
    }
}
