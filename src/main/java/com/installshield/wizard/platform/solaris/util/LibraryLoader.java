package com.installshield.wizard.platform.solaris.util;

import com.installshield.wizard.service.WizardServices;

import java.net.URL;

/**
 * Loads the Solaris JNI library (resource solarisppk/&lt;os.arch&gt;/libsolarisppk.so) that holds
 * the natives of SolarisFileServiceImpl and Environment. The library is loaded once per JVM; a
 * failed load is reported on the console and the natives then throw UnsatisfiedLinkError.
 */
public class LibraryLoader {

    static final String LIBRARY_NAME = "libsolarisppk.so";

    /**
     * Set only after a successful load, so a failed load is tried again on the next call.
     */
    private static boolean loaded = false;

    private LibraryLoader() {
    }

    /**
     * Synchronized, so two threads cannot load the library at the same time.
     */
    public static synchronized void loadLibrary(WizardServices services) {
        if (loaded)
            return;
        String resource = "solarisppk/" + System.getProperty("os.arch") + "/" + LIBRARY_NAME;
        try {
            URL url = services.getResource(resource);
            if (url == null)
                throw new UnsatisfiedLinkError("resource " + resource + " not found");
            com.installshield.util.LibraryLoader.loadLibrary(url, LIBRARY_NAME);
            loaded = true;
        } catch (Throwable t) {
            System.out.println("Cannot load the Solaris native library " + resource);
            t.printStackTrace();
        }
    }
}
