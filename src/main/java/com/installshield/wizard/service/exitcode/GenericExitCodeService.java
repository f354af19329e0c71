package com.installshield.wizard.service.exitcode;

import com.installshield.wizard.service.AbstractService;
import com.installshield.wizard.service.ServiceException;

/**
 * Front of the exit code service. The wizard calls its methods by reflection, so the class
 * and its methods are public.
 */
public class GenericExitCodeService extends AbstractService implements ExitCodeService {

    public int getExitCode() throws ServiceException {
        // The int result comes back boxed, hence the Integer cast and intValue().
        return ((Integer) invokeImpl("getExitCode", new Class[0], new Object[0], Integer.class)).intValue();
    }

    public void setExitCode(int exitCode) throws ServiceException {
        // Integer.TYPE rather than Integer.class, so the lookup matches the implementor's
        // setExitCode(int) parameter.
        invokeImpl("setExitCode", new Class[] { Integer.TYPE },
            new Object[] { new Integer(exitCode) }, Void.class);
    }

    public int getTranslatedExitCode() throws ServiceException {
        return ((Integer) invokeImpl("getTranslatedExitCode", new Class[0], new Object[0], Integer.class)).intValue();
    }

    /**
     * Names the interface the implementor must provide for these calls to resolve.
     */
    public Class getServiceImplementorType() {
        return ExitCodeServiceImplementor.class;
    }
}
