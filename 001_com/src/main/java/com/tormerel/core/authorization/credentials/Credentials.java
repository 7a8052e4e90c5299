package com.tormerel.core.authorization.credentials;

public interface Credentials {

	String getUsername();

	/** The user name in the form the implementations override; the same as {@link #getUsername()}. */
	default String getUsername3() {
		return getUsername();
	}

	Password getPassword();

	/**
	 * A blank password counts as missing, because isEmpty uses isBlank.
	 */
	default boolean hasCredentials() {
		return getUsername() != null && getPassword() != null && !getPassword().isEmpty();
	}
}
