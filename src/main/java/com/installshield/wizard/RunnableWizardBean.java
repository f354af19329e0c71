package com.installshield.wizard;

import com.installshield.util.OperationRejectedException;

/**
 * A bean that does work when reached (its execute) while the user interface shows its
 * progress. Its state carries the progress; a cancelable bean may be suspended, resumed and
 * canceled while it runs.
 */
public abstract class RunnableWizardBean extends WizardBean {

    /**
     * The state is created with the bean and lives as long as it. Listeners are set on the state,
     * not on the bean.
     */
    private RunnableWizardBeanState state = new RunnableWizardBeanState(this);
    private boolean cancelable = false;

    public RunnableWizardBeanState getState() {
        return state;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Returns this bean's own renderer of the given renderer type, or null to let the user
     * interface use its default one. None by default.
     */
    public ProgressRenderer getProgressRendererImpl(Class rendererType) {
        return null;
    }

    /**
     * Wakes the bean if it is suspended; a bean that can be canceled stops its own work.
     */
    public void cancel() throws OperationRejectedException {
        // Only a cancelable bean accepts cancel or suspend. cancelable is false until
        // setCancelable(true) is called.
        if (!isCancelable()) {
            throw new OperationRejectedException("operation cannot be canceled: " + getBeanId());
        }
        // Clearing the suspension wakes any thread waiting on the state, so a suspended bean can
        // stop.
        state.setSuspended(false);
    }

    public void suspend() throws OperationRejectedException {
        if (!isCancelable()) {
            throw new OperationRejectedException("operation cannot be suspended: " + getBeanId());
        }
        state.setSuspended(true);
    }

    /**
     * Ends a suspension; threads waiting on the state are notified.
     */
    public void resume() {
        // Unlike cancel and suspend, resume works on any bean and never throws.
        state.setSuspended(false);
    }
}
