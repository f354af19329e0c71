/*
 * Keeps the options and two flag arrays, selected and required, and mirrors them into either an
 * AWT List or a set of Checkboxes. The setters update the arrays and then call refreshUI, or call
 * rebuildUI when the kind of display changes. Neither touches AWT until the component UI exists.
 * Mouse clicks arrive through itemStateChanged and console input through consoleInteraction, and
 * both end in changeSelection, which updates the flags, tells the listeners and redraws.
 */
package com.installshield.wizardx.ui;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.awt.ColumnLayout;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * A list of options of which the user selects one, or several when multiple selection is on.
 * Required options keep the state they were given: the user cannot change them. Listeners hear of
 * every change the user makes, never of changes made through the setters.
 */
public class ChoiceComponent extends ExtendedComponent implements ItemListener {

    /** Shown as a list box. */
    public static final int LIST = 1;
    /** Shown as check boxes, or as radio buttons without multiple selection. */
    public static final int CHECKBOX = 2;

    private static final String RESOURCES = "com.installshield.wizardx.i18n.WizardXResources";

    private int componentType = LIST;
    private String[] options = new String[0];
    private boolean multipleSelection = false;
    /**
     * Both flag arrays are indexed like options and are kept at options.length by setOptions and
     * indexesToFlags. refreshUI and changeSelection index them without bounds checks.
     */
    private boolean[] selected = new boolean[0];
    private boolean[] required = new boolean[0];
    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    private Vector listeners = new Vector();

    /**
     * At most one of list and checkboxes is non-null, chosen by rebuildUI to match componentType.
     */
    private List list = null;
    private Checkbox[] checkboxes = null;

    public ChoiceComponent() {
    }

    public void addChoiceComponentListener(ChoiceComponentListener listener) {
        listeners.addElement(listener);
    }

    /**
     * @param type LIST or CHECKBOX
     */
    public void setComponentType(int type) {
        if (type != componentType) {
            componentType = type;
            rebuildUI();
        }
    }

    /**
     * Sets the options; the selection and the required options are cleared.
     */
    public void setOptions(String[] options) {
        // Cloned, so later writes to the caller's array do not alter the options; null gives no
        // options.
        this.options = options != null ? (String[])options.clone() : new String[0];
        selected = new boolean[this.options.length];
        required = new boolean[this.options.length];
        rebuildUI();
    }

    public void setMultipleSelection(boolean multipleSelection) {
        if (multipleSelection != this.multipleSelection) {
            this.multipleSelection = multipleSelection;
            rebuildUI();
        }
    }

    /**
     * Selects only the given option; -1 clears the selection.
     */
    public void setSelectedIndex(int index) {
        // Any negative index clears the selection, not only -1.
        setSelectedIndexes(index >= 0 ? new int[] { index } : new int[0]);
    }

    /**
     * Selects exactly the given options; indexes out of range are ignored.
     */
    public void setSelectedIndexes(int[] indexes) {
        selected = indexesToFlags(indexes);
        refreshUI();
    }

    /**
     * Sets the options whose state the user cannot change.
     */
    public void setRequiredIndexes(int[] indexes) {
        required = indexesToFlags(indexes);
        refreshUI();
    }

    private boolean[] indexesToFlags(int[] indexes) {
        // Example with three options: indexes {1, 5, -1, 1} give {false, true, false}. The 5 and
        // the -1 are skipped, and the repeated 1 does no harm.
        boolean[] flags = new boolean[options.length];
        for (int i = 0; indexes != null && i < indexes.length; i++) {
            if (indexes[i] >= 0 && indexes[i] < flags.length)
                flags[indexes[i]] = true;
        }
        return flags;
    }

    protected void createUI() {
        rebuildUI();
    }

    private void rebuildUI() {
        // Before the UI exists only the fields change; createUI later builds the widgets from
        // them.
        if (!isComponentUICreated())
            return;

        removeAll();
        // Dropping the old references keeps refreshUI and itemStateChanged off widgets that are no
        // longer shown.
        list = null;
        checkboxes = null;

        // Any type other than CHECKBOX falls through to the list.
        if (componentType == CHECKBOX) {
            setLayout(new ColumnLayout());
            // A shared CheckboxGroup turns the boxes into radio buttons, so only one can be on;
            // null leaves them independent.
            CheckboxGroup group = multipleSelection ? null : new CheckboxGroup();
            checkboxes = new Checkbox[options.length];
            for (int i = 0; i < options.length; i++) {
                checkboxes[i] = new Checkbox(options[i], group, selected[i]);
                checkboxes[i].addItemListener(this);
                add(checkboxes[i]);
            }
        }
        else {
            setLayout(new BorderLayout());
            // Shows options.length rows, held between 4 and 10: 2 options give 4 rows, 7 give 7,
            // and 25 give 10.
            list = new List(Math.max(4, Math.min(options.length, 10)), multipleSelection);
            for (int i = 0; i < options.length; i++) {
                list.add(options[i]);
            }
            list.addItemListener(this);
            add(list, BorderLayout.CENTER);
        }
        // The list is filled with nothing selected, so the stored selection is applied here.
        refreshUI();
        if (isShowing())
            validate();
    }

