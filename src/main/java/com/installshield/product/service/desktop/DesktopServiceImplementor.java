/*
 * Declares the operation a platform's desktop implementation supplies, with the same signature
 * that the generic desktop service forwards under the name createDesktopItem.
 */
package com.installshield.product.service.desktop;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.ServiceImplementor;

/**
 * Implementation side of <code>DesktopService</code>.
 */
public interface DesktopServiceImplementor extends ServiceImplementor {

    void createDesktopItem(String folder, String name, String command, String arguments,
        String icon, String workingDirectory) throws ServiceException;
}
