/*
 * A request wrapper with no servlet request behind it, built from a session state alone. Its
 * queries return the given session id, the local host's address, the default locale and a settable
 * timeout, and null for the servlet session, the requested session id, the base URL and parameter
 * values.
 */
package com.tormerel.rest.api.flexjs.session;

import com.tormerel.core.connectivity.NamedOption;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.util.http.servlet.HttpRequestWrapperImpl;
import com.tormerel.core.util.http.servlet.HttpSessionWrapper;
import com.tormerel.core.util.logging.Logs;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RestEndpointHttpRequest extends HttpRequestWrapperImpl {

	private final SessionState websessionId;

	/**
	 * Holds -1 until set; the value is only stored and read back.
	 */
	private int sessionTimeoutInSeconds = -1;

	public RestEndpointHttpRequest(final SessionState mockSessionId) {
		// Passes null as the wrapped request; the overrides below supply the answers instead.
		super(null);
		this.websessionId = mockSessionId;
	}

	@Override
	public SessionState getWebsessionId() {
		return websessionId;
	}

	@Override
	public HttpSessionWrapper getOrCreateServletSessionWrapper() {
		// no servlet session
		return null;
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
		try {
			// Gives this machine's address, not a remote client's; if the local host cannot be
			// resolved, the failure is logged and "localhost" is returned.
			return InetAddress.getLocalHost().getHostAddress();
		} catch (final UnknownHostException e) {
			Logs.CLIENT.error("FAILED :: Can not resolve localhost IP address :: using fallback: 'localhost'", e);
		}
		return "localhost";
	}

	@Override
	public List<Locale> getLocales() {
		// default locale only
		final List<Locale> locales = new ArrayList<>();
		locales.add(Locale.getDefault());
		return locales;
	}

	@Override
	public SessionState getRequestedWebsessionId() {
		// no requested session
		return null;
	}

	@Override
	public String getBaseUrl() {
		// not available
		return null;
	}

	@Override
	public <T extends Enum<T> & NamedOption<T>> String getParameterValue(final T option) {
		// not available
		return null;
	}

}
