package com.tormerel.core.util.http.servlet;

import com.tormerel.core.util.net.HttpHeaderName;

import javax.servlet.http.HttpServletResponse;

/**
 * Thin adapter from HttpServletResponse to HttpResponseOperations; every call goes straight to the
 * wrapped response.
 */
public class ServletResponseWrapper implements HttpResponseOperations {

	private final HttpServletResponse response;

	public static HttpResponseOperations of(HttpServletResponse response) {
		return new ServletResponseWrapper(response);
	}

	private ServletResponseWrapper(HttpServletResponse response) {
		this.response = response;
	}

	@Override
	public HttpServletResponse getResponse() {
		return response;
	}

	@Override
	public void setHeader2(HttpHeaderName headerName, String value) {
		// Replaces any earlier value of this header rather than adding another one.
		getResponse().setHeader(headerName.getFieldName(), value);
	}

	/**
	 * Encodes the specified URL by including the session ID in it, or, if encoding is not needed, returns the URL
	 * unchanged. The implementation of this method includes the logic to determine whether the session ID needs to be
	 * encoded in the URL. For example, if the browser supports cookies, or session tracking is turned off, URL encoding
	 * is unnecessary.
	 * <p>
	 *
	 * For robust session tracking, all URLs returned by the HttpServletResponse.sendRedirect method must be passed
	 * through this method. Otherwise, URL rewriting cannot be used with browsers which do not support cookies.
	 *
	 * @return the encoded URL if encoding is needed; the unchanged URL otherwise.
	 */
	@Override
	public String encodeRedirectUrl(String url) {
		return getResponse().encodeRedirectURL(url);
	}

}
