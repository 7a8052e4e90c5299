package com.tormerel.util;

/**
 * The answer to an {@link XmlSocketRequest}: the bytes received and the object bound from them.
 */
public class XmlSocketResponse extends AResponse {

	private final Object rootResponse;

	public XmlSocketResponse(final byte[] responseBytes, final Object rootResponse) {
		super(responseBytes);
		// Callers cast this object to the class of the request they sent.
		this.rootResponse = rootResponse;
	}

	/**
	 * @return the root object of the answer, of the class of the request
	 */
	public Object getRootResponse() {
		return rootResponse;
	}
}
