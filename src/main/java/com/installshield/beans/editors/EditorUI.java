package com.installshield.beans.editors;

import java.beans.PropertyEditor;

/**
 * A table-cell component that edits a value through a property editor.
 */
public interface EditorUI {

    /**
     * Puts what the user entered into the editor.
     */
    void writeToEditor(PropertyEditor editor);
}
