package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.ProductBean;

/**
 * Yields only the beans of a type. The root of the walk is yielded only when
 * includeTopLevel is set.
 */
public class ProductTypeTreeIterator extends FilteringProductTreeIterator {
    private Class type;
    private boolean includeTopLevel;

    /**
     * By default the root of the walk is left out.
     */
    public ProductTypeTreeIterator(FilteredProductTreeIterator iterator, Class type) {
        this(iterator, type, false);
    }

    public ProductTypeTreeIterator(FilteredProductTreeIterator iterator, Class type, boolean includeTopLevel) {
        super(iterator);
        this.type = type;
        this.includeTopLevel = includeTopLevel;
    }

    protected boolean accept(ProductBean bean) {
        // The root is left out by identity, so only that one bean is dropped. isInstance is false
        // for null.
        return type.isInstance(bean) && (includeTopLevel || bean != getRoot());
    }
}
