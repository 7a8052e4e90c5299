/*
 * Event object that carries the session being logged out to its listeners.
 */
package com.tormerel.core.sessionmanagement.subsession.event;

import com.tormerel.core.sessionmanagement.Session;

public class SessionLogoutEvent {

	private final Session session;

	public SessionLogoutEvent(Session session) {
		this.session = session;
	}

	public Session getSession() {
		return session;
	}
}
