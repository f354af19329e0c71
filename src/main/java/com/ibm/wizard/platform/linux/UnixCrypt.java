package com.ibm.wizard.platform.linux;

/**
 * Traditional Unix crypt(3) (DES, two-character salt) for the passwords given to useradd and
 * written to /etc/passwd. Hands the work to commons-codec's UnixCrypt; note the argument order
 * here: salt first.
 */
public class UnixCrypt {

    private UnixCrypt() {
    }

    /**
     * Encrypts a password.
     *
     * @param salt     two characters from [a-zA-Z0-9./]
     * @param original the clear-text password
     * @return the 13-character crypt string, starting with the salt
     */
    public static String crypt(String salt, String original) {
        // commons-codec takes the password first and the salt second, the reverse of this method.
        return org.apache.commons.codec.digest.UnixCrypt.crypt(original, salt);
    }
}
