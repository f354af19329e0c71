package com.installshield.product;

/**
 * Thrown when a product action cannot build, install or uninstall. Error code
 * 601 marks an install failure of the action itself.
 */
public class ProductException extends Exception {
    private int errorCode = 0;

    public ProductException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Wraps the exception that made the action fail.
     */
    public ProductException(Exception cause) {
        super(cause.toString(), cause);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
