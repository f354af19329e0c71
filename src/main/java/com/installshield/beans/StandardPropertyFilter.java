package com.installshield.beans;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * Accepts the properties of its BeanInfo that are not expert ones.
 */
public class StandardPropertyFilter extends BeanPropertyFilter {

    public StandardPropertyFilter() {
    }

    public boolean accept(BeanInfo info, PropertyDescriptor descriptor) {
        // Besides the base rules (same BeanInfo, not hidden), the property must not be expert.
        return super.accept(info, descriptor) && !descriptor.isExpert();
    }
}
