package com.installshield.product;

/**
 * A unit of installation inside a feature; the actions below it do its work.
 */
public class ProductComponent extends GenericSoftwareObject {
    /**
     * A public no-argument constructor, so the bean can be created reflectively.
     */
    public ProductComponent() {
    }
}
