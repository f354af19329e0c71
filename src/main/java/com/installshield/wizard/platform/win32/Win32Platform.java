/*
 * Decides whether the running system is Windows on a 32-bit x86 architecture by reading os.name
 * and os.arch and checking them against the requested version and architecture codes, of which
 * only the value 1 is accepted for each.
 */
package com.installshield.wizard.platform.win32;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.ServiceException;

public class Win32Platform {

    /**
     * The version of Windows a part can specify that they can
     * run on any version of Windows.
     */
    public static final int WINDOWS_ANY = 1;

    /**
     * The bitness of an platform that a part can specify that they can
     * run on any bitness.
     */
    public static final int ARCH_ANY = 1;

    public static boolean isCompatibleWith(int windowsVersion, int windowsArch)
        throws ServiceException {

        boolean onCorrectWindowsVer = false;
        boolean onCorrectWindowsArch = false;

        String currentWindowsVer = System.getProperty("os.name");

        final String osNameBase = "windows";

        // The prefix check ignores case, so "Windows XP" matches; a non-Windows name leaves the
        // flag false without an exception.
        if ((currentWindowsVer.length() >= osNameBase.length()) &&
            (currentWindowsVer.substring(
                 0, osNameBase.length()).equalsIgnoreCase(
                    osNameBase))
            ) {

            if (windowsVersion == Win32Platform.WINDOWS_ANY) {
                onCorrectWindowsVer = true;
            } else {

                // On Windows, any version code other than WINDOWS_ANY fails with error 399 rather
                // than returning false.
                throw new ServiceException(
						399,
						LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources",
						"Win32Platform.unsupportedOSName",
						new String[] {currentWindowsVer}));
            }
        }


        final String x86 = "x86";
        final String i386 = "i386";
        final String i86pc = "i86pc";
        final String currentArchitecture = System.getProperty("os.arch");
        // Only these three names count, so a 64-bit value such as "amd64" yields false.
        if ((currentArchitecture.equalsIgnoreCase(x86) ||
            (currentArchitecture.equalsIgnoreCase(i386) ||
            (currentArchitecture.equalsIgnoreCase(i86pc)))) &&
            windowsArch == Win32Platform.ARCH_ANY) {

            onCorrectWindowsArch = true;
        }

        return onCorrectWindowsVer && onCorrectWindowsArch;
    }
}
