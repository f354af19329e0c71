package com.installshield.beans;

import java.util.EventListener;

/**
 * Told when a properties view has loaded its rows.
 */
public interface InitializedListener extends EventListener {

    /**
     * Called after the rows are loaded; check isEmpty before showing anything.
     */
    void initialized(InitializedEvent event);
}
