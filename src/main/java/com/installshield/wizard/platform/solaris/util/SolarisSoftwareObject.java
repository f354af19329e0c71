package com.installshield.wizard.platform.solaris.util;

import com.installshield.product.ProductBean;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareObjectReference;
import com.installshield.product.SoftwareVersion;
import com.installshield.qjml.PropertyAccessible;
import com.installshield.wizard.platform.solaris.prodreg.Dependency;
import com.installshield.wizard.platform.solaris.prodreg.ProductEntry;
import com.installshield.wizard.platform.solaris.prodreg.ProductRegistry;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Adapts one registry ProductEntry to the SoftwareObject interface; every property is read from or
 * written to fields of that entry, and nothing is cached apart from the key object.
 */
public class SolarisSoftwareObject extends ProductBean implements SoftwareObject,
    PropertyAccessible {

    /**
     * Shared cache keyed by ProductEntry, so one entry maps to at most one SolarisSoftwareObject
     * until deleteInstance removes it.
     */
    private static Hashtable instances = new Hashtable();

    private ProductEntry pkg;
    /**
     * A single key object is reused and refilled by every getKey call, so callers holding an
     * earlier result see later changes.
     */
    private SoftwareObjectKey key = new SoftwareObjectKey();

    private SolarisSoftwareObject() {
    }

    /**
     * Add parents to the software object.
     * @param adds the parents to add to this software object.
     */
    public void addParents(SoftwareObjectKey[] adds) {
        say("---");
        say("addParents");

        for (int i = 0; i < adds.length; i++) {
            say("PARENTKEYS: " + adds[i]);
        }

        say("// get the parents");
        // Works on a copy of the current parents so that duplicates are skipped and the registry
        // is written only when something was actually added.
        SoftwareObjectKey[] parents = getParents();

        say("// new list of parents");
        Vector newParents = new Vector();

        for (int i = 0; i < parents.length; i++) {
            newParents.addElement(parents[i]);
        }

        say("// add new parents to list");
        for (int i = 0; i < adds.length; i++) {
            if (!newParents.contains(adds[i])) {
                newParents.addElement(adds[i]);
            }
        }

        say("// update software object");
        // The size grows only when a new, distinct key was appended; otherwise the ISJE_PARENTS
        // field is left untouched.
        if (newParents.size() > parents.length) {
            SoftwareObjectKey[] newParentsArray = new SoftwareObjectKey[newParents.size()];
            newParents.copyInto(newParentsArray);
            setParents(newParentsArray);
        }
    }

    /**
     * Remove this instance from the cache of instances.
     */
    public void deleteInstance() {
        instances.remove(pkg);
    }

    /**
     * Get the platform versions that this software object is compatible with.
     * Since it is possible that a software object might be compatible with
     * more than one set of platform versions, this is an array of SoftwareVersion.
     * @return the compatible versions.
     */
    public SoftwareVersion[] getCompatibleVersions() {
        String[] compatVersionStrs = pkg.getCompatibleVersions();
        SoftwareVersion[] versions = new SoftwareVersion[compatVersionStrs.length];
        for (int i = 0; i < compatVersionStrs.length; i++) {
            versions[i] = softwareVersionFromString(compatVersionStrs[i]);
        }
        return versions;
    }

    /**
     * Get the date on which the software object was last built.
     * @return the date built.
     */
    public Date getDateBuilt() {
        DateFormat dateFormat = DateFormat.getInstance();
        try {
            // Parsing uses the default locale's short date and time format, so a stored value
            // written under another format parses to null; a missing field is passed to parse as
            // null.
            return dateFormat.parse(pkg.getField("ISJE_DATE_BUILT"));
        }
        catch (ParseException e) {
            return null;
        }
    }

    /**
     * Get the description.
     * @return the description.
     */
    public String getDescription() {
        return pkg.getDesc();
    }

    /**
     * Get the installation failure option.
     * @return the installation failure option.
     */
    public int getInstallFailureOption() {
        // The registry holds these options as decimal text; a missing or non-numeric field throws
        // NumberFormatException rather than returning a default.
        return Integer.parseInt(pkg.getField("ISJE_INSTALL_FALIURE_OPTION"));
    }

    /**
     * Get the install location.
     * @return the install location.
     */
    public String getInstallLocation() {
        return pkg.getBasedir();
    }

    /**
     * Get the install status.
     * @return the install status.
     */
    public int getInstallStatus() {
        return Integer.parseInt(pkg.getField("ISJE_INSTALL_STATUS"));
    }

    /**
     * Returns an instance of SolarisSoftwareObject.
     * @param pkg the pkg to bind to the instance.
     * @return an instance of SolarisSoftwareObject.
     */
    public static synchronized SolarisSoftwareObject getInstance(ProductEntry pkg) {

        if (pkg == null) {
            return null;
        }

        SolarisSoftwareObject so = (SolarisSoftwareObject) instances.get(pkg);

        if (so == null) {
            say("Instance not found, creating new...");

            so = new SolarisSoftwareObject();

            so.pkg = pkg;
            instances.put(pkg, so);
        }

        say("SolarisSoftwareObject.getInstance RETURN: " + so.getName());
        return so;
    }

    /**
     * Get the key based on the bound object.
     */
    public SoftwareObjectKey getKey() {

        say("---");
        say("SolarisSoftwareObject.getKey");

        say("version=" + pkg.getVersion());
        // Rebuilds the key from the entry on every call, so it tracks any change made to the
        // version, instance or UID fields.
        key.setVersion(softwareVersionFromString(pkg.getVersion()));

        say("instance=" + pkg.getInstance());
        key.setInstance(pkg.getInstance());

        say("UID=" + pkg.getField("ISJE_UID"));
        key.setUID(pkg.getField("ISJE_UID"));

        say("SolarisSoftwareObject.getKey RESULT: "
            + softwareObjectKeyToString(key));

        return key;
    }

    /**
     * Get the locale.
     * @return the locale.
     */
    public String getLocale() {
        return pkg.getField("IS_LOCALE");
    }

    /**
     * Get the name.
     * @return the name.
     */
    public String getName() {
        return pkg.getName();
    }

    /**
     * Get the parents for this software object.
     * @return the parents.
     */
    public SoftwareObjectKey[] getParents() {
        if (pkg.getField("ISJE_PARENTS") != null) {
            Vector vector = new Vector();
            // ISJE_PARENTS holds keys separated by whitespace, each in UID:version:instance form,
            // as written by setParents.
            StringTokenizer tokenizer = new StringTokenizer(pkg.getField("ISJE_PARENTS"));
            while (tokenizer.hasMoreTokens()) {
                vector.addElement(softwareObjectKeyFromString(tokenizer.nextToken()));
            }
            SoftwareObjectKey parents[] = new SoftwareObjectKey[vector.size()];
            vector.copyInto(parents);
            return parents;
        }
        else {
            return (new SoftwareObjectKey[0]);
        }
    }

    /**
     * Get the product number.
     * @return the product number.
     */
    public String getProductNumber() {
        return null;
    }

    /**
     * Get the remove option.
     * @return the remove option.
     */
    public int getRemoveOption() {
        return Integer.parseInt(pkg.getField("ISJE_REMOVE_OPTION"));
    }

    /**
     * Get the replace option.
     * @return the replace option.
     */
    public int getReplaceOption() {
        return Integer.parseInt(pkg.getField("ISJE_REPLACE_OPTION"));
    }

    /**
     * Get the currently required software objects.
     * @return the required objects.
     */
    public SoftwareObjectReference[] getRequired() {
        // Only dependencies of type "P" are reported; each is looked up as instance 0 of the named
        // package, and if none is found the reference wraps a null object.
        Dependency[] requiresDeps = pkg.getDependencies("P");
        SoftwareObjectReference[] refs = new SoftwareObjectReference[requiresDeps.length];
        for (int i = 0; i < requiresDeps.length; i++) {
            SolarisSoftwareObject so = SolarisSoftwareObject.getInstance(ProductRegistry.getInstance()
                .findPackage(requiresDeps[i].getPkg(), 0));
            refs[i] = new SoftwareObjectReference(so);
        }
        return refs;
    }

    /**
     * Get the sources for this software object.
     * @return the sources.
     */
    public String[] getSources() {
        return null;
    }

    /**
     * Get the uninstaller.
     * @return the uninstaller.
     */
    public String getUninstaller() {
        if (pkg != null) {
            return pkg.getField("ISJE_UNINSTALLER");
        }
        return "";
    }

    /**
     * Get the vendor.
     * @return the vendor.
     */
    public String getVendor() {
        return pkg.getVendor();
    }

    /**
     * Get the vendor web site.
     * @return the vendor web site.
     */
    public String getVendorWebsite() {
        return pkg.getHotline();
    }

    /**
     * Check to see if this software object is active.
     * @return true if this software object is active.
     */
    public boolean isActive() {
        return Boolean.valueOf(pkg.getField("ISJE_IS_ACTIVE")).booleanValue();
    }

    /**
     * Check to see if this software object is publicly shareable.
     * @return true if this software object is publicly shareable.
     */
    public boolean isPubliclyShareable() {
        return Boolean.valueOf(pkg.getField("ISJE_IS_PUBLICLY_SHAREABLE")).booleanValue();
    }

    /**
     * Remove parents from the software object.
     * @param removes the parents to remove from this software object.
     */
    public void removeParents(SoftwareObjectKey[] removes) {
        SoftwareObjectKey[] parents = getParents();

        Vector newParents = new Vector();
        for (int i = 0; i < parents.length; i++) {
            newParents.addElement(parents[i]);
        }

        for (int i = 0; i < removes.length; i++) {
            // removeElement drops only the first match, so a parent listed twice keeps one copy
            // after removal.
            if (newParents.contains(removes[i])) {
                newParents.removeElement(removes[i]);
            }
        }

        // The parents are written back only when at least one key was removed.
        if (newParents.size() < parents.length) {
            SoftwareObjectKey[] newParentsArray = new SoftwareObjectKey[newParents.size()];
            newParents.copyInto(newParentsArray);
            setParents(newParentsArray);
        }
    }

    /**
     * Debug output; currently disabled.
     */
    private static void say(String s) {
    }

    /**
     * Set the active flag.
     * @param active the active flag.
     */
    public void setActive(boolean active) {
        pkg.setField("ISJE_IS_ACTIVE", String.valueOf(active));
    }

    /**
     * Set the install status.
     * @param status the install status.
     */
    public void setInstallStatus(int status) {
        pkg.setField("ISJE_INSTALL_STATUS", String.valueOf(status));
    }

    /**
     * Set the parents for this software object.
     * @param keys the parents.
     */
    public void setParents(SoftwareObjectKey[] keys) {
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < keys.length; i++) {

            // A single space separator matches the whitespace tokenizing done in getParents.
            if (i >= 1) {
                strBuf.append(" ");
            }
            strBuf.append(softwareObjectKeyToString(keys[i]));
        }
        pkg.setField("ISJE_PARENTS", strBuf.toString());
    }

    /**
     * Utility method, get a software object key from a formated string.
     * Format is <UID>:<SOFTWARE_VERSION>:<INSTANCE>
     * @param value the string value.
     * @return the software object key.
     */
    public static SoftwareObjectKey softwareObjectKeyFromString(String value) {
        // Expects exactly three colon-separated tokens; fewer throw NoSuchElementException, and an
        // instance that is not numeric throws NumberFormatException.
        StringTokenizer st = new StringTokenizer(value, ":");
        SoftwareObjectKey key = new SoftwareObjectKey();

        key.setUID(st.nextToken());
        key.setVersion(softwareVersionFromString(st.nextToken()));
        key.setInstance(Integer.parseInt(st.nextToken()));

        return key;
    }

    /**
     * Utility method, get a formatted string from a software object key.
     * Format is <UID>:<SOFTWARE_VERSION>:<INSTANCE>
     * @param key the software object key.
     * @return the string representation of the software object key.
     */
    public static String softwareObjectKeyToString(SoftwareObjectKey key) {
        return key.getUID() + ":" + softwareVersionToString(key.getVersion()) + ":"
            + String.valueOf(key.getInstance());
    }

    /**
     * Utility method, get a software version from a formated string.
     * @param value the string value.
     * @return the software version.
     */
    public static SoftwareVersion softwareVersionFromString(String value) {
        SoftwareVersion sv = new SoftwareVersion();

        // Needs four dots followed by "DSP="; for example "1.2.3.4.DSP=1.2" gives major 1, minor
        // 2, update 3, maintenance 4 and formatted "1.2". With fewer dots, substring throws.
        int firstDot = value.indexOf(".");
        int secondDot = value.indexOf(".", firstDot + 1);
        int thirdDot = value.indexOf(".", secondDot + 1);
        int fourthDot = value.indexOf(".", thirdDot + 1);

        sv.setMajor(value.substring(0, firstDot));
        sv.setMinor(value.substring(firstDot + 1, secondDot));
        sv.setUpdate(value.substring(secondDot + 1, thirdDot));
        sv.setMaintenance(value.substring(thirdDot + 1, fourthDot));
        // skip the "DSP=" prefix of the formatted part
        sv.setFormatted(value.substring(fourthDot + 1 + "DSP=".length()));

        return sv;
    }

    /**
     * Utility method, get a formatted string from a software version.
     * @param version the software version objet.
     * @return the string representation of the software version.
     */
    public static String softwareVersionToString(SoftwareVersion version) {
        // software version is stored as
        // 'major.minor.update.maintenance.DSP=formatted'
        StringBuffer buf = new StringBuffer();
        buf.append(version.getMajor()).append(".");
        buf.append(version.getMinor()).append(".");
        buf.append(version.getUpdate()).append(".");
        buf.append(version.getMaintenance()).append(".").append("DSP=");
        buf.append(version.getFormatted());
        return buf.toString();
    }
}
