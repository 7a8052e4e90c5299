/*
 * Fakes an incoming HTTP request so the project auto-start can open a web session with no real
 * client behind it. Every accessor answers with fixed values: a fresh websession id made at
 * construction, localhost as the address, a fixed user agent, the JVM default locale, and no
 * parameters or requested session id. The servlet session is created lazily as an in-memory
 * AutoStartServletSession and reused afterwards.
 */
package com.tormerel.core.application.autostart;

import com.tormerel.core.connectivity.NamedOption;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.sessionmanagement.websession.WebsessionIds;
import com.tormerel.core.util.http.servlet.HttpRequestWrapperImpl;
import com.tormerel.core.util.http.servlet.HttpSessionWrapper;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.util.IHttpHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AutoStartRequest extends HttpRequestWrapperImpl {
	private static final String AUTO_START_URL = "http://localhost/ProjectAutoStart";

	private static final String USER_AGENT_VALUE = "WEBOFFICE_PROJECT_AUTO_START";

	private static final String LOCALHOST_HOST = "localhost";

	/**
	 * Stays -1 until setSessionTimeoutInSeconds is called; the getter just returns this field.
	 */
	private int sessionTimeoutInSeconds = -1;
	
	private SessionState websessionId;

	public AutoStartRequest() {
		super(null);
		websessionId = WebsessionIds.newId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SessionState getWebsessionId() {
		return websessionId;
	}

	@Override
	public HttpSessionWrapper getOrCreateServletSessionWrapper() {
		// Creates the in-memory session on first use only, so later calls get the same instance
		// and attributes stored on it last as long as this request object.
		if (servletSessionWrapper == null) {
			servletSessionWrapper = new AutoStartServletSession();
		}
		return servletSessionWrapper;
	}

	@Override
	public int getSessionTimeoutInSeconds() {
		return sessionTimeoutInSeconds;
	}

	@Override
	public void setSessionTimeoutInSeconds(int sessionTimeoutInSeconds) {
		this.sessionTimeoutInSeconds = sessionTimeoutInSeconds;
	}

	/**
	 * Returns the ip adress of this request.
	 * 
	 * @return always localhost, as the auto start request is issued internally.
	 */
	@Override
	public String getIpAddress() {
		return LOCALHOST_HOST;
	}

	@Override
	public String getHeaderValue(IHttpHeader header) {
		// Only the user agent header has a value; every other header returns null.
		if (header == EHttpRequestHeader.USER_AGENT) {
			return USER_AGENT_VALUE;
		}
		return null;
	}

	@Override
	public List<Locale> getLocales() {
		final List<Locale> locales = new ArrayList<>();
		locales.add(Locale.getDefault());
		return locales;
	}

	@Override
	public SessionState getRequestedWebsessionId() {
		return null;
	}

	@Override
	public String getBaseUrl() {
		return AUTO_START_URL;
	}

	@Override
	public <T extends Enum<T> & NamedOption<T>> String getParameterValue(T option) {
		return null;
	}
}
