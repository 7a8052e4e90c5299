/*
 * Turns the raw bytes of a locator response into a GeolocatorResponse: it decodes them as UTF-8
 * text and passes the text to the JSON parsing constructor.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.MimeType;
import com.tormerel.core.util.net.UrlResponseParser;
import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;

import java.io.UnsupportedEncodingException;

import org.xml.sax.SAXException;

public class GeolocatorResponseParser extends UrlResponseParser {

    protected GeolocatorResponse createResponse(ResponseCode responseCode, String url, ByteSource bytes,
                                                HttpRequest httpRequest, MimeType contentType) {
        try {
            // The URL, request and content type are not used, and the bytes are read as UTF-8
            // whatever type the response declares.
            String content = new String(bytes.getBytes(), TextEncoding.UTF_8.getCharsetName());
            return new GeolocatorResponse(responseCode, content);
        } catch (UnsupportedEncodingException e) {
            // This is reached only if the runtime does not support the charset named by
            // TextEncoding.UTF_8.
            throw UncheckedException.ni("Geolocator XML encoding");
        }
    }

    @Override
    protected AUrlResponse parse(ResponseCode responseCode, String url, ByteSource bytes, HttpRequest httpRequest,
                                 MimeType contentType) throws SAXException {
        // Although this method declares SAXException, the path here parses JSON and does not throw
        // it.
        return createResponse(responseCode, url, bytes, httpRequest, contentType);
    }

}
