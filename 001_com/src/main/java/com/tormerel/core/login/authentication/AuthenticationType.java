/*
 * Authentication methods the configured provider can name. LoginTypeFactory maps each one to a
 * strategy.
 */
package com.tormerel.core.login.authentication;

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
	OAUTH2
}
