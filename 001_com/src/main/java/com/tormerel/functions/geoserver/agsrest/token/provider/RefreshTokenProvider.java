/*
 * Gets a new OAuth token from a refresh token and a client id. The CommOAuthTokenRefresh built in
 * the constructor is returned by createRest, and fetchOAuthToken reads its response.
 * OAuthTokenProvider therefore parses the result of that same request into an OAuthToken.
 */
package com.tormerel.functions.geoserver.agsrest.token.provider;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.tokn.Type_Response_Token_Oauth;
import com.tormerel.comm.tokens.CommOAuthTokenRefresh;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.token.TokenEndpoint;

public class RefreshTokenProvider extends OAuthTokenProvider {
  private final CommOAuthTokenRefresh refreshToken;

  public RefreshTokenProvider(final TokenEndpoint endpointSpec, final String refreshToken2, final String clientId) {
    super(endpointSpec);
    this.refreshToken = new CommOAuthTokenRefresh(RestContext.getInstance(), endpointSpec.createEndpoint(), refreshToken2, clientId);
  }

  /**
   * Returns the constructor's comm object; nothing is parsed here.
   */
  protected CommOAuthTokenRefresh processResponse() {
    return this.refreshToken;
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
