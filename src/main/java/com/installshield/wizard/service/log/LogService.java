package com.installshield.wizard.service.log;

import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/**
 * The service "logService": records the events of the wizard and its services.
 */
public interface LogService extends Service {

    /**
     * @param type "err", "wrn", "msg1", "msg2" or a debug type such as "dbg.jvm"
     * @param message a String or a Throwable
     */
    void logEvent(Object source, String type, Object message) throws ServiceException;
}
