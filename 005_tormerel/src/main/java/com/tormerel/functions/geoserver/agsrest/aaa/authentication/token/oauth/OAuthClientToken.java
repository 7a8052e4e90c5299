package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth;

/**
 * OAuth token containing a client id/secret pair.
 */
public interface OAuthClientToken extends OAuthLoginToken
{
    /**
     * Client credentials used to request OAuth tokens.
     */
    String getClientId();

    String getClientSecret();
}
