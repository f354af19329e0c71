package com.installshield.beans;

import java.awt.event.ActionListener;

/**
 * A property editor's custom editor that is placed in the table cell itself; it fires an action
 * when the user has finished editing.
 */
public interface JTableInlineEditor {

    /**
     * Listeners hear when editing ends, so the cell can commit the value.
     */
    void addActionListener(ActionListener listener);
}
