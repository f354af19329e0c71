package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductBeanFilter;

/**
 * Leaves out software objects made for a locale that is not selected, and
 * everything below them. Beans for every locale stay; with no locale selected
 * every bean stays.
 */
public class SelectedLocalesIterator extends FilteringProductTreeIterator {
    private String[] locales;

    public SelectedLocalesIterator(FilteredProductTreeIterator iterator, String[] locales) {
        super(iterator);
        // Null locales is the same as no locale selected: every bean stays.
        this.locales = locales != null ? locales : new String[0];
        addFilter(new ProductBeanFilter() {
            public boolean accept(ProductBean bean) {
                return isSelected(bean);
            }
        });
    }

    private boolean isSelected(ProductBean bean) {
        if (locales.length == 0 || !(bean instanceof GenericSoftwareObject)) {
            return true;
        }
        String locale = ((GenericSoftwareObject) bean).getLocale();
        // A missing or blank locale means the object is for every locale.
        if (locale == null || locale.trim().length() == 0) {
            return true;
        }
        for (int i = 0; i < locales.length; i++) {
            // Both sides are trimmed, so " fr " selects an object made for "fr_CA".
            if (matches(locale.trim(), locales[i].trim())) {
                return true;
            }
        }
        return false;
    }

    // "fr" matches "fr" and "fr_CA"; "fr_CA" matches "fr"
    static boolean matches(String a, String b) {
        // Case is ignored, and the longer side must go on with an underscore. So "fr" does not
        // match "fra", and "fr_CA" does not match "fr_FR".
        return a.equalsIgnoreCase(b) || a.toLowerCase().startsWith(b.toLowerCase() + "_") || b.toLowerCase().startsWith(a.toLowerCase() + "_");
    }
}
