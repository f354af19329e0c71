package com.installshield.wizard.service;

/**
 * An operation that a service implementor runs on its own thread (see
 * <code>AbstractServiceImplementor.startOperation</code>). The caller gets its key at once
 * and asks the service whether it has ended; the key is notified when it does.
 */
public abstract class AsynchronousOperation {

    private OperationKey key;
    private AbstractServiceImplementor owner;
    /**
     * This state is shared between the operation's steps and the service's cancel, suspend and
     * resume calls.
     */
    private MutableOperationState state = new MutableOperationState();

    public AsynchronousOperation(String description, AbstractServiceImplementor owner) {
        // Every operation gets a new key. OperationKey does not override equals, so keys match by
        // identity and descriptions may repeat.
        this.key = new OperationKey(description);
        this.owner = owner;
    }

    /**
     * Does the work. Failures should be logged here: nothing is thrown to a caller.
     */
    public abstract void execute();

    public OperationKey getKey() {
        return key;
    }

    /**
     * Progress, cancel and suspend requests of this operation.
     */
    public MutableOperationState getOperationState() {
        return state;
    }

    /**
     * Runs the operation and marks its key ended, whatever happens.
     */
    void run() {
        try {
            execute();
        } catch (Throwable t) {
            // The owner must not be null, or the failure itself cannot be logged.
            owner.logEvent(this, "err", t);
        } finally {
            // This is in finally so that waiters on the key are woken even when execute throws.
            key.setEnded();
        }
    }

    public String toString() {
        return key.toString();
    }
}
