package com.installshield.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/**
 * The BeanInfo of a class, linked to the BeanInfo of its superclass so that what each level
 * declares (its customizer, for one) can be gathered up the chain.
 */
public class BeanInfoAggregate implements BeanInfo {

    /**
     * Every BeanInfo method delegates to info. Parent is never consulted here, only exposed by
     * getParentBeanInfo.
     */
    private BeanInfo info;
    private BeanInfo parent;

    /**
     * @param info the BeanInfo of the class, with the inherited properties
     * @param parent the BeanInfo of the superclass, or null
     */
    public BeanInfoAggregate(BeanInfo info, BeanInfo parent) {
        this.info = info;
        this.parent = parent;
    }

    /**
     * Walk this to gather what each level declares. It is null at the top of the chain, below
     * Object.
     */
    public BeanInfo getParentBeanInfo() {
        return parent;
    }

    public BeanDescriptor getBeanDescriptor() {
        return info.getBeanDescriptor();
    }

    public EventSetDescriptor[] getEventSetDescriptors() {
        return info.getEventSetDescriptors();
    }

    public int getDefaultEventIndex() {
        return info.getDefaultEventIndex();
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return info.getPropertyDescriptors();
    }

    public int getDefaultPropertyIndex() {
        return info.getDefaultPropertyIndex();
    }

    public MethodDescriptor[] getMethodDescriptors() {
        return info.getMethodDescriptors();
    }

    public BeanInfo[] getAdditionalBeanInfo() {
        return info.getAdditionalBeanInfo();
    }

    public Image getIcon(int iconKind) {
        return info.getIcon(iconKind);
    }
}
