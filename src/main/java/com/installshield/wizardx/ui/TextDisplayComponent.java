package com.installshield.wizardx.ui;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.awt.FlowLabel;

import java.awt.BorderLayout;
import java.awt.TextArea;

/**
 * Shows a read-only text, either as a wrapping label sized to the text or in a scrolling text
 * area. HTML text is shown as plain text: tags are dropped, line-making tags become line breaks
 * and character entities are decoded.
 */
public class TextDisplayComponent extends ExtendedComponent {

    public static final int PLAIN_TEXT = 0;
    public static final int HTML = 1;

    private String text;
    private boolean label;
    private int displayType = PLAIN_TEXT;

    private FlowLabel flowLabel = null;
    private TextArea textArea = null;

    public TextDisplayComponent(String text) {
        this(text, false);
    }

    /**
     * @param label true to show the text as a wrapping label, false to show it in a scrolling
     * text area
     */
    public TextDisplayComponent(String text, boolean label) {
        // Null becomes "", so getDisplayText and htmlToText never see null.
        this.text = text != null ? text : "";
        this.label = label;
    }

    public void setText(String text) {
        this.text = text != null ? text : "";
        // Before createUI no widget exists, so the text is only stored and createUI shows it.
        refreshUI();
    }

    /**
     * @param type PLAIN_TEXT or HTML
     */
    public void setDisplayType(int type) {
        // Any value other than HTML shows the text as it is.
        displayType = type;
        refreshUI();
    }

    private String getDisplayText() {
        return displayType == HTML ? htmlToText(text) : text;
    }

    protected void createUI() {
        setLayout(new BorderLayout());
        if (label) {
            flowLabel = new FlowLabel(getDisplayText());
            add(flowLabel, BorderLayout.CENTER);
        }
        else {
            textArea = new TextArea(getDisplayText(), 10, 50, TextArea.SCROLLBARS_VERTICAL_ONLY);
            textArea.setEditable(false);
            add(textArea, BorderLayout.CENTER);
        }
    }

    private void refreshUI() {
        if (flowLabel != null)
            flowLabel.setText(getDisplayText());
        if (textArea != null) {
            textArea.setText(getDisplayText());
            // The caret goes back to the start so new text shows from the top, not from the old
            // caret position.
            textArea.setCaretPosition(0);
        }
    }

    /**
     * Shows the text page by page.
     */
    public void consoleInteraction() {
        TTYDisplay.showNewline();
        TTYDisplay.pageText(getDisplayText());
    }

    /**
     * Turns HTML into plain text: white space is collapsed as a browser does, br, p, div, tr,
     * headings and list items start new lines, other tags are dropped and entities are decoded.
     */
    static String htmlToText(String html) {
        StringBuffer out = new StringBuffer();
        int length = html.length();
        int i = 0;
        // This marks pending white space. It is written as one space only before the next visible
        // character, and never at the start of a line.
        boolean space = false;
        while (i < length) {
            char c = html.charAt(i);
            if (c == '<') {
                int end;
                if (html.startsWith("<!--", i)) {
                    end = html.indexOf("-->", i);
                    // A comment without "-->" hides the rest of the text.
                    i = end < 0 ? length : end + 3;
                    continue;
                }
                end = html.indexOf('>', i);
                // A '<' without a '>' makes the rest of the text a tag, which is dropped.
                if (end < 0)
                    end = length - 1;
                // For example, "<BR/>" gives "br" and "</P>" gives "p", so closing tags break
                // lines just as opening ones do.
                String tag = tagName(html.substring(i + 1, end));
                if (tag.equals("title") || tag.equals("script") || tag.equals("style")) {
                    // Their content is not part of the shown text.
                    int close = html.toLowerCase().indexOf("</" + tag, end);
                    end = close < 0 ? end : html.indexOf('>', close);
                    if (end < 0)
                        end = length - 1;
                }
                else if (tag.equals("br") || tag.equals("tr") || tag.equals("div")) {
                    out.append('\n');
                    space = false;
                }
                else if (tag.equals("p") || tag.equals("table") || tag.equals("ul") || tag.equals("ol")
                        || (tag.length() == 2 && tag.charAt(0) == 'h' && Character.isDigit(tag.charAt(1)))) {
                    // Blank lines may pile up here; tidyLines later keeps at most one in a row.
                    out.append("\n\n");
                    space = false;
                }
                else if (tag.equals("li") && html.charAt(i + 1) != '/') {
                    out.append("\n - ");
                    space = false;
                }
                else if (tag.equals("td") || tag.equals("th")) {
                    // Table cells are separated by a single space.
                    space = true;
                }
                i = end + 1;
            }
            else if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
                space = true;
                i++;
            }
            else {
                // No space is written at the start of the output or right after a line break.
                if (space && out.length() > 0 && out.charAt(out.length() - 1) != '\n')
                    out.append(' ');
                space = false;
                // An entity is decoded only when its ';' is at most 8 characters after the '&', as
                // in "&amp;". Otherwise, or for an unknown name, the '&' stays as text.
                int semi = c == '&' ? html.indexOf(';', i) : -1;
                String entity = (semi > i && semi - i <= 8) ? decodeEntity(html.substring(i + 1, semi)) : null;
                if (entity != null) {
                    out.append(entity);
                    i = semi + 1;
                }
                else {
                    out.append(c);
                    i++;
                }
            }
        }
        return tidyLines(out.toString());
    }

    /**
     * Returns the lower-case name of a tag, without the slash of a closing tag.
     */
    private static String tagName(String tag) {
        // For example, "h2 class=x" gives "h2", and "!DOCTYPE html" gives "", which is dropped
        // like any other tag.
        int start = tag.startsWith("/") ? 1 : 0;
        int end = start;
        while (end < tag.length() && Character.isLetterOrDigit(tag.charAt(end)))
            end++;
        return tag.substring(start, end).toLowerCase();
    }

    private static String decodeEntity(String name) {
        if (name.equals("amp"))
            return "&";
        if (name.equals("lt"))
            return "<";
        if (name.equals("gt"))
            return ">";
        if (name.equals("quot"))
            return "\"";
        if (name.equals("apos"))
            return "'";
        if (name.equals("nbsp"))
            return " ";
        try {
            // Numeric references may be hexadecimal or decimal: "#x41" and "#65" both give 'A'.
            if (name.startsWith("#x") || name.startsWith("#X"))
                return String.valueOf((char)Integer.parseInt(name.substring(2), 16));
            if (name.startsWith("#"))
                return String.valueOf((char)Integer.parseInt(name.substring(1)));
        } catch (NumberFormatException e) {}
        return null;
    }

    /**
     * Trims each line and keeps at most one empty line in a row.
     */
    private static String tidyLines(String text) {
        StringBuffer out = new StringBuffer();
        int blank = 0;
        int start = 0;
        // "<=" also takes the text after the last line break, which may be empty; start then
        // passes the end.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0)
                end = text.length();
            String line = text.substring(start, end).trim();
            if (line.length() == 0) {
                blank++;
            }
            else {
                // Blank lines before the first text are dropped, and a run of them between texts
                // becomes one, so "a\n\n\n\nb" gives "a\n\nb". Trailing blank lines are never
                // written.
                if (out.length() > 0)
                    out.append(blank > 0 ? "\n\n" : "\n");
                out.append(line);
                blank = 0;
            }
            start = end + 1;
        }
        return out.toString();
    }
}
