/*
 * Runs on every response and passes the request and response to CorsRequest, which adds an
 * allow-origin header only for requests it judges to be cross-origin.
 */
package com.tormerel.rest.filter;

import java.io.IOException;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.ext.Provider;

@Provider
public class ChangeResponseHeaderFilter implements ContainerResponseFilter {
	
	@Override
	public void filter(ContainerRequestContext context, ContainerResponseContext responseContext) throws IOException {
		
		// Adds the CORS allow-origin header where needed
		CorsRequest.handle(context, responseContext);
		
	}
	
}
