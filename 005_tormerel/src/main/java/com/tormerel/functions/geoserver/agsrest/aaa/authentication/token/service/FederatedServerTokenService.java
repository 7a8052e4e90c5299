/*
 * Gets a token for a federated server in two steps: a portal token for the user's credentials,
 * then an exchange of that portal token for a token bound to serverUrl. Only the resulting server
 * token is cached by the base class, keyed by the credentials, so the portal token is not kept and
 * every renewal repeats both calls. requestToken(Credentials) is overridden so that generic
 * credentials also go through this cached path, instead of the base version's direct, uncached
 * client call.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.service;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.NamedUserCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.SimpleToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential.UserCredential;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Request a portal token and exchange it for a token of a federated server
 */
public class FederatedServerTokenService extends AbstractTokenService<NamedUserCredentials> {

  /** the federated server url to request tokens for */
  private final String serverUrl;

  /**
   * Constructor
   *
   * @param serverUrl
   *          the federated server to request tokens for
   */
  public FederatedServerTokenService(final String serviceName, final String serverUrl) {
    super(serviceName);
    this.serverUrl = serverUrl;
  }

  /**
   * Returns the server url requesting a token for
   *
   * @return the server url
   */
  protected String getServerUrl() {
    return serverUrl;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  String getServiceName() {
    return "ArcGis Federated Server";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isEnabled() {
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SimpleToken requestToken(final Credentials credentials) throws UncheckedException {
    // Converting to a UserCredential first makes the call resolve to the base class's cached
    // requestToken(NamedUserCredentials) rather than recursing into this overload.
    NamedUserCredentials userCredential = toCredentials(credentials);
    return super.requestToken(userCredential);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public NamedUserCredentials createRequest(Credentials credentials) {
    return toCredentials(credentials);
  }

  public NamedUserCredentials toCredentials(final Credentials credentials) {
    return new UserCredential(credentials.getUsername(), credentials.getPassword());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  Pair<NamedUserCredentials, ExpiringToken> createToken(NamedUserCredentials credentialsInfo, ProgressLog progressLog, String tokenService)
      throws UncheckedException {
    final ExpiringToken portalToken;
    {
      // If this first step throws, the exchange is never attempted and the base class handles the
      // failure.
      portalToken = getClient().createToken(credentialsInfo);
      progressLog.log(String.format("successfully created portal token (credentials: %s, token: %s, token service: %s), fetching federated-server token",
          credentialsInfo, portalToken, tokenService));
    }
    // generate a federated token
    ExpiringToken serverToken = getClient().createFederatedToken(portalToken, getServerUrl());
    // At this point both calls have succeeded, so the log records the server token that is about
    // to be cached.
    progressLog.log(String.format("successfully created federated-server token (serverUrl: %s, token: %s, token service: %s)", getServerUrl(), serverToken,
        tokenService));
    // The pair keys the server token by the user's credentials, not by the portal token, so later
    // lookups with the same credentials find it.
    return Pair.of(credentialsInfo, serverToken);
  }
}
