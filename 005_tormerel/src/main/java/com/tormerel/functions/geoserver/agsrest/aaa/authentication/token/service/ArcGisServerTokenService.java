/*
 * Gets a token for named-user credentials with a single call to the configured ArcGIS token
 * client. The base class decides when createToken runs: it first checks its cache, calls this only
 * when no token is stored or the stored one is near expiry, and stores the returned pair.
 * createRequest turns generic credentials into the UserCredential type that serves as the cache
 * key.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.service;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.NamedUserCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential.UserCredential;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Request token directly from ArcGIS Server
 */
public class ArcGisServerTokenService extends AbstractTokenService<NamedUserCredentials> {

  /**
   * Constructor
   */
  public ArcGisServerTokenService(final String serviceName) {
    super(serviceName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  String getServiceName() {
    return "ArcGis Server";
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
  public NamedUserCredentials createRequest(Credentials credentials) {
    return toCredentials(credentials);
  }

  /**
   * Builds a new UserCredential from the username and password alone, so any other data on the
   * incoming Credentials is not carried over.
   */
  public NamedUserCredentials toCredentials(final Credentials credentials) {
    return new UserCredential(credentials.getUsername(), credentials.getPassword());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  Pair<NamedUserCredentials, ExpiringToken> createToken(NamedUserCredentials credentials, ProgressLog progressLog,
      String tokenService) throws UncheckedException {
    // Any failure here propagates to the base class, which falls back to an older token if it has
    // one.
    ExpiringToken newToken = getClient().createToken(credentials);
    progressLog.log(String.format("successfully created token (credentials: %s, token: %s, token service: %s), storing token for further usage", credentials,
        newToken, tokenService));
    // The left element is the same credentials object the base class looked up with, so the new
    // token replaces the cached entry under that key.
    return Pair.of(credentials, newToken);
  }
}
