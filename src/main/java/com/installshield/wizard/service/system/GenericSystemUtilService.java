/*
 * Each call is handed to invokeImpl by method name, parameter types and arguments, and
 * getServiceImplementorType names SystemUtilServiceImplementor as the interface that receives it.
 * No call returns a value, so each passes Void.class.
 */
package com.installshield.wizard.service.system;

import com.installshield.wizard.service.AbstractService;
import com.installshield.wizard.service.ServiceException;

/**
 * Front of the system util service.
 */
public class GenericSystemUtilService extends AbstractService implements SystemUtilService {

    public void deleteFileOnExit(String path) throws ServiceException {
        invokeImpl("deleteFileOnExit", new Class[] { String.class }, new Object[] { path }, Void.class);
    }

    public void deleteDirectoryOnExit(String path, boolean recursive) throws ServiceException {
        // Boolean.TYPE names the primitive boolean parameter, while the argument travels boxed as
        // a Boolean, because an Object array cannot hold primitives.
        invokeImpl("deleteDirectoryOnExit", new Class[] { String.class, Boolean.TYPE },
            new Object[] { path, new Boolean(recursive) }, Void.class);
    }

    public void setRebootRequired(boolean rebootRequired) throws ServiceException {
        invokeImpl("setRebootRequired", new Class[] { Boolean.TYPE },
            new Object[] { new Boolean(rebootRequired) }, Void.class);
    }

    public Class getServiceImplementorType() {
        return SystemUtilServiceImplementor.class;
    }
}
