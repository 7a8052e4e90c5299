/*
 * Turns each URL response into a JsonResponse, routing parse through the protected createResponse
 * so a subclass can return its own JsonResponse type. The default ignores the request and MIME
 * type and throws no SAXException.
 */
package com.tormerel.core.util.json;

import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.UrlResponseParser;
import com.tormerel.core.util.net.MimeType;
import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;

import org.xml.sax.SAXException;

public class JsonResponseFactory extends UrlResponseParser {
	protected JsonResponse createResponse(ResponseCode responseCode, String message, ByteSource content,
			HttpRequest overridableUrlRequest, MimeType mimeType) {
		return new JsonResponse(responseCode, message, content);
	}

	@Override
	protected AUrlResponse parse(ResponseCode responseCode, String message, ByteSource content,
			HttpRequest overridableUrlRequest, MimeType mimeType) throws SAXException {
		return createResponse(responseCode, message, content, overridableUrlRequest, mimeType);
	}
}
