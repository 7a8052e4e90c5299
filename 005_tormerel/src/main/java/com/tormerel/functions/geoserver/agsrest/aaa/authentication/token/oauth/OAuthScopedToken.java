package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth;

/**
 * OAuth token that includes scope and expiry.
 */
public interface OAuthScopedToken extends OAuthLoginToken
{
    /**
     * Granted scope and expiry, both kept as strings.
     */
    String getScope();

    String getExpiry();
}
