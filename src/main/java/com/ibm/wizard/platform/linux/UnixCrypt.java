package com.ibm.wizard.platform.linux;

/**
 * Unix crypt(3) for the passwords given to chpasswd and written to /etc/passwd; the salt picks
 * the method, as in glibc. Hands the work to commons-codec's Crypt; note the argument order
 * here: salt first.
 */
public class UnixCrypt {

    private UnixCrypt() {
    }

    /**
     * Encrypts a password.
     *
     * @param salt     "$6$" and up to 16 characters from [a-zA-Z0-9./] for SHA-512, two of them
     *                 for the traditional DES, or a whole crypt string
     * @param original the clear-text password
     * @return the crypt string, starting with the salt
     */
    public static String crypt(String salt, String original) {
        return org.apache.commons.codec.digest.Crypt.crypt(original, salt);
    }
}
