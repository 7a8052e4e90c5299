package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionConfig;
import com.tormerel.core.sessionmanagement.SessionContext;

/**
 * A visited page together with the time of the visit and the context of the last session.
 *
 */
class NavigationEntry implements SessionConfig {
	private final EJsp page;
	private final long timeout;
	private final SessionContext policy;

	/**
	 * The entry stores the visit time in milliseconds as its timeout, together with the context of
	 * the last session. lastSession must not be null.
	 */
	NavigationEntry(final EJsp page, final Session lastSession) {
		this.page=page;
		this.timeout=System.currentTimeMillis();
		this.policy = lastSession.getContext();
	}

	@Override
	public String toString() {
		return page.toString();
	}

	@Override
	public EJsp getPage() {
		return page;
	}

	@Override
	public long getTimeout() {
		return timeout;
	}

	@Override
	public SessionContext getPolicy() {
		return policy;
	}
}
