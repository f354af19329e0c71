package com.installshield.product;

/**
 * The software object at the root of a product tree.
 */
public class Product extends GenericSoftwareObject {
    /**
     * Adds nothing to GenericSoftwareObject. Its class marks the root of a product tree.
     */
    public Product() {
    }
}
