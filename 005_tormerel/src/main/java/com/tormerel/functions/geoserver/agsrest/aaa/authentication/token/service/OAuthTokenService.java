package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.service;

import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.appli.AUTHENTICATION_OAUTH_2_Config;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.connectivity.params.RequestParser;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential.OAuthTokenPairCredential;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential.OAuthUserCredential;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthAccessToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthClientToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthLoginToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthLoginTokens;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthScopedToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthTokenInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Service for requesting access tokens
 */
public class OAuthTokenService extends AbstractTokenService<OAuthLoginToken> {

  /** variable to store anonymous service url */
  public static final String SERVICE_URL_ANONYMOUS = "SERVICE_URL_ANONYMOUS";

  /** the config to setup the service */
  private final AUTHENTICATION_OAUTH_2_Config config;

  /** the configured instance */
  private static OAuthTokenService instance;

  /**
   * Constructor
   */
  protected OAuthTokenService(final AUTHENTICATION_OAUTH_2_Config config) {
    // The OAuth token service url from the config serves as the token server name and cache
    // identity.
    super(config.getOauth_Token_Service_Url());
    this.config = config;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  String getServiceName() {
    return "ArcGis OAuth";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isEnabled() {
    return true;
  }

  /**
   * Returns the client id
   *
   * @return the fixed value for {@link AUTHENTICATION_OAUTH_2_Config#getOauth_Client_Id()}
   */
  protected String getClientId() {
    return config.getOauth_Client_Id();
  }

  /**
   * Returns the client password
   *
   * @return the fixed value for {@link AUTHENTICATION_OAUTH_2_Config#getPwd()}
   */
  protected String getPassword() {
    return config.getPwd();
  }

  /**
   * Returns the given credentials as OAuth login token
   *
   * @return the OAuth login token
   */
  public OAuthLoginToken toClientInfo(final Credentials credentials) {
    if (credentials instanceof OAuthLoginToken) {
      return (OAuthLoginToken) credentials;
    } else {
      // Only OAuth login tokens are accepted; plain username and password credentials fail here.
      throw UncheckedException.ni(getClass().getSimpleName() + " can not provide default client info");
    }
  }

  /**
   * Returns the shared instance or empty if none is configured
   *
   * @return the instance of a configured service
   */
  public static Optional<OAuthTokenService> getInstance(String serviceName) {
    // Lazily creates the shared instance on first call with a config; without a config it stays
    // null and is retried on every call. The serviceName argument is ignored. The check and
    // assignment are not synchronized, so concurrent first calls can each build an instance.
    if (instance == null) {
      final AUTHENTICATION_OAUTH_2_Config authConfig = getAuthConfig(UserManagementService.getInstance());
      if (authConfig != null) {
        instance = new OAuthTokenService(authConfig);
      }
    }
    return Optional.ofNullable(instance);
  }

  /**
   * Build credentials for exchanging an auth-code against an access token
   *
   * @param anonToken
   *          the auth-code credentials to be exchanged
   * @return the credential for retrieving an access token
   */
  protected OAuthAccessToken createAppCredentials(final OAuthScopedToken anonToken) {
    // Combines the scope and expiry of the auth-code token with the configured client id and
    // password for the exchange.
    return new OAuthTokenPairCredential(anonToken.getScope(), anonToken.getExpiry(), getClientId(), getPassword());
  }

  /**
   * Build credentials rebuilding access and refresh tokens
   *
   * @param tokenPair
   *          the credential for retrieving an access token
   * @param tokenInfo
   *          the oauth information to build credentials
   * @return the client token allowing the access token to be refreshed
   */
  protected OAuthClientToken createRefreshCredentials(final OAuthAccessToken tokenPair, final OAuthTokenInfo tokenInfo) {
    // The new access token becomes the credential for later refreshes, tagged with the user id and
    // name from the response.
    return new OAuthUserCredential(tokenInfo.getUserId(), tokenInfo.getUserName(), tokenPair.getAccessToken());
  }

  /**
   * Request a new {@link OAuthTokenInfo} given auth-code credentials
   *
   * @param clientToken
   *          the credentials holding the auth-code
   * @return the refresh-token credentials and the oauth information
   */
  protected Pair<OAuthClientToken, OAuthTokenInfo> createTokenWithAuthCode(OAuthScopedToken clientToken, ProgressLog progressLog, String tokenService)
      throws UncheckedException {
    progressLog.log(String.format("creating oauth token with auth-code (credentials: %s, token service: %s), adding app-id and app-secret credentials",
        clientToken, tokenService));
    OAuthAccessToken tokenPair = createAppCredentials(clientToken);
    OAuthTokenInfo tokenInfo = getClient().createOAuthToken(tokenPair);
    progressLog.log(String.format(
        "successfully created oauth token (credentials: %s, token: %s, token service: %s), replacing auth-code credentials with refresh-token credentials",
        clientToken, tokenInfo, tokenService));

    OAuthClientToken newToken = createRefreshCredentials(tokenPair, tokenInfo);
    // Runs after the exchange succeeded, so the login-token registry is updated only with
    // credentials that produced a token.
    OAuthLoginTokens.getCurrent().findIn(newToken);
    progressLog.log(String.format("successfully replaced auth-code credentials with refresh-token credentials", clientToken, tokenInfo, tokenService));
    return Pair.of(newToken, tokenInfo);
  }

  /**
   * Request a new {@link OAuthTokenInfo} given an {@link OAuthClientToken}
   *
   * @param clientToken
   *          the client token allowing the access token to be refreshed
   * @return the oauth information to build credentials
   */
  protected Pair<OAuthClientToken, OAuthTokenInfo> createTokenWithRefresh(final OAuthClientToken clientToken, final ProgressLog progressLog,
      final String tokenService) {
    progressLog.log(String.format("creating oauth token with refresh-token (credentials: %s, token service: %s), adding app-id and app-secret credentials",
        clientToken, tokenService));
    final OAuthTokenInfo tokenInfo = getClient().createOAuthToken(clientToken);
    progressLog.log(
        String.format("successfully created oauth token (credentials: %s, token: %s, token service: %s)", clientToken, tokenInfo, tokenService));
    // The same client token is returned as cache key, so refreshed tokens replace the entry under
    // unchanged credentials.
    return Pair.of(clientToken, tokenInfo);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  Pair<OAuthLoginToken, ExpiringToken> createToken(final OAuthLoginToken credentialsInfo, final ProgressLog progressLog, final String tokenService)
      throws UncheckedException {
    Pair<OAuthClientToken, OAuthTokenInfo> tmpPair = null;
    // create new token with auth-code credentials
    if (credentialsInfo instanceof OAuthScopedToken) {
      // exchange the auth-code for a token
      tmpPair = createTokenWithAuthCode((OAuthScopedToken) credentialsInfo, progressLog, tokenService);
    }
    // refresh a token with prior login credentials
    else if (credentialsInfo instanceof OAuthClientToken) {
      // refresh an existing token
      tmpPair = createTokenWithRefresh((OAuthClientToken) credentialsInfo, progressLog, tokenService);
    }
    if (tmpPair != null) {
      // OAuthScopedToken is tested first, so a credential that is both scoped and a client token
      // is treated as an auth-code.
      return Pair.of(tmpPair.getLeft(), tmpPair.getRight().toToken());
    } else {
      // Credentials of neither type yield null; the caller then fails on pair.getLeft() and
      // reports it as a creation failure.
      return null;
    }
  }

  /**
   * Build the url requesting the redirection url for oauth 2 authentication
   *
   * @param request
   *          the originating request
   * @return the redirection url
   * @throws UnsupportedEncodingException
   *           if UTF-8 encoding is not supported
   */
  public String buildAuthorizationUrl(final HttpServletRequest request) throws UnsupportedEncodingException {
    // Only the redirect uri is URL-encoded; the service url and client id are inserted as
    // configured.
    return String.format("%s?response_type=code&client_id=%s&redirect_uri=%s", config.getOauth_Auth_Service_Url(), getClientId(),
        URLEncoder.encode(buildRedirectUri(request), "UTF-8"));
  }

  /**
   * Build the content requesting the redirection url for oauth 2 authentication
   *
   * @param request
   *          the originating request
   * @return the redirection url
   */
  public String buildRedirectUri(final HttpServletRequest request) {
    final CallParameters callParams = RequestParser.parseCached(HttpRequestWrapper.fromRequest(request));
    // Controller and project come from the parsed request, so the redirect returns the user to the
    // same controller and project.
    return String.format("%s/%s?project=%s", config.getOauth_Redirect_Uri(), callParams.getController(), callParams.getProject());
  }

  /**
   * Get the auth information from config
   *
   * @param userManagement
   *          the user management
   * @return the config information
   */
  public static AUTHENTICATION_OAUTH_2_Config getAuthConfig(final UserManagementService userManagement) {
    AUTHENTICATION_OAUTH_2_Config config = null;
    // A missing user management service or config means OAuth is not configured, reported as null.
    if (userManagement != null && userManagement.getConfig() != null) {
      config = userManagement.getConfig().getAUTHENTICATION_OAUTH_2();
    }
    return config;
  }

  /**
   * Has the Application been configured to use OAuth
   *
   * @param userManagement
   *          the user management
   * @return true if configured
   */
  public static boolean hasAuthConfig(final UserManagementService userManagement) {
    return getAuthConfig(userManagement) != null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public OAuthLoginToken createRequest(Credentials credentials) {
    return toClientInfo(credentials);
  }
}
