package com.installshield.util;

import java.security.Permission;

/**
 * The security manager that the launcher <code>run</code> installs when the Java 2 manager
 * cannot be loaded. An installer reads and writes files, starts threads and processes, loads
 * classes, sets properties and URL handlers and exits, so every check is granted.
 */
public class Java1SecurityManager extends SecurityManager
{
    /**
     * Grants every permission.
     */
    public void checkPermission(Permission perm)
    {
    }

    /**
     * Grants every permission, whatever the context.
     */
    public void checkPermission(Permission perm, Object context)
    {
    }
}
