/*
 * Stands in for an HTTP request when a project reload runs without a client. It gives session
 * handling a request with its own new web session id, a fixed host, servlet path, base URL and
 * user agent, and an in-memory servlet session. Parameters, other headers and the auth type all
 * return null.
 */
package com.tormerel.core.project.manager.reload;

import com.tormerel.core.connectivity.ClientSideParam;
import com.tormerel.core.sessionmanagement.SessionId;
import com.tormerel.core.sessionmanagement.websession.WebSessionFactory;
import com.tormerel.core.util.http.servlet.HttpRequestWrapperImpl;
import com.tormerel.core.util.http.servlet.InMemoryHttpSession;
import com.tormerel.core.util.http.servlet.WebSessionAccess;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.util.IHttpHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReloadRequest extends HttpRequestWrapperImpl {

	private static final String SERVLET_PATH = "ProjectResourcesReload";
	public static final String BASE_URL = "http://localhost/" + SERVLET_PATH;
	private static final String USER_AGENT_VALUE = "WEBOFFICE_PROJECT_RESOURCES_RELOAD";
	private static final String HOST = "localhost";

	/**
	 * Stays -1 until setSessionTimeoutInSeconds is called.
	 */
	private int sessionTimeoutInSeconds = -1;
	private SessionId websession;

	public ReloadRequest() {
		super(null);
		// A fresh id per instance, so each reload request gets its own web session.
		this.websession = WebSessionFactory.newSessionId();
	}

	@Override
	public SessionId getWebsessionId() {
		return this.websession;
	}

	@Override
	public WebSessionAccess getOrCreateServletSessionWrapper() {
		// Created on the first call and reused afterwards, so later calls get the same session
		// object.
		if (this.httpSessionWrapper == null)
			this.httpSessionWrapper = new InMemoryHttpSession();
		return this.httpSessionWrapper;
	}

	@Override
	public int getSessionTimeoutInSeconds() {
		return this.sessionTimeoutInSeconds;
	}

	@Override
	public void setSessionTimeoutInSeconds(int seconds) {
		this.sessionTimeoutInSeconds = seconds;
	}

	@Override
	public String getIpAddress() {
		return HOST;
	}

	@Override
	public String getHeaderValue(IHttpHeader header) {
		// Only the user agent header has a value; any other header returns null.
		if (header == EHttpRequestHeader.USER_AGENT) {
			return USER_AGENT_VALUE;
		}
		return null;
	}

	@Override
	public List<Locale> getLocales() {
		List<Locale> result = new ArrayList<>();
		// Returns a new one-element list holding the JVM default locale on each call.
		result.add(Locale.getDefault());
		return result;
	}

	@Override
	public <T extends Enum<T> & ClientSideParam<T>> String getParameterValue(T key) {
		return null;
	}

	@Override
	public SessionId getRequestedWebsessionId() {
		// Returns the id created in the constructor, so the requested and the assigned web session
		// ids always match.
		return getWebsessionId();
	}

	@Override
	public String getServletPath() {
		return SERVLET_PATH;
	}

	@Override
	public String getBaseUrl() {
		return BASE_URL;
	}

	@Override
	public String getAuthType() {
		return null;
	}
}
