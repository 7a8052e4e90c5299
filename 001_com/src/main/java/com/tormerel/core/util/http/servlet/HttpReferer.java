/*
 * Turns a Referer header value into "(HttpReferer=value)" when built. A blank or null value gives
 * "(HttpReferer=missing)", and toString returns that text.
 */
package com.tormerel.core.util.http.servlet;

import org.apache.commons.lang3.StringUtils;

/** Represents the HTTP header <em>Referer</em>. */
public class HttpReferer {

	private final String referer;

	public HttpReferer(String refererHttpHeader) {
		this.referer = formatReferer(refererHttpHeader);
	}

	private static String formatReferer(String refererHttpHeader) {
		return String.format("(HttpReferer=%s)",
				StringUtils.isBlank(refererHttpHeader) ? "missing" : refererHttpHeader);
	}

	@Override
	public String toString() {
		return referer;
	}

}
