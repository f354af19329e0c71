package com.installshield.wizard.service;

import com.installshield.util.Progress;

/**
 * The state of a running operation that its steps update: the progress shown to the user, and
 * the cancel and suspend requests made by the user.
 * <p>
 * Progress is counted in units of time. An operation may be given its total with
 * <code>setTotal</code>; each step then credits its share through
 * <code>updatePercentComplete</code>. Without a total, the percentage is that of the current
 * step alone. The update counter holds what the current step has credited since its
 * <code>resetUpdateCounter</code>.
 */
public class MutableOperationState {

    private Progress progress = new Progress();
    private boolean canceled = false;
    private boolean suspended = false;
    private long total = 0;
    private double done = 0;
    private double updateCounter = 0;

    public MutableOperationState() {
    }

    /**
     * Sets the units that make up the whole operation (0 for none known).
     */
    public synchronized void setTotal(long total) {
        this.total = total;
    }

    /**
     * The progress as shown to the user.
     */
    public Progress getProgress() {
        return progress;
    }

    public synchronized void setPercentComplete(int percent) {
        // The value is clamped to 0..100, so credits beyond the total still show 100.
        progress.setPercentComplete(Math.max(0, Math.min(100, percent)));
    }

    public synchronized void setStatusDescription(String description) {
        progress.setStatusDescription(description);
    }

    public synchronized void setStatusDetail(String detail) {
        progress.setStatusDetail(detail);
    }

    /**
     * Credits <code>portion * increment / of</code> units: a step whose share of the operation
     * is <code>portion</code> has done <code>increment</code> more of its <code>of</code>.
     */
    public synchronized void updatePercentComplete(long portion, long increment, long of) {
        // With portion 50, increment 3 and of 10, the credit is 15 units. When of is 0 or less,
        // the whole portion is credited.
        double units = (of > 0) ? ((double) portion * increment) / of : portion;
        updateCounter += units;
        done += units;

        double percent;
        if (total > 0) {
            // With total 200 and done 15, this gives 7.5, shown as 7 because the cast truncates.
            percent = done * 100 / total;
        } else if (portion > 0) {
            // Without a total, the percentage covers the current step only: 15 credited of portion
            // 50 gives 30.
            percent = updateCounter * 100 / portion;
        } else {
            // With neither a total nor a portion, the work counts as complete.
            percent = 100;
        }
        setPercentComplete((int) percent);
    }

    /**
     * Starts counting the credits of a new step.
     */
    public synchronized void resetUpdateCounter() {
        updateCounter = 0;
    }

    /**
     * The units credited since the last <code>resetUpdateCounter</code>.
     */
    public synchronized long getUpdateCounter() {
        // The value is rounded, so 14.5 credited units read as 15.
        return Math.round(updateCounter);
    }

    public synchronized void cancel() {
        canceled = true;
        // Cancel clears any suspend and wakes suspended steps, so their waitWhileSuspended returns
        // false.
        suspended = false;
        notifyAll();
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized void suspend() {
        // A suspend after cancel is ignored, so a canceled operation cannot block again.
        if (!canceled) {
            suspended = true;
        }
    }

    public synchronized void resume() {
        suspended = false;
        notifyAll();
    }

    /**
     * Blocks the calling step while the operation is suspended. Returns false if the operation
     * was canceled, true if it may go on.
     */
    public synchronized boolean waitWhileSuspended() {
        while (suspended && !canceled) {
            try {
                wait();
            } catch (InterruptedException e) {
                // An interrupt ends the wait early. The result then depends only on canceled, so a
                // step may go on while still suspended.
                break;
            }
        }
        return !canceled;
    }
}
