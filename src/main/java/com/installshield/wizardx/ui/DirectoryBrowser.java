/*
 * Lets the user pick a directory in a modal AWT dialog and hands back the chosen path. The
 * constructor starts at the nearest existing ancestor of the start path, builds the folder field,
 * the subdirectory list and the root chooser, fills the list through showFolder and centres the
 * dialog. showFolder keeps current, the field and the list in step. A single selection in the list
 * copies its path into the field, while a double click or a root choice opens that folder. ask
 * blocks in setVisible until the dialog is disposed and returns result, which only the OK button
 * sets.
 */
package com.installshield.wizardx.ui;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.awt.InsetsPanel;
import com.installshield.wizard.service.file.FileService;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;

/**
 * A modal dialog to pick a directory: the subdirectories of the current folder, the roots of the
 * file system, and a field holding the chosen path, which may also be typed.
 */
class DirectoryBrowser extends Dialog implements ActionListener, ItemListener {

    private static final String RESOURCES = "com.installshield.wizardx.i18n.WizardXResources";
    /**
     * The list entry that stands for the parent folder; selectedFolder maps it back to the parent
     * of current.
     */
    private static final String PARENT = "..";

    /**
     * The folder whose subdirectories are listed; names in the list resolve against it.
     */
    private File current;
    /**
     * Kept in the same order as the items of drives, so a choice index picks its root.
     */
    private File[] roots;
    /**
     * Stays null unless OK is pressed, which is how ask reports a cancel or a closed window.
     */
    private String result = null;

    private TextField folderField = new TextField(40);
    private List directories = new List(12, false);
    private Choice drives = new Choice();
    private Button okButton;
    private Button cancelButton;

    DirectoryBrowser(Frame owner, String title, String start, FileService fileService) {
        // When no owner is given, a new frame that is never shown becomes the owner; true makes
        // the dialog modal, so setVisible in ask blocks.
        super(owner != null ? owner : new Frame(), title, true);

        // getAbsoluteFile gives a relative start a parent, so the parent entry can appear in the
        // list.
        current = new File(existingAncestor(start, fileService)).getAbsoluteFile();

        InsetsPanel content = new InsetsPanel(10, 10, 0, 10);
        content.setLayout(new BorderLayout(0, 5));

        Panel top = new Panel(new BorderLayout(5, 0));
        top.add(new Label(resolve("DirectoryBrowser.Folder")), BorderLayout.WEST);
        top.add(folderField, BorderLayout.CENTER);
        content.add(top, BorderLayout.NORTH);

        directories.addActionListener(this);
        directories.addItemListener(this);
        content.add(directories, BorderLayout.CENTER);

        Panel bottom = new Panel(new BorderLayout(5, 0));
        bottom.add(new Label(resolve("DirectoryBrowser.Drives")), BorderLayout.WEST);
        // The loop accepts a null array as well as an empty one, leaving the choice empty either
        // way.
        roots = File.listRoots();
        for (int i = 0; roots != null && i < roots.length; i++)
            drives.add(roots[i].getPath());
        drives.addItemListener(this);
        bottom.add(drives, BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        add(content, BorderLayout.CENTER);

        Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT, 8, 8));
        okButton = new Button(resolve("DirectoryBrowser.OK"));
        cancelButton = new Button(resolve("DirectoryBrowser.Cancel"));
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        buttons.add(okButton);
        buttons.add(cancelButton);
        add(buttons, BorderLayout.SOUTH);

        // Closing the window disposes without setting result, so ask returns null just as for
        // Cancel.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });

        showFolder(current);
        pack();
        // Centring, e.g. a 400x300 dialog on a 1280x1024 screen goes to (440, 362); Math.max keeps
        // the corner on screen when the dialog is larger than the screen.
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        setLocation(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
    }

    /**
     * Returns the given directory or its nearest ancestor that exists; browsing starts there.
     */
    private static String existingAncestor(String path, FileService fileService) {
        // A null or blank path starts in user.home; each step asks the file service when there is
        // one, else java.io.File, and climbs to the parent until a path exists or no parent is
        // left.
        String dir = (path == null || path.trim().length() == 0) ? System.getProperty("user.home") : path;
        try {
            while (dir != null) {
                boolean exists = fileService != null ? fileService.fileExists(dir) : new File(dir).isDirectory();
                if (exists)
                    return dir;
                dir = fileService != null ? fileService.getParent(dir) : new File(dir).getParent();
            }
        } catch (Exception e) {
            // The file service failed; browsing starts in the home directory.
        }
        // Reached when the climb runs out of parents or the file service throws.
        return System.getProperty("user.home");
    }

    private void showFolder(File folder) {
        current = folder;
        folderField.setText(folder.getPath());
        // The list is rebuilt from scratch, so any earlier selection is lost.
        directories.removeAll();
        // A root has no parent, so no parent entry is shown there.
        if (folder.getParentFile() != null)
            directories.add(PARENT);
        // list returns null when the folder cannot be read; the list then holds at most the parent
        // entry.
        String[] names = folder.list();
        if (names != null) {
            // Sorted in String order, so upper-case names come before lower-case ones.
            Arrays.sort(names);
            for (int i = 0; i < names.length; i++) {
                // Plain files are left out; only directories are offered.
                if (new File(folder, names[i]).isDirectory())
                    directories.add(names[i]);
            }
        }
    }

    private File selectedFolder() {
        String name = directories.getSelectedItem();
        if (name == null)
            return null;
        // Names resolve against current, e.g. lib in /opt gives /opt/lib.
        return name.equals(PARENT) ? current.getParentFile() : new File(current, name);
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == okButton) {
            // The trimmed field text is the result, whether the user typed it or a selection
            // filled it.
            result = folderField.getText().trim();
            dispose();
        }
        else if (event.getSource() == cancelButton) {
            dispose();
        }
        else if (event.getSource() == directories) {
            // A double click opens the folder.
            File folder = selectedFolder();
            if (folder != null)
                showFolder(folder);
        }
    }

    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == drives) {
            // The choice was filled from roots in order, so its index picks the matching root.
            showFolder(roots[drives.getSelectedIndex()]);
        }
        else {
            // A single selection only copies the path into the field; the listed folder stays the
            // same.
            File folder = selectedFolder();
            if (folder != null)
                folderField.setText(folder.getPath());
        }
    }

    /**
     * Shows the dialog; returns the chosen directory, or null when canceled.
     */
    String ask() {
        // Modal, so this returns only once an action or the window closing has disposed the
        // dialog.
        setVisible(true);
        return result;
    }

    private static String resolve(String key) {
        return LocalizedStringResolver.resolve(RESOURCES, key);
    }
}
