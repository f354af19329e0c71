package com.installshield.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Base of renderers that let the user cancel the running bean. When the user asks to cancel,
 * the renderer calls fireCancelPerformed, which tells the registered listeners (the user
 * interface that shows the renderer) with an ActionEvent whose command is "cancel"; they then
 * cancel the bean.
 */
public abstract class AbstractCancelableProgressRenderer implements ProgressRenderer {

    private Vector cancelListeners = new Vector();

    public void addActionListener(ActionListener listener) {
        cancelListeners.addElement(listener);
    }

    public void removeActionListener(ActionListener listener) {
        cancelListeners.removeElement(listener);
    }

    protected void fireCancelPerformed() {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "cancel");
        Vector listeners = (Vector) cancelListeners.clone();
        for (int i = 0; i < listeners.size(); i++) {
            ((ActionListener) listeners.elementAt(i)).actionPerformed(event);
        }
    }
}
