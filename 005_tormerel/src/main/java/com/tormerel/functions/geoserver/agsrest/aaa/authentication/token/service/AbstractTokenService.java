package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.service;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.agsrest.AgsLayerMapper;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.SecureCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.SimpleToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenCache;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenProvider;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenServer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenService;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Abstract service for requesting tokens
 *
 * @param <T>
 *          the type of the credentials (returned by {@link #createRequest(Credentials)})
 */
public abstract class AbstractTokenService<T extends SecureCredentials> implements TokenProvider<T> {

  /** the token server information */
  private final TokenServer serviceInfo;

  /** the cache to reuse tokens */
  private final TokenCache<T> tokenStore;

  /**
   * Constructor
   *
   * @param serviceName
   *          the name of the token service
   */
  AbstractTokenService(final String serviceName) {
    // Each service instance owns its own cache, so tokens are never shared between two service
    // objects even if they point at the same server.
    this.serviceInfo = new TokenServer(serviceName);
    tokenStore = new TokenCache<>();
  }

  /**
   * Returns the configured arcgis client for token management
   *
   * @return the token service client
   */
  TokenService getClient() {
    return AgsLayerMapper.INSTANCE.getTokenService(serviceInfo);
  }

  /**
   * Returns the service name useful for error and status messages
   *
   * @return the service name
   */
  abstract String getServiceName();

  /**
   * Attempt to create a token
   *
   * @param credentials
   *          the credentials to use for authorization
   * @param progressLog
   *          to add protocol information
   * @param tokenServer
   *          service information about the server
   * @return the created token and credential information
   */
  abstract Pair<T, ExpiringToken> createToken(T credentials, ProgressLog progressLog, String tokenServer) throws UncheckedException;

  /**
   * Request a token
   *
   * @param credentials
   *          provider for the token
   * @return the token
   */
  @Override
  public ExpiringToken requestToken(final T credentials) throws UncheckedException {
    // lookup existing token
    ExpiringToken oldToken = tokenStore.getToken(credentials);

    // check if the old token can be used
    if (oldToken == null || oldToken.isNearExpiry()) {
      ProgressLog progressLog = new ProgressLog("token retrieval (" + getServiceName() + ")", Logs.UTIL);
      String serviceString = serviceInfo.getIdentifier();
      // check why the old token can not be used
      if (oldToken != null) {
        progressLog.log(String.format("refreshing stored token (credentials: %s, token: %s, token service: %s)", credentials, oldToken, serviceString));
      } else {
        progressLog.log(String.format("creating token (credentials: %s, token service: %s)", credentials, serviceString));
      }
      // attempt to create a token
      try {
        // The cache key is the left side of the returned pair, not the passed credentials; OAuth
        // auth-code logins are stored under the refresh credentials that replace them.
        Pair<T, ExpiringToken> pair = createToken(credentials, progressLog, serviceString);
        progressLog.log("storing token for further usage");
        tokenStore.put(pair.getLeft(), pair.getRight());
        return pair.getRight();
      } catch (Exception e) {
        // Any exception, including one from storing in the cache, lands here; with a cached token
        // the caller still gets that near-expiry token and no error.
        progressLog.fail();
        if (oldToken != null) {
          progressLog.log(String.format("failed to refresh a token (credentials: %s, token: %s, token service: %s, error: %s), reusing token even though it is approaching expiry",
              credentials, oldToken, serviceString, e.getMessage()));
          return oldToken;
        } else {
          String error = String.format("failed to create token (credentials: %s, token service: %s, error: %s)", credentials, serviceString, e.getMessage());
          progressLog.log(error);
          // Only a first-time creation failure reaches the caller; a failed refresh is logged and
          // swallowed.
          throw ThrowableUtil.wrap(error, e);
        }
      } finally {
        // Runs on every path through the try, including the early return and the rethrow, so the
        // log is always finished and closed.
        progressLog.finish(Logs.GEOSERVER);
        progressLog.close();
      }
    } else {
      // A cached token that is not near expiry is returned without logging or contacting the
      // server.
      return oldToken;
    }
  }

  /**
   * Request a token
   *
   * @param credentials
   *          to use
   * @return the token
   */
  @Override
  public SimpleToken requestToken(Credentials credentials) throws UncheckedException {
    // This overload bypasses the cache and passes a copy of the credentials, so every call
    // contacts the token server.
    return getClient().createToken(credentials.copy());
  }

  @Override
  public String toString() {
    ToStringBuilder bld = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    bld.append("token service", serviceInfo.getIdentifier());
    return bld.toString();
  }
}
