package com.installshield.beans.editors;

import java.beans.PropertyEditor;

import javax.swing.JTextField;

/**
 * Edits a value as text; Enter ends the edit. Text the editor rejects makes setAsText throw
 * IllegalArgumentException.
 */
public class StringEditorUI extends JTextField implements EditorUI {

    public StringEditorUI() {
    }

    public void readFromEditor(PropertyEditor editor) {
        String text = editor.getAsText();
        // A null text is shown as an empty field.
        setText(text != null ? text : "");
    }

    public void writeToEditor(PropertyEditor editor) {
        editor.setAsText(getText());
    }
}
