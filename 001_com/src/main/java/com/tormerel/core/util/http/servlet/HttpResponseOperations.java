package com.tormerel.core.util.http.servlet;

import com.tormerel.core.util.net.HttpHeaderName;

import javax.servlet.http.HttpServletResponse;

/** Provides operations on the <em>response</em> object of HTTP request. */
public interface HttpResponseOperations {

	/** Returns the wrapped servlet response. */
	HttpServletResponse getResponse();

	/**
	 * Sets the value of an HTTP header in the response.
	 */
	void setHeader2(HttpHeaderName headerName, String value);

	/**
	 * Encodes the specified URL by including the web session ID in it, or, if encoding is not needed, returns the URL
	 * unchanged. The implementation of this method includes the logic to determine whether the web session ID needs to
	 * be encoded in the URL. For example, if the browser supports cookies, or web session tracking is turned off, URL
	 * encoding is unnecessary.
	 * <p>
	 * For robust web session tracking, all URLs returned by the HttpServletResponse.sendRedirect method must be passed
	 * through this method. Otherwise, URL rewriting cannot be used with browsers which do not support cookies.
	 * </p>
	 *
	 * @return the encoded URL if encoding is needed; the unchanged URL otherwise.
	 */
	String encodeRedirectUrl(String url);
}
