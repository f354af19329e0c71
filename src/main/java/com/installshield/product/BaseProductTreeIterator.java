package com.installshield.product;

/**
 * A filtered iterator that walks the beans below a root bean.
 */
public interface BaseProductTreeIterator extends FilteredProductTreeIterator {
    public ProductBean getRoot();

    /**
     * Sets the bean the walk starts from.
     */
    public void setRoot(ProductBean root);
}
