package com.installshield.wizard;

/**
 * Walks the beans of a wizard tree. begin() and end() are sentinel beans that lie before the
 * first and after the last bean: getNext(begin()) is the first bean, and getNext returns end()
 * after the last one (and for end() itself). getPrevious walks back the same way to begin().
 */
public interface WizardTreeIterator {

    public WizardBean begin();

    public WizardBean end();

    /**
     * Setting the wizard's current bean to end() ends the wizard, as AWTWizardUI does on Cancel.
     */
    public WizardBean getNext(WizardBean bean);

    public WizardBean getPrevious(WizardBean bean);
}
