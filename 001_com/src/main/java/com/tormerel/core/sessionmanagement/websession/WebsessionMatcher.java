/*
 * Tests whether a session registry belongs to a login name by checking, in order, the SSO login's
 * username, its short name, the SSO application user, the plain user and the login authorization
 * stored in the session. The first hit wins, and a blank name never matches. The session must be
 * set before matches is called.
 */
package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.login.authentication.AuthenticationType;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;

import org.apache.commons.lang3.StringUtils;

class WebsessionMatcher {
	private SessionRegistry session;
	private String loginName;

	public WebsessionMatcher setSession(SessionRegistry aSession) {
		session = aSession;
		return this;
	}

	public WebsessionMatcher setLoginName(String aLoginName) {
		loginName = aLoginName;
		return this;
	}

	boolean matches() {
		if (StringUtils.isBlank(loginName)) {
			return false;
		}

		// The two single sign-on checks ignore case; the three attribute checks below compare
		// exactly.
		if (matchesSsoName()) {
			return true;
		}
		if (matchesSsoIdentifier()) {
			return true;
		}

		// A handle without an application is skipped; otherwise its application is read as a User
		// and that user's identifier is compared.
		final ApplicationHandle sessionSso = ((ApplicationHandle) session
				.getAttributeState(SessionAttribute.ID.SSO));
		if (sessionSso != null && sessionSso.getApplication() != null
				&& loginName.equals(((User) sessionSso.getApplication()).getIdentifier())) {
			return true;
		}

		final ApplicationHandle sessionUser = ((ApplicationHandle) session
				.getAttributeState(SessionAttribute.ID.USER));

		if (sessionUser != null && sessionUser.getApplication() != null
				&& loginName.equals(((User) sessionUser.getApplication()).getIdentifier())) {
			return true;
		}

		final SessionAuthorization sessionLogin = ((SessionAuthorization) session
				.getAttributeState(SessionAttribute.ID.LOGIN));
		if (sessionLogin != null && loginName.equals(sessionLogin.getUsername())) {
			return true;
		}

		return false;
	}

	/**
	 * The short name counts only when user management is active and its authorization provider is
	 * SSO or JNDI LDAP.
	 */
	private boolean matchesSsoIdentifier() {
		return isSsoMode() && findSsoLogin() != null
				&& loginName.equalsIgnoreCase(findSsoLogin().getShortLoginName());
	}

	private static boolean isSsoMode() {
		return UserManager.isUserManagementActive() && (UserManager.getInstance().getAuthorizationProvider()
				.equals(AuthenticationType.SSO)
				|| UserManager.getInstance().getAuthorizationProvider().equals(AuthenticationType.JNDI_LDAP));
	}

	private boolean matchesSsoName() {
		return findSsoLogin() != null && loginName.equalsIgnoreCase(findSsoLogin().getUsername());
	}

	private SessionAuthorization findSsoLogin() {
		return (SessionAuthorization) session.getAttributeState(SessionAttribute.ID.SSO_LOGIN);
	}

}
