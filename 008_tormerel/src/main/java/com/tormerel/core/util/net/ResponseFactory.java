package com.tormerel.core.util.net;

import com.tormerel.core.util.net.request.RequestContext;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseContext;

import org.xml.sax.SAXException;

/**
 * A factory to create responses of various types.
 */
@FunctionalInterface
public interface ResponseFactory<T extends AUrlResponse> {

    /**
     * Creates a new response implementation from the input data.
     *
     * @param responseContext Response context with HTTP headers
     * @param requestUrl      the requested url
     * @param content         Content already loaded into memory in the form of a binary array
     * @param requestContext  Request Context
     * @param contentType     the mime type of the response
     * @return new response entity
     * @throws SAXException
     */
    T create(ResponseContext responseContext, String requestUrl, BinaryPayload content, RequestContext requestContext,
             final MimeType contentType) throws SAXException;

}
