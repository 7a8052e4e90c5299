/*
 * Parser that turns every response, whatever its body, into an AnyResponse tagged with the
 * RESPONSE_TYPE fixed at construction. parse passes its arguments to createResponse, which ignores
 * the XML text and request and keeps only the raw bytes and mime type. Subclasses can override
 * createResponse to build a different response.
 */
package com.tormerel.core.util.net.response;

import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.MimeType;
import com.tormerel.core.util.net.UrlResponseParser;
import com.tormerel.core.util.net.parse.HttpRequest;

import org.xml.sax.SAXException;

public class TypedResponseCommunicator extends UrlResponseParser {
	
	private final AUrlResponse.RESPONSE_TYPE responseType;
	
	public TypedResponseCommunicator(final AUrlResponse.RESPONSE_TYPE responseType) {
		this.responseType = responseType;
	}
	
	protected AnyResponse createResponse(final ResponseCode responseCode, final String xmlText, final ByteSource content, final HttpRequest request,
			final MimeType contentType) {
		return new AnyResponse(responseCode, content, responseType, contentType);
	}
	
	@Override
	protected AUrlResponse parse(final ResponseCode responseCode, final String xmlText, final ByteSource content, final HttpRequest requestPreparation,
			final MimeType mimeType) throws SAXException {
		return createResponse(responseCode, xmlText, content, requestPreparation, mimeType);
	}
	
}
