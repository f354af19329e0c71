/*
 * Holds package attributes as KEY=value text fields, which load reads from a stream and store
 * writes back in sorted key order. Typed getters and setters all go through getField and setField,
 * which upper-case the name, so "arch" and "ARCH" reach one entry. Missing fields read as an empty
 * string, and numeric fields fall back to defaults when the text does not parse. Each named setter
 * fires two events: one from setField under the key and one under its own lower-case property
 * name.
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
import java.util.Properties;

public class PackageInfo {
    /**
     * Maps field names to their text values; a field exists only once it has been loaded or set to
     * a non-null value.
     */
    private Properties fields = new Properties();
    protected transient PropertyChangeSupport propertyChange;

    public PackageInfo() {
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChange().addPropertyChangeListener(listener);
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
    }

    public String getArch() {
        return getField("ARCH");
    }

    public String getBasedir() {
        return getField("BASEDIR");
    }

    public String getCategory() {
        return getField("CATEGORY");
    }

    public String getClasses() {
        return getField("CLASSES");
    }

    public String getDesc() {
        return getField("DESC");
    }

    public String getEmail() {
        return getField("EMAIL");
    }

    public String getField(String name) {
        // Upper-cases the requested name and maps an absent field to "", so callers never receive
        // null from here.
        String fld = fields.getProperty(name.toUpperCase());

        if (fld == null) {
            fld = "";
        }

        return fld;
    }

    public String getHotline() {
        return getField("HOTLINE");
    }

    public int getInstance() {
        int inst = 1;
        // The instance is the number after the first '.' in PKGINST: "pkgA.3" gives 3, while
        // "pkgA" or "pkgA.x" keeps the default 1. getPkginst may itself fill PKGINST from PKG.
        int pos = getPkginst().indexOf(".");

        if (pos >= 0) {
            try {
                inst = Integer.parseInt(getPkginst().substring(pos + 1));
            } catch (Exception e) {
                // not a number: keep the default instance
            }
        }

        return inst;
    }

    public boolean getIntonly() {
        String temp = getField("INTONLY");

        // Any non-empty value counts as true, including text such as "false". setIntonly writes
        // "true" or removes the field.
        if (temp == null || temp.length() == 0) {
            return false;
        } else {
            return true;
        }
    }

    public String getIsa() {
        return getField("SUNW_ISA");
    }

    public String getIstates() {
        return getField("ISTATES");
    }

    public int getMaxinst() {
        try {
            // A missing MAXINST arrives as "" and fails to parse, as does non-numeric text, so
            // both fall back to 1.
            return Integer.parseInt(getField("MAXINST"));
        } catch (NumberFormatException e) {
        }

        return 1;
    }

    public String getName() {
        return getField("NAME");
    }

    public String getOrder() {
        return getField("ORDER");
    }

    public String getPkg() {
        return getField("PKG");
    }

    public String getPkginst() {
        String pkginst = getField("PKGINST");

        // An empty PKGINST is set to the current PKG through setField, so this getter can fire a
        // change event. If PKG is also empty, "" is stored and returned.
        if (pkginst == null || pkginst.length() == 0) {
            setField("PKGINST", getPkg());
            pkginst = getField("PKGINST");
        }

        return pkginst;
    }

    protected PropertyChangeSupport getPropertyChange() {
        if (propertyChange == null) {
            propertyChange = new PropertyChangeSupport(this);
        }

        return propertyChange;
    }

    public String getPstamp() {
        return getField("PSTAMP");
    }

    public String getRstates() {
        return getField("RSTATES");
    }

    public long getUlimit() {
        try {
            // Any parse failure, including an empty field, yields 0.
            return Long.parseLong(getField("ULIMIT"));
        } catch (Exception e) {
        }

        return 0;
    }

    public String getVendor() {
        return getField("VENDOR");
    }

    public String getVersion() {
        return getField("VERSION");
    }

    public String getVstock() {
        return getField("VSTOCK");
    }

    public void load(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));

        String line;

        for (line = reader.readLine(); line != null; line = reader.readLine()) {
            line = line.trim();

            // Comment lines and lines without '=' are dropped, so the "# " header lines that store
            // writes are skipped on reload.
            if (line.startsWith("#") || line.startsWith("!")) {
                line = new String();
            }

            if (line.indexOf("=") == -1) {
                line = new String();
            }

            if (line.length() > 0) {
                int pos = line.indexOf('=');
                // The key is the text before the first '=' exactly as written, neither upper-cased
                // nor trimmed, while the value is trimmed. getField upper-cases its lookup, so the
                // getters only find keys that the file writes in upper case. Later duplicates
                // overwrite earlier ones, and load fires no events.
                String key = line.substring(0, pos);
                String val = line.substring(pos + 1).trim();
                fields.put(key, val);
            }
        }
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChange().removePropertyChangeListener(listener);
    }

    public void setArch(String newVal) {
        String oldVal = getField("ARCH");
        // setField has already fired an event named "ARCH", and this line fires a second one named
        // "arch"; every named setter follows this pattern.
        setField("ARCH", newVal);
        firePropertyChange("arch", oldVal, newVal);
    }

    public void setBasedir(String newVal) {
        String oldVal = getField("BASEDIR");
        setField("BASEDIR", newVal);
        firePropertyChange("basedir", oldVal, newVal);
    }

    public void setCategory(String newVal) {
        String oldVal = getField("CATEGORY");
        setField("CATEGORY", newVal);
        firePropertyChange("category", oldVal, newVal);
    }

    public void setClasses(String newVal) {
        String oldVal = getField("CLASSES");
        setField("CLASSES", newVal);
        firePropertyChange("classes", oldVal, newVal);
    }

    public void setDesc(String newVal) {
        String oldVal = getField("DESC");
        setField("DESC", newVal);
        firePropertyChange("desc", oldVal, newVal);
    }

    public void setEmail(String newVal) {
        String oldVal = getField("EMAIL");
        setField("EMAIL", newVal);
        firePropertyChange("email", oldVal, newVal);
    }

    public void setField(String name, String value) {
        // The old value comes from getField, so a missing field is reported as "" rather than
        // null.
        String oldVal = getField(name);

        if (value != null) {
            fields.put(name.toUpperCase(), value);
        } else {
            fields.remove(name.toUpperCase());
        }

        // Fired under the name exactly as passed, so listeners see whatever case the caller used.
        firePropertyChange(name, oldVal, value);
    }

    public void setHotline(String newVal) {
        String oldVal = getField("HOTLINE");
        setField("HOTLINE", newVal);
        firePropertyChange("hotline", oldVal, newVal);
    }

    public void setInstance(int newVal) {
        // Negative values are rejected, but 0 and 1 both map to a bare PKG with no suffix. For PKG
        // "pkgA", setInstance(3) stores PKGINST "pkgA.3", which getInstance reads back as 3.
        if (newVal < 0) {
            throw new IllegalArgumentException("Instance must be > 0");
        }

        // Read before PKGINST changes, so the "instance" event reports the previous value, after
        // the events that setPkginst fires.
        int oldVal = getInstance();

        if (newVal > 1) {
            setPkginst(getPkg() + "." + newVal);
        } else {
            setPkginst(getPkg());
        }

        firePropertyChange("instance", new Integer(oldVal), new Integer(newVal));
    }

    public void setIntonly(boolean newVal) {
        boolean oldVal = getIntonly();

        if (newVal) {
            setField("INTONLY", "true");
        } else {
            setField("INTONLY", null);
        }

        firePropertyChange("intonly", new Boolean(oldVal), new Boolean(newVal));
    }

    public void setIsa(String newVal) {
        String oldVal = getField("SUNW_ISA");
        setField("SUNW_ISA", newVal);
        firePropertyChange("isa", oldVal, newVal);
    }

    public void setIstates(String newVal) {
        String oldVal = getField("ISTATES");
        setField("ISTATES", newVal);
        firePropertyChange("istates", oldVal, newVal);
    }

    public void setMaxinst(int newVal) {
        int oldVal = getMaxinst();
        setField("MAXINST", String.valueOf(newVal));
        firePropertyChange("maxinst", new Integer(oldVal), new Integer(newVal));
    }

    public void setName(String newVal) {
        String oldVal = getField("NAME");
        setField("NAME", newVal);
        firePropertyChange("name", oldVal, newVal);
    }

    public void setOrder(String newVal) {
        String oldVal = getField("ORDER");
        setField("ORDER", newVal);
        firePropertyChange("order", oldVal, newVal);
    }

    public void setPkg(String newVal) {
        String oldVal = getField("PKG");
        setField("PKG", newVal);
        firePropertyChange("pkg", oldVal, newVal);
    }

    public void setPkginst(String newVal) {
        String oldVal = getField("PKGINST");
        setField("PKGINST", newVal);
        firePropertyChange("pkginst", oldVal, newVal);
    }

    public void setPstamp(String newVal) {
        String oldVal = getField("PSTAMP");
        setField("PSTAMP", newVal);
        firePropertyChange("pstamp", oldVal, newVal);
    }

    public void setRstates(String newVal) {
        String oldVal = getField("RSTATES");
        setField("RSTATES", newVal);
        firePropertyChange("rstates", oldVal, newVal);
    }

    public void setUlimit(long newVal) {
        long oldVal = getUlimit();
        setField("ULIMIT", String.valueOf(newVal));
        firePropertyChange("ulimit", new Long(oldVal), new Long(newVal));
    }

    public void setVendor(String newVal) {
        String oldVal = getField("VENDOR");
        setField("VENDOR", newVal);
        firePropertyChange("vendor", oldVal, newVal);
    }

    public void setVersion(String newVal) {
        String oldVal = getField("VERSION");
        setField("VERSION", newVal);
        firePropertyChange("version", oldVal, newVal);
    }

    public void setVstock(String newVal) {
        String oldVal = getField("VSTOCK");
        setField("VSTOCK", newVal);
        firePropertyChange("vstock", oldVal, newVal);
    }

    public void store(OutputStream out, String header) throws IOException {
        PrintWriter writer = new PrintWriter(out);

        if (header != null) {
            writer.println("# " + header);
            writer.println("# " + Calendar.getInstance().getTime().toString());
        }

        Enumeration keysEnum = fields.keys();
        // Sorting the keys with String.compareTo gives a fixed output order whatever order the
        // Properties enumeration yields.
        String[] keys = new String[fields.size()];

        // insertion sort of the keys
        for (int i = 0; i < keys.length; i++) {
            String key = (String) keysEnum.nextElement();

            // Each key goes into the first empty slot or just before the first larger key,
            // shifting later keys right. The last slot is still empty during any shift, so nothing
            // is lost. Keys arriving as B then A give [B, null], then [A, B].
            for (int j = 0; j < keys.length; j++) {
                if (keys[j] == null) {
                    keys[j] = key;
                    break;
                }

                if (key.compareTo(keys[j]) < 0) {
                    for (int k = keys.length - 1; k > j; k--) {
                        keys[k] = keys[k - 1];
                    }

                    keys[j] = key;

                    break;
                }
            }
        }

        for (int i = 0; i < keys.length; i++) {
            // load splits each line at the first '=', so a value that contains '=' reads back
            // intact.
            writer.println(keys[i] + "=" + fields.getProperty(keys[i]));
        }

        writer.flush();
    }
}
