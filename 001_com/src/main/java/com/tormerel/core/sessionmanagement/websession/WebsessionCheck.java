/*
 * Decides whether the registry found for a configured session id belongs to a given login; the
 * fluent setters configure the check before matches is called. The login test runs only after
 * setLoginName was called, otherwise any found registry matches, and a missing registry gives
 * false.
 */
package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.SessionState;

import java.util.Optional;

public class WebsessionCheck {
	private SessionState websessionId;
	private String loginName;
	/**
	 * Records that setLoginName was called, so even a null login name still goes through the name
	 * test.
	 */
	private boolean loginNameSet;

	public WebsessionCheck setWebsessionId(SessionState aWebsession) {
		websessionId = aWebsession;
		return this;
	}

	public WebsessionCheck setLoginName(String aLoginName) {
		loginName = aLoginName;
		loginNameSet = true;
		return this;
	}

	public boolean matches() {
		return findSession().map(this::matchesSession).orElse(false);
	}

	protected boolean matchesSession(SessionRegistry aSession) {
		if (!loginNameSet) {
			return true;
		}
		return new WebsessionMatcher().setSession(aSession).setLoginName(loginName).matches();
	}

	private Optional<SessionRegistry> findSession() {
		if (websessionId != null && !websessionId.isAlive()) {
			return Websessions.findSession(websessionId);
		}
		return Optional.empty();
	}
}
