/*
 * Reads request headers through the wrapper's servlet request. A wrapper without a servlet
 * request, or an absent header, gives null; getFirstHeader tries the given headers in order and
 * returns the first value found.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.util.IHttpHeader;

class HttpHeaders2 {

	private final IHttpRequestWrapper wrapper;

	private HttpHeaders2(IHttpRequestWrapper wrapper) {
		this.wrapper = wrapper;
	}

	static HttpHeaders2 of(IHttpRequestWrapper wrapper) {
		return new HttpHeaders2(wrapper);
	}

	/** Gets the value of the given header, or null, if there is no such header. */
	String getHeader2(String headerName) {
		return wrapper.getServletRequest() == null ? null : wrapper.getServletRequest().getHeader(headerName);
	}

	String getHeader3(IHttpHeader header) {
		return getHeader2(header.getFieldName());
	}

	String getFirstHeader(IHttpHeader... headers) {
		for (IHttpHeader header : headers) {
			if (getHeader3(header) != null) {
				return getHeader3(header);
			}
		}
		// Also reached when no headers are passed.
		return null;
	}
}
