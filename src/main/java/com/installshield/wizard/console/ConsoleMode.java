package com.installshield.wizard.console;

import com.installshield.wizard.CommandLineBean;
import com.installshield.wizard.CommandLineOption;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardUI;

/**
 * Command-line bean for option "console": the wizard runs in its console interface (the
 * ConsoleWizardUI among its interfaces, named "console" by default).
 */
public class ConsoleMode extends CommandLineBean {

    public ConsoleMode() {
    }

    public boolean execute(Wizard wizard, String[] args) {
        // Used when no ConsoleWizardUI is among the interfaces.
        String name = "console";
        WizardUI[] uis = wizard.getInterfaces();
        for (int i = 0; i < uis.length; i++) {
            if (uis[i] instanceof ConsoleWizardUI) {
                name = uis[i].getName();
                // The first ConsoleWizardUI found wins.
                break;
            }
        }
        wizard.setInterfaceName(name);
        return true;
    }

    public CommandLineOption getOption() {
        return new CommandLineOption("console");
    }
}
