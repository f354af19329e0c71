package com.installshield.beans;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A titled section around one PropertiesView. Clicking the "+"/"-" mark before the title opens
 * or closes the section; a checkable section has a check box as its title.
 */
public class PropertiesViewContainer extends JPanel {

    private PropertiesView view;
    private JLabel expander = new JLabel();
    private JCheckBox checkbox = null;
    private JLabel titleLabel = null;
    private boolean expanded;
    private Object userObject = null;

    public PropertiesViewContainer(PropertiesView view, String title, boolean checkable, boolean expanded) {
        super(new BorderLayout());
        this.view = view;
        this.expanded = expanded;

        // A 4-pixel horizontal gap separates the mark from the title.
        JPanel header = new JPanel(new BorderLayout(4, 0));
        expander.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        expander.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        expander.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Reads the field, not the constructor parameter of the same name, so each click
                // toggles the current state.
                setExpanded(!PropertiesViewContainer.this.expanded);
            }
        });
        header.add(expander, BorderLayout.WEST);

        JComponent titleComponent;
        if (checkable) {
            checkbox = new JCheckBox(title);
            // A checkable section has a check box and no titleLabel; setTitle relies on exactly
            // one of them being non-null.
            titleComponent = checkbox;
        }
        else {
            titleLabel = new JLabel(title);
            titleComponent = titleLabel;
        }
        // The bold font is derived from the component's own font, so its look-and-feel size is
        // kept.
        titleComponent.setFont(titleComponent.getFont().deriveFont(Font.BOLD));
        header.add(titleComponent, BorderLayout.CENTER);

        add(header, BorderLayout.NORTH);
        add(view, BorderLayout.CENTER);
        // Run once at the end, so the mark and the view's visibility match the initial expanded
        // state.
        refreshDisplay();
    }

    public PropertiesView getView() {
        return view;
    }

    /**
     * Returns the check box of a checkable section, else null.
     */
    public JCheckBox getCheckbox() {
        return checkbox;
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    public void setTitle(String title) {
        if (checkbox != null)
            checkbox.setText(title);
        else
            titleLabel.setText(title);
    }

    /**
     * The display is refreshed even when the state is unchanged.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        refreshDisplay();
    }

    /**
     * Shows the view when the section is open (the view itself stays hidden while it has no
     * rows) and lays the section out again.
     */
    public void refreshDisplay() {
        expander.setText(expanded ? "-" : "+");
        view.setVisible(expanded);
        revalidate();
        repaint();
    }
}
