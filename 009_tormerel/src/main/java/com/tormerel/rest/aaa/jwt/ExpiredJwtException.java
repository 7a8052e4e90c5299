package com.tormerel.rest.aaa.jwt;

/**
 * A JSON web token with a valid signature whose expiration time has passed.
 */
public class ExpiredJwtException extends JwtException {

    private static final long serialVersionUID = 1L;

    /**
     * Transient because JwtClaims is not serializable; after deserialization getClaims gives null.
     */
    private final transient JwtClaims claims;

    public ExpiredJwtException(JwtClaims claims, String message) {
        super(message);
        this.claims = claims;
    }

    /**
     * @return the claims of the expired token
     */
    public JwtClaims getClaims() {
        return claims;
    }

}
