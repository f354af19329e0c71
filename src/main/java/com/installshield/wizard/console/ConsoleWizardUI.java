/*
 * Text-mode wizard front end that drives console beans, reports progress and asks the user for
 * input on the terminal. build registers the console and UI packages and adds a ConsoleMode
 * startup bean. currentBeanChanged walks each ConsoleWizardBean through queryEnter,
 * consoleInitialize, entered and consoleInteraction, then waits for queryExit before calling
 * exited. runnableBeanStarted, runnableWizardBeanStateChanged and runnableBeanStopped share
 * currentProgressRenderer, so a start must come before any state change or stop.
 * userInputRequested and getDefaultLocale prompt through TTYDisplay and ChoiceComponent.
 */
package com.installshield.wizard.console;

import com.installshield.util.LocaleUtils;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.RunnableWizardBean;
import com.installshield.wizard.RunnableWizardBeanEvent;
import com.installshield.wizard.RunnableWizardBeanListener;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilder;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizardx.ui.ChoiceComponent;
import com.installshield.wizardx.ui.ChoiceComponentEvent;
import com.installshield.wizardx.ui.ChoiceComponentListener;
import com.installshield.wizardx.ui.TextDisplayComponent;

import java.io.IOException;
import java.util.Locale;

public class ConsoleWizardUI implements WizardUI, RunnableWizardBeanListener, WizardBuilder {


    /**
     * Default name returned by getName until setName replaces it.
     */
    private String name = "console";
    private Wizard wizard = null;
    private TTYDisplay ttyDisplay = new TTYDisplay();

    /**
     * Non-null only between runnableBeanStarted and runnableBeanStopped; outside that window, the
     * progress callbacks throw IllegalStateException.
     */
    private ConsoleProgressRenderer currentProgressRenderer = null;
    private RunnableWizardBean currentRunnableWizardBean = null;






    /**
     * If any putPackage call throws IOException, the trace is printed and the later steps in the
     * try block are skipped, including adding the ConsoleMode startup bean.
     */
    public void build(WizardBuilderSupport support) {

        try {
            support.putPackage("com.installshield.wizard.console");
            support.putPackage("com.installshield.wizardx.ui");
            support.putPackage("com.installshield.wizardx.i18n");
            support.getWizard().addStartupBean(new ConsoleMode());
        } catch (IOException e) { e.printStackTrace(); }
    }



    /**
     * Returns false when the current bean is not a console bean or refuses entry. Otherwise it
     * returns true, including when entered() declines and when the wait is interrupted.
     */
    public boolean currentBeanChanged(WizardEvent event) {

        WizardBean bean = event.getWizard().getCurrentBean();
        WizardBeanEvent beanEvent = new WizardBeanEvent(event, this);

        if (!(bean instanceof com.installshield.wizard.console.ConsoleWizardBean))
            return false;

        ConsoleWizardBean consoleBean = (com.installshield.wizard.console.ConsoleWizardBean)bean;
        if (consoleBean.queryEnter(beanEvent)) {

            consoleBean.consoleInitialize(beanEvent);

            if (consoleBean.entered(beanEvent)) {
                consoleBean.consoleInteraction(beanEvent);

                // block until 'queryExit'
                while (!consoleBean.queryExit(beanEvent)) {
                    try {
                        // On interrupt, the thread's interrupt flag is restored and the method
                        // returns true without calling exited().
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return true;
                    }
                }
                // exited() is called only after queryExit returns true; the loop above sleeps
                // between checks until then.
                consoleBean.exited(beanEvent);
            }
        }
        else {
            return false;
        }

        return true;
    }



    public void destroy() {}





    /**
     * LocaleSelector runs its whole console dialog in its constructor, so the choice is already
     * made here. If the user never changes the selection, currentLocale is returned.
     */
    public Locale getDefaultLocale(Locale[] availableLocales, Locale currentLocale) {

        LocaleSelector localeSelector = new LocaleSelector(availableLocales, currentLocale);
        return localeSelector.getSelectedLocale();
    }





    public String getName() {
        return name;
    }



    public Wizard getWizard() {
        return wizard;
    }



    /**
     * getWizard returns null until this has been called with a non-null wizard.
     */
    public void initialize(Wizard wizard) {

        if (wizard == null)
            throw new IllegalArgumentException("wizard cannot be null");

        this.wizard = wizard;
    }



    /**
     * Stopping is not tracked: this always reports false and setStopped ignores its argument.
     */
    public boolean isStopped() {
        return false;
    }



