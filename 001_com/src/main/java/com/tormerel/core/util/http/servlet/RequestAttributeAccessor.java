/*
 * Sets and reads attributes on the wrapper's servlet request, keyed by each provider's global
 * name, so all components use the same attribute names.
 */
package com.tormerel.core.util.http.servlet;

/**
 * This class provides mechanism for setting and getting request attributes.
 */
class RequestAttributeAccessor {

	private final IHttpRequestWrapper wrapper;

	private RequestAttributeAccessor(IHttpRequestWrapper wrapper) {
		this.wrapper = wrapper;
	}

	static RequestAttributeAccessor of(IHttpRequestWrapper wrapper) {
		return new RequestAttributeAccessor(wrapper);
	}

	void setAttribute2(GlobalNameProvider attribute, String value) {
		wrapper.getServletRequest().setAttribute(attribute.getGlobalName(), value);
	}

	String getAttribute2(GlobalNameProvider attribute) {
		// Gives null if the attribute is not there; a value that is not a String throws
		// ClassCastException.
		return (String) wrapper.getServletRequest().getAttribute(attribute.getGlobalName());
	}

}
