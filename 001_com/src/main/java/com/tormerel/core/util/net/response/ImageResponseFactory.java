/*
 * Turns a response body into an ImageUrlResponse holding its raw bytes. parse, the
 * UrlResponseParser hook, forwards to createImageResponse, which reads the whole ByteSource at
 * once; the URL, request and MIME type are accepted but not used.
 */
package com.tormerel.core.util.net.response;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.MimeType;
import com.tormerel.core.util.net.UrlResponseParser;
import com.tormerel.core.util.net.parse.HttpRequest;

import org.xml.sax.SAXException;

public class ImageResponseFactory extends UrlResponseParser {

	/**
	 * Creates an ImageUrlResponse from the bytes of the byte source.
	 */
	protected ImageUrlResponse createImageResponse(ResponseCode _responseCode, String _url, ByteSource _byteSource, HttpRequest httpRequest,
			MimeType mimeType) {
		try {
			return new ImageUrlResponse(_responseCode, _byteSource.getBytes());
		} catch (Exception _e) {
			// A read failure in getBytes is rethrown through ThrowableUtil with the original
			// exception as cause, so callers get that exception and not a SAXException.
			throw ThrowableUtil.create("failed to read the image from the input stream", _e);
		}
	}

	@Override
	protected AUrlResponse parse(ResponseCode _responseCode, String _pUrl, ByteSource _inputStream, HttpRequest httpRequest, MimeType mimeType)
			throws SAXException {
		return this.createImageResponse(_responseCode, _pUrl, _inputStream, httpRequest, mimeType);
	}

}
