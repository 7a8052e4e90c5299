/*
 * Extends the client credential with an access token and a refresh token, exposed through the
 * OAuthAccessToken accessors. Two instances are equal only when they are the same class, the
 * client-level equality already holds, and both token strings are non-null and match.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential;

import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthAccessToken;

/**
 * An OAuth client credential that also carries an access token and a refresh token.
 */
public class OAuthTokenPairCredential extends OAuthClientCredential implements OAuthAccessToken {

    private final String accessToken;

    private final String refreshToken;

    public OAuthTokenPairCredential(final String clientId, final String clientSecret, final String accessToken,
            final String refreshToken) {
        super(clientId, clientSecret);
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getTokenType() {
        return refreshToken;
    }

    @Override
    public int hashCode() {
        // Constant like the parent's hash, so it stays consistent with equals.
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
        final OAuthTokenPairCredential c = (OAuthTokenPairCredential) obj;
        // A null token on either side makes two distinct instances unequal, even when both are
        // null; only the identity check above covers that case.
        if (super.equals(c)
                && (accessToken != null && c.accessToken != null)
                && (refreshToken != null && c.refreshToken != null)) {
            return accessToken.equals(c.accessToken)
                    && refreshToken.equals(c.refreshToken);

        }
        return false;
    }
}
