package com.installshield.wizard.platform.solaris.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The table of mounted file systems (/etc/mnttab). Each row holds the special device, mount
 * point, file system type, comma-separated options and mount time, separated by white space.
 * Row accessors throw ArrayIndexOutOfBoundsException past the last row.
 */
public class MountedFileSystemTable {

    private static final int MOUNT_POINT = 1;
    private static final int FSTYPE = 2;
    private static final int OPTIONS = 3;

    /**
     * Call setFilename before load to read another file.
     */
    private String filename = "/etc/mnttab";
    // one String[] of fields per row
    private Vector rows = new Vector();

    public MountedFileSystemTable() {
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Reads the table; blank and '#' lines are skipped, as are rows without a mount point.
     */
    public void load() throws IOException {
        // Rows are collected locally and swapped in only at the end, so a failed read leaves the
        // previous rows in place.
        Vector v = new Vector();
        // A missing file throws FileNotFoundException, which is an IOException.
        BufferedReader in = new BufferedReader(new FileReader(filename));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().length() == 0 || line.trim().startsWith("#"))
                    continue;
                StringTokenizer st = new StringTokenizer(line, " \t");
                // Five fields start empty. A short row leaves the missing fields as "", and tokens
                // past the fifth are ignored.
                String[] fields = new String[] { "", "", "", "", "" };
                for (int i = 0; i < fields.length && st.hasMoreTokens(); i++)
                    fields[i] = st.nextToken();
                // An empty mount point means the row had fewer than two fields.
                if (fields[MOUNT_POINT].length() > 0)
                    v.addElement(fields);
            }
        } finally {
            in.close();
        }
        rows = v;
    }

    private String[] row(int index) {
        // An index past the last row throws ArrayIndexOutOfBoundsException.
        return (String[]) rows.elementAt(index);
    }

    public String getMountPoint(int index) {
        return row(index)[MOUNT_POINT];
    }

    /**
     * All mount points, in table order.
     */
    public String[] getMountPoint() {
        String[] points = new String[rows.size()];
        for (int i = 0; i < points.length; i++)
            points[i] = getMountPoint(i);
        return points;
    }

    public String getFstype(int index) {
        return row(index)[FSTYPE];
    }

    public String[] getOptions(int index) {
        // Example: "rw,intr" gives {"rw", "intr"}. An empty options field gives an empty array.
        StringTokenizer st = new StringTokenizer(row(index)[OPTIONS], ",");
        String[] options = new String[st.countTokens()];
        for (int i = 0; i < options.length; i++)
            options[i] = st.nextToken();
        return options;
    }
}
