/*
 * Accepts a bean only when it is a ProductFeature, leaving the stepping to the base class over the
 * wrapped iterator.
 */
package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductFeature;

/**
 * Yields only the features.
 */
public class ProductFeatureTreeIterator extends FilteringProductTreeIterator {

    public ProductFeatureTreeIterator(FilteredProductTreeIterator iterator) {
        super(iterator);
    }

    protected boolean accept(ProductBean bean) {
        return bean instanceof ProductFeature;
    }
}
