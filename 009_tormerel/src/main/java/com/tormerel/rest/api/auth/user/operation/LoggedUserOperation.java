/*
 * Builds a LoggedUser for a session and user identifier. It first checks that the identifier is
 * not void and that the session validator accepts the session for that user, and only then copies
 * the extended properties of the SSO login stored in the session. In every other case it returns
 * null, and run returns the same result through the operation interface.
 */
package com.tormerel.rest.api.auth.user.operation;

import at.co.synergis.usermgmt.itf.IExtendedProperty;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.authorization.sso.SsoLogin;
import com.tormerel.core.sessionmanagement.WebsessionId;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.sessionmanagement.websession.SessionValidator;
import com.tormerel.rest.api.IRestOperation;
import com.tormerel.rest.api.auth.user.dto.LoggedUser;

import java.util.Map;

public class LoggedUserOperation implements IRestOperation {

	private final WebsessionId session;
	private final String userId;

	public LoggedUserOperation(final WebsessionId websession, final String user) {
		this.session = websession;
		this.userId = user;
	}

	public LoggedUser loadLoggedUser() {
		// fill properties only if the user identifier is given and the session is valid
		if (!Objects.isVoid(userId) && isSessionValid()) {
			LoggedUser loggedUser = new LoggedUser(userId);
			loggedUser.setProperties(loadProperties());
			return loggedUser;
		}
		return null;
	}

	private Map<IExtendedProperty, String> loadProperties() {
		// Runs only after isSessionValid returned true; it looks the session up again through the
		// WebSessionManager from the application injector and casts its SSO login attribute to
		// SsoLogin to read the extended properties.
		return ((SsoLogin) ApplicationContext.getInjector()
			.getInstance(WebSessionManager.class)
			.findSession(session)
			.get()
			.getAttribute(SessionAttribute.ID.SSO_LOGIN))
			.getExtendedProperties();
	}

	private boolean isSessionValid() {
		return new SessionValidator().forSession(session)
			.forUser(userId)
			.isValid();
	}

	@Override
	public Object run() {
		return loadLoggedUser();
	}
}
