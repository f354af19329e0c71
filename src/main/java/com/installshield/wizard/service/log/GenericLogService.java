/*
 * Each method hands its call to invokeImpl by method name, parameter types and arguments, and
 * getServiceImplementorType names LogServiceImplementor as the interface that receives it.
 */
package com.installshield.wizard.service.log;

import com.installshield.wizard.service.AbstractService;
import com.installshield.wizard.service.ServiceException;

/**
 * Front of the log service; forwards to the chosen <code>LogServiceImplementor</code>.
 */
public class GenericLogService extends AbstractService implements LogService {

    public void logEvent(Object source, String type, Object message) throws ServiceException {
        // The Class array lists the same three parameter types, in the same order, as
        // LogServiceImplementor.logEvent.
        invokeImpl("logEvent", new Class[] { Object.class, String.class, Object.class },
            new Object[] { source, type, message }, Void.class);
    }

    public Class getServiceImplementorType() {
        return LogServiceImplementor.class;
    }
}
