/*
 * Exchanges an existing ExpiringToken for a token for the server passed as serverRest. The
 * incoming token's value goes into the CommFederatedServerToken request built in the constructor.
 * Its referer is kept so the new ExpiringToken carries the same one. createRest supplies that comm
 * object, parseResponse turns its response into the token, and getToken returns null until then.
 */
package com.tormerel.functions.geoserver.agsrest.token.provider;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.tokn.Type_Response_Token;
import com.tormerel.comm.tokens.CommFederatedServerToken;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.token.TokenEndpoint;

public class FederatedTokenProvider extends RestOperation {
  private static final int DEFAULT_EXPIRY_MS = 10 * 60 * 1000;
  private final CommFederatedServerToken federatedToken;
  private final String referer;
  private ExpiringToken token;

  /**
   * The parameter named referer is a whole token; only its token string and referer are read, so
   * it must not be null.
   */
  public FederatedTokenProvider(final TokenEndpoint endpointSpec, final ExpiringToken referer, final String serverRest) {
    super(endpointSpec);
    this.federatedToken = new CommFederatedServerToken(RestContext.getInstance(), endpointSpec.createEndpoint(), referer.getToken(), serverRest);
    this.referer = referer.getReferer();
  }

  protected CommFederatedServerToken getServerToken() {
    return this.federatedToken;
  }

  @Override
  protected ACommREST createRest() {
    return getServerToken();
  }

  @Override
  protected void parseResponse() {
    final Type_Response_Token responseREST = getServerToken().getResponseREST();
    final String expiryValue = responseREST.getExpires();
    // A missing or non-numeric expires value logs the warning and leaves the token valid until now
    // plus 600000 ms. A numeric value is taken as an absolute time in milliseconds.
    long expiryValueLong = System.currentTimeMillis() + DEFAULT_EXPIRY_MS;
    try {
      // the response carries the expiry as an absolute time in ms
      expiryValueLong = Long.parseLong(expiryValue);
    } catch (final Exception e) {
      ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to parse expiry from value provided (" + expiryValue
          + "), continuing with an assumed default value of 10 minutes", e);
    }
    this.token = new ExpiringToken(responseREST.getToken(), this.referer, expiryValueLong);
  }

  public ExpiringToken getToken() {
    return this.token;
  }

  @Override
  protected RestOperationKind getOperationType() {
    return RestOperationKind.TokenInfo;
  }
}
