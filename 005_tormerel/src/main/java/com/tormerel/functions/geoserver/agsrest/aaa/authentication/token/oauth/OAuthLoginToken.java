package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth;

import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.SecureCredentials;

/**
 * Marker for OAuth credentials.
 */
public interface OAuthLoginToken extends SecureCredentials
{

}
