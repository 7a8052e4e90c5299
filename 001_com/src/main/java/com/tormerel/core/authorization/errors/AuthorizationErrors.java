package com.tormerel.core.authorization.errors;

import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

/**
 * The failures of the authorization of a session.
 */
public final class AuthorizationErrors {

	private AuthorizationErrors() {
		// only static methods
	}

	/**
	 * The user management has been reloaded and the user group of the session is gone: the
	 * session must be opened again.
	 */
	public static UncheckedException reloadedException(final Session session) {
		// A null session is named "-" in the message, so the error can be built even without a
		// session.
		final String id = session != null ? session.getIdentifier() : "-";
		return new UncheckedException("The user group of the session " + id + " no longer exists since the user management was reloaded",
				null, CLIENT_ERROR_CODE.UM_RELOADED);
	}
}
