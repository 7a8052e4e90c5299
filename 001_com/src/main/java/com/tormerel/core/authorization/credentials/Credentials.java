package com.tormerel.core.authorization.credentials;

public interface Credentials {

	String getUsername();

	Password getPassword();

	default boolean hasCredentials() {
		return getUsername() != null && getPassword() != null && !getPassword().isEmpty();
	}
}
