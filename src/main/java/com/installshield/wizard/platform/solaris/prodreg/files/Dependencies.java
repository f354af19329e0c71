/*
 * Reads and writes Dependency records in a text format where a header line "type pkg name" may be
 * followed by continuation lines, each giving an optional "(arch)" and a version. load expands
 * every continuation line into its own Dependency that carries the header's type, package and
 * name. store regroups entries by type and package to rebuild that layout. Mutators replace the
 * array through setDependencies, which reports the "dependencies" property, while load assigns the
 * array directly and fires nothing.
 */
package com.installshield.wizard.platform.solaris.prodreg.files;

import com.installshield.wizard.platform.solaris.prodreg.Dependency;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

public class Dependencies {
    private Dependency[] fieldDependencies = new Dependency[0];
    protected transient PropertyChangeSupport propertyChange;

    public Dependencies() {
    }

    public void addDependency(Dependency dep) {
        Dependency[] arr = new Dependency[fieldDependencies.length + 1];
        arr[arr.length - 1] = dep;

        for (int i = 0; i < fieldDependencies.length; i++) {
            arr[i] = fieldDependencies[i];
        }

        setDependencies(arr);
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChange().addPropertyChangeListener(listener);
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Returns the held array itself, so writes into it change this object without any event.
     */
    public Dependency[] getDependencies() {
        return fieldDependencies;
    }

    public Dependency getDependencies(int index) {
        return getDependencies()[index];
    }

    protected PropertyChangeSupport getPropertyChange() {
        if (propertyChange == null) {
            propertyChange = new PropertyChangeSupport(this);
        }

        return propertyChange;
    }

    public void load(InputStream in) throws IOException {
        Vector vec = new Vector();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));

        String line;

        // This first pass keeps only trimmed, non-blank lines that do not start with '#' or '!',
        // so indexes into vec count meaningful lines only.
        for (line = reader.readLine(); line != null; line = reader.readLine()) {
            line = line.trim();

            if (line.startsWith("#") || line.startsWith("!")) {
                line = new String();
            }

            if (line.length() > 0) {
                vec.addElement(line);
            }
        }

        Vector depVec = new Vector();

        for (int i = 0; i < vec.size(); i++) {
            // A header needs at least three whitespace-separated tokens, otherwise StringTokenizer
            // throws NoSuchElementException. The name is the rest of the line after the package,
            // trimmed, so it may contain spaces.
            StringTokenizer tokenizer = new StringTokenizer((String) vec.elementAt(i));
            String type = tokenizer.nextToken();
            String pkg = tokenizer.nextToken();
            String name = tokenizer.nextToken("\n").trim();

            // If there is no next element, or it starts with a 'P', 'I', or 'R' ...
            // add this by itself.
            String temp;

            if (i + 1 < vec.size()) {
                temp = ((String) vec.elementAt(i + 1)).substring(0, 1);
            } else {
                temp = new String();
            }

            if (temp.length() == 0 || temp.equals("P") || temp.equals("R") || temp.equals("I")) {
                // A header with no continuation lines yields one Dependency with no arch or
                // version set.
                Dependency dep = new Dependency();
                dep.setType(type);
                dep.setName(name);
                dep.setPkg(pkg);
                depVec.addElement(dep);
            }

            // Otherwise, add in new dependency object for each following
            // continuation line
            else {
                // Each pass consumes one continuation line and advances i, so the outer loop
                // resumes at the next header. For example, "P pkgA Some Name" followed by "(sparc)
                // 1.0" yields arch sparc and version 1.0, while a line "2.0" yields version 2.0
                // with no arch.
                do {
                    Dependency dep = new Dependency();
                    dep.setType(type);
                    dep.setName(name);
                    dep.setPkg(pkg);
                    i++;
                    line = (String) vec.elementAt(i);

                    if (line.startsWith("(")) {
                        // The arch is the trimmed text between the leading '(' and the first ')',
                        // and the trimmed remainder is the version. A '(' with no ')' makes
                        // indexOf return -1, and substring then throws.
                        dep.setArch(line.substring(1, line.indexOf(")")).trim());
                        line = line.substring(line.indexOf(")") + 1).trim();
                    }

                    if (line.length() > 0) {
                        dep.setVersion(line);
                    }

                    depVec.addElement(dep);

                    if (i + 1 < vec.size()) {
                        temp = ((String) vec.elementAt(i + 1)).substring(0, 1);
                    } else {
                        temp = new String();
                    }
                } while (temp.length() > 0 && !temp.equals("P") && !temp.equals("R") && !temp.equals("I"));
            }
        }

        Dependency[] arr = new Dependency[depVec.size()];
        depVec.copyInto(arr);
        fieldDependencies = arr;
    }

    /**
     * Drops the first entry equal to dep; nothing changes if dep is absent.
     */
    public void removeDependency(Dependency dep) {
        for (int i = 0; i < fieldDependencies.length; i++) {
            if (fieldDependencies[i].equals(dep)) {
                Dependency[] temp = new Dependency[fieldDependencies.length - 1];
                // Copies the elements before i, then shifts those after i down by one. For length
                // 4 and i=1, one element is copied, then positions 2 and 3 land at 1 and 2.
                System.arraycopy(fieldDependencies, 0, temp, 0, i);
                System.arraycopy(fieldDependencies, i + 1, temp, i, temp.length - i);
                setDependencies(temp);
                return;
            }
        }
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChange().removePropertyChangeListener(listener);
    }

    public void setDependencies(int index, Dependency dependency) {
        Dependency oldVal = fieldDependencies[index];
        fieldDependencies[index] = dependency;

        // Replaces in place and fires only when a non-null entry changes, with null as the old
        // value and the live array as the new one.
        if (oldVal != null && !oldVal.equals(dependency)) {
            firePropertyChange("dependencies", null, fieldDependencies);
        }
    }

    public void setDependencies(Dependency[] dependencies) {
        Dependency[] oldVal = fieldDependencies;
        fieldDependencies = dependencies;

        firePropertyChange("dependencies", oldVal, fieldDependencies);
    }

    public void store(OutputStream out, String header) throws IOException {
        PrintWriter writer = new PrintWriter(out);

        if (header != null) {
            writer.println("# " + header);
            writer.println("# " + Calendar.getInstance().getTime().toString());
        }

        // Holds entries already written, compared with Dependency.equals, so a continuation
        // printed under an earlier header is not printed again as its own header.
        Vector doneDeps = new Vector();
        Dependency dep;

        for (int i = 0; i < fieldDependencies.length; i++) {
            dep = fieldDependencies[i];

            if (!doneDeps.contains(dep)) {
                writer.println(dep.getType() + " " + dep.getPkg() + " " + dep.getName());
                doneDeps.addElement(dep);

                // Scans from i onward, including dep itself, and prints an indented
                // "(arch)version" line for each entry with the same type and package that has an
                // arch or a version. Names are not compared. load strips the parenthesised arch
                // and trims the rest, so the missing space reads back correctly.
                for (int j = i; j < fieldDependencies.length; j++) {
                    Dependency dep2 = fieldDependencies[j];

                    if (dep.getType().equals(dep2.getType()) && dep.getPkg().equals(dep2.getPkg()) && (dep2.getArch().length() > 0 || dep2.getVersion().length() > 0)) {
                        StringBuffer buf = new StringBuffer("      ");

                        if (dep2.getArch().length() > 0) {
                            buf.append("(" + dep2.getArch() + ")");
                        }

                        buf.append(dep2.getVersion());
                        writer.println(buf.toString());
                        doneDeps.addElement(dep2);
                    }
                }
            }
        }

        writer.println();
        writer.flush();
    }
}
