package com.tormerel.rest.session;

import com.tormerel.core.connectivity.NamedOption;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.sessionmanagement.websession.WebsessionIds;
import com.tormerel.core.util.http.servlet.HttpRequestWrapperImpl;
import com.tormerel.core.util.http.servlet.HttpSessionWrapper;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.util.IHttpHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Synthetic request for REST API sessions. No servlet request stands behind it; it reports fixed
 * localhost values, and every instance carries its own new websession id.
 */
public class RestfulApiHttpRequest extends HttpRequestWrapperImpl {

	private static final String SERVLET_PATH_NAME = "rest";

	public static final String BASE_URL = "http://localhost/" + SERVLET_PATH_NAME + "/";

	private static final String USER_AGENT = "WEBOFFICE_RESTFUL_API";

	private static final String HOST = "localhost";

	/**
	 * -1 until a caller sets a timeout.
	 */
	private int sessionTimeoutInSeconds = -1;

	private final SessionState websessionId;

	public RestfulApiHttpRequest() {
		// No servlet request is wrapped; the overrides below answer the request properties from
		// fixed values.
		super(null);
		// Fixed for the life of this instance, so every call to getWebsessionId returns the same
		// id.
		websessionId = WebsessionIds.newId();
	}

	@Override
	public SessionState getWebsessionId() {
		return websessionId;
	}

	@Override
	public HttpSessionWrapper getOrCreateServletSessionWrapper() {
		// Created lazily and reused, so repeated calls share one in-memory session.
		if (servletSessionWrapper == null) {
			servletSessionWrapper = new InMemorySession();
		}
		return servletSessionWrapper;
	}

	@Override
	public int getSessionTimeoutInSeconds() {
		return sessionTimeoutInSeconds;
	}

	@Override
	public void setSessionTimeoutInSeconds(final int sessionTimeoutInSeconds) {
		this.sessionTimeoutInSeconds = sessionTimeoutInSeconds;
	}

	@Override
	public String getIpAddress() {
		return HOST;
	}

	@Override
	public String getHeaderValue(final IHttpHeader header) {
		// Only the user agent header has a value; every other header reads as absent.
		return header == EHttpRequestHeader.USER_AGENT ? USER_AGENT : null;
	}

	@Override
	public List<Locale> getLocales() {
		// A new mutable list on each call, holding only the JVM default locale.
		final List<Locale> locales = new ArrayList<>();
		locales.add(Locale.getDefault());
		return locales;
	}

	@Override
	public SessionState getRequestedWebsessionId() {
		// No client asked for a websession, so there is nothing to resume (as in AutoStartRequest).
		return null;
	}

	@Override
	public String getServletPath() {
		return SERVLET_PATH_NAME;
	}

	@Override
	public String getBaseUrl() {
		return BASE_URL;
	}

	@Override
	public String getQueryString() {
		// The request carries no parameters; blank as the wrapper answers an empty query.
		return "";
	}

	@Override
	public <T extends Enum<T> & NamedOption<T>> String getParameterValue(final T option) {
		// The request carries no parameters.
		return null;
	}

	/**
	 * Servlet session held in memory only; invalidating it empties the attributes.
	 */
	private static final class InMemorySession extends HttpSessionWrapper {

		/**
		 * A plain HashMap: a null name or value is stored like any other, and reading an unknown
		 * name returns null.
		 */
		private final Map<String, Object> attributes = new HashMap<>();

		InMemorySession() {
			// No servlet session is wrapped; attributes live only in the map and go with this
			// object.
			super(null);
		}

		@Override
		public Object getAttribute(final String name) {
			return attributes.get(name);
		}

		@Override
		public void setAttribute(final String name, final Object value) {
			attributes.put(name, value);
		}

		@Override
		public void invalidate() {
			// Only empties the map; the session stays usable and accepts new attributes
			// afterwards.
			attributes.clear();
		}
	}
}
