package com.installshield.util.jvm;

/**
 * Names the JVM installation support that a JVMResolution puts into an installer. The bundled
 * JVM installer itself is run by the platform launcher (ACTION: INSTALL_JVM), which leaves a
 * JVM file named "jvm" in the target directory; this class holds no code of its own.
 */
public final class JVMInstaller {

    private JVMInstaller() {
    }
}
