package com.installshield.product;

import com.installshield.util.Condition;

import java.io.IOException;

/**
 * A named condition of a product bean. A bean whose conditions are not all met
 * is left out of installs (see ConditionalProductTreeIterator).
 */
public abstract class ProductBeanCondition implements Condition {
    private String name = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Puts what the condition needs at install time into the installer; by
     * default nothing beyond its class.
     */
    public void build(ProductBuilderSupport support) throws IOException {
    }
}
