/*
 * Keeps an ordered list of version strings that load reads from a text stream, one per line, and
 * store writes back in the same form, so a stored list reloads to the same entries. Every mutator
 * reports the change to listeners as the "versions" property through a lazily built
 * PropertyChangeSupport. getVersions hands out a fresh array on each call, so callers cannot alter
 * the list through it.
 */
package com.installshield.wizard.platform.solaris.prodreg.files;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

public class CompatibleVersions {
    /**
     * Entries stay in insertion order and duplicates are allowed.
     */
    private Vector fieldVersions = new Vector();
    protected transient PropertyChangeSupport propertyChange;

    public CompatibleVersions() {
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChange().addPropertyChangeListener(listener);
    }

    public void addVersion(String version) {
        String[] oldVal = getVersions();
        fieldVersions.addElement(version);
        firePropertyChange("versions", oldVal, getVersions());
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Built on first use; being transient, it is rebuilt the same way after deserialization, with
     * no listeners.
     */
    protected PropertyChangeSupport getPropertyChange() {
        if (propertyChange == null) {
            propertyChange = new PropertyChangeSupport(this);
        }

        return propertyChange;
    }

    public String[] getVersions() {
        String[] vers = new String[fieldVersions.size()];
        fieldVersions.copyInto(vers);
        return vers;
    }

    public String getVersions(int index) {
        return getVersions()[index];
    }

    public void load(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));

        String line;

        // Lines are trimmed first, so a comment marker after leading blanks still counts. Each
        // kept line goes through addVersion, so one event fires per entry.
        for (line = reader.readLine(); line != null; line = reader.readLine()) {
            line = line.trim();

            if (line.startsWith("#") || line.startsWith("!")) {
                line = new String();
            }

            if (line.length() > 0) {
                addVersion(line);
            }
        }
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChange().removePropertyChangeListener(listener);
    }

    public void removeVersion(String version) {
        String[] oldVal = getVersions();
        // Only the first equal entry is removed. Old and new values are distinct arrays, so
        // listeners are notified even when nothing matched.
        fieldVersions.removeElement(version);
        firePropertyChange("versions", oldVal, getVersions());
    }

    public void setVersions(int index, String version) {
        String oldVal = (String) fieldVersions.elementAt(index);
        fieldVersions.setElementAt(version, index);

        // Fires only when a non-null entry actually changes. The old value is reported as null and
        // the new value is the live Vector.
        if (oldVal != null && !oldVal.equals(version)) {
            firePropertyChange("versions", null, fieldVersions);
        }
    }

    public void setVersions(String[] versions) {
        String[] oldVal = getVersions();
        Vector newVal = new Vector();

        for (int i = 0; i < versions.length; i++) {
            newVal.addElement(versions[i]);
        }

        // The caller's array is copied into a new Vector, so later edits to that array do not
        // touch the list, but the event reports the caller's array itself.
        fieldVersions = newVal;
        firePropertyChange("versions", oldVal, versions);
    }

    public void store(OutputStream out, String header) throws IOException {
        PrintWriter writer = new PrintWriter(out);

        // Header lines are prefixed "# " so that load skips them on reload, along with the closing
        // blank line.
        if (header != null) {
            writer.println("# " + header);
            writer.println("# " + Calendar.getInstance().getTime().toString());
        }

        Enumeration versionsEnum = fieldVersions.elements();

        while (versionsEnum.hasMoreElements()) {
            writer.println((String) versionsEnum.nextElement());
        }

        writer.println();
        writer.flush();
    }
}
