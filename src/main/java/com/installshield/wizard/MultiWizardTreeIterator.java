package com.installshield.wizard;

/**
 * The outermost iterator a running wizard uses. It walks the iterator underneath and makes
 * sure every bean it hands out knows a wizard: beans added to the tree after the tree was set
 * on the wizard get this one.
 */
public class MultiWizardTreeIterator implements WizardTreeIterator {

    private Wizard wizard;
    private WizardTreeIterator iterator;

    public MultiWizardTreeIterator(Wizard wizard, WizardTreeIterator iterator) {
        this.wizard = wizard;
        this.iterator = iterator;
    }

    public WizardBean begin() {
        return iterator.begin();
    }

    public WizardBean end() {
        return iterator.end();
    }

    public WizardBean getNext(WizardBean bean) {
        return attach(iterator.getNext(bean));
    }

    public WizardBean getPrevious(WizardBean bean) {
        return attach(iterator.getPrevious(bean));
    }

    /**
     * The begin and end sentinels never get a wizard. A bean that already has one keeps it, so
     * only beans added after the tree was set pick up this wizard.
     */
    private WizardBean attach(WizardBean bean) {
        if (bean.getWizard() == null && bean != begin() && bean != end()) {
            bean.setWizard(wizard);
        }
        return bean;
    }
}
