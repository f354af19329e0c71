/*
 * STAND-IN for the Windows registry (not Windows code): a Win32RegistryServiceImplementor that
 * keeps keys and values in memory, for runs and tests of the registry users on machines without
 * Windows. It claims no system compatibility unless the system property
 * "win32.registry.standin" names a file, in which case it scores 1 and keeps the registry in
 * that file (read at first use, written after every change). Keys are matched without regard
 * to case, as in Windows; each hive (1 to 5) always exists.
 */
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.AbstractServiceImplementor;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Windows registry kept in memory and, when selected, in a file.
 */
public class StandInWin32RegistryServiceImpl extends AbstractServiceImplementor
    implements Win32RegistryServiceImplementor {

    /** The system property that selects this stand-in and names its file. */
    public static final String FILE_PROPERTY = "win32.registry.standin";

    private static final int FAILED = 315;

    /*
     * "hive\lower-case path" -> Object[] { path as created, Hashtable values }, values being
     * lower-case name -> Object[] { name, Integer type, data (String, String[], byte[], Integer) }
     */
    private Hashtable keys;
    private String file;

    public int getSystemCompatibility() {
        return System.getProperty(FILE_PROPERTY) != null ? 1 : 0;
    }

    // the keys, read from the file on first use
    private Hashtable keys() throws ServiceException {
        if (keys == null) {
            file = System.getProperty(FILE_PROPERTY);
            keys = new Hashtable();
            if (file != null && new File(file).isFile()) {
                try {
                    ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
                    try {
                        keys = (Hashtable) in.readObject();
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    throw new ServiceException(FAILED, "cannot read registry file " + file + ": " + e);
                }
            }
        }
        return keys;
    }

    private void changed() throws ServiceException {
        if (file == null)
            return;
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                out.writeObject(keys);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new ServiceException(FAILED, "cannot write registry file " + file + ": " + e);
        }
    }

    private static String path(String key, String subKey) {
        String p = key == null ? "" : key;
        if (subKey != null && subKey.length() > 0)
            p = p.length() > 0 ? p + "\\" + subKey : subKey;
        while (p.startsWith("\\"))
            p = p.substring(1);
        while (p.endsWith("\\"))
            p = p.substring(0, p.length() - 1);
        return p;
    }

    private static String id(int hive, String path) throws ServiceException {
        if (hive < 1 || hive > 5)
            throw new ServiceException(FAILED, "invalid hive " + hive);
        return hive + "\\" + path.toLowerCase();
    }

    // the values of an existing key; a missing key is a failure
    private Hashtable values(int hive, String key) throws ServiceException {
        String p = path(key, null);
        Object[] k = (Object[]) keys().get(id(hive, p));
        if (k == null) {
            if (p.length() > 0)
                throw new ServiceException(FAILED, "registry key not found: " + p);
            k = new Object[] { "", new Hashtable() };
            keys.put(id(hive, ""), k);
        }
        return (Hashtable) k[1];
    }

    private Object[] value(int hive, String key, String name, int type) throws ServiceException {
        Object[] v = (Object[]) values(hive, key).get(valueId(name));
        if (v == null)
            throw new ServiceException(FAILED, "registry value not found: " + path(key, null) + " " + name);
        if (type != Win32RegistryService.REG_NONE && ((Integer) v[1]).intValue() != type)
            throw new ServiceException(FAILED, "registry value " + name + " is not of type " + type);
        return v;
    }

    private static String valueId(String name) {
        return name == null ? "" : name.toLowerCase();
    }

    private void setValue(int hive, String key, String name, int type, Object data) throws ServiceException {
        // Windows limits a value name to 16,383 characters, but this stub stores a value under a
        // name of any length.
        values(hive, key).put(valueId(name), new Object[] { name == null ? "" : name, new Integer(type), data });
        changed();
    }

    // names of the direct subkeys of a key
    private Vector subkeys(int hive, String key) throws ServiceException {
        values(hive, key);
        String prefix = id(hive, path(key, null));
        if (!prefix.endsWith("\\"))
            prefix = prefix + "\\";
        Vector names = new Vector();
        for (Enumeration e = keys.keys(); e.hasMoreElements(); ) {
            String k = (String) e.nextElement();
            if (k.startsWith(prefix) && k.length() > prefix.length() && k.indexOf('\\', prefix.length()) == -1) {
                String p = (String) ((Object[]) keys.get(k))[0];
                names.addElement(p.substring(p.lastIndexOf('\\') + 1));
            }
        }
        return names;
    }

    private static String[] toArray(Vector v) {
        String[] a = new String[v.size()];
        v.copyInto(a);
        return a;
    }

    public int countSubKeys(int hive, String key) throws ServiceException {
        return subkeys(hive, key).size();
    }

    public int countValuesInKey(int hive, String key) throws ServiceException {
        return values(hive, key).size();
    }

    /**
     * Creates key\newSubKey and any missing key above it.
     */
    public void createKey(int hive, String key, String newSubKey) throws ServiceException {
        // Windows rejects a key name longer than 255 characters, but this stub creates keys with
        // names of any length.
        String p = path(key, newSubKey);
        String made = "";
        int from = 0;
        while (from <= p.length() && p.length() > 0) {
            int end = p.indexOf('\\', from);
            if (end == -1)
                end = p.length();
            made = p.substring(0, end);
            if (keys().get(id(hive, made)) == null)
                keys.put(id(hive, made), new Object[] { made, new Hashtable() });
            from = end + 1;
        }
        changed();
    }

    /**
     * Deletes key\subKey; one with subkeys only when deleteAppendedKeys is set, and then with all
     * keys below it.
     */
    public void deleteKey(int hive, String key, String subKey, boolean deleteAppendedKeys) throws ServiceException {
        String p = path(key, subKey);
        if (p.length() == 0)
            throw new ServiceException(FAILED, "cannot delete a hive");
        values(hive, p);
        if (subkeys(hive, p).size() > 0 && !deleteAppendedKeys)
            throw new ServiceException(FAILED, "registry key has subkeys: " + p);
        String id = id(hive, p);
        Vector gone = new Vector();
        for (Enumeration e = keys.keys(); e.hasMoreElements(); ) {
            String k = (String) e.nextElement();
            if (k.equals(id) || k.startsWith(id + "\\"))
                gone.addElement(k);
        }
        for (int i = 0; i < gone.size(); i++)
            keys.remove(gone.elementAt(i));
        changed();
    }

    public void deleteValue(int hive, String key, String valueName, boolean failIfNotExists) throws ServiceException {
        if (values(hive, key).remove(valueId(valueName)) == null && failIfNotExists)
            throw new ServiceException(FAILED, "registry value not found: " + path(key, null) + " " + valueName);
        changed();
    }

    public int get32BitValue(int hive, String key, String valueName) throws ServiceException {
        return ((Integer) value(hive, key, valueName, Win32RegistryService.REG_DWORD)[2]).intValue();
    }

    public byte[] getBinaryValue(int hive, String key, String valueName) throws ServiceException {
        return (byte[]) ((byte[]) value(hive, key, valueName, Win32RegistryService.REG_BINARY)[2]).clone();
    }

    public String[] getKeyValueNames(int hive, String key) throws ServiceException {
        Vector names = new Vector();
        for (Enumeration e = values(hive, key).elements(); e.hasMoreElements(); )
            names.addElement(((Object[]) e.nextElement())[0]);
        return toArray(names);
    }

    public String[] getMultiStringValue(int hive, String key, String valueName) throws ServiceException {
        return (String[]) ((String[]) value(hive, key, valueName, Win32RegistryService.REG_MULTI_SZ)[2]).clone();
    }

    /**
     * A REG_SZ or REG_EXPAND_SZ value; with expandVars, %NAME% references to environment
     * variables are replaced by their values.
     */
    public String getStringValue(int hive, String key, String valueName, boolean expandVars) throws ServiceException {
        Object[] v = value(hive, key, valueName, Win32RegistryService.REG_NONE);
        int type = ((Integer) v[1]).intValue();
        if (type != Win32RegistryService.REG_SZ && type != Win32RegistryService.REG_EXPAND_SZ)
            throw new ServiceException(FAILED, "registry value " + valueName + " is not a string");
        String s = (String) v[2];
        return expandVars ? expand(s) : s;
    }

    private static String expand(String s) {
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while (i < s.length()) {
            int start = s.indexOf('%', i);
            int end = start == -1 ? -1 : s.indexOf('%', start + 1);
            if (end == -1) {
                sb.append(s.substring(i));
                break;
            }
            // Windows matches environment variable names without regard to case when it expands
            // %NAME%, but System.getenv does so only on Windows; on other systems %path% stays as
            // written here even when PATH is set.
            String value = System.getenv(s.substring(start + 1, end));
            sb.append(s.substring(i, start)).append(value != null ? value : s.substring(start, end + 1));
            i = end + 1;
        }
        return sb.toString();
    }

    public String[] getSubkeyNames(int hive, String key) throws ServiceException {
        return toArray(subkeys(hive, key));
    }

    public int getValueType(int hive, String key, String valueName) throws ServiceException {
        return ((Integer) value(hive, key, valueName, Win32RegistryService.REG_NONE)[1]).intValue();
    }

    public boolean isKeyEmpty(int hive, String key) throws ServiceException {
        return values(hive, key).isEmpty() && subkeys(hive, key).isEmpty();
    }

    public boolean keyExists(int hive, String key) throws ServiceException {
        String p = path(key, null);
        return p.length() == 0 || keys().get(id(hive, p)) != null;
    }

    public int longestSubKeyNameLength(int hive, String key) throws ServiceException {
        int longest = 0;
        for (Enumeration e = subkeys(hive, key).elements(); e.hasMoreElements(); )
            longest = Math.max(longest, ((String) e.nextElement()).length());
        return longest;
    }

    /**
     * The size of the largest data under the key: characters plus terminators for strings,
     * 4 for a DWORD, the byte count for binary data.
     */
    public int longestValueNameData(int hive, String key) throws ServiceException {
        int longest = 0;
        for (Enumeration e = values(hive, key).elements(); e.hasMoreElements(); ) {
            Object data = ((Object[]) e.nextElement())[2];
            int size;
            if (data instanceof String)
                size = ((String) data).length() + 1;
            else if (data instanceof String[]) {
                String[] strings = (String[]) data;
                size = 1;
                for (int i = 0; i < strings.length; i++)
                    size += strings[i].length() + 1;
            } else if (data instanceof byte[])
                size = ((byte[]) data).length;
            else
                size = 4;
            longest = Math.max(longest, size);
        }
        return longest;
    }

    public int longestValueNameLength(int hive, String key) throws ServiceException {
        int longest = 0;
        for (Enumeration e = values(hive, key).elements(); e.hasMoreElements(); )
            longest = Math.max(longest, ((String) ((Object[]) e.nextElement())[0]).length());
        return longest;
    }

    public void set32BitValue(int hive, String key, String valueName, int value) throws ServiceException {
        setValue(hive, key, valueName, Win32RegistryService.REG_DWORD, new Integer(value));
    }

    public void setBinaryValue(int hive, String key, String valueName, byte[] value) throws ServiceException {
        setValue(hive, key, valueName, Win32RegistryService.REG_BINARY, value.clone());
    }

    public void setMultiStringValue(int hive, String key, String valueName, String[] value) throws ServiceException {
        setValue(hive, key, valueName, Win32RegistryService.REG_MULTI_SZ, value.clone());
    }

    /**
     * Stores a REG_EXPAND_SZ value when expandVars is set, else a REG_SZ value.
     */
    public void setStringValue(int hive, String key, String valueName, boolean expandVars, String value) throws ServiceException {
        setValue(hive, key, valueName,
            expandVars ? Win32RegistryService.REG_EXPAND_SZ : Win32RegistryService.REG_SZ, value);
    }
}
