package com.installshield.product;

/**
 * Decides whether a tree iterator visits a bean; a rejected bean is skipped
 * together with the beans below it.
 */
public interface ProductBeanFilter {
    /**
     * Returns false to skip the bean and everything below it.
     */
    public boolean accept(ProductBean bean);
}
