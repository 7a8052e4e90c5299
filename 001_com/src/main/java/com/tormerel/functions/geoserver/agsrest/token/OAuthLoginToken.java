package com.tormerel.functions.geoserver.agsrest.token;

import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Per-session OAuth login state; it follows the same attempt and pending rules as
 * NamedUserLoginToken but has its own session attribute.
 */
public class OAuthLoginToken implements SessionValue {

	/**
	 * The number of maximum attempts for a specific login action.
	 */
	public static final int MAX_ATTEMPTS = 3;

	/**
	 * The number of login attempts made so far.
	 */
	private int attempts = 0;

	/**
	 * Names of the named user services.
	 */
	private final Set<String> userNames = new HashSet<>();

	/**
	 * The login credentials.
	 */
	private ServiceCredentials token;

	/**
	 * Flag indicating whether a new token has been registered.
	 */
	private boolean pending;

	/**
	 * Flag to store the named user login status.
	 */
	private boolean persistent;


	/**
	 * Gets the session-wide instance of the OAuth login data, creating and storing it in the
	 * session if missing.
	 * 
	 * @return The OAuth login data attached to the current session.
	 */
	public static OAuthLoginToken getInstance() {
		final OAuthLoginToken result;
		// Check then create is not atomic, so concurrent first calls in one session may each store
		// an instance.
		if (Subsessions.hasAttribute(SessionAttribute.ID.NAMED_USER_LOGIN_OAUTH)) {
			result = (OAuthLoginToken) Subsessions
					.getAttributeValue(SessionAttribute.ID.NAMED_USER_LOGIN_OAUTH);
		} else {
			result = new OAuthLoginToken();
			Subsessions.setAttribute(SessionAttribute.ID.NAMED_USER_LOGIN_OAUTH, result);
		}

		return result;
	}


	/**
	 * Indicates whether a next login attempt may be made.
	 * 
	 * @return {@code true} if further login attempts may be executed
	 */
	public boolean canRetry() {
		// With MAX_ATTEMPTS 3, retries are allowed while the count is 0, 1 or 2.
		return attempts < MAX_ATTEMPTS;
	}


	/**
	 * Sets the named user login status.
	 * 
	 * @param persistentFlag
	 *            Indicates whether the named user login account exists and has been
	 *            authenticated.
	 */
	public void setPersistent(final boolean persistentFlag) {
		this.persistent = persistentFlag;
	}


	/**
	 * Indicates whether named user credentials may be used in the current session.
	 * 
	 * @return <code>true</code> if named user credentials are available, <code>false</code> otherwise
	 */
	public boolean isPersistent() {
		return persistent;
	}


	/**
	 * Set the new login credentials and mark them as pending.
	 * 
	 * @param tok
	 *            The new login credentials
	 */
	public void setToken(final ServiceCredentials tok) {
		// Marking pending makes the next refreshUserNames count this as one attempt.
		token = tok;
		pending = true;
	}


	/**
	 * Returns the current login credentials.
	 * 
	 * @return The current credentials.
	 */
	public ServiceCredentials getToken() {
		return token;
	}


	/**
	 * Indicates whether a login token has been set, and not processed already.
	 * 
	 * @return <code>true</code> if a login token has been set to this object and not yet been
	 *         processed by {@link #refreshUserNames()}, <code>false</code> otherwise
	 */
	public boolean isPending() {
		return pending;
	}


	/**
	 * Refreshes the names of the named user services. A pending token counts as a login attempt;
	 * the attempt counter is reset once a named user service is valid.
	 * 
	 * @return <code>true</code> if no named user service is valid but at least one named user
	 *         service name has been collected, <code>false</code> otherwise
	 */
	public boolean refreshUserNames() {
		// The attempt is counted before pending is cleared, or it would be lost.
		if (pending) {
			attempts++;
		}

		userNames.clear();
		pending = false;
		collectUserNames();
		// A responding service resets the counter and reports that no login is needed.
		if (hasValidUser()) {
			attempts = 0;
			return false;
		} else if (!userNames.isEmpty()) {
			return true;
		}

		return false;
	}


	/**
	 * Collect the names of all named user services in the current project whose token status is
	 * usable into {@link #userNames}.
	 */
	private void collectUserNames() {
		for (AbstractRestService serv : loadNamedUsers()) {
			// Only NAMED_USER services are listed, the same filter as in NamedUserLoginToken.
			if (serv.getTokenType() != LoginType.NAMED_USER) {
				continue;
			}

			/*
			 * Check if named user credentials are available at all.
			 */
			final TokenServiceConnection conn = (TokenServiceConnection) ServiceDispatcher.INSTANCE.resolveService(serv);

			if (!conn.getTokenStatus().isUsable()) {
				continue;
			} else {
				// Entries look like "serviceName (serviceId)".
				userNames.add(serv.getServiceName() + " (" + serv.getId() + ")");
			}
		}
	}


	/**
	 * Check whether any named user service with a usable token status responds.
	 * 
	 * @return <code>true</code> if the (current) named user is still valid, <code>false</code> otherwise
	 */
	private static boolean hasValidUser() {
		for (AbstractRestService server : loadNamedUsers()) {
			if (server.getTokenType() != LoginType.NAMED_USER) {
				continue;
			}

			/*
			 * Check if named user credentials are available and may be used.
			 */
			final TokenServiceConnection conn = (TokenServiceConnection) ServiceDispatcher.INSTANCE.resolveService(server);

			if (!conn.getTokenStatus().isUsable()) {
				continue;
			}

			// Services are pinged in order; the first answer ends the check.
			if (conn.ping()) {
				return true;
			}
		}

		return false;
	}


	/**
	 * The services of the current project session, or an empty list if no session is available.
	 */
	private static List<AbstractRestService> loadNamedUsers() {
		// Without a project session no services are checked.
		if (!ProjectSession.isAvailable()) {
			return Collections.emptyList();
		}

		return ProjectSession.getCurrent().getAnalysisServices();
	}
}
