package com.installshield.wizard;

import java.util.EventObject;

/**
 * Tells that the state of a running bean changed.
 */
public class RunnableWizardBeanEvent extends EventObject {

    public RunnableWizardBeanEvent(RunnableWizardBean bean) {
        super(bean);
    }

    public RunnableWizardBean getBean() {
        // The cast holds because the only constructor takes a RunnableWizardBean.
        return (RunnableWizardBean) getSource();
    }
}
