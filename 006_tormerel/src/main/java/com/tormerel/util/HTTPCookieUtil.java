/*
 * Caches cookies by host name in one static map shared by the whole process. AHTTPRequest adds the
 * cookies it receives and reads them back for each later request to that host.
 */
package com.tormerel.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * server-wide cookie caching per host
 */
public class HTTPCookieUtil {

	/** static cookie caching in heap memory */
	private static final Map<String, Set<HTTPCookie>> COOKIES_BY_HOST = new HashMap<String, Set<HTTPCookie>>();
	private static final Set<HTTPCookie> EMPTY_COOKIES = new HashSet<HTTPCookie>();

	public static void add(final String host, final HTTPCookie cookie) {
		if (!HTTPCookieUtil.COOKIES_BY_HOST.containsKey(host)) {
			HTTPCookieUtil.COOKIES_BY_HOST.put(host, new HashSet<HTTPCookie>());
		}
		HTTPCookieUtil.COOKIES_BY_HOST.get(host).add(cookie);
	}

	public static Set<HTTPCookie> get(final String host) {
		if (HTTPCookieUtil.COOKIES_BY_HOST.containsKey(host)) {
			// Returns the stored set itself, or a shared empty set for an unknown host.
			return HTTPCookieUtil.COOKIES_BY_HOST.get(host);
		} else {
			return HTTPCookieUtil.EMPTY_COOKIES;
		}
	}

}
