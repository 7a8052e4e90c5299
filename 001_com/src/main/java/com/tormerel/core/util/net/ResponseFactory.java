/*
 * Maps each response type to the parser that turns a raw HTTP response into a typed AUrlResponse.
 * UrlCommunicator calls createResponseHandler once it has picked the first expected type matching
 * the response MIME category, then passes that parser the status code, cookie header, body bytes,
 * request and MIME type. A new parser is built on every call, so no parser state is shared between
 * responses.
 */
package com.tormerel.core.util.net;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.json.JsonResponseFactory;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageResponseFactory;
import com.tormerel.core.util.net.response.SaxResponseFactory;
import com.tormerel.core.util.net.response.TypedResponseCommunicator;
import com.tormerel.core.util.net.response.XmlDocumentResponseFactory;
import com.tormerel.core.util.net.response.XmlStreamResponseFactory;
import com.tormerel.core.util.soap.v11.Soap11ResponseParser;
import com.tormerel.core.util.soap.v12.Soap12ResponseParser;
import com.tormerel.custom.util.soap.v11.SynCustomSOAPResponseBinder;
import com.tormerel.functions.geoserver.bing.rest.BingResponseFactory;
import com.tormerel.functions.geoserver.geolocator.GeolocatorResponseParser;

/**
 * Creates <code>UrlResponseParser</code> instances by response type.
 */
public class ResponseFactory
{

    /**
     * Creates new instance of response handler according to the response type.
     *
     * @param responseType response type
     * @return proper response handler
     */
    public static UrlResponseParser<?> createResponseHandler(final AUrlResponse.RESPONSE_TYPE responseType)
    {
        // Switching on a null responseType throws NullPointerException before any case is reached.
        switch(responseType)
        {
            case DOM:
                return new XmlDocumentResponseFactory();
            case SAX:
                return new SaxResponseFactory();
            case IMG:
                return new ImageResponseFactory();
            case SOAP_1_1:
                return new Soap11ResponseParser();
            case SOAP_1_2:
                return new Soap12ResponseParser();
            case CUSTOM_SOAP_1_1:
                return new SynCustomSOAPResponseBinder();
            case XSD:
                return new XmlStreamResponseFactory();
            case BING_REST:
                return new BingResponseFactory();
            case LOCATOR:
                return new GeolocatorResponseParser();
            case JSON:
                return new JsonResponseFactory();
            // ANY, TXT and HTML share one communicator class, which receives the type itself,
            // unlike the other cases whose parsers take no argument.
            case ANY:
            case TXT:
            case HTML:
                return new TypedResponseCommunicator(responseType);
            // Reached by any enum constant not listed above; the exception is thrown rather than
            // returning null.
            default:
                throw ThrowableUtil.create("unrecognized responseType: " + responseType, null);
        }
    }

}
