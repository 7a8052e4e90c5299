package com.tormerel.core.util.net.auth;

import com.tormerel.core.authorization.credentials.Credentials;

/**
 * Abstract {@link Authentication} Object
 * 
 *
 * @param <C> Type of {@link Credentials} for the {@link Authentication} Object
 */
public abstract class AbstractAuthenticator<C extends Credentials> implements Authentication<C> {

  /**
   * Fixed at construction and never reassigned; subclasses read it through getCredentials().
   */
  private final C credentials;

  /**
   * Protected Constructor
   * 
   * @param credentials {@link Credentials} for the {@link Authentication} Object
   */
  protected AbstractAuthenticator(C credentials) {
    // Stored as given, with no null check.
    this.credentials = credentials;
  }

  @Override
  public C getCredentials() {
    return credentials;
  }
}
