/*
 * Builds the registry holder for a request, backed by the request's servlet session, which is
 * created if the request has none yet.
 */
package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.core.sessionmanagement.RegistryHolder;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

public class ServletWebsessions {
	private ServletWebsessions() {
	}

	public static RegistryHolder forRequest(IHttpRequestWrapper aRequest) {
		return new ServletWebsession(aRequest.getOrCreateServletSessionWrapper());
	}
}
