/*
 * Builds a JsonResponse for a response body: parse, the UrlResponseParser hook, passes the code,
 * URL, byte source and MIME type to createJsonResponse, which gives JsonResponse the ByteSource
 * itself without reading it here; the HttpRequest is dropped.
 */
package com.tormerel.core.util.net.response;

import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.MimeType;
import com.tormerel.core.util.net.UrlResponseParser;
import com.tormerel.core.util.net.parse.HttpRequest;

import org.xml.sax.SAXException;

public class JsonResponseFactory extends UrlResponseParser {

	/**
	 * Creates a JsonResponse from the byte source.
	 * 
	 * @return JsonResponse
	 */
	protected JsonResponse createJsonResponse(ResponseCode _responseCode, String _pUrl, ByteSource _byteSource, HttpRequest _httpRequest,
			MimeType _mimeType) {
		return new JsonResponse(_responseCode, _pUrl, _byteSource, _mimeType);
	}

	@Override
	protected AUrlResponse parse(ResponseCode _responseCode, String _pUrl, ByteSource _inputStream, HttpRequest httpRequest, MimeType mimeType)
			throws SAXException {
		return this.createJsonResponse(_responseCode, _pUrl, _inputStream, httpRequest, mimeType);
	}

}
