package com.installshield.product.wizardbeans;

import java.awt.Button;
import java.awt.Component;

/**
 * A progress view whose parts BillboardDisplayUI moves into its own progress window while the
 * billboards are shown.
 */
public interface BillboardProgressRenderer {

    Component getCaption();

    Component getProgressBar();

    /**
     * Unlike the other two parts, this is an AWT Button rather than any Component.
     */
    Button getCancelButton();
}
