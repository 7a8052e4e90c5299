/*
 * Shared parsing for OAuth token requests. Subclasses supply the comm object and fetchOAuthToken,
 * and parseResponse turns the OAuth response into an OAuthToken kept for getToken. Unlike the
 * other token providers here, the expiry is a lifetime in seconds counted from now.
 */
package com.tormerel.functions.geoserver.agsrest.token.provider;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.comm.Type_Request_Base;
import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.tokn.Type_Response_Token_Oauth;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.base.RestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.token.OAuthToken;
import com.tormerel.functions.geoserver.agsrest.token.TokenEndpoint;

/**
 * Base for REST operations that request an OAuth token and wrap the response in an {@link OAuthToken}.
 *
 * @param <C> the REST communication type used to request the token.
 */
public abstract class OAuthTokenProvider<C extends ACommREST<? extends Type_Request_Base, ? extends Type_Response_Base, ?>>
    extends RestOperation<C> {
  private static final int DEFAULT_EXPIRY_MS = 10 * 60 * 1000;
  /**
   * Null until parseResponse runs; each parse replaces it.
   */
  private OAuthToken cachedToken;

  protected OAuthTokenProvider(final TokenEndpoint endpointSpec) {
    super(endpointSpec);
  }

  protected abstract Type_Response_Token_Oauth fetchOAuthToken();
  
  @Override
  protected void parseResponse() {
    final Type_Response_Token_Oauth oauthToken = fetchOAuthToken();
    // expires_in is a duration in seconds, not a timestamp.
    final String expiryValue = oauthToken.getExpires_In();
    long expiryValueLong = System.currentTimeMillis() + DEFAULT_EXPIRY_MS;
    try {
      // For example, "3600" gives now plus 3600000 ms; a missing or non-numeric value keeps the
      // ten-minute default set on the line before.
      expiryValueLong = System.currentTimeMillis() + Long.parseLong(expiryValue) * 1000; // convert seconds to ms
    } catch (final Exception e) {
      ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to parse expiry from value provided (" + expiryValue
          + "), continuing with an assumed default value of 10 minutes", e);
    }
    // The refresh token, access token and user name are copied from the response as given.
    this.cachedToken = new OAuthToken(oauthToken.getRefresh_Token(), oauthToken.getAccess_Token(), oauthToken.getUsername(),
        expiryValueLong);
  }

  public OAuthToken getToken() {
    return this.cachedToken;
  }

  @Override
  protected RestOperationKind getOperationType() {
    return RestOperationKind.TokenInfo;
  }
}
