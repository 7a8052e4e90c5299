package com.tormerel.core.client;

/**
 * User agents that WebOffice sends in its own requests to services, which may answer browsers only.
 */
public enum UserAgent {

	/** A current Firefox on Windows. */
	FF("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:128.0) Gecko/20100101 Firefox/128.0");

	private final String headerValue;

	UserAgent(final String headerValue) {
		// The header value is sent as given, so a service that answers browsers only sees a
		// Firefox on Windows.
		this.headerValue = headerValue;
	}

	/** The value of the User-Agent header. */
	public String getHeaderValue() {
		return headerValue;
	}
}
