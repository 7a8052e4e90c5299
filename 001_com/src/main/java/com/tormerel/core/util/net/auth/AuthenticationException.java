package com.tormerel.core.util.net.auth;

/**
 * Unchecked, so callers need not declare it.
 */
public class AuthenticationException extends RuntimeException {
  private static final long serialVersionUID = -1940066846993573654L;

  private final AuthenticationType authType;

  private final String details;

  /**
   * @param text message text, extended by a hint about deprecated password algorithms
   * @param authType {@link AuthenticationType} in use
   * @param details additional details
   */
  public AuthenticationException(String text, AuthenticationType authType, String details) {
    // The hint is always appended to the caller's text, so getMessage() never equals the text
    // passed in.
    super(text + " :: possible you use a deprecated Cryptographic Algorithm for your Password :: in this case please re-enter your Passwords for the respective Service Connections by using the WebOffice Author.");
    this.authType = authType;
    // Kept apart from the message so callers can read it through getDetails().
    this.details = details;
  }

  public AuthenticationType getAuthType() {
    return authType;
  }

  public String getDetails() {
    return details;
  }
}
