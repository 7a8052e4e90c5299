/*
 * Authentication schemes; the password policy returns one, and the selector turns it into a
 * handler.
 */
package com.tormerel.core.authentication.scheme;

public enum AuthenticationType {
    UNKNOWN,
    NONE,
    UM,
    JNDI_LDAP,
    NTLM,
    SSO,
    BASIC,
    DIGEST,
    HTTP,
    PVP_HTTP,
    OAUTH2;
}
