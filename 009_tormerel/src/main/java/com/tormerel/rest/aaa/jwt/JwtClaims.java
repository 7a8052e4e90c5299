package com.tormerel.rest.aaa.jwt;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The claims (payload) of a JSON web token (RFC 7519, section 4).
 */
public class JwtClaims {

    public static final String ISSUER = "iss";
    public static final String SUBJECT = "sub";
    public static final String EXPIRATION = "exp";
    public static final String NOT_BEFORE = "nbf";
    public static final String ISSUED_AT = "iat";
    public static final String ID = "jti";
    /** the granted scopes, separated by blanks (RFC 8693, section 4.2) */
    public static final String SCOPE = "scope";

    private final JsonObject claims;

    /**
     * @param claims the payload of the token; it is copied
     */
    public JwtClaims(JsonObject claims) {
        super();
        // Later changes to the caller's object do not change these claims.
        this.claims = claims.deepCopy();
    }

    public String getIssuer() {
        return getString(ISSUER);
    }

    public String getSubject() {
        return getString(SUBJECT);
    }

    public String getId() {
        return getString(ID);
    }

    /**
     * @return the scopes separated by blanks, null when the token names none
     */
    public String getScope() {
        return getString(SCOPE);
    }

    /**
     * @return the scopes of the token, empty when it names none
     */
    public List<String> getScopes() {
        String scope = getScope();
        // A blank scope counts as none, the same as a missing one.
        if (StringUtils.isBlank(scope)) {
            return Collections.emptyList();
        }
        // Runs of blanks count as one separator, so "read  write" gives [read, write]; the copy
        // makes the list modifiable.
        return new ArrayList<>(Arrays.asList(StringUtils.split(scope, ' ')));
    }

    /**
     * @return whether the scopes of the token contain the given scope
     */
    public boolean hasScope(String scope) {
        // Compares whole scopes, case-sensitively: "read" does not match "read:all".
        return getScopes().contains(scope);
    }

    public Instant getExpiration() {
        return getInstant(EXPIRATION);
    }

    public Instant getNotBefore() {
        return getInstant(NOT_BEFORE);
    }

    public Instant getIssuedAt() {
        return getInstant(ISSUED_AT);
    }

    /**
     * @param name the name of the claim
     * @return the value of the claim as String, Double, Boolean, List or Map; null if the token has no such claim
     */
    public Object get(String name) {
        JsonElement value = claims.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        // Gson turns every JSON number into a Double, so a claim 42 comes back as 42.0.
        return new Gson().fromJson(value, Object.class);
    }

    /**
     * @param name the name of the claim
     * @return the value of a text claim, null if the token has no such claim
     */
    public String getString(String name) {
        JsonElement value = claims.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        // Numbers and booleans are primitives too and come back as text, 42 as "42"; only arrays
        // and objects are refused.
        if (!value.isJsonPrimitive()) {
            throw new JwtException("claim '" + name + "' is no text");
        }
        return value.getAsString();
    }

    /**
     * @param name the name of a NumericDate claim (seconds since the epoch)
     * @return the instant, null if the token has no such claim
     */
    public Instant getInstant(String name) {
        JsonElement value = claims.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        try {
            // A fractional value is cut to whole seconds, 1.9 to 1; text that is no number, or a
            // value beyond Instant's range, becomes a JwtException.
            return Instant.ofEpochSecond(value.getAsLong());
        } catch (RuntimeException e) {
            throw new JwtException("claim '" + name + "' is no NumericDate", e);
        }
    }

    /**
     * @return the claims as JSON text
     */
    public String toJson() {
        return claims.toString();
    }

    @Override
    public String toString() {
        return "JwtClaims [sub=" + getSubject() + ", iss=" + getIssuer() + ", scope=" + getScope() + ", exp=" + getExpiration() + "]";
    }

}
