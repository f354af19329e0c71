/*
 * Runs the product's install checks through the product service when the panel is entered, and
 * shows the service's HTML summary as the panel text. queryEnter chooses which checks to run,
 * records the failed ones and sets canContinue. queryExit then reads those fields and either
 * reports the stop message or offers an override that tells the service to ignore the failed
 * checks. onFailure decides whether the Next button is disabled, whether the user only sees the
 * stop message, or whether the user is asked to override.
 */
package com.installshield.product.wizardbeans;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.panels.TextDisplayPanel;

import java.util.Hashtable;
import java.util.Vector;

public class InstallCheckPanel extends TextDisplayPanel {

    /**
     * Values for operation: run only the listed checkNames, or run every check the service reports
     * except those.
     */
    public static final int EXECUTE_ONLY_CHECK_NAMES = 1;
    public static final int EXECUTE_ALL_BUT_CHECK_NAMES = 2;

    /**
     * Values for onFailure, read by queryEnter and queryExit.
     */
    public static final int DISABLE_NEXT = 1;
    public static final int CONTINUE = 2;
    public static final int CONTINUE_WITH_OVERRIDE = 3;

    private int operation = EXECUTE_ONLY_CHECK_NAMES;
    private int onFailure = DISABLE_NEXT;
    private String stopMessage =
        "$L(com.installshield.product.i18n.ProductResources, " +
        "ProductCheckPanel.defaultStopMessage)";
    private String overrideMessage =
        "$L(com.installshield.product.i18n.ProductResources, " +
        "ProductCheckPanel.defaultOverrideMessage)";

    private static final String YES =
        "$L(com.installshield.wizard.i18n.WizardResources, yes)";

    private static final String NO =
        "$L(com.installshield.wizard.i18n.WizardResources, no)";

    private String[] checkNames = {"diskspace","dependencies" };
    /**
     * Set by queryEnter, and turned back to true in queryExit when the user accepts an override.
     */
    private boolean canContinue = true;
    private String[] failedCheckNames = new String[0];

public void build(WizardBuilderSupport support){

    support.putRequiredService("productService");

}
public void consoleInteraction(WizardBeanEvent event) {

    super.consoleInteraction(event);

    TTYDisplay display = new TTYDisplay();
    display.showText(getText());
    if (entered(event))
      display.exit();

}

public String[] getCheckNames() {
    return this.checkNames;
}


public int getOnFailure() {
    return this.onFailure;
}


public int getOperation() {
    return this.operation;
}


public String getOverrideMessage() {
    return this.overrideMessage;
}


public String getStopMessage() {
    return this.stopMessage;
}

public boolean queryEnter(WizardBeanEvent event) {

    boolean skipPanel = false;

    try {

        // names of the configured checks
        Hashtable include = new Hashtable();
        // Names are resolved before lookup so that entries holding resource references match the
        // service's names; a null checkNames gives an empty set.
        for (int i=0; checkNames != null && i < checkNames.length; i++) {
            include.put(resolveString(checkNames[i]), "");
        }

        ProductService service =
            (ProductService)getService("productService");

        String[] checks =
            service.getInstallCheckNames("/product.xml");

        Vector properCheckNames = new Vector();
        // Any operation value other than EXECUTE_ONLY_CHECK_NAMES selects the exclusion branch.
        // For example, if the service reports diskspace, dependencies and os and the default names
        // are kept, only-mode runs diskspace and dependencies, while the other mode runs os.
        boolean execute = operation == EXECUTE_ONLY_CHECK_NAMES;
        for (int i=0; i < checks.length; i++) {

            if ((execute && include.containsKey(checks[i])) ||
                    (!execute && !include.containsKey(checks[i]))) {
                properCheckNames.addElement(checks[i]);
            }

        }

        String[] chks = new String[properCheckNames.size()];
        properCheckNames.copyInto(chks);
        Hashtable table =
            service.executeChecks("/product.xml", chks, "html");

        canContinue = true;
        Vector failed = new Vector();
        for (int i = 0; i < chks.length; i++) {

            // Results come back keyed as name.passed, e.g. diskspace.passed; a missing entry does
            // not count as a failure.
            String key =
                new StringBuffer(String.valueOf(chks[i])).append(".").append("passed").toString();
            Integer result = (Integer)table.get(key);
            // a result of 2 marks a failed check
            if (result != null && result.intValue() == 2) {
                failed.addElement(chks[i]);
                canContinue = false;
            }

        }
        // remember the failed checks so they can be overridden later
        if (canContinue) {
            failedCheckNames = new String[0];
        }
        else {
            failedCheckNames = new String[failed.size()];
            failed.copyInto(failedCheckNames);
        }

        // both errors and warnings were reported
        String errorCount = (String)table.get("summary.error.count");
        String warningCount = (String)table.get("summary.warning.count");
        skipPanel =
            errorCount != null && !errorCount.equals("0") &&
            warningCount != null && !warningCount.equals("0");

        setText((String)table.get("summary.msg"));

    }
    catch (ServiceException ex) {
        logEvent(this, "err", ex);
        // A service failure counts as a failed check, while failedCheckNames keeps what the
        // previous queryEnter stored.
        canContinue = false;
    }

    // prevent access to Next button if error occurred and failure
    // action is stop
    getWizard().getUI().setStopped(onFailure == DISABLE_NEXT &&
        !canContinue);

    // Returns false only when the checks passed and skipPanel is false. It returns true when a
    // check failed, or when all passed and both error and warning counts were non-zero.
    boolean advance = (canContinue && skipPanel) ? true : !canContinue;
    return advance;

}

public boolean queryExit(WizardBeanEvent event) {

    if (!canContinue) {

        try {

            // With CONTINUE the stop message is shown but canContinue stays false, so the exit is
            // still refused.
            if (onFailure == CONTINUE) {

                getWizard().getServices().displayUserMessage(
                    resolveString(getWizard().getTitle()),
                    resolveString(stopMessage), 1);

            }
            else {

                // DISABLE_NEXT and CONTINUE_WITH_OVERRIDE both reach this yes/no prompt, which has
                // No as its default choice.
                String result = (String)getWizard().getServices().getUserInput(
                    resolveString(getWizard().getTitle()),
                    resolveString(overrideMessage),
                    new Object[]{ resolveString(YES), resolveString(NO) },
                        resolveString(NO));

                // The answer is compared with the same resolved Yes text that was offered as an
                // option.
                if (result.equals(resolveString(YES))) {

                    ProductService service =
                        (ProductService)getService("productService");
                    // Only the checks recorded as failed by the last queryEnter are overridden.
                    service.overrideChecks("/product.xml", failedCheckNames);
                    canContinue = true;

                }

            }

        }
        catch (ServiceException ex) {
            logEvent(this, "err", ex);
        }

    }

    return canContinue;

}
public void setCheckNames(String[] checkNames) {
    this.checkNames = checkNames;
}


public void setOnFailure(int onFailure) {
    this.onFailure = onFailure;
}


public void setOperation(int operation) {
    this.operation = operation;
}


public void setOverrideMessage(String overrideMessage) {
    this.overrideMessage = overrideMessage;
}


public void setStopMessage(String stopMessage) {
    this.stopMessage = stopMessage;
}
}
