/*
 * Stores the session registry as one attribute of a wrapped servlet session, reads it back and
 * tears it down. Every operation does nothing when no servlet session was given. reset clears the
 * stored registry before invalidating the servlet session, so the registry is emptied while the
 * attribute can still be read.
 */
package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.core.sessionmanagement.RegistryHolder;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.HttpSessionWrapper;

import java.util.Optional;

class ServletWebsession implements RegistryHolder {
	protected static final String SESSION_ATTRIBUTE_NAME = "synergis_web_session";

	private final HttpSessionWrapper servletSession;

	ServletWebsession(HttpSessionWrapper aServletSession) {
		servletSession = aServletSession;
	}

	@Override
	public Optional<SessionRegistry> getValue() {
		if (servletSession == null) {
			return Optional.empty();
		}

		// Anything stored under the attribute name that is not a SessionRegistry is treated as
		// absent rather than cast.
		final Object attribute = servletSession.getAttribute(SESSION_ATTRIBUTE_NAME);
		if (attribute == null) {
			return Optional.empty();
		}
		if (attribute instanceof SessionRegistry) {
			return Optional.of((SessionRegistry) attribute);
		}
		return Optional.empty();
	}

	@Override
	public void setWebsession(SessionRegistry aWebsession) {
		if (servletSession == null) {
			return;
		}
		servletSession.setAttribute(SESSION_ATTRIBUTE_NAME, aWebsession);
	}

	@Override
	public void reset() {
		if (servletSession == null) {
			return;
		}
		SessionState wsId = null;
		try {

			// The id is read first so that the failure message can name it even when clearing or
			// invalidating fails.
			wsId = servletSession.getWebsessionId();
			getValue().ifPresent(SessionRegistry::clear);
			servletSession.invalidate();
		} catch (Exception e) {
			ThrowableUtil.create("failed to stop the websession" + (wsId == null ? "" : " " + wsId), e,
					LOG_ERROR_CODE.FAILOVER);
		}
	}

}
