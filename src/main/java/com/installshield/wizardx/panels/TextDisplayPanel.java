package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizardx.ui.TextDisplayComponent;

import java.awt.BorderLayout;

/**
 * A panel that shows a text, plain or HTML, in a scrolling area; on the console the text is
 * paged.
 */
public class TextDisplayPanel extends ExtendedWizardPanel {

    private String text = "";
    private TextDisplayComponent textDisplay = null;

    public TextDisplayPanel() {
        setDescription("$L(com.installshield.wizardx.i18n.WizardXResources, TextDisplayPanel.description)");
    }

    public String getText() {
        return text;
    }

    /**
     * Sets the text; a panel already built shows the new text at once.
     */
    public void setText(String text) {
        // Null becomes the empty string, so showText always has a text to resolve.
        this.text = text != null ? text : "";
        // Before initialize() there is no display yet, and initialize() shows the text then.
        if (textDisplay != null)
            showText();
    }

    private void showText() {
        String resolved = resolveString(text);
        // The type is chosen anew from the resolved text each time, so a $-expression can turn a
        // plain text into HTML.
        textDisplay.setDisplayType(looksLikeHtml(resolved) ? TextDisplayComponent.HTML : TextDisplayComponent.PLAIN_TEXT);
        textDisplay.setText(resolved);
    }

    /**
     * A text holding a tag, such as "<p>" or "</b>", is taken for HTML.
     */
    private static boolean looksLikeHtml(String text) {
        // Checks each '<' that has a character after it. "x<p>" is HTML. "a < b", "1 <2>" and a
        // trailing "<" are not.
        for (int i = text.indexOf('<'); i >= 0 && i + 1 < text.length(); i = text.indexOf('<', i + 1)) {
            char c = text.charAt(i + 1);
            if ((Character.isLetter(c) || c == '/' || c == '!') && text.indexOf('>', i) > 0)
                return true;
        }
        return false;
    }

    protected void initialize() {
        super.initialize();
        // A new display is made on every initialize(), so each content pane gets its own.
        textDisplay = new TextDisplayComponent("", false);
        showText();
        getContentPane().add(textDisplay, BorderLayout.CENTER);
    }

    protected void createUI(WizardBeanEvent event) {
        super.createUI(event);
        // Runs after super.createUI, which has already put the display into the window's pane.
        textDisplay.createComponentUI();
    }
}
