package com.installshield.wizard;

import com.installshield.util.Condition;

/**
 * A condition attached to a wizard bean under a name. The bean is visited only when all of
 * its conditions are met.
 */
public abstract class WizardBeanCondition implements Condition {

    private WizardBean wizardBean = null;

    /**
     * The bean this condition is attached to; set by WizardBean.putCondition.
     */
    public WizardBean getWizardBean() {
        return wizardBean;
    }

    void setWizardBean(WizardBean wizardBean) {
        this.wizardBean = wizardBean;
    }

    /**
     * Puts what this condition needs at run time into the archive. Does nothing by default.
     */
    public void build(WizardBuilderSupport support) {
    }
}
