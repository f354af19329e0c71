package com.installshield.wizard;

/**
 * A bean that does work, without a panel of its own, when the wizard reaches it (override
 * execute). The user interface shows its progress.
 */
public class WizardAction extends RunnableWizardBean {

    /**
     * Not cancelable unless setCancelable(true) is called; see RunnableWizardBean.
     */
    public WizardAction() {
    }
}
