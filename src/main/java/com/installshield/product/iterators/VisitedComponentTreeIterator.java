package com.installshield.product.iterators;

import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.ProductBean;

import java.util.Hashtable;

/**
 * Yields each software object once for the life of the iterator: an object, or
 * a reference to it, whose key was met before (in this or an earlier walk) is
 * skipped, so an object shared by several products is handled once.
 */
public class VisitedComponentTreeIterator extends FilteringProductTreeIterator {
    /**
     * Never cleared, unlike in VisitOnceComponentTreeIterator: a new walk from begin still skips
     * keys met before. Only a new iterator starts over.
     */
    private Hashtable visited = new Hashtable();

    public VisitedComponentTreeIterator(FilteredProductTreeIterator iterator) {
        super(iterator);
    }

    /**
     * Walks back without skipping.
     */
    public ProductBean getPrevious(ProductBean current) {
        // Bypasses accept, so walking back records nothing.
        return iterator.getPrevious(current);
    }

    protected boolean accept(ProductBean bean) {
        return VisitOnceComponentTreeIterator.firstVisit(visited, bean);
    }
}
