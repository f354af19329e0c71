package com.installshield.beans.editors;

import java.beans.PropertyEditor;

import javax.swing.JComboBox;

/**
 * Edits a value by choosing one of the editor's tags; choosing ends the edit.
 */
public class TagSelectionUI extends JComboBox implements EditorUI {

    public TagSelectionUI() {
    }

    public void setTags(String[] tags) {
        // Clears the previous tags first. A null array throws NullPointerException.
        removeAllItems();
        for (int i = 0; i < tags.length; i++) {
            addItem(tags[i]);
        }
    }

    public void readFromEditor(PropertyEditor editor) {
        setSelectedItem(editor.getAsText());
    }

    public void writeToEditor(PropertyEditor editor) {
        Object tag = getSelectedItem();
        // With nothing selected, the editor keeps its current value.
        if (tag != null)
            editor.setAsText(tag.toString());
    }
}
