package com.tormerel.core.login.authentication;

import com.tormerel.core.config.appli.USERMANAGEMENT_Config;

/**
 * Utility class that identifies the authentication type based on the provided authentication configuration.
 */
public class AuthTypeResolver {

  private AuthTypeResolver() {}

  /**
   * Identifies the authentication type based on the provided authentication configuration object
   * @param config user management configuration, may be null
   * @return authentication type
   */
  public static AuthenticationType resolve(USERMANAGEMENT_Config config) {
    // A null configuration means no authentication at all, which differs from a configuration with
    // no section set (UM below).
    if (config == null) {
      return AuthenticationType.NONE;
    }
    // Checked in this fixed order, so the first configured section wins: with both BASIC and SSO
    // set, the result is BASIC. Reordering these checks changes the type for such configurations.
    if (config.getAUTHENTICATION_BASIC() != null) {
      return AuthenticationType.BASIC;
    }
    if (config.getAUTHENTICATION_DIGEST() != null) {
      return AuthenticationType.DIGEST;
    }
    if (config.getAUTHENTICATION_HTTP() != null) {
      return AuthenticationType.HTTP;
    }
    if (config.getAUTHENTICATION_JNDI_LDAP() != null) {
      return AuthenticationType.JNDI_LDAP;
    }
    if (config.getAUTHENTICATION_NTLM() != null) {
      return AuthenticationType.NTLM;
    }
    if (config.getAUTHENTICATION_SSO() != null) {
      return AuthenticationType.SSO;
    }
    if (config.getAUTHENTICATION_PVP() != null) {
      return AuthenticationType.PVP_HTTP;
    }
    if (config.getAUTHENTICATION_OAUTH_2() != null) {
      return AuthenticationType.OAUTH2;
    }
    // No authentication section configured falls back to the built-in user management.
    return AuthenticationType.UM;
  }

}
