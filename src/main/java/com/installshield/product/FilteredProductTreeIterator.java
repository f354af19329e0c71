package com.installshield.product;

/**
 * A tree iterator whose walk can be narrowed by bean filters.
 */
public interface FilteredProductTreeIterator extends ProductTreeIterator {
    /**
     * A bean this filter rejects is skipped along with the beans below it.
     */
    public void addFilter(ProductBeanFilter filter);

    public void removeFilter(ProductBeanFilter filter);
}
