package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductBeanFilter;

/**
 * Leaves out inactive beans below the root, and everything below them; the root
 * itself is kept whether it is active or not.
 */
public class ActiveChildProductTreeIterator extends FilteringProductTreeIterator {

    public ActiveChildProductTreeIterator(FilteredProductTreeIterator iterator) {
        super(iterator);
        // The filter is added to the wrapped iterator, so an inactive bean's whole subtree is cut
        // there.
        addFilter(new ProductBeanFilter() {
            public boolean accept(ProductBean bean) {
                // getRoot() belongs to the enclosing iterator and is asked on each call, so the
                // root passes even when it is inactive.
                return bean.isActive() || bean == getRoot();
            }
        });
    }
}
