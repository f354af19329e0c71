package com.installshield.product;

/**
 * Thrown when a product action cannot build, install or uninstall. The error
 * code the actions pass (601: an install failure of the action itself) is not
 * kept, as nothing reads it.
 */
public class ProductException extends Exception {
    public ProductException(int errorCode, String message) {
        super(message);
    }

    /**
     * Wraps the exception that made the action fail.
     */
    public ProductException(Exception cause) {
        // cause must not be null, because its toString becomes the message.
        super(cause.toString(), cause);
    }
}
