/*
 * Declares the one method a log implementation provides; GenericLogService passes its calls on
 * under the same name and arguments.
 */
package com.installshield.wizard.service.log;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.ServiceImplementor;

/**
 * Implementation side of <code>LogService</code>.
 */
public interface LogServiceImplementor extends ServiceImplementor {

    void logEvent(Object source, String type, Object message) throws ServiceException;
}
