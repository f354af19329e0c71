/*
 * Registers its test on the wrapped iterator rather than overriding accept, so a rejected bean
 * takes its subtree with it; unlike the active-child variant, an inactive root is rejected too.
 */
package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductBeanFilter;

/**
 * Leaves out inactive beans and everything below them.
 */
public class ActiveProductTreeIterator extends FilteringProductTreeIterator {

    public ActiveProductTreeIterator(FilteredProductTreeIterator iterator) {
        super(iterator);
        addFilter(new ProductBeanFilter() {
            public boolean accept(ProductBean bean) {
                return bean.isActive();
            }
        });
    }
}
