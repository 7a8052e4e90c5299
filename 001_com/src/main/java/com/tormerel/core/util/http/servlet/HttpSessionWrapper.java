/*
 * Wraps a servlet HttpSession behind plain getters and setters, and can copy every attribute out
 * into a map and write a map back. Only getWebsessionId handles a null session, returning the
 * empty id; the other methods call the session directly.
 */
package com.tormerel.core.util.http.servlet;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.sessionmanagement.websession.WebsessionIds;

public class HttpSessionWrapper {
	private final HttpSession session;

	public HttpSessionWrapper(HttpSession session) {
		this.session = session;
	}

	private HttpSession getSession() {
		return session;
	}

	public SessionState getWebsessionId() {
		return getSession() != null ? WebsessionIds.fromIdentifier(getSession().getId()) : WebsessionIds.empty();
	}

	public int getTimeoutInSeconds() {
		return getSession().getMaxInactiveInterval();
	}

	public void setTimeoutInSeconds(int timeoutInSeconds) {
		getSession().setMaxInactiveInterval(timeoutInSeconds);
	}

	public Object getAttribute(String name) {
		return getSession().getAttribute(name);
	}

	public void setAttribute(String name, Object value) {
		getSession().setAttribute(name, value);
	}

	public void invalidate() {
		getSession().invalidate();
	}

	public void changeTimeoutToQuickExpireTheSession() {
		// The container then expires the session after 15 seconds without a request.
		setTimeoutInSeconds(15);
	}

	protected Map<String, Object> getAllAttributes() {
		// A snapshot: later changes to the session do not show in this map.
		Map<String, Object> attributeMap = new HashMap<>();
		Enumeration<String> enumeration = session.getAttributeNames();

		while (enumeration.hasMoreElements()) {
			String key = enumeration.nextElement();
			attributeMap.put(key, session.getAttribute(key));
		}

		return attributeMap;
	}

	protected void putAll(Map<String, Object> attributes) {
		attributes.forEach(session::setAttribute);
	}
}
