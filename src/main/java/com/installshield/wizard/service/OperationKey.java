package com.installshield.wizard.service;

/**
 * An opaque handle of an asynchronous operation. Waiters may <code>wait()</code> on it: it is
 * notified when the operation ends.
 */
public class OperationKey {

    private String description;
    private boolean ended = false;

    OperationKey(String description) {
        this.description = description;
    }

    /**
     * This is synchronized so a reader sees the flag that the operation's thread sets.
     */
    synchronized boolean isEnded() {
        return ended;
    }

    synchronized void setEnded() {
        ended = true;
        // This wakes every thread waiting on this key.
        notifyAll();
    }

    public String toString() {
        return description;
    }
}
