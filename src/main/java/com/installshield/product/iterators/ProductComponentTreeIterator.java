/*
 * Accepts a bean only when it is a ProductComponent, leaving the stepping to the base class over
 * the wrapped iterator.
 */
package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductComponent;

/**
 * Yields only the components.
 */
public class ProductComponentTreeIterator extends FilteringProductTreeIterator {

    public ProductComponentTreeIterator(FilteredProductTreeIterator iterator) {
        super(iterator);
    }

    protected boolean accept(ProductBean bean) {
        return bean instanceof ProductComponent;
    }
}
