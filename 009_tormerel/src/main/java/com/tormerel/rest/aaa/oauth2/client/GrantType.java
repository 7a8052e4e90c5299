package com.tormerel.rest.aaa.oauth2.client;

/**
 * The values of the grant_type parameter of a token request (RFC 6749).
 */
public enum GrantType {

    AUTHORIZATION_CODE("authorization_code"),
    PASSWORD("password"),
    CLIENT_CREDENTIALS("client_credentials"),
    REFRESH_TOKEN("refresh_token");

    private final String value;

    private GrantType(String value) {
        this.value = value;
    }

    /**
     * @return the value of the grant_type parameter
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value the value of the grant_type parameter, e.g. "client_credentials"
     * @return the grant type
     * @throws IllegalArgumentException if no grant type has that value
     */
    public static GrantType fromString(String value) {
        // The match is exact and case-sensitive on the wire value. Unlike AccessScope.fromValue,
        // an unknown value throws, e.g. "Password", and so does null.
        for (GrantType grantType : values()) {
            if (grantType.value.equals(value)) {
                return grantType;
            }
        }
        throw new IllegalArgumentException("unknown grant_type '" + value + "'");
    }

    /**
     * Prints the wire value: CLIENT_CREDENTIALS gives "client_credentials".
     */
    @Override
    public String toString() {
        return value;
    }

}
