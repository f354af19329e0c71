package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.Product;
import com.installshield.product.ProductBean;

/**
 * Yields only the products: the root of a product tree and the products of the
 * trees merged into the walk.
 */
public class ProductIterator extends FilteringProductTreeIterator {

    public ProductIterator(FilteredProductTreeIterator iterator) {
        super(iterator);
    }

    /**
     * Subclasses of Product pass as well; every other bean of the walk is left out.
     */
    protected boolean accept(ProductBean bean) {
        return bean instanceof Product;
    }
}
