package com.installshield.wizard.awt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A modal dialog with a message and one button per answer. show() blocks until a button is
 * pressed or the dialog is closed, from the event thread or from any other thread.
 */
class MessageDialog extends Dialog implements ActionListener {

    private Button[] buttons;
    /**
     * Stays -1 unless a button is pressed.
     */
    private int answer = -1;
    private int defaultAnswer;

    /**
     * @param defaultAnswer index of the button that gets the focus, or -1
     */
    MessageDialog(Frame owner, String title, String message, String[] answers, int defaultAnswer) {
        // With no owner given, an unshown new Frame becomes the owner. A null title is shown as an
        // empty one.
        super(owner != null ? owner : new Frame(), title != null ? title : "", true);
        setLayout(new BorderLayout());

        InsetsPanel text = new InsetsPanel(15, 15, 10, 15);
        text.setLayout(new BorderLayout());
        text.add(new FlowLabel(message), BorderLayout.CENTER);
        add(text, BorderLayout.CENTER);

        Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.CENTER, 8, 8));
        // With no answers there are no buttons. Then only closing the window ends the dialog, and
        // the answer is -1.
        buttons = new Button[answers.length];
        for (int i = 0; i < answers.length; i++) {
            buttons[i] = new Button(answers[i]);
            buttons[i].addActionListener(this);
            buttonPanel.add(buttons[i]);
        }
        add(buttonPanel, BorderLayout.SOUTH);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                answer = -1;
                dispose();
            }
            public void windowOpened(WindowEvent e) {
                // Focus is requested once the window is open, so the button can take it.
                focusDefault();
            }
        });
        // Set before the dialog is shown, so windowOpened always sees it.
        this.defaultAnswer = defaultAnswer;
        setResizable(false);
        pack();
        center();
    }

    private void focusDefault() {
        if (defaultAnswer >= 0 && defaultAnswer < buttons.length) {
            buttons[defaultAnswer].requestFocus();
        }
    }

    private void center() {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        // Clamped, so a dialog larger than the screen keeps its top-left corner on the screen.
        setLocation(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
    }

    public void actionPerformed(ActionEvent e) {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] == e.getSource()) {
                answer = i;
            }
        }
        // Dispose ends the modal wait in ask.
        dispose();
    }

    /**
     * Shows the dialog and returns the index of the button pressed, or -1 if it was closed.
     */
    int ask() {
        // A modal dialog blocks here until it is disposed, so answer is final when it is read.
        setVisible(true);
        return answer;
    }
}
