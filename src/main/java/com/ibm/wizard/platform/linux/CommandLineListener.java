package com.ibm.wizard.platform.linux;

/**
 * Collects what a command started by JProcessCommand writes to standard output, and its exit
 * code. getOutput and getReturnCode wait until the command has ended, so a caller may read them
 * whether or not JProcessCommand was asked to wait.
 */
public class CommandLineListener {

    private StringBuffer output = new StringBuffer();
    private int returnCode = -1;
    private boolean ended = false;

    public CommandLineListener() {
    }

    // standard output of the command, as it arrives
    synchronized void outputReceived(String text) {
        output.append(text);
    }

    // the command has ended (or could not be started: code -1)
    synchronized void processEnded(int code) {
        returnCode = code;
        ended = true;
        // Wakes every caller blocked in getOutput or getReturnCode.
        notifyAll();
    }

    /**
     * Called with the monitor held by the synchronized getters; wait releases it so that
     * processEnded can run.
     */
    private void waitForEnd() {
        while (!ended) {
            try {
                wait();
            } catch (InterruptedException e) {
                // An interrupt stops the wait: the caller then gets the output so far and -1 if
                // the command has not ended.
                return;
            }
        }
    }

    /**
     * Returns everything the command wrote to standard output, line ends included.
     */
    public synchronized String getOutput() {
        waitForEnd();
        return output.toString();
    }

    /**
     * Returns the exit code of the command, -1 if it could not be started.
     */
    public synchronized int getReturnCode() {
        waitForEnd();
        return returnCode;
    }
}
