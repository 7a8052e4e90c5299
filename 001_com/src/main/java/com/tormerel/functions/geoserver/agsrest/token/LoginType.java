package com.tormerel.functions.geoserver.agsrest.token;

/**
 * How a service logs in to obtain its token.
 */
public enum LoginType {

	/**
	 * No login required.
	 */
	NONE,

	/**
	 * Named user.
	 */
	NAMED_USER,

	/**
	 * User supplied login type.
	 */
	PROVIDED_USER;
}
