/*
 * Static factory that turns server descriptions into authority handles. create() loads rest info
 * first. A known server version is stored in the UserStore and handed to that version's handler;
 * server info without a version gives a FederatedAuthority; no server info but configured
 * credentials gives a ConfiguredAuthority; anything else gives an UnavailableAuthority. A
 * RestException leads to the legacy 9.3.1-compatible call, except for OAuth servers and errors
 * that require a restart. forServer picks an authenticated or anonymous authority depending on
 * whether the token server connection supplies credentials.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.factory;

import com.tormerel.core.application.AppContainer;
import com.tormerel.core.application.lifecycle.restart.RestartPolicy;
import com.tormerel.core.security.credentials.Credentials;
import com.tormerel.core.util.ErrorReporter;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.AuthorityHandle;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.CredentialAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenServer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenServerConnection;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.oauth.OAuthLookup;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.registry.UserStore;
import com.tormerel.functions.geoserver.agsrest.common.ServerHandler;
import com.tormerel.functions.geoserver.agsrest.common.ServerVersions;
import com.tormerel.functions.geoserver.agsrest.info.LegacyRestInfo;
import com.tormerel.functions.geoserver.agsrest.info.RestInfo;
import com.tormerel.functions.geoserver.agsrest.info.RestInfoRequest;
import com.tormerel.functions.geoserver.agsrest.model.ArcgisServer;
import com.tormerel.functions.geoserver.agsrest.operation.error.ResponseException;
import com.tormerel.functions.geoserver.agsrest.operation.error.RestException;

import java.util.Optional;

public class TokenAuthorityFactory {

  /**
   * The private constructor prevents instantiation; every member is static.
   */
  private TokenAuthorityFactory() {}

  // Creates a new authority from the key, url and credentials of the given one.
  public static AuthorityHandle wrap(AuthorityHandle delegate) {
    return new ResolvedAuthority(delegate.getKey(), delegate.getUrl(), delegate.getCredentials());
  }


  public static CredentialAuthority forServer(ServerHandler server) {
    // the token server connection supplies the credentials, if any are available for the server

    final TokenServerConnection tokenServerConnnection = new TokenServerConnection(
        new TokenServer(server.getUrl()), server.getAuthenticator());
    // Whether credentials are present is the only thing that chooses between the two authority
    // types below.
    final Optional<Credentials> tokenAuthCredentials = tokenServerConnnection.getCredentials();
    return tokenAuthCredentials.isPresent() //
        ? new AuthenticatedServerAuthority(server.getKey(), server.getUrl(), tokenAuthCredentials.get()) //
        : new AnonymousServerAuthority(server.getKey(), server.getUrl());
  }


  public static AuthorityHandle create(ArcgisServer server) {
    try {
      // Load rest info to identify the server's current version
      final RestInfoRequest basicAuthAware = new RestInfoRequest(server.getUrl());
      // The credentials are read from the request object before the load, so they are available
      // even when the loaded server info is null.
      final Optional<Credentials> credentials = basicAuthAware.getCredentials();
      final RestInfo restInfo = new RestInfo(basicAuthAware);
      restInfo.load();

      // Server info is checked before credentials, so a server that answers rest info never
      // becomes a ConfiguredAuthority, even if credentials exist.
      if (restInfo.getServerInfo() != null) {
        if (restInfo.getServerVersion() != null) {
          final UserStore userStore = AppContainer.current().getInstance(UserStore.class);
          // The version is recorded for this url before the version-specific handler creates the
          // authority.
          userStore.store(restInfo.getServerVersion(), server.getUrl());

          final ServerHandler handler = ServerVersions.forVersion(restInfo.getServerVersion()).handler();
          return handler.create(server);
        }
        return new FederatedAuthority(server.getUrl(), restInfo.getServerInfo());
      } else if (credentials.isPresent()) {
        return new ConfiguredAuthority(server.getUrl(), credentials.get());
      }
      return new UnavailableAuthority(server.getUrl());
    } catch (ResponseException re) {
      ErrorReporter.report(re);
      return new UnavailableAuthority(server.getUrl());
    } catch (RestException re) {
      // if the rest-info check fails, fall back to the call compatible with version 9.3.1

      if (hasOAuthUrl(server.getUrl())) {
        // oauth servers are treated as unavailable
        ErrorReporter.report(re);
        return new UnavailableAuthority(server.getUrl());
      }

      // Errors that require a restart are thrown again instead of being hidden behind a fallback
      // authority.
      if (RestartPolicy.isRestartRequired(re)) {
        throw re;
      }

      return fallback(server, re);
    }
  }


  /**
   * Logs the failure of the first rest-info call under the geoserver log together with the url.
   */
  private static void logFailure(String url, RestException re) {
    final String msg = "failed to get rest info (" + url + ")";
    ThrowableUtil.log(Logs.GEOSERVER, msg, re);
  }


  private static boolean hasOAuthUrl(String url) {
    return OAuthLookup.lookup(url).isPresent();
  }

  /**
   * If the legacy call also fails, the second error is reported but the first one is logged, and
   * only when logging is enabled for the server; restart-required errors are thrown again here as
   * well.
   */
  private static AuthorityHandle fallback(ArcgisServer server, RestException re) {
    try {
      // try the call compatible with version 9.3.1
      return createLegacy(server);
    } catch (RestException re2) {
      if (RestartPolicy.isRestartRequired(re2)) {
        throw re2;
      }

      ErrorReporter.report(re2);
      if (server.isLoggingEnabled()) {
        logFailure(server.getUrl(), re);
      }
      return new UnavailableAuthority(server.getUrl());
    }
  }


  /**
   * Uses the 9.3.1-compatible rest info: server info gives a FederatedAuthority, otherwise
   * UnavailableAuthority; a load failure is wrapped with the url in its message.
   */
  private static AuthorityHandle createLegacy(ArcgisServer server) {
    try {
      RestInfo restInfo = new LegacyRestInfo(server.getUrl());
      restInfo.load();

      if (restInfo.getServerInfo() != null) {
        return new FederatedAuthority(server.getUrl(), restInfo.getServerInfo());
      }
      return new UnavailableAuthority(server.getUrl());
    } catch (RestException e) {
      String url = server.getUrl();
      throw ThrowableUtil.wrap(
          "failed to get rest info using call compatible with version 9.3.1 (" + url + ")", e);
    }
  }
}
