package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.ProductBean;

/**
 * Yields only the children of the root (including, in a walk that visits
 * required objects, the references the root holds).
 */
public class ChildrenProductTreeIterator extends FilteringProductTreeIterator {

    public ChildrenProductTreeIterator(FilteredProductTreeIterator iterator) {
        super(iterator);
    }

    protected boolean accept(ProductBean bean) {
        ProductBean root = getRoot();
        // The parent is compared by identity. Beans outside any tree and the root itself are
        // skipped, but the walk still goes below them.
        return root != null && bean.getProductTree() != null && bean.getProductTree().getParent(bean) == root;
    }
}
