package com.installshield.wizardx.ui;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.service.file.FileService;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A directory name field with a Browse button that opens a directory browser; on the console the
 * user types the name.
 */
public class DirectoryInputComponent extends ExtendedComponent implements ActionListener {

    private static final String RESOURCES = "com.installshield.wizardx.i18n.WizardXResources";

    private String directoryName;
    private Frame parentFrame;
    private FileService fileService;

    private TextField field = null;
    private Button browseButton = null;

    /**
     * @param parentFrame the frame the browser belongs to; when null the frame holding this
     * component is used
     * @param fileService used to find where browsing starts; may be null
     */
    public DirectoryInputComponent(String directoryName, Frame parentFrame, FileService fileService) {
        // Null becomes "", so the field and the console prompt always get text.
        this.directoryName = directoryName != null ? directoryName : "";
        this.parentFrame = parentFrame;
        this.fileService = fileService;
    }

    /**
     * Returns the directory name as the user entered it.
     */
    public String getDirectoryName() {
        // Before createUI the stored name holds; afterwards the field does, so typed edits count.
        return field != null ? field.getText() : directoryName;
    }

    private void setDirectoryName(String name) {
        directoryName = name;
        // The name is kept in both places so either front end reads the same value.
        if (field != null)
            field.setText(name);
    }

    protected void createUI() {
        setLayout(new ColumnLayout());
        add(new Label(resolve("DirectoryInputComponent.DirectoryName")));

        Panel row = new Panel(new BorderLayout(5, 0));
        field = new TextField(directoryName, 40);
        row.add(field, BorderLayout.CENTER);
        browseButton = new Button(LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "browse"));
        browseButton.addActionListener(this);
        row.add(browseButton, BorderLayout.EAST);
        add(row, ColumnConstraints.createHorizontalFill());
    }

    /**
     * Opens the directory browser at the entered directory and takes the one chosen.
     */
    public void actionPerformed(ActionEvent event) {
        Frame owner = parentFrame;
        // Without a given frame, the nearest enclosing Frame owns the browser. If there is none,
        // the browser makes a frame of its own.
        for (Component c = getParent(); owner == null && c != null; c = c.getParent()) {
            if (c instanceof Frame)
                owner = (Frame)c;
        }
        DirectoryBrowser browser = new DirectoryBrowser(owner,
            resolve("DirectoryInputComponent.selectDirectory"), getDirectoryName(), fileService);
        String chosen = browser.ask();
        // Null means the browser was canceled or closed, and the name stays as it was.
        if (chosen != null)
            setDirectoryName(chosen);
    }

    /**
     * Asks for the directory name; Enter keeps the current one.
     */
    public void consoleInteraction() {
        TTYDisplay.showNewline();
        // The current name is offered as the default. A null answer leaves it unchanged, and any
        // other answer is trimmed.
        String value = TTYDisplay.queryValue(resolve("DirectoryInputComponent.specifyDirectory"), getDirectoryName(), "");
        if (value != null)
            setDirectoryName(value.trim());
    }

    private static String resolve(String key) {
        return LocalizedStringResolver.resolve(RESOURCES, key);
    }
}
