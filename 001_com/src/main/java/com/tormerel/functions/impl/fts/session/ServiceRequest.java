/*
 * Answers every request query from fixed local values, because the base wrapper receives null in
 * place of an underlying request. Callers see localhost as the IP address, a fixed user agent and
 * the default locale. The base URL points to the FTS subindex manager on localhost. Request
 * parameters, the auth type and the requested websession id all come back null. A session wrapper
 * is made on first demand and kept, so attributes stored on it persist across calls on the same
 * request object.
 */
package com.tormerel.functions.impl.fts.session;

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

/**
 * Request wrapper for the FTS subindex manager, used where no real HTTP request exists.
 */
public class ServiceRequest extends HttpRequestWrapperImpl {

	private static final String LOCALHOST = "localhost";

	private static final String FTS_MANAGER_URL = "http://" + LOCALHOST + "/FtsSubindexManager";

	private static final String USER_AGENT = "WEBOFFICE_FTS_SUBINDEX_MANAGER";

	/**
	 * Starts at -1 and keeps that value until a caller sets a timeout.
	 */
	private int sessionTimeoutInSeconds = -1;

	/**
	 * Each instance asks WebsessionIds for its own id when it is constructed, and keeps it for its
	 * lifetime.
	 */
	private SessionState websessionId = WebsessionIds.newId();

	public ServiceRequest() {
		super(null);
	}

	@Override
	public SessionState getWebsessionId() {
		return websessionId;
	}

	@Override
	public HttpSessionWrapper getOrCreateServletSessionWrapper() {
		// The inherited field is filled lazily, and later calls return the same ServletSession, so
		// stored attributes survive between calls.
		if (servletSessionWrapper == null) {
			servletSessionWrapper = new ServletSession();
		}
		return servletSessionWrapper;
	}

	@Override
	public int getSessionTimeoutInSeconds() {
		return sessionTimeoutInSeconds;
	}

	@Override
	public void setSessionTimeoutInSeconds(int thisSessionTimeoutInSeconds) {
		this.sessionTimeoutInSeconds = thisSessionTimeoutInSeconds;
	}

	@Override
	public String getIpAddress() {
		return LOCALHOST;
	}

	@Override
	public String getHeaderValue(IHttpHeader headerName) {
		// Only the user agent header gets an answer; any other header name yields null.
		if (EHttpRequestHeader.USER_AGENT.equals(headerName)) {
			return USER_AGENT;
		}
		return null;
	}

	@Override
	public List<Locale> getLocales() {
		List<Locale> list = new ArrayList<Locale>();
		list.add(Locale.getDefault());
		return list;
	}

	@Override
	public SessionState getRequestedWebsessionId() {
		return null;
	}

	@Override
	public String getAuthType() {
		return null;
	}

	@Override
	public String getBaseUrl() {
		return FTS_MANAGER_URL;
	}

	@Override
	public <T extends Enum<T> & NamedOption<T>> String getParameterValue(T parameter) {
		return null;
	}
}
