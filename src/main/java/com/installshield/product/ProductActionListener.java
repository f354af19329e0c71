package com.installshield.product;

import java.util.EventListener;

/**
 * Receives the events that actions fire through their product tree.
 */
public interface ProductActionListener extends EventListener {
    /**
     * Called through ProductTree.fireProductActionEvent for each event an action fires.
     */
    public void productActionPerformed(ProductActionEvent event);
}
