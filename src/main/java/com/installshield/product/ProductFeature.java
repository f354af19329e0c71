package com.installshield.product;

/**
 * A part of a product that the user can choose to install or uninstall.
 */
public class ProductFeature extends GenericSoftwareObject {
    /**
     * A public no-argument constructor, so the bean can be created reflectively.
     */
    public ProductFeature() {
    }
}
