package com.installshield.product.service.desktop;

import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/**
 * The service "desktopService": puts program items on the desktop of the platform (its
 * implementors are platform specific; there is no generic one).
 */
public interface DesktopService extends Service {

    /**
     * Creates a desktop item.
     *
     * @param folder the desktop folder (group) that holds the item
     * @param name the item's title
     * @param command the program the item starts
     * @param arguments the program's arguments
     * @param icon the icon file
     * @param workingDirectory the directory the program starts in
     */
    void createDesktopItem(String folder, String name, String command, String arguments,
        String icon, String workingDirectory) throws ServiceException;
}
