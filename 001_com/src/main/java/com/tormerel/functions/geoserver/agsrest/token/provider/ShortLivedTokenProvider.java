/*
 * Requests a short-lived token with the user name and password of a Credentials object and wraps
 * the returned value in a BasicToken. The CommShortLivedToken is built in the constructor and
 * returned by createRest. parseResponse reads its response, and processResponse returns the token,
 * which is null until parseResponse has run.
 */
package com.tormerel.functions.geoserver.agsrest.token.provider;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.tokn.Type_Response_Token;
import com.tormerel.comm.tokens.CommShortLivedToken;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.token.BasicToken;
import com.tormerel.functions.geoserver.agsrest.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.token.TokenEndpoint;

public class ShortLivedTokenProvider extends RestOperation {
  private final CommShortLivedToken shortLivedToken;
  private BasicToken token;
  
  public ShortLivedTokenProvider(final TokenEndpoint endpointSpec, final Credentials credentials2) {
    super(endpointSpec);
    // The user name and the password string are read once here and handed to the request object.
    this.shortLivedToken = new CommShortLivedToken(RestContext.getInstance(), endpointSpec.createEndpoint(), credentials2.getUsername(), credentials2.getPassword()
        .toString());
  }

  protected CommShortLivedToken getShortLivedToken() {
    return this.shortLivedToken;
  }

  @Override
  protected ACommREST createRest() {
    return getShortLivedToken();
  }

  @Override
  protected void parseResponse() {
    final Type_Response_Token responseREST = getShortLivedToken().getResponseREST();
    // Only the token string is kept; unlike the other providers, no expiry or referer is taken
    // from the response.
    this.token = new BasicToken(responseREST.getToken());
  }

  public static TextEncoding getDefaultCharset() {
    // Fixed encoding that does not depend on any request.
    return TextEncoding.WESTERN_EUROPEAN;
  }

  public BasicToken processResponse() {
    return this.token;
  }

  @Override
  protected RestOperationKind getOperationType() {
    return RestOperationKind.TokenInfo;
  }
}
