/*
 * Holds the response bytes as given; getResponseContent returns that same array.
 */
package com.tormerel.util;

public abstract class AResponse {

	private final byte[] responseBytes;

	public AResponse(final byte[] responseBytes) {
		this.responseBytes = responseBytes;
	}

	public byte[] getResponseContent() {
		return responseBytes;
	}

}
