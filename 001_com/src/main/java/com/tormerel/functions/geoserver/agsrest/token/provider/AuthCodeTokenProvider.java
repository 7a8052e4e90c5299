/*
 * Requests an OAuth token through the authorization code flow. The constructor builds one
 * CommOAuthTokenAuthorizationCode from the endpoint, client id, secret, redirect URI and referer.
 * createRest hands that object to the base REST operation, and fetchOAuthToken reads its response
 * for OAuthTokenProvider.parseResponse to turn into an OAuthToken.
 */
package com.tormerel.functions.geoserver.agsrest.token.provider;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.tokn.Type_Response_Token_Oauth;
import com.tormerel.comm.tokens.CommOAuthTokenAuthorizationCode;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.token.TokenEndpoint;

public class AuthCodeTokenProvider extends OAuthTokenProvider {
  private final CommOAuthTokenAuthorizationCode authCodeToken;

  public AuthCodeTokenProvider(final TokenEndpoint endpointSpec, final String oauthClientId, final String oauthClientSecret,
      final String oauthClientRedirectUri, final String referer) {
    super(endpointSpec);
    this.authCodeToken = new CommOAuthTokenAuthorizationCode(RestContext.getInstance(), endpointSpec.createEndpoint(), oauthClientId,
      oauthClientSecret, oauthClientRedirectUri, referer);
  }

  /**
   * Returns the comm object created in the constructor, the same one that createRest supplies.
   */
  protected CommOAuthTokenAuthorizationCode processResponse() {
    return this.authCodeToken;
  }

  @Override
  protected Type_Response_Token_Oauth fetchOAuthToken() {
    return processResponse().getResponseREST();
  }

  @Override
  protected ACommREST createRest() {
    return processResponse();
  }
}
