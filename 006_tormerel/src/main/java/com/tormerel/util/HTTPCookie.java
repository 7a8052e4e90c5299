package com.tormerel.util;

import com.tormerel.comm.util.Objects;

/**
 * Name and value of one cookie; identity is the name only, so sets hold one cookie per name.
 */
public class HTTPCookie {

	private final String name;
	private final String value;

	/**
	 * cookie instance generation by raw http response header value
	 * 
	 * @param header (Set-Cookie)
	 * @return the light-weight {@link HTTPCookie} instance by name and value, or null if the passed header was void or has no name=value pair
	 */
	public static HTTPCookie get(final String header) {
		if (Objects.isVoid(header, true)) {
			return null;
		}
		final String[] headers = header.split(";");
		if (headers.length > 0) {
			final String firstHeaderPart = headers[0];
			// Search starts at 1, so a cookie with an empty name is rejected; an empty value is
			// rejected too.
			final int equalPos = firstHeaderPart.indexOf("=", 1);
			if (equalPos > 0 && equalPos < (firstHeaderPart.length() - 1)) {
				// The name ends at the first "=" found; the value is all text after it.
				return new HTTPCookie(firstHeaderPart.substring(0, equalPos), firstHeaderPart.substring(equalPos + 1));
			}
		}
		return null;
	}

	private HTTPCookie(final String name, final String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof HTTPCookie) {
			final HTTPCookie cookie = (HTTPCookie) obj;
			return name.equals(cookie.name);
		}
		return false;
	}

	/**
	 * @return the cookie formatted for http header "Cookie"
	 */
	public String getCookie() {
		return StringUtil.getMessage("%s=%s", name, value);
	}

	@Override
	public String toString() {
		return name + " = " + value;
	}

}
