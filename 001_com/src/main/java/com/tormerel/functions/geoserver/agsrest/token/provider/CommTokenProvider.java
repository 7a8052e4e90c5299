/*
 * Requests a token for a user name and password at the given endpoint and wraps it in an
 * ExpiringToken together with the referer. The CommToken is built once in the constructor and
 * returned by createRest. parseResponse reads that object's response, and processResponse then
 * returns the resulting token, which stays null until parseResponse has run.
 */
package com.tormerel.functions.geoserver.agsrest.token.provider;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.tokn.Type_Response_Token;
import com.tormerel.comm.tokens.CommToken;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.token.TokenEndpoint;

public class CommTokenProvider extends RestOperation {
  /**
   * Ten minutes in milliseconds, 600000, used when the response gives no usable expiry.
   */
  private static final int DEFAULT_EXPIRY_MS = 10 * 60 * 1000;
  private final String referer;
  private final CommToken commToken;
  private ExpiringToken token;

  public CommTokenProvider(final TokenEndpoint endpointSpec, final String username, final Password password, final String referer) {
    super(endpointSpec);
    this.referer = referer;
    // The password is passed on as the string its toString returns.
    this.commToken = new CommToken(RestContext.getInstance(), endpointSpec.createEndpoint(), username, password.toString(), this.referer);
  }

  protected CommToken getCommToken() {
    return this.commToken;
  }
  
  @Override
  protected ACommREST createRest() {
    return getCommToken();
  }
  
  @Override
  protected void parseResponse() {
    final Type_Response_Token responseREST = getCommToken().getResponseREST();
    final String expiryValue = responseREST.getExpires();
    // Default first: if the response gives expires as "abc" or omits it, parseLong throws, the
    // warning is logged and the expiry stays at now plus 600000 ms.
    long expiryValueLong = System.currentTimeMillis() + DEFAULT_EXPIRY_MS;
    try {
      // the response carries the expiry as an absolute time in ms
      expiryValueLong = Long.parseLong(expiryValue);
    } catch (final Exception e) {
      ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to parse expiry from value provided (" + expiryValue
          + "), continuing with an assumed default value of 10 minutes", e);
    }
    // The referer given to the constructor is attached, not one taken from the response.
    this.token = new ExpiringToken(responseREST.getToken(), this.referer, expiryValueLong);
  }

  public static TextEncoding getDefaultCharset() {
    // Static and independent of any request; it returns the western European encoding in every
    // case.
    return TextEncoding.WESTERN_EUROPEAN;
  }

  public ExpiringToken processResponse() {
    return this.token;
  }

  @Override
  protected RestOperationKind getOperationType() {
    return RestOperationKind.TokenInfo;
  }
}
