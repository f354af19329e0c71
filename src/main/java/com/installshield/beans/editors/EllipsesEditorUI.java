/*
 * Shows a property's value as label text and, on a press of the button, opens the editor's custom
 * component in a modal dialog. setup must come before a press, since actionPerformed ignores
 * presses until an editor is set. readFromEditor fills the label through BeanEditor. When the
 * dialog is accepted, the label is refreshed and every registered listener gets an "ok" action
 * event. Otherwise the owning cell editor's edit is canceled.
 */
package com.installshield.beans.editors;

import com.installshield.beans.BeanEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.Vector;

import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows a value with a "..." button that opens the property editor's custom editor in a modal
 * dialog. OK ends the edit with the value the custom editor set; Cancel cancels it.
 */
public class EllipsesEditorUI extends JPanel implements EditorUI, ActionListener {

    /**
     * Holds the display text of the editor's value, as set by readFromEditor.
     */
    private JLabel valueLabel = new JLabel();
    private JButton button = new JButton("...");
    /**
     * Listeners told when the dialog ends with OK. A listener added twice is called twice.
     */
    private Vector listeners = new Vector();

    private PropertyDescriptor descriptor;
    private PropertyEditor editor;
    private CellEditor owner;

    public EllipsesEditorUI() {
        super(new BorderLayout());
        add(valueLabel, BorderLayout.CENTER);
        button.setMargin(new java.awt.Insets(0, 2, 0, 2));
        button.addActionListener(this);
        add(button, BorderLayout.EAST);
    }

    public void addActionListener(ActionListener listener) {
        listeners.addElement(listener);
    }

    /**
     * Prepares an edit of the bean's property with the editor, on behalf of the cell editor.
     */
    public void setup(Object bean, PropertyDescriptor descriptor, PropertyEditor editor, CellEditor owner) {
        this.descriptor = descriptor;
        this.editor = editor;
        this.owner = owner;
    }

    public void readFromEditor(PropertyEditor editor) {
        valueLabel.setText(BeanEditor.getPropertyValueDisplayName(editor.getValue(), descriptor));
    }

    /**
     * The custom editor has already set the value.
     */
    public void writeToEditor(PropertyEditor editor) {
    }

    public void actionPerformed(ActionEvent event) {
        // Stays null until setup is called, so a press before then does nothing.
        if (editor == null)
            return;

        Window window = SwingUtilities.getWindowAncestor(this);
        // The title is the descriptor's display name, or empty when setup was given no descriptor.
        final JDialog dialog = new JDialog(window, descriptor != null ? descriptor.getDisplayName() : "");
        dialog.setModal(true);
        dialog.getContentPane().setLayout(new BorderLayout());
        Component custom = editor.getCustomEditor();
        dialog.getContentPane().add(custom, BorderLayout.CENTER);

        // A one-element array, because the anonymous OK listener cannot assign a local variable.
        // It stays false unless OK is pressed.
        final boolean[] accepted = { false };
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                accepted[0] = true;
                dialog.dispose();
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        // Being modal, this call blocks until the dialog is disposed by OK or Cancel, or is closed
        // from its frame.
        dialog.setVisible(true);
        // Takes the editor's component out of the disposed dialog, so a later press can place it
        // in a new dialog.
        dialog.getContentPane().remove(custom);

        if (accepted[0]) {
            readFromEditor(editor);
            ActionEvent done = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ok");
            // Notifies a copy, so a listener that adds or removes listeners does not disturb the
            // loop.
            Vector targets = (Vector)listeners.clone();
            for (int i = 0; i < targets.size(); i++) {
                ((ActionListener)targets.elementAt(i)).actionPerformed(done);
            }
        }
        else if (owner != null) {
            // Reached by Cancel and by closing the dialog from its frame, since neither sets
            // accepted.
            owner.cancelCellEditing();
        }
    }
}
