/*
 * Checks the property sheet that a bean editor shows once a Files action is set as its bean.
 * Helpers walk the Swing component tree to find the sheet's PropertiesView for a given filter
 * class and to collect that view's row names. One test compares the rows of the standard and
 * advanced views. The other test needs a display: it shows the sheet in a frame, selects the owner
 * row and types a value into its cell editor. It then checks that the item listener saw the
 * selection and that the value reached the bean.
 */
package com.installshield.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.installshield.beans.editors.StringEditorUI;
import com.installshield.product.actions.Files;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * The property sheet a builder shows for the selected bean, here a Files action.
 */
public class BeanEditorViewTest
{
    /**
     * Depth-first walk that adds c and every descendant of the given type to out, in tree order,
     * and returns out so callers can take the first match.
     */
    static <T> List<T> find(Component c, Class<T> type, List<T> out)
    {
        if (type.isInstance(c))
            out.add(type.cast(c));
        if (c instanceof Container)
            for (Component child : ((Container)c).getComponents())
                find(child, type, out);
        return out;
    }

    /** The view of the sheet whose filter is of the given class. */
    static PropertiesView view(BeanEditorView sheet, Class<?> filterClass)
    {
        // Compares the filter's exact class, so a subclass of the requested filter does not match.
        for (PropertiesView v : find(sheet, PropertiesView.class, new ArrayList<PropertiesView>()))
            if (v.getFilter().getClass() == filterClass)
                return v;
        // When no view carries that filter, the test fails with this assertion error.
        throw new AssertionError("no view with a " + filterClass.getSimpleName());
    }

    static Set<String> rows(PropertiesView v)
    {
        // Kept in a set, so the row order does not matter in the comparisons below.
        Set<String> names = new HashSet<String>();
        for (int i = 0; i < v.getPropertyCount(); i++)
            names.add(v.getPropertyName(i));
        return names;
    }

    /** FilesBeanInfo: files, IJAREntry and totalBytes hidden, installLocation expert. */
    @Test
    public void filtersSplitFilesIntoStandardAndAdvanced() throws Exception
    {
        BeanEditor editor = new BeanEditor();
        // The view is created before setBean, so its rows must follow the bean that the editor
        // receives afterwards.
        BeanEditorView sheet = new BeanEditorView(editor);
        editor.setBean(new Files());

        // Any other property of Files, including the hidden ones, must appear in neither view.
        assertEquals(new HashSet<String>(Arrays.asList("group", "owner")), rows(view(sheet, StandardPropertyFilter.class)));
        assertEquals(new HashSet<String>(Arrays.asList("installLocation")), rows(view(sheet, AdvancedPropertyFilter.class)));
    }

    /** Select the owner row in a shown sheet and type a value into its cell editor. */
    @Test
    public void selectionIsReportedAndEditReachesTheBean() throws Exception
    {
        Assume.assumeFalse("needs a display: run under xvfb-run", GraphicsEnvironment.isHeadless());

        final Files files = new Files();
        final BeanEditor editor = new BeanEditor();
        final BeanEditorView sheet = new BeanEditorView(editor);
        // A Vector, because it is synchronized: the listener adds from the event thread and the
        // test thread reads.
        final List<Object> reported = new Vector<Object>();
        sheet.addItemListener(e -> reported.add(sheet.getSelectedProperty()));
        final JFrame frame = new JFrame("sheet");
        // invokeAndWait blocks until the bean is set and the frame is shown on the event thread; a
        // BeanEditorException is rethrown unchecked because the Runnable cannot throw it.
        SwingUtilities.invokeAndWait(() -> {
            try {
                editor.setBean(files);
            } catch (BeanEditorException e) {
                throw new RuntimeException(e);
            }
            frame.add(new JScrollPane(sheet));
            frame.setSize(420, 300);
            frame.setVisible(true);
        });
        try {
            PropertiesView standard = view(sheet, StandardPropertyFilter.class);
            // The first JTable inside the standard view holds its rows.
            final JTable table = find(standard, JTable.class, new ArrayList<JTable>()).get(0);
            // Let the first focus event land first: a table gaining the focus clears the selection.
            for (int i = 0; i < 50 && !table.hasFocus(); i++)
                Thread.sleep(100);
            // Waits up to about five seconds (50 × 100 ms) for focus, then 300 ms more, so a late
            // focus event cannot clear the selection made below.
            Thread.sleep(300);

            SwingUtilities.invokeAndWait(() -> {
                // Finds the owner row by its name instead of assuming its index.
                int row = 0;
                while (!standard.getPropertyName(row).equals("owner"))
                    row++;
                table.setRowSelectionInterval(row, row);
                assertEquals("owner", sheet.getSelectedProperty());
                assertEquals(Files.class, sheet.getSelectedBeanType());

                // Column 1 holds the value; the cast expects the editor of a string property to be
                // a StringEditorUI.
                assertTrue(table.editCellAt(row, 1));
                StringEditorUI field = (StringEditorUI)table.getEditorComponent();
                field.setText("root");
                // Posting the action event commits the typed text, as pressing Enter would.
                field.postActionEvent();
            });
            // Checked only after invokeAndWait has returned, so the listener has already run.
            assertTrue(reported.contains("owner"));
            assertEquals("root", files.getOwner());
        } finally {
            // The frame is disposed on the event thread even when an assertion fails.
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
