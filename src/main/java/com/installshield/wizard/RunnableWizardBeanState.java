package com.installshield.wizard;

import com.installshield.util.Progress;

/**
 * The progress of a running bean, plus whether it is suspended. Every change of
 * the progress is told to the listener set by setWizardRunnableListener. A bean that waits
 * while suspended waits on this object; resuming notifies it.
 */
public class RunnableWizardBeanState extends Progress {

    private RunnableWizardBean bean;
    private RunnableWizardBeanListener listener = null;
    private boolean suspended = false;

    public RunnableWizardBeanState(RunnableWizardBean bean) {
        this.bean = bean;
    }

    public void setWizardRunnableListener(RunnableWizardBeanListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isSuspended() {
        return suspended;
    }

    /**
     * Package-private: beans change suspension through suspend, resume and cancel. Only leaving
     * suspension notifies, because waiting threads only need waking then.
     */
    synchronized void setSuspended(boolean suspended) {
        this.suspended = suspended;
        if (!suspended) {
            notifyAll();
        }
    }

    public void setStatusDescription(String description) {
        super.setStatusDescription(description);
        fireStateChanged();
    }

    public void setStatusDetail(String detail) {
        super.setStatusDetail(detail);
        fireStateChanged();
    }

    public void setPercentComplete(int percent) {
        super.setPercentComplete(percent);
        fireStateChanged();
    }

    /**
     * Takes over the description, detail and percentage of another progress, and tells the
     * listener once.
     */
    public void update(Progress progress) {
        // The super setters send no event, so the listener hears one change instead of three.
        super.setStatusDescription(progress.getStatusDescription());
        super.setStatusDetail(progress.getStatusDetail());
        super.setPercentComplete(progress.getPercentComplete());
        fireStateChanged();
    }

    private void fireStateChanged() {
        // The field is read once into a local, so a concurrent setWizardRunnableListener(null)
        // cannot clear it between the check and the call.
        RunnableWizardBeanListener l = listener;
        if (l != null) {
            l.runnableWizardBeanStateChanged(new RunnableWizardBeanEvent(bean));
        }
    }
}