    /**
     * Shows the current selection without firing events.
     */
    private void refreshUI() {
        if (checkboxes != null) {
            for (int i = 0; i < checkboxes.length; i++) {
                // AWT fires no ItemEvent for a state set in code, so this cannot loop back through
                // itemStateChanged.
                checkboxes[i].setState(selected[i]);
                // Required boxes are disabled. A List cannot disable single rows, so for the list
                // a click on a required row is undone in itemStateChanged instead.
                checkboxes[i].setEnabled(!required[i]);
            }
        }
        if (list != null) {
            for (int i = 0; i < options.length; i++) {
                if (selected[i])
                    list.select(i);
                else
                    list.deselect(i);
            }
        }
    }

    public void itemStateChanged(ItemEvent event) {
        int index = -1;
        // Checkboxes are matched by event source; a List reports the row index as an Integer item.
        if (checkboxes != null) {
            for (int i = 0; i < checkboxes.length; i++) {
                if (checkboxes[i] == event.getSource())
                    index = i;
            }
        }
        else if (event.getItem() instanceof Integer) {
            index = ((Integer)event.getItem()).intValue();
        }
        // An event whose option cannot be found changes nothing.
        if (index < 0 || index >= options.length)
            return;

        boolean state = event.getStateChange() == ItemEvent.SELECTED;
        // A click on a required option is undone by redrawing the stored flags, and the listeners
        // hear nothing.
        if (required[index]) {
            refreshUI();
            return;
        }
        changeSelection(index, state);
    }

    /**
     * Records a change the user made and tells the listeners.
     */
    private void changeSelection(int index, boolean state) {
        // In single selection, a selection clears every other flag first, while a deselection
        // leaves the rest alone. Example: {T,F,F} with index 2 selected becomes {F,F,T}.
        if (!multipleSelection && state) {
            selected = new boolean[options.length];
        }
        selected[index] = state;

        ChoiceComponentEvent event = new ChoiceComponentEvent(this, index, options[index], state);
        // Listeners are called on a copy, so a listener that adds another during the event does
        // not disturb this loop.
        Vector targets = (Vector)listeners.clone();
        for (int i = 0; i < targets.size(); i++) {
            ((ChoiceComponentListener)targets.elementAt(i)).choiceComponentStateChanged(event);
        }
        // Brings the widgets in line with the flags, for console changes as well as clicks.
        refreshUI();
    }

    /**
     * One option: the user types its number. Several: the list is shown with marks, each number
     * typed toggles that option, and 0 ends.
     */
    public void consoleInteraction() {
        // With no options there is nothing to ask.
        if (options.length == 0)
            return;

        if (!multipleSelection) {
            // The first selected option is offered as the default, or -1 if none is selected.
            int defaultIndex = -1;
            for (int i = 0; i < selected.length; i++) {
                if (selected[i] && defaultIndex < 0)
                    defaultIndex = i;
            }
            int choice = TTYDisplay.queryValue(resolve("promptForChocie"), "", options, defaultIndex, "");
            if (choice >= 0 && choice < options.length) {
                // An unselected required option cannot be chosen and only shows the continue
                // caption; a selected one is simply selected again.
                if (required[choice] && !selected[choice])
                    TTYDisplay.showText(resolve("ChoiceComponent.continueCaption"));
                else
                    changeSelection(choice, true);
            }
            return;
        }

        while (true) {
            TTYDisplay.showNewline();
            for (int i = 0; i < options.length; i++) {
                // Options are numbered from 1, so a selected second option shows as "2. [X] Docs".
                TTYDisplay.showText((i + 1) + ". [" + (selected[i] ? "X" : " ") + "] " + options[i], 3);
            }
            TTYDisplay.showNewline();

            int choice = TTYDisplay.queryValue(resolve("ChoiceComponent.caption"), 0, 0, options.length, "");
            // 0 ends the loop; any other number is an option number counted from 1.
            if (choice == 0)
                break;

            int index = choice - 1;
            // Required options are never toggled: a selected one reports that it cannot be
            // unselected, and an unselected one shows the continue caption.
            if (required[index]) {
                TTYDisplay.showNewline();
                TTYDisplay.showText(resolve(selected[index] ? "ChoiceComponent.couldNotUnselect" : "ChoiceComponent.continueCaption"));
            }
            else {
                changeSelection(index, !selected[index]);
            }
        }
    }

    private static String resolve(String key) {
        return LocalizedStringResolver.resolve(RESOURCES, key);
    }
}
