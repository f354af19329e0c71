package com.installshield.beans;

import java.awt.ItemSelectable;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * Decides which properties a properties view shows. The filter fires an ItemEvent to its item
 * listeners whenever its criteria change; the view then loads its rows again.
 */
public interface PropertyFilter extends ItemSelectable {

    /**
     * Returns true if the property, described in the given BeanInfo, is to be shown.
     */
    boolean accept(BeanInfo beanInfo, PropertyDescriptor descriptor);
}
