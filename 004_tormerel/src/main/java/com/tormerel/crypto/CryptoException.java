/*
 * Unchecked failure of the crypto code that carries an ErrorCode and a message built in the
 * constructor, which getMessage returns in place of RuntimeException's own. For example,
 * INVALID_INPUT with "input is blank" gives "FAILED :: input is blank", and toString prints
 * "code=INVALID_INPUT" with the message on the next line.
 */
package com.tormerel.crypto;

public final class CryptoException extends RuntimeException {

    private final String message;
    private final ErrorCode code;

    public CryptoException(ErrorCode code, String message) {
        this.message = (message == null || message.trim().isEmpty()) ? "" : "FAILED :: " + message;
        this.code = code;
    }

    public CryptoException(ErrorCode code, String message, Exception root) {
        super(root);
        this.message = (message.trim().isEmpty()) ? "" : "FAILED :: " + message + " :: " + root.getMessage();
        this.code = code;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();

        sb.append("code=").append(code).append("\n");
        sb.append("message=").append(message);

        return sb.toString();
    }

}
