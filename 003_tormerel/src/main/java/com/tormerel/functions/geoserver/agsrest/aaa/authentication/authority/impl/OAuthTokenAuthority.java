/*
 * Token authority for OAuth 2, configured from an AUTHENTICATION_OAUTH_2_Config: the token server
 * runs on the configured token service url, and the normalized config url serves as the
 * authenticator url. createTokenPair dispatches on the credential type. Auth-code credentials are
 * exchanged for an app token, and refresh credentials built from that token are saved in the
 * OAuthStore under the authority's key. Refresh credentials are used directly to get a fresh
 * token. In both cases the returned pair carries refresh credentials on the left, so
 * BaseTokenAuthority caches the access token under them.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.impl;

import com.tormerel.comm.IToken;
import com.tormerel.core.config.appli.AUTHENTICATION_OAUTH_2_Config;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.resolver.UrlResolver;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.OAuthAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.AppCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.AuthCodeCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.AuthCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.RefreshCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.TokenCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.impl.AppCredentialsImpl;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.impl.RefreshCredentialsImpl;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.cache.OAuthToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.impl.Tracer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.oauth.OAuthStore;
import com.tormerel.functions.geoserver.agsrest.common.UrlNormalizer;

import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

abstract class OAuthTokenAuthority extends BaseTokenAuthority
    implements OAuthAuthority {

  private final AUTHENTICATION_OAUTH_2_Config config;
  /**
   * Computed once in the constructor and returned by getAuthenticatorUrl and passed as the service
   * url in redirect warnings.
   */
  private final String normalizedUrl;


  OAuthTokenAuthority(AUTHENTICATION_OAUTH_2_Config config) {
    super(config.getOauth_Token_Service_Url());
    this.config = config;
    this.normalizedUrl = UrlNormalizer.normalize(this.config);
  }


  @Override
  public Optional<String> getAuthenticatorUrl() {
    return Optional.of(normalizedUrl);
  }


  @Override
  public String getAuthServiceUrl() {
    return config.getOauth_Auth_Service_Url();
  }


  @Override
  public boolean isEnabled() {
    return true;
  }


  @Override
  public String getClientId() {
    return config.getOauth_Client_Id();
  }


  @Override
  public String getRedirectUrl(String mappingUrl) {
    // The configured redirect uri is checked against the mapping url of the current request.
    return resolveRedirectUrl(mappingUrl, config.getOauth_Redirect_Uri(), normalizedUrl);
  }


  // Redirect resolver -----------------------------------------------------------------------------------------------
  // - if the configured redirect url equals the mapping-url, use it.
  // - otherwise compare the resolved urls and use the resolved redirect url.
  // - log a warning if the resolved urls do not match.
  //
  protected static String resolveRedirectUrl(String mappingUrl, String redirectUrl, String serviceUrl) {

    // Trimming applies only to the equality check; the resolution step below works on the
    // untrimmed arguments.
    final String base = mappingUrl.trim();
    final String redirect = redirectUrl.trim();

    // 1) simple check on equality
    if (redirect.equals(base)) {
      return redirect;
    }

    // 2) compare resolved
    String resolvedMappingUrl = UrlResolver.resolve(mappingUrl).orElseGet(() -> mappingUrl);
    String resolvedRedirectUrl = UrlResolver.resolve(redirectUrl).orElseGet(() -> redirectUrl);
    // A mismatch only logs a warning; the resolved redirect url is still returned, so
    // configuration errors do not stop login here.
    if (!resolvedRedirectUrl.equals(resolvedMappingUrl)) {
      final String msg = "a configured oauth-redirect-url does not match the current application base-url" //
          + " (redirect-url: %s, base-url: %s)." //
          + " please be sure that the configured redirect-url matches your application base-url, or returning to the weboffice application may fail after oauth login." //
          + " if you find a redirect-url that needs to be corrected dont forget to apply the same correction to the weboffice-application registered in your ArcGIS Portal (sysytem-url: %s).";
      final String logMsg = String.format(msg, resolvedRedirectUrl, resolvedMappingUrl, serviceUrl);
      Logs.CONFIG.warn(logMsg);
    }
    return resolvedRedirectUrl;
  }

  // token creation block: token from auth code (auth code -> refresh credentials & app token),
  // or app token from refresh credentials
  // -----------------------------------------------------------------------------------------


  protected String getPassword() {
    return config.getPwd();
  }


  /**
   * Combines the auth code and redirect url carried by the credentials with the configured client
   * id and password.
   */
  protected AppCredentials toAppCredentials(AuthCodeCredentials credentials) {
    return new AppCredentialsImpl(credentials.getAuthCode(), credentials.getRedirectUrl(), getClientId(),
        getPassword());
  }


  protected RefreshCredentials toRefreshCredentials(AppCredentials app, OAuthToken token) {
    // The username and refresh token come from the token just issued, and the secret comes from
    // the app credentials used to obtain it.
    return new RefreshCredentialsImpl(token.getUsername(), token.getRefreshToken(), app.getAppSecret());
  }


  // fetch refresh token & auth token using auth-code
  protected Pair<RefreshCredentials, OAuthToken> exchangeAuthCode(AuthCodeCredentials credentials) {
    // Steps run in order: build app credentials, create the token, derive refresh credentials,
    // then store them. If token creation throws, nothing is written to the OAuthStore.
    try (final Trace trace = Tracer.begin("new outh app token")) {
      trace.wrapResult(credentials);

      trace.addTag(String.format("creating oauth token with auth-code (credentials: %s), adding app-id and app-secret credentials",
          credentials));

      final AppCredentials appCredentials = toAppCredentials(credentials);
      final OAuthToken token = getFactory().createOAuthAppToken(appCredentials);
      trace.addTag(String.format("successfully created oauth token (credentials: %s, token: %s), replacing auth-code credentials with refresh-token credentials",
          credentials, token));

      final RefreshCredentials refreshCredentials = toRefreshCredentials(appCredentials, token);
      // Persisting under getKey() lets later requests use refresh credentials instead of the
      // single auth code.
      OAuthStore.instance().store(getKey(), refreshCredentials);
      trace.addTag(String.format("successfully replaced auth-code credentials with refresh-token credentials (%s), ...",
          refreshCredentials));

      return Pair.of(refreshCredentials, trace.wrapResult(token));
    }
  }


  protected Pair<RefreshCredentials, OAuthToken> refreshToken(RefreshCredentials credentials) {
    try (final Trace trace = Tracer.begin("new oauth refresh token")) {
      trace.wrapResult(credentials);

      trace.addTag(String.format("creating oauth token with refresh-token (credentials: %s), adding app-id and app-secret credentials",
          credentials));
      // The incoming refresh credentials are returned unchanged as the left side, so the cache key
      // stays the same across refreshes.
      final OAuthToken token = getFactory().createOAuthRefreshToken(credentials);
      trace.addTag(String.format("successfully created oauth token (credentials: %s, token: %s)", credentials, token));

      return Pair.of(credentials, trace.wrapResult(token));
    }
  }


  public Pair<TokenCredentials, IToken> createStoredToken(TokenCredentials key) {
    try (final Trace trace = Tracer.begin("new token for storage")) {
      trace.wrapResult(key);

      // Stays null for any credential type other than an auth code or refresh credentials; in that
      // case the trace is marked failed and null is returned.
      Pair<RefreshCredentials, OAuthToken> token = null;
      if (key instanceof AuthCodeCredentials) {
        token = exchangeAuthCode((AuthCodeCredentials) key);
      } else if (key instanceof RefreshCredentials) {
        token = refreshToken((RefreshCredentials) key);
      }

      if (token != null) {
        // Only the access token part of the OAuthToken is returned as the pair's token.
        return Pair.of(token.getLeft(), trace.wrapResult(token.getRight().getAccessToken()));
      }

      trace.fail();
      return null;
    }
  }


  @Override
  public Pair createTokenPair(AuthCredentials k) {
    // The cast requires TokenCredentials; any other AuthCredentials throws ClassCastException
    // here.
    return createStoredToken((TokenCredentials) k);
  }
}
