/*
 * Turns a received payload into a JsonResponse for the ResponseFactory interface. create only
 * forwards to buildJsonResponse, which callers can use directly to get the concrete type.
 */
package com.tormerel.core.util.request;

import com.tormerel.core.util.net.BinaryPayload;
import com.tormerel.core.util.net.MimeType;
import com.tormerel.core.util.net.ResponseFactory;
import com.tormerel.core.util.net.http.RequestContext;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseContext;

import org.xml.sax.SAXException;

public class JsonResponseFactory implements ResponseFactory {

    @Override
    public AUrlResponse create(ResponseContext responseContext, String url, BinaryPayload content, RequestContext requestContext, MimeType responseType) throws SAXException {
        return buildJsonResponse(responseContext, url, content, requestContext, responseType);
    }

    /**
     * The payload is passed through as it is, and the response type argument becomes the
     * response's content type.
     */
    public JsonResponse buildJsonResponse(ResponseContext responseContext, String url, BinaryPayload content, RequestContext requestContext, MimeType responseType) {
        return new JsonResponse(responseContext, responseType, url, content);
    }
}
