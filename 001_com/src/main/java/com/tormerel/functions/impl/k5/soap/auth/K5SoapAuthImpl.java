package com.tormerel.functions.impl.k5.soap.auth;

import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;

public class K5SoapAuthImpl implements K5SoapAuth {

	private String username;
	private String password;
	private String clientId;

	/**
	 * Fills the instance the supplier yields with the credentials.
	 */
	public static K5SoapAuth create(final Supplier<K5SoapAuthImpl> supplier, final String username,
			final String password, final String clientId) {
		// The values are set on the supplied instance as given, without checks; isComplete judges
		// them later.
		K5SoapAuthImpl result = supplier.get();
		result.username = username;
		result.password = password;
		result.clientId = clientId;
		return result;
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public String getClientId() {
		return clientId;
	}

	@Override
	public boolean isComplete() {
		// Each value must be non-null and not whitespace only, so a password of " " counts as
		// missing.
		return StringUtils.isNoneBlank(username, password, clientId);
	}

	/**
	 * The password is never written out.
	 */
	@Override
	public String toString() {
		return String.format("K5SoapAuth[user=%s, clientId=%s]", username, clientId);
	}
}
