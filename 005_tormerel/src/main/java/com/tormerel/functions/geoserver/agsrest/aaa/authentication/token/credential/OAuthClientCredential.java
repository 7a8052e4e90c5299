/*
 * Holds an OAuth client id and client secret on top of a named user credential whose user is the
 * fixed name OAUTH and whose secret is empty, and exposes the two values through the
 * OAuthScopedToken accessors. Equality requires the same class, equal base credential fields and
 * an equal, non-null client id and secret.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential;

import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthScopedToken;

/**
 * An OAuth client credential, consisting of a client id and a client secret.
 */
public class OAuthClientCredential extends NamedUserCredential implements OAuthScopedToken {

    private final String clientId;

    private final String clientSecret;

    public OAuthClientCredential(final String clientId, final String clientSecret) {
        super("OAUTH", Secret.empty());
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    @Override
    public String getScope() {
        return clientId;
    }

    @Override
    public String getExpiry() {
        return clientSecret;
    }

    @Override
    public int hashCode() {
        // Every instance returns the same hash, so any two objects that equals treats as equal
        // share a hash code.
        return -1;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        final OAuthClientCredential c = (OAuthClientCredential) obj;
        if (super.equals(c)
                && (clientId != null && c.clientId != null)
                && (clientSecret != null && c.clientSecret != null)) {
            return clientId.equals(c.clientId)
                    && clientSecret.equals(c.clientSecret);

        }
        return false;
    }
}
