package com.installshield.wizard;

import com.installshield.util.Condition;

/**
 * A condition attached to a wizard bean under a name. The bean is visited only when all of
 * its conditions are met.
 */
public abstract class WizardBeanCondition implements Condition {
    /**
     * Set by WizardBean.putCondition to the key it is stored under; null until then.
     */
    private String name = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Puts what this condition needs at run time into the archive. Does nothing by default.
     */
    public void build(WizardBuilderSupport support) {
    }
}
