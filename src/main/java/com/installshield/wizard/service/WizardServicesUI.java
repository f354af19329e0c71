package com.installshield.wizard.service;

import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;

/**
 * Whatever asks the user on behalf of the services: the wizard, which passes the request to
 * its user interface.
 */
public interface WizardServicesUI {

    /**
     * Puts the request to the user and returns the answer.
     *
     * @throws ServiceException if no user interface can answer (code 317)
     */
    UserInputResponse userInputRequested(UserInputRequest request) throws ServiceException;
}
