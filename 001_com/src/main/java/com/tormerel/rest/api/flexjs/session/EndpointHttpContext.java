/*
 * Keeps the JAX-RS request, headers and URI info of one call together and derives the application
 * base URI from the URI info.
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

	public EndpointHttpContext(final Request request, final HttpHeaders headers, final UriInfo uriInfo) {
		super();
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

	// -------------------------------------------------------------------------
	// Queries
	// -------------------------------------------------------------------------

	/**
	 * Base URI with the trailing "/rest" part cut off.
	 */
	public URI getBaseUri() {
		final String base = uriInfo.getBaseUri().toString();
		try {
			return new URI(base.substring(0, base.lastIndexOf("/rest")));
		} catch (final URISyntaxException e) {
			// Turned into an unchecked AssertionError so callers need no catch.
			throw new AssertionError("base URI: " + e.getMessage());
		}
	}

}
