/*
 * Reports a web session that cannot be used. The message names the identifier of the given state,
 * the cause is null and the code is the session-expired client error. Instances come only from
 * forId, since the constructor is private.
 */
package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.core.sessionmanagement.SessionException;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.util.CLIENT_ERROR_CODE;

/**
 * Thrown when a requested websession is invalid, does not exist or expired.
 *
 */
public class InvalidWebsessionException extends SessionException {
	private static final long serialVersionUID = 2122878333830383896L;

	private InvalidWebsessionException(final SessionState state) {
		super("websession (id: " + state.getIdentifier() + ") is invalid, does not exist or expired", null,
				CLIENT_ERROR_CODE.SESSION_EXPIRED );
	}

	public static InvalidWebsessionException forId(final SessionState id) {
		return new InvalidWebsessionException(id);
	}
}
