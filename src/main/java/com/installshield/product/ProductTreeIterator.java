package com.installshield.product;

/**
 * Walks the beans of a product tree. begin() and end() are markers before the
 * first and after the last bean; getNext and getPrevious return null past them.
 */
public interface ProductTreeIterator {
    public ProductBean begin();

    public ProductBean end();

    /**
     * getNext(begin()) gives the first bean, and getNext of the last bean gives end().
     */
    public ProductBean getNext(ProductBean current);

    public ProductBean getPrevious(ProductBean current);
}
