package com.tormerel.weboffice.portalapi.security;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The name and the plain password of a portal user; the portal token is requested with them.
 */
public class UserCredential {

	private final String username;

	private final String password;

	/**
	 * @param username the user name, may be null for anonymous access
	 * @param password the plain password, may be null
	 */
	public UserCredential(final String username, final String password) {
		// Both values are kept as given, null included; nothing is checked here.
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * The password is never printed.
	 */
	@Override
	public String toString() {
		// Only the user name is appended, so logging a credential never shows the password.
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("username", username).toString();
	}
}
