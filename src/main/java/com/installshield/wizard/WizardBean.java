package com.installshield.wizard;

import com.installshield.util.ConditionSet;
import com.installshield.util.GenericTreeNode;
import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Base of every element of a wizard tree. A bean has an id, the wizard that runs it, named
 * values, named conditions that decide whether it is visited, and an active flag.
 */
public class WizardBean {

    // tree bookkeeping, read and written by WizardTree
    GenericTreeNode node = null;
    WizardTree tree = null;

    private String beanId = null;
    private Wizard wizard = null;
    private boolean active = true;
    private Hashtable values = new Hashtable();
    private ConditionSet conditions = new ConditionSet();

    public String getBeanId() {
        return beanId;
    }

    public void setBeanId(String beanId) {
        this.beanId = beanId;
    }

    public Wizard getWizard() {
        return wizard;
    }

    public void setWizard(Wizard wizard) {
        this.wizard = wizard;
    }

    /**
     * An inactive bean, and the branch below it, is skipped when the wizard runs.
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Stores a named value on this bean (for example the wizard's iterator under
     * Wizard.ITERATOR_KEY). A null value removes the name.
     */
    public void setValue(String name, Object value) {
        // Hashtable refuses null values, so a null value means removal instead.
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    /**
     * Returns the conditions of this bean, each under its name; all of them must be met for the
     * bean to be visited.
     */
    public WizardBeanCondition[] getConditions() {
        // The array is sized first and then filled from the enumeration, in the condition set's
        // order.
        WizardBeanCondition[] result = new WizardBeanCondition[conditions.size()];
        Enumeration e = conditions.conditions();
        for (int i = 0; i < result.length; i++) {
            result[i] = (WizardBeanCondition) e.nextElement();
        }
        return result;
    }

    public void setConditions(WizardBeanCondition[] conditions) {
        // This replaces rather than merges: the old conditions are dropped first. A null array
        // just clears them.
        this.conditions.clear();
        for (int i = 0; conditions != null && i < conditions.length; i++) {
            // Each condition is stored under its own name, so of two with the same name only the
            // last is kept.
            putCondition(conditions[i].getName(), conditions[i]);
        }
    }

    /**
     * Adds a condition, replacing any condition of the same name. All conditions must be met
     * for the bean to be visited.
     */
    public void putCondition(String name, WizardBeanCondition condition) {
        // The condition takes the name it is stored under, so its getName always matches its key.
        condition.setName(name);
        conditions.put(name, condition);
    }

    public WizardBeanCondition getCondition(String name) {
        return (WizardBeanCondition) conditions.get(name);
    }

    public Enumeration conditionNames() {
        return conditions.names();
    }

    /**
     * Puts what this bean needs at run time into the archive. Does nothing by default.
     */
    public void build(WizardBuilderSupport support) {
    }

    /**
     * Does the bean's work when the wizard reaches it. Does nothing by default.
     */
    public void execute(WizardBeanEvent event) {
    }

    public Service getService(String name) throws ServiceException {
        // Precondition: the bean has a wizard. getWizard() stays null until setWizard, and this
        // line then throws NullPointerException; resolveString and logEvent need the same.
        return getWizard().getServices().getService(name);
    }

    /**
     * Resolves $X(...) functions through the wizard services; null gives "".
     */
    protected String resolveString(String s) {
        // A null string gives "" without touching the wizard, so this case works before a wizard
        // is set.
        if (s == null) {
            return "";
        }
        return getWizard().getServices().resolveString(s);
    }

    public void logEvent(Object source, String type, Object message) {
        getWizard().getServices().logEvent(source, type, message);
    }
}
