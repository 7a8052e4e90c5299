package com.tormerel.core.sessionmanagement.websession;

import com.google.inject.Singleton;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.SessionState;

import java.util.List;
import java.util.Optional;

/**
 * The web sessions of the application, for the REST resources (taken from the injector): a view
 * of the application's registry of web sessions, {@link Websessions}, which holds them.
 */
@Singleton
public class WebSessionManager {

	/**
	 * @return the web sessions of all http sessions
	 */
	public List<SessionRegistry> getAll() {
		// The manager keeps no state. Every call reads the Websessions registry at that moment, so
		// a returned list does not follow later changes.
		return Websessions.getAllWebsessions();
	}

	/**
	 * @param websessionId identifier of a web session
	 * @return the web session, empty if there is none of that identifier
	 */
	public Optional<SessionRegistry> findWebsession(final SessionState websessionId) {
		// An unknown identifier gives an empty Optional, not null.
		return Websessions.findSession(websessionId);
	}

	/**
	 * Expires a web session at once, with all its subsessions.
	 *
	 * @param websessionId identifier of the web session
	 * @return true if the web session existed and expired, false if there was none
	 */
	public boolean expire(final SessionState websessionId) {
		// Ending a web session also ends its subsessions. Calling this again for the same
		// identifier gives false.
		return Websessions.expire(websessionId);
	}

	/**
	 * @return the subsessions of all web sessions
	 */
	public List<Session> getSubsessions() {
		return Websessions.getAllSessions();
	}

	/**
	 * @return the minutes after which an unused web session expires
	 */
	public int getSessionTimeoutMinutes() {
		// Read from the registry on every call, so a changed timeout shows at once.
		return Websessions.getTimeoutMinutes();
	}
}
