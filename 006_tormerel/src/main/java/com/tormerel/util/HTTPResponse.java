/*
 * Concrete response holding the body bytes that AHTTPRequest.process reads.
 */
package com.tormerel.util;

public class HTTPResponse extends AResponse {

	public HTTPResponse(final byte[] responseBytes) {
		super(responseBytes);
	}

}
