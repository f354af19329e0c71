package com.installshield.product;

/**
 * A product bean, or a value in a bean's extended properties, that puts what it
 * needs at install time into the installer when the product is built.
 */
public interface ProductBuilder {
    /**
     * Declares no checked exception, so an implementation has to handle the IOException of the
     * ProductBuilderSupport put methods itself.
     */
    public void build(ProductBuilderSupport support);
}
