package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth;

/**
 * OAuth token containing an access token and type.
 */
public interface OAuthAccessToken extends OAuthScopedToken
{
    /**
     * The access token value and its type, as issued by the server.
     */
    String getAccessToken();

    String getTokenType();
}
