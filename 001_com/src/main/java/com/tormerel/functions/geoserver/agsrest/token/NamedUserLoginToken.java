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

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Per-session state of the named user login: pending credentials, attempt count and the names of
 * services whose token status is usable.
 */
public class NamedUserLoginToken implements SessionValue {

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
	private Credentials token;

	/**
	 * Flag indicating whether a new token has been registered.
	 */
	private boolean pending;

	/**
	 * Flag to store the named user login status.
	 */
	private boolean persistent;


	/**
	 * Constructor.
	 */
	private NamedUserLoginToken() {}


	/**
	 * Gets the session-wide instance of the named user login data. If no instance is available
	 * then it will be created and put into the session.
	 * 
	 * @return The named user login data attached to the current session.
	 */
	public static NamedUserLoginToken getInstance() {
		final NamedUserLoginToken result;
		// Check then create is not atomic, so two concurrent first calls in one session may each
		// store their own instance.
		if (Subsessions.hasAttribute(SessionAttribute.ID.NAMED_USER_LOGIN_TOKEN)) {
			result = (NamedUserLoginToken) Subsessions
					.getAttributeValue(SessionAttribute.ID.NAMED_USER_LOGIN_TOKEN);
		} else {
			result = new NamedUserLoginToken();
			Subsessions.setAttribute(SessionAttribute.ID.NAMED_USER_LOGIN_TOKEN, result);
		}

		return result;
	}


	/**
	 * Whether a second or later login attempt has been made for the current token.
	 * 
	 * @return <code>true</code> if at least two login attempts have been made, <code>false</code>
	 *         otherwise.
	 */
	public boolean hasMultipleAttempts() {
		// True from the second attempt on, e.g. after two pending tokens were counted without a
		// valid service.
		return attempts > 1;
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
	public void setToken(final Credentials tok) {
		// Marking pending makes the next refreshUserNames count this as one login attempt.
		token = tok;
		pending = true;
	}


	/**
	 * Returns the current login credentials.
	 * 
	 * @return The current credentials.
	 */
	public Credentials getToken() {
		return token;
	}


	/**
	 * Refreshes the names of the named user services. A pending token counts as a login attempt;
	 * the attempt counter is reset once a named user service is valid.
	 * 
	 * @return <code>true</code> if no named user service is valid but at least one named user
	 *         service name has been collected, <code>false</code> otherwise
	 */
	public boolean refreshUserNames() {
		// The attempt is counted before pending is cleared; after the reset it would never be
		// counted.
		if (pending) {
			attempts++;
		}

		userNames.clear();
		pending = false;
		collectUserNames();
		// A responding service ends the login cycle, so the counter starts again from zero.
		if (hasValidNamedUser()) {
			attempts = 0;
			return false;
		} else if (!userNames.isEmpty()) {
			return true;
		}

		// No usable named user services at all, so there is nothing to prompt for.
		return false;
	}


	/**
	 * Collect the names of all named user services in the current project whose token status is
	 * usable into {@link #userNames}.
	 */
	private void collectUserNames() {
		for (AbstractRestService serv : loadNamedUsers()) {
			// Only services that log in as named users are listed.
			if (serv.getTokenType() != LoginType.NAMED_USER) {
				continue;
			}

			/*
			 * Check if named user credentials are available at all.
			 */
			final TokenServiceConnection conn = (TokenServiceConnection) ServiceDispatcher.INSTANCE.resolveService(serv);

			// Services whose token status is OBSOLETE or UNKNOWN are left out.
			if (!conn.getTokenStatus().isUsable()) {
				continue;
			} else {
				// Entries look like "serviceName (serviceId)", so equal names with different ids
				// stay distinct.
				userNames.add(serv.getServiceName() + " (" + serv.getId() + ")");
			}
		}
	}


	/**
	 * Check whether any named user service with a usable token status responds.
	 * 
	 * @return <code>true</code> if the (current) named user is still valid, <code>false</code> otherwise
	 */
	private static boolean hasValidNamedUser() {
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

			// A ping goes out to each usable service in turn until the first one answers.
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
		// Without a project session there are no services, so both loops do nothing.
		if (!ProjectSession.isAvailable()) {
			return Collections.emptyList();
		}

		return ProjectSession.getCurrent().getAnalysisServices();
	}


	/**
	 * Indicates whether a login token has been set, and not processed already.
	 * 
	 * @return <code>true</code> if indeed a (named user) login token has been set to this object,
	 *         <code>false</code> otherwise
	 */
	public boolean isPending() {
		return pending;
	}


	/**
	 * Returns the collected named user service names, in the format
	 * <i>serviceName (serviceId)</i>.
	 * 
	 * @return The collected named user service names
	 */
	public Set<String> getUserNames() {
		return userNames;
	}


	@Override
	public String toString() {
		// The field named password is excluded from the string form.
		return new ReflectionToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.setExcludeFieldNames("password")
				.toString();
	}
}
