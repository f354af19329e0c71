package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductBeanFilter;

/**
 * Leaves out beans whose conditions are not all met, and everything below them.
 */
public class ConditionalProductTreeIterator extends FilteringProductTreeIterator {

    public ConditionalProductTreeIterator(FilteredProductTreeIterator iterator) {
        super(iterator);
        // The filter is registered on the wrapped iterator, which drops the bean's whole subtree
        // when this returns false.
        addFilter(new ProductBeanFilter() {
            public boolean accept(ProductBean bean) {
                return bean.conditionsMet();
            }
        });
    }
}
