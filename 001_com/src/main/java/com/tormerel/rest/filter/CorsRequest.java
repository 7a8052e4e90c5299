/*
 * Treats a request as cross-origin when its Referer names the same host as the request's base URI
 * but a different port, and then allows any origin on the response. The referer is read under two
 * header spellings and parsed as a URI. A referer that fails to parse is passed to the error
 * handler and counts as not cross-origin.
 */
package com.tormerel.rest.filter;

import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.util.EHttpResponseHeader;

import java.net.URI;
import java.net.URISyntaxException;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;

import org.apache.commons.lang3.StringUtils;

class CorsRequest {

	private CorsRequest() {}

	static void handle(ContainerRequestContext context, ContainerResponseContext responseContext) {
		if (!isCorsRequest(context)) {
			return;
		}
		addAllowOrigin(responseContext);
	}
	
	private static boolean isCorsRequest(ContainerRequestContext context) {
		try {
			String referer = getReferer(context);
			if (StringUtils.isBlank(referer)) {
				return false;
			}
			
			return isSameHostOtherPort(context.getUriInfo().getBaseUri(), toUri(referer));
		} catch (URISyntaxException e) {
			ErrorHandler2.handleThrowable(e);
			return false;
		}
	}
	
	private static String getReferer(ContainerRequestContext context) {
		String name2 = context.getHeaderString(EHttpRequestHeader.REFERER_U.getFieldName());
		if (StringUtils.isNotBlank(name2)) {
			return name2;
		}
		return context.getHeaderString(EHttpRequestHeader.REFERER_L.getFieldName());
	}
	
	private static boolean isSameHostOtherPort(URI uri, URI uri2) {
		return hostsMatch(uri, uri2) && !portsMatch(uri, uri2);
	}
	
	private static URI toUri(String url) throws URISyntaxException {
		return new URI(url);
	}
	
	private static boolean hostsMatch(URI uri, URI uri2) {
		return uri2.getHost().equals(uri.getHost());
	}
	
	private static boolean portsMatch(URI uri, URI uri2) {
		return uri.getPort() == uri2.getPort();
	}
	
	private static void addAllowOrigin(ContainerResponseContext context) {
		// An allow-origin value already set further up, for example by a resource, is kept
		// unchanged.
		if (!context.getHeaders().containsKey(EHttpResponseHeader.ACCESS_CONTROL_ALLOW_ORIGIN.getFieldName())) {
			context.getHeaders().add(EHttpResponseHeader.ACCESS_CONTROL_ALLOW_ORIGIN.getFieldName(), "*");
		}
	}
	
}
