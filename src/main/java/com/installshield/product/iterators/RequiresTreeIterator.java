/*
 * Accepts a GenericSoftwareObject other than the given one when any of its requirement references
 * has the given object's key. Matching is by key only, so the reference need not resolve in any
 * tree.
 */
package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.ProductBean;
import com.installshield.product.SoftwareObjectReference;

/**
 * Yields the software objects that require a given one.
 */
public class RequiresTreeIterator extends FilteringProductTreeIterator {
    private GenericSoftwareObject required;

    public RequiresTreeIterator(FilteredProductTreeIterator iterator, GenericSoftwareObject required) {
        super(iterator);
        this.required = required;
    }

    protected boolean accept(ProductBean bean) {
        // An object never counts as requiring itself, even when it lists its own key.
        if (!(bean instanceof GenericSoftwareObject) || bean == required) {
            return false;
        }
        SoftwareObjectReference[] refs = ((GenericSoftwareObject) bean).getRequired();
        for (int i = 0; i < refs.length; i++) {
            if (refs[i] != null && required.getKey().equals(refs[i].getKey())) {
                return true;
            }
        }
        return false;
    }
}
