/*
 * Handles the repeatable "W" command-line option, which sets properties on wizard beans. Each
 * argument is split at its first dot into a bean id and a remainder. The bean is looked up in the
 * wizard tree, and the remainder is handed to PropertyAssignmentParser to be applied to that bean.
 * A failure on one argument is printed to standard error and the loop moves on to the next
 * argument.
 */
package com.installshield.wizard.commandline;

import com.installshield.util.PropertyAssignmentParser;
import com.installshield.wizard.CommandLineBean;
import com.installshield.wizard.CommandLineOption;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;

public class WizardBeanPropertiesOption extends CommandLineBean {


    public WizardBeanPropertiesOption() {}




    public boolean execute(Wizard wizard, String[] argValues) {

        if (argValues.length < 1) {
            wizard.exit(1001,
                        "Invalid command line option: W must have at least one argument");
        }
        for (int i = 0; i < argValues.length; i++) {

            String beanId = null;

            try {
                // An argument with no dot gives indexOf -1, so substring(0, -1) throws. The catch
                // leaves beanId null and the argument is skipped. For example, "panel1.title=Hi"
                // yields "panel1".
                beanId = getBeanId(argValues[i]);
            } catch (Exception e) {
                System.err.println("Parsing error resolving bean name");
            }

            if (beanId != null) {

                WizardBean bean = wizard.getWizardTree().getBean(beanId);

                if (bean == null)
                    System.err.println("Could not find bean "+beanId);
                else {
                    try {
                        // trimBeanId drops everything up to and including the first dot, so
                        // "panel1.title=Hi" becomes "title=Hi".
                        PropertyAssignmentParser.processAssignmentExpression(bean, trimBeanId(argValues[i]));
                    } catch (Exception e) {
                        System.err.println(e.getMessage());
                    }
                }
            }
        }

        // Returns true even when every argument failed; failures are only reported on standard
        // error.
        return true;
    }






    private String getBeanId(String argValue) {
        return argValue.substring(0, argValue.indexOf("."));
    }



    public CommandLineOption getOption() {
        return new CommandLineOption("W");
    }



    public boolean isRepeatable() {
        return true;
    }




    private String trimBeanId(String argValue) {
        return argValue.substring((argValue.indexOf(".") + 1));
    }
}
