/*
 * Exposes the desktop service and passes each call on to the DesktopServiceImplementor named by
 * getServiceImplementorType.
 */
package com.installshield.product.service.desktop;

import com.installshield.wizard.service.AbstractService;
import com.installshield.wizard.service.ServiceException;

/**
 * Front of the desktop service; forwards to the chosen <code>DesktopServiceImplementor</code>.
 */
public class GenericDesktopService extends AbstractService implements DesktopService {

    public void createDesktopItem(String folder, String name, String command, String arguments,
        String icon, String workingDirectory) throws ServiceException {
        // The call is made by name, so this name, the six String parameter types and the argument
        // order must match DesktopServiceImplementor.createDesktopItem. Void.class marks that no
        // result is expected.
        invokeImpl("createDesktopItem",
            new Class[] { String.class, String.class, String.class, String.class, String.class, String.class },
            new Object[] { folder, name, command, arguments, icon, workingDirectory }, Void.class);
    }

    public Class getServiceImplementorType() {
        return DesktopServiceImplementor.class;
    }
}
