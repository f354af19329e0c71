package com.installshield.wizard;

/**
 * Skips inactive beans (and the branches below them).
 */
public class ActiveWizardTreeIterator extends FilteredWizardTreeIterator {

    public ActiveWizardTreeIterator(WizardTreeIterator iterator) {
        super(iterator);
    }

    protected boolean accept(WizardBean bean) {
        return bean.isActive();
    }
}
