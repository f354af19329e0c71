package com.installshield.wizard.service.exitcode;

import com.installshield.wizard.service.AbstractServiceImplementor;

/**
 * Keeps the exit code in memory. Until a code is set, <code>getExitCode()</code> gives -1 and
 * the translated code is 0; after that both give the code set.
 */
public class PureJavaExitCodeServiceImpl extends AbstractServiceImplementor
    implements ExitCodeServiceImplementor {

    private int exitCode = -1;
    /**
     * Kept apart from exitCode because -1 can be set explicitly and must then translate to -1, not
     * 0.
     */
    private boolean exitCodeSet = false;

    /**
     * synchronized so a code set on one thread is seen by readers on another.
     */
    public synchronized int getExitCode() {
        return exitCode;
    }

    public synchronized void setExitCode(int exitCode) {
        this.exitCode = exitCode;
        exitCodeSet = true;
    }

    public synchronized int getTranslatedExitCode() {
        return exitCodeSet ? exitCode : 0;
    }
}
