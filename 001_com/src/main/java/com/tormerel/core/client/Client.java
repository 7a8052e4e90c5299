package com.tormerel.core.client;

import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.SupportedLocale;

import java.util.List;

/**
 * The browser (or other program) that opened a web session, as seen in its first request.
 */
public interface Client {

	/** The locales accepted by the client, in its order of preference; only supported ones. */
	List<SupportedLocale> getSupportedLocales();

	/** The URL the client asked for when the session began; where a login returns to. */
	String getRedirectUrl();

	/** The User-Agent header of the client. */
	String getUserAgent();

	/** The IP address of the client. */
	String getIp();

	/**
	 * Whether a request of the session from another IP address must be rejected. Not for clients
	 * behind a proxy, whose address may change between requests.
	 */
	boolean isStrict();

	/** The client of the current session, null outside of a session. */
	static Client getCurrent() {
		// Outside of a session the method returns null before it asks for the current session.
		if (!Subsessions.isSessionSet()) {
			return null;
		}
		final Session session = Subsessions.getCurrentSession();
		// A set session that is itself null also gives null.
		return session != null ? session.getClient() : null;
	}
}
