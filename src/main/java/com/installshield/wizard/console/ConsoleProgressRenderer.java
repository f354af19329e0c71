package com.installshield.wizard.console;

import com.installshield.util.Progress;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.ProgressRenderer;

/**
 * Draws progress on the console: the status description when it changes, then a bar of
 * marks under a 0%..100% scale. Nothing is drawn until the first update, so a bean that
 * reports no progress leaves the console untouched.
 */
public class ConsoleProgressRenderer implements ProgressRenderer {

    /**
     * One mark for every 2 percent.
     */
    private static final int WIDTH = 50;
    private static final String SCALE =
        "|-----------|-----------|-----------|------------|\n" +
        "0%         25%         50%         75%        100%\n";

    private boolean cancelable = false;
    private boolean scaleShown;
    private int marks;
    private String description;

    public void startProgress() {
        // Resets all state, so the same renderer can run another progress.
        scaleShown = false;
        marks = 0;
        description = null;
    }

    public void updateProgress(Progress progress) {
        String newDescription = progress.getStatusDescription();
        if (newDescription != null && newDescription.length() > 0 && !newDescription.equals(description)) {
            description = newDescription;
            // marks > 0 means the cursor sits after bar marks, so the line is ended first.
            if (marks > 0) {
                TTYDisplay.showNewline();
            }
            TTYDisplay.showText(newDescription);
            if (scaleShown) {
                // continue the bar under the new description
                TTYDisplay.print(repeat(' ', marks));
            }
        }
        // The scale is printed once per run, at the first update, after any description.
        if (!scaleShown) {
            TTYDisplay.print(SCALE);
            scaleShown = true;
        }

        int percent = Math.max(0, Math.min(100, progress.getPercentComplete()));
        // Example: 37% gives 37 * 50 / 100 = 18 marks.
        int target = percent * WIDTH / 100;
        // Marks only grow; a lower percentage than before draws nothing.
        if (target > marks) {
            TTYDisplay.print(repeat('|', target - marks));
            marks = target;
        }
    }

    public void endProgress() {
        // Ends the line only if something was drawn.
        if (scaleShown) {
            TTYDisplay.showNewline();
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    private static String repeat(char c, int count) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < count; i++) {
            buf.append(c);
        }
        return buf.toString();
    }
}
