/*
 * Wraps a response body as a SchemaResponse: parse forwards to createXmlStreamResponse, which
 * reads all bytes from the ByteSource once and gives SchemaResponse a ByteArrayInputStream over
 * that array. The URL, HttpRequest and MIME type are passed along but not used.
 */
package com.tormerel.core.util.net.response;

import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.MimeType;
import com.tormerel.core.util.net.UrlResponseParser;
import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.xml.SchemaResponse;

import java.io.ByteArrayInputStream;

import org.xml.sax.SAXException;

public class XmlStreamResponseFactory extends UrlResponseParser {

	/**
	 * Creates a SchemaResponse from the bytes of the byte source.
	 * 
	 * @return SchemaResponse
	 */
	protected SchemaResponse createXmlStreamResponse(ResponseCode _responseCode, String _pUrl, ByteSource _byteSource, HttpRequest _httpRequest,
			MimeType _mimeType) throws SAXException {

		return new SchemaResponse(_responseCode, new ByteArrayInputStream(_byteSource.getBytes()));

	}

	@Override
	protected AUrlResponse parse(ResponseCode _responseCode, String _pUrl, ByteSource _inputStream, HttpRequest httpRequest, MimeType mimeType)
			throws SAXException {
		return this.createXmlStreamResponse(_responseCode, _pUrl, _inputStream, httpRequest, mimeType);
	}

}
