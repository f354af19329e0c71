package com.installshield.wizardx.panels;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.awt.InsetsPanel;
import com.installshield.wizard.console.ConsoleWizardBean;
import com.installshield.wizardx.ui.ExtendedComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Panel;

/**
 * A wizard panel that works in the window and on the console. Subclasses add their components to
 * the content pane in initialize(), which runs once, before createUI in the window or before the
 * console interaction. Components that are ExtendedComponents build their AWT parts only in
 * createUI, so the console needs no display.
 */
public class ExtendedWizardPanel extends WizardPanel implements ConsoleWizardBean {

    /** Stands in for the content pane until the window builds one. */
    private Container consolePane = null;
    /** The content pane initialize() last filled. */
    private Container initializedPane = null;
    /**
     * Dropped whenever initialize() runs again, so getPane() makes a fresh panel for the new
     * content pane.
     */
    private Container pane = null;

    /**
     * Adds the panel's components to the content pane. Does nothing here.
     */
    protected void initialize() {
    }

    /**
     * Runs initialize() for the content pane the window just built. Subclasses call this first
     * and then build the AWT parts of their components.
     */
    protected void createUI(WizardBeanEvent event) {
        initializeOnce();
    }

    private void initializeOnce() {
        Container content = getContentPane();
        // initialize() runs once per content pane. It runs again if the window builds a new pane
        // after the console pane was filled, but never twice for the same pane.
        if (initializedPane != content) {
            initializedPane = content;
            pane = null;
            initialize();
        }
    }

    /**
     * Returns the window's content pane once built; before that, a pane of its own, so that
     * initialize() can also run on the console.
     */
    public Container getContentPane() {
        // super returns null until the window builds its pane. The console pane is made at most
        // once and keeps its components.
        Container content = super.getContentPane();
        if (content != null)
            return content;
        if (consolePane == null)
            consolePane = new Panel(new BorderLayout());
        return consolePane;
    }

    /**
     * Returns an inset panel subclasses may fill and add to the content pane.
     */
    public Container getPane() {
        if (pane == null)
            pane = new InsetsPanel(0, 0, 0, 0);
        return pane;
    }

    public void consoleInitialize(WizardBeanEvent event) {
        initializeOnce();
    }

    /**
     * Shows the title and the description, then lets each ExtendedComponent of the content pane
     * interact in turn.
     */
    public void consoleInteraction(WizardBeanEvent event) {
        String title = resolveString(getTitle());
        // A null or blank title prints nothing, not even a newline. The same holds for the
        // description.
        if (title != null && title.trim().length() > 0) {
            TTYDisplay.showNewline();
            TTYDisplay.showText(title);
        }
        String description = resolveString(getDescription());
        if (description != null && description.trim().length() > 0) {
            TTYDisplay.showNewline();
            TTYDisplay.showText(description);
        }
        interactWithComponents(getContentPane());
    }

    /**
     * Walks nested containers depth first, in component order. The children of an
     * ExtendedComponent are not walked.
     */
    private void interactWithComponents(Container container) {
        for (int i = 0; i < container.getComponentCount(); i++) {
            Component c = container.getComponent(i);
            if (c instanceof ExtendedComponent)
                ((ExtendedComponent)c).consoleInteraction();
            else if (c instanceof Container)
                interactWithComponents((Container)c);
        }
    }
}
