package com.installshield.wizard;

import java.util.Enumeration;

/**
 * Skips beans (and the branches below them) that have a condition which is not met.
 */
public class ConditionalWizardTreeIterator extends FilteredWizardTreeIterator {

    public ConditionalWizardTreeIterator(WizardTreeIterator iterator) {
        super(iterator);
    }

    protected boolean accept(WizardBean bean) {
        Enumeration names = bean.conditionNames();
        while (names.hasMoreElements()) {
            if (!bean.getCondition((String) names.nextElement()).isMet()) {
                return false;
            }
        }
        return true;
    }
}
