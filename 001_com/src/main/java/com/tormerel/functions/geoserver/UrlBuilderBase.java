package com.tormerel.functions.geoserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Base of builders of service URLs: subclasses put the base URL into the builder, parameters are
 * appended as query parameters.
 */
public abstract class UrlBuilderBase {

	private final StringBuilder builder = new StringBuilder();

	protected UrlBuilderBase() {
	}

	protected StringBuilder getBuilder() {
		return this.builder;
	}

	/**
	 * Appends the parameter, URL-encoded: after '?' if the URL has no query yet, else after '&'.
	 */
	public void addParameter(final String name, final String value) {
		this.builder.append(this.builder.indexOf("?") < 0 ? '?' : '&')
			.append(encode(name)).append('=').append(encode(value));
	}

	public String build() {
		return this.builder.toString();
	}

	private static String encode(final String text) {
		try {
			// A null name or value makes URLEncoder throw a NullPointerException.
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported
			throw new IllegalStateException(e);
		}
	}
}
