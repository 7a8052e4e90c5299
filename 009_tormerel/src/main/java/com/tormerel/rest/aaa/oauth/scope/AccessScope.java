package com.tormerel.rest.aaa.oauth.scope;

import java.util.Optional;

/**
 * The OAuth scopes of the REST API. A client asks for scopes at the token endpoint ("scope" form
 * parameter, blank separated); the access token carries the granted ones in its "scope" claim, and
 * a resource method names in {@link com.tormerel.rest.filter.aaa.AccessibleUsingOAuthAccessToken}
 * the scopes that let a token through.
 */
public enum AccessScope {

	/** The webauthor resources (configuration of services, portals and projects). */
	AUTHOR("author"),

	/** The REST API of the JavaScript client (clientjs resources). */
	JS_CLIENT("clients_rest_api"),

	/** The print service, which calls the JavaScript client's REST API while rendering a map. */
	PRINTING("printing");

	/**
	 * The text, not the constant name, is what the token request and the "scope" claim carry.
	 */
	private final String value;

	AccessScope(final String value) {
		this.value = value;
	}

	/**
	 * @return the text of the scope, as it stands in the token request and in the access token
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the text of a scope
	 * @return the scope of that text, empty if there is none
	 */
	public static Optional<AccessScope> fromValue(final String value) {
		// The match is exact and case-sensitive on the text, so a null or unknown text gives
		// empty. valueOf expects the constant name instead, e.g. "JS_CLIENT", and fails for
		// "clients_rest_api".
		for (final AccessScope scope : values()) {
			if (scope.value.equals(value)) {
				return Optional.of(scope);
			}
		}
		return Optional.empty();
	}

	/**
	 * Prints the text, so joining scopes gives their token form: JS_CLIENT prints
	 * "clients_rest_api".
	 */
	@Override
	public String toString() {
		return value;
	}
}
