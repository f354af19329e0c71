package com.installshield.wizard;

/**
 * A command-line option name, without the leading dash (e.g. "console" for -console).
 */
public class CommandLineOption {

    private String value;

    public CommandLineOption(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
