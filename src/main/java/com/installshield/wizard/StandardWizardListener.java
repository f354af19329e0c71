package com.installshield.wizard;

/**
 * The default wizard listener. It chooses the user interface (the one of the wizard's
 * interfaces whose name equals the wizard's interfaceName; with none the wizard runs
 * silently) and initializes it once. For each current bean it first lets the interface show
 * the bean (currentBeanChanged, which returns when the user leaves it). If the interface moved
 * the wizard meanwhile (setCurrentBean, for Back or Cancel), the wizard goes on after the bean
 * the interface set and nothing else is done. Otherwise the bean is executed: a
 * RunnableWizardBean with its progress shown by the interface when that is a
 * RunnableWizardBeanListener, any other bean plainly.
 */
public class StandardWizardListener implements WizardListener {

    private WizardUI ui = null;
    /**
     * uiChosen, not ui == null, marks the choice as made. A silent wizard with no interface
     * therefore does not search again for every bean.
     */
    private boolean uiChosen = false;

    public StandardWizardListener() {
    }

    public void wizardInitializing(WizardEvent event) {
        chooseUI(event.getWizard());
    }

    public void wizardStarted(WizardEvent event) {
        chooseUI(event.getWizard());
    }

    public void currentBeanChanged(WizardEvent event) {
        Wizard wizard = event.getWizard();
        WizardBean bean = wizard.getCurrentBean();
        WizardUI ui = chooseUI(wizard);

        if (ui != null) {
            ui.currentBeanChanged(event);
            // The interface moved the wizard, for Back or Cancel, while it showed the bean, so
            // this bean is not executed.
            if (wizard.getCurrentBean() != bean) {
                return;
            }
        }

        // ui may be null here; the bean then runs without an interface.
        WizardBeanEvent beanEvent = new WizardBeanEvent(event, ui);
        if (bean instanceof RunnableWizardBean) {
            run((RunnableWizardBean) bean, beanEvent, ui);
        } else {
            bean.execute(beanEvent);
        }
    }

    public void wizardFinished(WizardEvent event) {
        WizardUI finishedUI;
        // The interface is taken and cleared under the lock, so destroy runs only once even if
        // wizardFinished comes twice. destroy itself runs outside the lock.
        synchronized (this) {
            finishedUI = ui;
            ui = null;
        }
        if (finishedUI != null) {
            finishedUI.destroy();
        }
    }

    /**
     * Chooses and initializes the interface once; an interface already set on the wizard (an
     * external wizard shares its parent's) is kept.
     */
    private synchronized WizardUI chooseUI(Wizard wizard) {
        if (!uiChosen) {
            uiChosen = true;
            ui = wizard.getUI();
            if (ui == null) {
                WizardUI[] uis = wizard.getInterfaces();
                // The first interface whose name equals interfaceName wins; an interface with a
                // null name never matches.
                for (int i = 0; i < uis.length && ui == null; i++) {
                    if (uis[i].getName() != null && uis[i].getName().equals(wizard.getInterfaceName())) {
                        ui = uis[i];
                    }
                }
                // Only an interface chosen here is initialized; one already taken from the wizard
                // is used as it is.
                if (ui != null) {
                    ui.initialize(wizard);
                    wizard.setUI(ui);
                }
            }
        }
        return ui;
    }

    private void run(RunnableWizardBean bean, WizardBeanEvent beanEvent, WizardUI ui) {
        RunnableWizardBeanListener progressListener =
            ui instanceof RunnableWizardBeanListener ? (RunnableWizardBeanListener) ui : null;
        if (progressListener != null) {
            progressListener.runnableBeanStarted(bean);
        }
        try {
            bean.execute(beanEvent);
        } finally {
            if (progressListener != null) {
                // The listener is taken off the state before runnableBeanStopped, so later
                // progress changes are not reported after the stop.
                bean.getState().setWizardRunnableListener(null);
                progressListener.runnableBeanStopped(bean);
            }
        }
    }
}
