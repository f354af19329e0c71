package com.installshield.wizard;

/**
 * A startup bean that handles one command-line option ("-name args..."). The wizard runs it
 * only when its option is given, with the arguments that follow the option.
 */
public abstract class CommandLineBean extends StartupBean {

    /**
     * Handles the option. Returning false from every bean run in the normal phase stops the
     * wizard before the tree is walked.
     */
    public abstract boolean execute(Wizard wizard, String[] args);

    public abstract CommandLineOption getOption();

    /**
     * Runs nothing: a command-line bean runs only through execute(Wizard, String[]).
     */
    public void execute(Wizard wizard) {
    }

    /**
     * False by default: the option may be given once.
     */
    public boolean isRepeatable() {
        return false;
    }

    /**
     * True by default: the option may be left out.
     */
    public boolean isOptional() {
        return true;
    }

    /**
     * The options (names without the dash) that may not be used together with this one.
     */
    public String[] getIllegalOptions() {
        return new String[0];
    }
}
