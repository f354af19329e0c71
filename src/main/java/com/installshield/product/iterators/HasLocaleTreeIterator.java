/*
 * Overrides accept instead of adding a filter, so beans without a locale are skipped one by one
 * while the walk still visits the beans below them.
 */
package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.ProductBean;

/**
 * Yields only the software objects made for a particular locale.
 */
public class HasLocaleTreeIterator extends FilteringProductTreeIterator {

    public HasLocaleTreeIterator(FilteredProductTreeIterator iterator) {
        super(iterator);
    }

    protected boolean accept(ProductBean bean) {
        if (!(bean instanceof GenericSoftwareObject)) {
            return false;
        }
        String locale = ((GenericSoftwareObject) bean).getLocale();
        // A locale of only spaces counts as none.
        return locale != null && locale.trim().length() > 0;
    }
}
