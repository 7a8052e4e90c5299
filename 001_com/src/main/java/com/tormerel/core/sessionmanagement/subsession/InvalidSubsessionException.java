/*
 * Signals a subsession that cannot be used and is built only through the create factories. An
 * error naming a session context carries a message with its identifier and the session-expired
 * client code. An error wrapping an UncheckedException has no message or client code of its own,
 * and gets the project-out-of-date user message only when the wrapped code is OUT_OF_DATE.
 */
package com.tormerel.core.sessionmanagement.subsession;

import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionException;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

public class InvalidSubsessionException extends SessionException {

	private static final long serialVersionUID = 8454263227747570960L;

	private InvalidSubsessionException(UncheckedException e) {
		super(null, e, null);
		if (e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
			setUserMessage(CLIENT_ERROR_CODE.PROJECT_OUT_OF_DATE);
		}
	}

	private InvalidSubsessionException(SessionContext sessionContext, Throwable cause) {
		super("subsession (id: " + sessionContext.getIdentifier() + ") is invalid, does not exist or expired", cause,
				CLIENT_ERROR_CODE.SESSION_EXPIRED);
	}

	public static InvalidSubsessionException create(SessionContext sessionContext) {
		return new InvalidSubsessionException(sessionContext, null);
	}

	public static InvalidSubsessionException create(SessionContext sessionContext,
			Throwable cause) {
		return new InvalidSubsessionException(sessionContext, cause);
	}

	public static InvalidSubsessionException create(UncheckedException e) {
		return new InvalidSubsessionException(e);
	}
}
