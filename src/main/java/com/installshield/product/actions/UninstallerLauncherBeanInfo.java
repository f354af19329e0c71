package com.installshield.product.actions;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Describes the properties of UninstallerLauncher; the name of the installed
 * launcher is set at install time, so it is hidden.
 */
public class UninstallerLauncherBeanInfo extends SimpleBeanInfo {

    private PropertyDescriptor[] pds = null;

    public PropertyDescriptor[] getPropertyDescriptors() {
        // built on the first call and returned again afterwards
        if (pds == null) {
            try {
                // Each name needs matching accessors on UninstallerLauncher. Otherwise
                // PropertyDescriptor throws, and the exception is rethrown below as an Error.
                pds = new PropertyDescriptor[5];
                pds[0] = new PropertyDescriptor("wizardArguments", UninstallerLauncher.class);
                pds[1] = new PropertyDescriptor("additionalClassPaths", UninstallerLauncher.class);
                pds[2] = new PropertyDescriptor("systemProperties", UninstallerLauncher.class);
                pds[3] = new PropertyDescriptor("javaArguments", UninstallerLauncher.class);
                pds[4] = new PropertyDescriptor("installedFileName", UninstallerLauncher.class);
                // The property is hidden from property editors but remains a bean property.
                pds[4].setHidden(true);
            } catch (Exception e) {
                throw new Error(e.toString());
            }
        }
        return pds;
    }
}
