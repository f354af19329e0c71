import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

/**
 * Every *Resources bundle class of src/main/java, base and locale copies, is in the build and is
 * the one ResourceBundle picks for its locale. A translation holds only keys of its base bundle
 * (a missing one falls back to the base text); an _en copy repeats the base bundle.
 */
public class BundlesTest
{
    /**
     * Adds dotted class names; for example, a/b/XResources_pt_BR.java gives
     * "a.b.XResources_pt_BR".
     */
    static void scan(File dir, String pkg, List<String> out)
    {
        for (File f : dir.listFiles()) {
            if (f.isDirectory())
                scan(f, pkg + f.getName() + ".", out);
            else if (f.getName().matches("[A-Za-z0-9]*Resources(_[a-z]{2}(_[A-Z]{2})?)?\\.java"))
                out.add(pkg + f.getName().substring(0, f.getName().length() - 5));
        }
    }

    /** The keys the bundle itself holds, leaving out those of its parents. */
    static Set<String> ownKeys(ResourceBundle b)
    {
        Set<String> keys = new TreeSet<String>();
        for (Enumeration<String> e = b.getKeys(); e.hasMoreElements();) {
            String key = e.nextElement();
            // handleGetObject looks only in this bundle, while getKeys also yields the parents'
            // keys. Every bundle must be a ListResourceBundle; any other kind is recorded as a
            // fault.
            if (((ListResourceBundle)b).handleGetObject(key) != null)
                keys.add(key);
        }
        return keys;
    }

    @Test
    public void everyBundleLoadsForItsLocale() throws Exception
    {
        List<String> names = new ArrayList<String>();
        scan(new File("src/main/java"), "", names);
        Collections.sort(names);
        // The path is relative to the working directory, so the count guards against a run that
        // scans little or nothing.
        assertTrue("bundles found: " + names, names.size() > 60);

        List<String> faults = new ArrayList<String>();
        for (String name : names) {
            try {
                String simple = name.substring(name.lastIndexOf('.') + 1);
                int cut = simple.indexOf('_');
                // "a.XResources_pt_BR" gives base "a.XResources" and locale pt-BR; a base bundle
                // gets Locale.ROOT.
                String base = cut < 0 ? name : name.substring(0, name.length() - simple.length() + cut);
                Locale locale = cut < 0 ? Locale.ROOT : Locale.forLanguageTag(simple.substring(cut + 1).replace('_', '-'));

                ResourceBundle bundle = ResourceBundle.getBundle(base, locale);
                // getBundle falls back to a parent or to the default locale's bundle when a class
                // is missing, which the class and locale checks catch.
                if (bundle.getClass() != Class.forName(name) || !bundle.getLocale().equals(locale)) {
                    faults.add(name + ": got " + bundle.getClass().getName());
                    continue;
                }
                Set<String> own = ownKeys(bundle);
                for (String key : own)
                    bundle.getString(key);
                Set<String> baseKeys = ownKeys(ResourceBundle.getBundle(base, Locale.ROOT));
                Set<String> extra = new TreeSet<String>(own);
                extra.removeAll(baseKeys);
                if (!extra.isEmpty())
                    faults.add(name + ": keys not in " + base + ": " + extra);
                // An English copy must hold exactly the keys of its base bundle.
                if (locale.getLanguage().equals("en") && !own.equals(baseKeys))
                    faults.add(name + ": keys differ from " + base);
            } catch (Exception e) {
                faults.add(name + ": " + e);
            }
        }
        // All faults are reported together rather than stopping at the first.
        assertTrue(faults.toString(), faults.isEmpty());
    }
}
