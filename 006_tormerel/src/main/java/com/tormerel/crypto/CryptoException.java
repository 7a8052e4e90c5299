/*
 * Unchecked exception that carries an ErrorCode along with its own prefixed message, which
 * getMessage and toString report in place of the superclass message.
 */
package com.tormerel.crypto;

public class CryptoException extends RuntimeException {

    private static final long serialVersionUID = -9128567406745236005L;

    private final ErrorCode code;
    private final String message;

    public CryptoException(final ErrorCode code, final String message) {
        // A null or blank message becomes the empty string, so getMessage never returns null.
        this.message = message == null || message.trim().isEmpty() ? "" : "FAILED :: " + message;
        this.code = code;
    }

    public CryptoException(final ErrorCode code, final String message, final Exception cause) {
        super(cause);
        // For example, message "Error while encrypting" with a cause whose message is "bad key"
        // gives "FAILED :: Error while encrypting :: bad key". A blank message drops the cause
        // text as well.
        this.message = message == null || message.trim().isEmpty() ? "" : "FAILED :: " + message + (cause != null ? " :: " + cause.getMessage() : "");
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public ErrorCode getErrorCode() {
        return code;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("code=" + code + "\n");
        sb.append("message=" + message);
        return sb.toString();
    }
}
