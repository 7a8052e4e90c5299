/*
 * Request header names as written on the wire. AHTTPRequest keys its header map by these constants
 * and sends getFieldName as the name; Referer appears in two letter cases.
 */
package com.tormerel.util;

public enum EHttpRequestHeader implements IHttpHeader {

	ACCEPT("accept"),
	ACCEPT_ENCODING("accept-encoding"),
	ACCEPT_LANGUAGE("accept-language"),
	AUTHORIZATION("Authorization"),
	COOKIE("Cookie"),
	CONTENT_TYPE("Content-Type"),
	REFERER_U("Referer"),
	REFERER_L("referer"),
	REVERSE_PROXY_CLIENT("x-forwarded-for"),
	USER_AGENT("User-Agent"),
	SOAP_ACTION("SOAPAction");

	private final String fieldName;

	EHttpRequestHeader(final String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

}
