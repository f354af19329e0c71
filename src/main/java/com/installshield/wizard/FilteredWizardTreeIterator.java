package com.installshield.wizard;

/**
 * Base of the iterators that skip beans: a bean is skipped when it, or any bean above it, is
 * not accepted, so a refused sequence hides its whole branch. begin() and end() are those of
 * the iterator underneath.
 */
abstract class FilteredWizardTreeIterator implements WizardTreeIterator {

    private WizardTreeIterator iterator;

    FilteredWizardTreeIterator(WizardTreeIterator iterator) {
        this.iterator = iterator;
    }

    /**
     * Whether the bean itself may be visited.
     */
    protected abstract boolean accept(WizardBean bean);

    public WizardBean begin() {
        return iterator.begin();
    }

    public WizardBean end() {
        return iterator.end();
    }

    public WizardBean getNext(WizardBean bean) {
        WizardBean next = iterator.getNext(bean);
        while (next != iterator.end() && !acceptBranch(next)) {
            next = iterator.getNext(next);
        }
        return next;
    }

    public WizardBean getPrevious(WizardBean bean) {
        WizardBean previous = iterator.getPrevious(bean);
        while (previous != iterator.begin() && !acceptBranch(previous)) {
            previous = iterator.getPrevious(previous);
        }
        return previous;
    }

    private boolean acceptBranch(WizardBean bean) {
        for (WizardBean b = bean; b != null; b = b.tree != null ? b.tree.getParent(b) : null) {
            if (!accept(b)) {
                return false;
            }
        }
        return true;
    }
}
