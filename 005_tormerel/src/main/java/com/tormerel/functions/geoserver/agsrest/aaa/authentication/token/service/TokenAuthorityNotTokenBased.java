/*
 * Serves connections that authenticate without tokens. It reports itself as disabled and turns
 * generic credentials into a username/password UserCredential for use as the request object. Both
 * requestToken overloads throw, so any caller that asks this provider for a token gets an
 * exception.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.service;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.NamedUserCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.SimpleToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenProvider;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential.UserCredential;

/**
 * Implementation used for non token based connections, allowing it to always return the credentials as request object
 *
 */
public class TokenAuthorityNotTokenBased implements TokenProvider<NamedUserCredentials> {

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isEnabled() {
    // Returning false is the only signal this provider gives that it cannot supply tokens.
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SimpleToken requestToken(final Credentials clientInfo) {
    // This overload throws for every input, without looking at the credentials.
    throw UncheckedException.ni("TokenAuthorityNotTokenBased should never need to provide a token");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public NamedUserCredentials createRequest(final Credentials credentials) {
    // This is the only useful path through this class: the credentials themselves become the
    // request.
    return toCredentials(credentials);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ExpiringToken requestToken(final NamedUserCredentials credentials) {
    // Like the other overload, this throws for every input.
    throw UncheckedException.ni("TokenAuthorityNotTokenBased should never need to provide a token");
  }

  public NamedUserCredentials toCredentials(final Credentials credentials) {
    // Only the username and password are copied, into a new object.
    return new UserCredential(credentials.getUsername(), credentials.getPassword());
  }

}
