/*
 * Response header names. AHTTPRequest compares the SET_COOKIE name case-insensitively with the
 * reply's headers to pick up cookies for the host.
 */
package com.tormerel.util;

public enum EHttpResponseHeader implements IHttpHeader {

	SET_COOKIE("Set-Cookie"),
	WWW_AUTHENTICATE("WWW-Authenticate"),
	LOCATION("Location"),
	ACCESS_CONTROL_ALLOW_METHODS("Access-Control-Allow-Methods"),
	ACCESS_CONTROL_ALLOW_ORIGIN("Access-Control-Allow-Origin");

	private final String fieldName;

	EHttpResponseHeader(final String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

}
