package com.installshield.wizard.platform.solaris.extra;

/**
 * Extended property (key "solaris_pkginfo") of a software object that names the Solaris
 * package under which the registry service records it, instead of "IS" + its UID.
 */
public class SolarisPkginfoExtra {

    /**
     * Empty until setPkg is called.
     */
    private String pkg = "";

    public SolarisPkginfoExtra() {
    }

    /**
     * The package abbreviation (PKG in pkginfo), at most 9 characters.
     */
    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        // Stored as given, without checking its length.
        this.pkg = pkg;
    }
}
