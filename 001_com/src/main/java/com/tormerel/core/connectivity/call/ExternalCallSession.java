package com.tormerel.core.connectivity.call;

import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;

/**
 * Manages external calls for a user session.
 *
 */
public class ExternalCallSession {

	private ExternalCallSession() {
		// prevent instantiation
	}

	/**
	 * Returns the current {@link CallParameters}
	 *
	 * @return current {@link CallParameters} from the current session
	 */
	public static CallParameters getCurrent() {
		return fromSession(Subsessions.getCurrentSession());
	}

	/**
	 * Returns null when there is no current session or no call parameters stored in it.
	 */
	private static CallParameters fromSession(Session session) {
		if (session == null) {
			return null;
		}
		if (!session.hasAttribute(SessionAttribute.ID.EXT_CALL)) {
			return null;
		}
		return (CallParameters) session.getAttributeState(SessionAttribute.ID.EXT_CALL);
	}

	/**
	 * In the current session, stores the given {@link CallParameters}.
	 *
	 * @param request request object to store
	 */
	public static void store(CallParameters request) {
		Subsessions.setAttribute(SessionAttribute.ID.EXT_CALL, request);
	}
}
