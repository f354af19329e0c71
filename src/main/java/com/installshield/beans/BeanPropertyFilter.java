package com.installshield.beans;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Accepts the properties, other than hidden ones, of one BeanInfo: a view may be offered the
 * properties of several beans (the bean and its extended property beans) and shows only those of
 * the BeanInfo set here.
 */
public class BeanPropertyFilter implements PropertyFilter {

    private BeanInfo beanInfo = null;
    private Vector itemListeners = new Vector();

    public BeanPropertyFilter() {
    }

    /**
     * Sets the BeanInfo whose properties are accepted and tells the listeners at once, even when
     * it is the same as before.
     */
    public void setBeanInfo(BeanInfo beanInfo) {
        this.beanInfo = beanInfo;
        // The new BeanInfo is the event's item, and it is always reported as SELECTED, even when
        // it is null.
        ItemEvent event = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, beanInfo, ItemEvent.SELECTED);
        // A copy, so listeners may add or remove themselves while being told.
        Vector listeners = (Vector)itemListeners.clone();
        for (int i = 0; i < listeners.size(); i++) {
            ((ItemListener)listeners.elementAt(i)).itemStateChanged(event);
        }
    }

    public boolean accept(BeanInfo info, PropertyDescriptor descriptor) {
        // With no BeanInfo set, nothing is accepted.
        return beanInfo != null && sameBean(info, beanInfo) && !descriptor.isHidden();
    }

    /**
     * Two BeanInfos describe the same bean when they are one object or describe one class.
     */
    private static boolean sameBean(BeanInfo a, BeanInfo b) {
        if (a == b)
            return true;
        if (a == null)
            return false;
        BeanDescriptor da = a.getBeanDescriptor();
        BeanDescriptor db = b.getBeanDescriptor();
        // Comparing classes lets another BeanInfo object for the same bean class match. A BeanInfo
        // without a bean descriptor never matches.
        return da != null && db != null && da.getBeanClass() == db.getBeanClass();
    }

    public void addItemListener(ItemListener listener) {
        itemListeners.addElement(listener);
    }

    public void removeItemListener(ItemListener listener) {
        itemListeners.removeElement(listener);
    }

    public Object[] getSelectedObjects() {
        // Null, not an empty array, when no BeanInfo is set.
        return beanInfo != null ? new Object[] { beanInfo } : null;
    }
}