    public void runnableBeanStarted(RunnableWizardBean bean) {

        currentRunnableWizardBean = bean;

        // Cleared first so that a failed lookup, whose exception is swallowed, leaves null and
        // falls through to the default renderer.
        currentProgressRenderer = null;

        try {
            currentProgressRenderer = (ConsoleProgressRenderer)bean.getProgressRendererImpl(ConsoleProgressRenderer.class);
        }
        catch (Exception e) {}

        if (currentProgressRenderer == null) {
            currentProgressRenderer = new ConsoleProgressRenderer();
        }

        // Registers this UI as the bean's listener so its state changes reach
        // runnableWizardBeanStateChanged.
        bean.getState().setWizardRunnableListener(this);
        currentProgressRenderer.startProgress();
    }



    public void runnableBeanStopped(RunnableWizardBean bean) {

        // Throws if this is called without a preceding runnableBeanStarted.
        if (currentProgressRenderer == null)
            throw new IllegalStateException("currentProgressRenderer is null");

        currentProgressRenderer.endProgress();
        currentProgressRenderer = null;
        currentRunnableWizardBean = null;
    }



    public void runnableWizardBeanStateChanged(RunnableWizardBeanEvent evt) {

        if (currentProgressRenderer == null)
            throw new IllegalStateException("currentProgressRenderer is null");

        currentProgressRenderer.updateProgress(evt.getBean().getState());
    }




    public void setName(String name) {
        this.name = name;
    }




    public void setStopped(boolean stopped) {}




    /**
     * Example: with options {Yes, No} and default No, the display shows "Yes" and "*No" and
     * defaultIndex becomes 1. A lone option is never starred. With no options, a single localized
     * "ok" string is offered.
     */
    public UserInputResponse userInputRequested(UserInputRequest request) {

        String[] responseOptions = null;

        int defaultIndex = -1;

        // get the possible responses
        if (request.getResponseOptions() != null) {

            responseOptions = new String[request.getResponseOptions().length];

            for (int i = 0; i < responseOptions.length; i++) {
                String response = request.getResponseOptions()[i].toString();
                if (request.getResponseOptions()[i].equals(request.getDefaultResponse())) {
                    defaultIndex = i;
                    // mark the default response if there are multiple possibilities
                    if (responseOptions.length > 1)
                        response = "*" + response;
                }
                responseOptions[i] = response;
            }
        }

        // if there are none, supply an "ok" response
        if (responseOptions == null)
            responseOptions = new String[] { LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","ok") };

        // query the user for the value
        int index = TTYDisplay.queryValue(request.getPrompt(), request.getTitle(), responseOptions, defaultIndex, "");

        // get the user's response, or the default if they pressed enter at the prompt
        Object response = null;

        if (index == -1)
            response = request.getDefaultResponse();
        else {
            // Hands back the original option object rather than the displayed string, so the "*"
            // marker never reaches the caller.
            if (request.getResponseOptions() != null)
                response = request.getResponseOptions()[index];
            else
                response = responseOptions[index];
        }

        // create/return the response
        return new UserInputResponse(response);
    }





    /**
     * Asks for the wizard language in the console: it prints a prompt, then shows a
     * single-selection list of locale display names and records the chosen locale through its
     * listener.
     */
    private class LocaleSelector implements ChoiceComponentListener {

        private ChoiceComponent ch;
        private Locale[] available;
        private Locale selectedLocale;


        public LocaleSelector(Locale[] localesAvailable, Locale currentLocale) {

            available = localesAvailable;
            selectedLocale = currentLocale;

            TextDisplayComponent td = new TextDisplayComponent("");
            td.setText(LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","AWTWizardUI.selectLanguage"));
            td.consoleInteraction();

            ch = new ChoiceComponent();

            String[] options = new String[available.length];

            int defaultIndex = -1;

            // get the display names for all of the locales
            for (int i = 0; i < available.length; i++) {

                options[i] = LocaleUtils.getLocaleDisplayName(available[i]);

                // If currentLocale is not among the available locales, defaultIndex stays -1 and
                // nothing is preselected.
                if (currentLocale.equals(available[i]))
                    defaultIndex = i;
            }

            ch.setOptions(options);
            ch.setComponentType(1);
            ch.setMultipleSelection(false);
            ch.setSelectedIndex(defaultIndex);
            ch.addChoiceComponentListener(this);
            ch.consoleInteraction();
        }



        /**
         * Ignores events from other sources and uses the selected index directly as a position in
         * the available array.
         */
        public void choiceComponentStateChanged(ChoiceComponentEvent evt) {

            if (evt.getSource().equals(ch)) {
                int selection = evt.getSelectedIndex();
                selectedLocale = available[selection];
            }
        }



        public Locale getSelectedLocale() {
            return selectedLocale;
        }
    }
}
