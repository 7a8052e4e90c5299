/*
 * Bundles the JAX-RS request, headers and URI info of one endpoint call. getBaseUri derives the
 * application root from the base URI.
 */
package com.tormerel.rest.api.flexjs.session;

import java.net.URI;
import java.net.URISyntaxException;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.UriInfo;

public class EndpointHttpContext {

    private final Request request;
    private final HttpHeaders headers;
    private final UriInfo uriInfo;

    public EndpointHttpContext( Request request, HttpHeaders headers, UriInfo uriInfo ) {
        this.request = request;
        this.headers = headers;
        this.uriInfo = uriInfo;
    }

    public Request getRequest() {
        return request;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public UriInfo getUriInfo() {
        return uriInfo;
    }

    public URI getBaseUri() {
        final String s = uriInfo.getBaseUri().toString();
        try {
            // cut the base URI before its last "/rest" path part
            return new URI( s.substring( 0, s.lastIndexOf( "/rest" ) ) );
        } catch( URISyntaxException e ) {
            // A URISyntaxException is rethrown unchecked as an AssertionError whose message is
            // "base URI: " plus the parser's message.
            throw new AssertionError( baseUriError( e ) );
        }
    }

    private static String baseUriError( URISyntaxException e ) {

        return "base URI: " + e.getMessage();
    }
}
