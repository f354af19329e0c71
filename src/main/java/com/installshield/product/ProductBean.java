package com.installshield.product;

import com.installshield.beans.PropertiesExtendible;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.io.IOException;
import java.net.URL;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The base of every element of a product tree: software objects, actions and
 * references. A bean has an id, a display name, an active flag, named
 * conditions and extended properties; at run time it reaches the wizard
 * services it was initialized with.
 *
 * @see com.installshield.product.ProductTree
 */
public class ProductBean implements PropertiesExtendible {
    private String beanId = null;
    private String displayName = null;
    private boolean active = true;
    /**
     * Never null: only setExtendedProperties replaces it, and always with a new table.
     */
    private Hashtable extendedProperties = new Hashtable();
    private Vector conditions = new Vector();

    private WizardServices services = null;

    // Links kept by the tree that holds this bean (ProductTree and RequiredTree).
    ProductTree productTree = null;
    ProductBean parentBean = null;
    Vector childBeans = new Vector();

    public ProductBean() {
    }

    public String getBeanId() {
        return beanId;
    }

    public void setBeanId(String beanId) {
        this.beanId = beanId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Returns the live extended properties (property sets keyed by name, such as
     * platform extras); never null.
     */
    public Dictionary getExtendedProperties() {
        return extendedProperties;
    }

    public void setExtendedProperties(Dictionary properties) {
        // Copies the entries into a new table, so later changes to the passed dictionary do not
        // reach the bean. null leaves the table empty.
        extendedProperties = new Hashtable();
        if (properties != null) {
            for (Enumeration e = properties.keys(); e.hasMoreElements();) {
                Object key = e.nextElement();
                extendedProperties.put(key, properties.get(key));
            }
        }
    }

    /**
     * Returns the conditions of this bean; all of them must be met for the bean
     * to take part in an install.
     */
    public ProductBeanCondition[] getConditions() {
        // Returns a copy. Changing the array does not change the bean's conditions.
        ProductBeanCondition[] result = new ProductBeanCondition[conditions.size()];
        conditions.copyInto(result);
        return result;
    }

    public void setConditions(ProductBeanCondition[] conditions) {
        // Clears first, so null or an empty array removes every condition.
        this.conditions.removeAllElements();
        for (int i = 0; conditions != null && i < conditions.length; i++) {
            // Goes through putCondition, so the later of two conditions with the same name wins. A
            // null element throws NullPointerException.
            putCondition(conditions[i].getName(), conditions[i]);
        }
    }

    /**
     * Adds a condition under a name, replacing any condition of that name.
     */
    public void putCondition(String name, ProductBeanCondition condition) {
        // getCondition never matches a null name, so conditions put under null are all kept.
        ProductBeanCondition old = getCondition(name);
        if (old != null) {
            conditions.removeElement(old);
        }
        // The name is written into the condition so getCondition and conditionNames find it under
        // that name.
        condition.setName(name);
        conditions.addElement(condition);
    }

    public ProductBeanCondition getCondition(String name) {
        for (int i = 0; i < conditions.size(); i++) {
            ProductBeanCondition c = (ProductBeanCondition) conditions.elementAt(i);
            if (c.getName() != null && c.getName().equals(name)) {
                return c;
            }
        }
        return null;
    }

    public Enumeration conditionNames() {
        Vector names = new Vector();
        for (int i = 0; i < conditions.size(); i++) {
            names.addElement(((ProductBeanCondition) conditions.elementAt(i)).getName());
        }
        return names.elements();
    }

    /**
     * Returns true when every condition of this bean is met.
     */
    public boolean conditionsMet() {
        // True with no conditions. Stops at the first unmet one, so the conditions after it are
        // not asked.
        for (int i = 0; i < conditions.size(); i++) {
            ProductBeanCondition c = (ProductBeanCondition) conditions.elementAt(i);
            if (!c.isMet()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the tree that holds this bean, or null.
     */
    public ProductTree getProductTree() {
        return productTree;
    }

    /**
     * Gives the bean the services it uses at build and install time.
     */
    public void initialize(WizardServices services) {
        this.services = services;
    }

    public WizardServices getServices() {
        return services;
    }

    public Object getService(String name) throws ServiceException {
        if (services == null) {
            // Fails instead of returning null, so a caller learns that initialize was never
            // called.
            throw new ServiceException(399, "product bean " + beanId + " is not initialized");
        }
        return services.getService(name);
    }

    /**
     * Returns the URL of a resource of the installer (or of the uninstaller), or
     * null when there are no services or no such resource.
     */
    public URL getResource(String name) throws IOException {
        if (services == null) {
            return null;
        }
        return services.getResource(name);
    }

    /**
     * Resolves the $X(...) references in a string through the services; the
     * string is returned as is when the bean has no services.
     */
    public String resolveString(String s) {
        // A null string comes back as null.
        if (services == null || s == null) {
            return s;
        }
        return services.resolveString(s);
    }

    public void logEvent(Object source, String type, Object message) {
        if (services != null) {
            services.logEvent(source, type, message);
        }
    }
}
