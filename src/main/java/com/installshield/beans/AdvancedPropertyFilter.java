/*
 * Narrows the inherited filter so a view shows only the expert, non-hidden properties of the
 * chosen BeanInfo.
 */
package com.installshield.beans;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * Accepts the expert properties of its BeanInfo.
 */
public class AdvancedPropertyFilter extends BeanPropertyFilter {

    public AdvancedPropertyFilter() {
    }

    public boolean accept(BeanInfo info, PropertyDescriptor descriptor) {
        // The parent check runs first, so nothing passes until a BeanInfo is set.
        return super.accept(info, descriptor) && descriptor.isExpert();
    }
}
