package com.installshield.product.iterators;

import com.installshield.product.BaseProductTreeIterator;
import com.installshield.product.FilteredProductTreeIterator;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductBeanFilter;

/**
 * Base of the iterators that narrow another iterator's walk. A subclass either
 * skips beans (accept) while the walk still goes below them, or adds a
 * ProductBeanFilter to the iterator it wraps, which leaves out the rejected
 * beans together with the beans below them.
 */
public abstract class FilteringProductTreeIterator implements FilteredProductTreeIterator {
    protected FilteredProductTreeIterator iterator;

    protected FilteringProductTreeIterator(FilteredProductTreeIterator iterator) {
        this.iterator = iterator;
    }

    /**
     * Returns true for a bean the walk yields; the default yields every bean.
     */
    protected boolean accept(ProductBean bean) {
        return true;
    }

    public ProductBean begin() {
        return iterator.begin();
    }

    public ProductBean end() {
        return iterator.end();
    }

    public ProductBean getNext(ProductBean current) {
        ProductBean next = iterator.getNext(current);
        // The loop stops at null or at the end() marker, so the marker is never passed to accept
        // and the loop ends after the last bean.
        while (next != null && next != end() && !accept(next)) {
            next = iterator.getNext(next);
        }
        return next;
    }

    public ProductBean getPrevious(ProductBean current) {
        ProductBean previous = iterator.getPrevious(current);
        // This mirrors getNext, stopping at null or at the begin() marker going backwards.
        while (previous != null && previous != begin() && !accept(previous)) {
            previous = iterator.getPrevious(previous);
        }
        return previous;
    }

    public void addFilter(ProductBeanFilter filter) {
        // The filter lives on the wrapped iterator, so every other user of that iterator is
        // narrowed too.
        iterator.addFilter(filter);
    }

    public void removeFilter(ProductBeanFilter filter) {
        iterator.removeFilter(filter);
    }

    /**
     * Returns the bean the innermost walk starts at, or null.
     */
    protected ProductBean getRoot() {
        // This unwraps nested filtering iterators down to the base walk, and any other kind of
        // iterator gives null.
        if (iterator instanceof BaseProductTreeIterator) {
            return ((BaseProductTreeIterator) iterator).getRoot();
        }
        if (iterator instanceof FilteringProductTreeIterator) {
            return ((FilteringProductTreeIterator) iterator).getRoot();
        }
        return null;
    }
}
