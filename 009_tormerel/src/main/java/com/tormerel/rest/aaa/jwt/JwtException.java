package com.tormerel.rest.aaa.jwt;

/**
 * A JSON web token that can't be read or is not valid: malformed, signed with another key or
 * another algorithm, or not yet valid.
 */
public class JwtException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so it passes through callers that do not declare it.
     */
    public JwtException(String message) {
        super(message);
    }

    public JwtException(String message, Throwable cause) {
        super(message, cause);
    }

}
