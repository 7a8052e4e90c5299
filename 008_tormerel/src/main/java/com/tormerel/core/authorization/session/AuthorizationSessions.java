package com.tormerel.core.authorization.session;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.usermgmt.UserManagement;
import com.tormerel.core.config.ProjectFile;
import com.tormerel.core.security.password.Password;
import com.tormerel.core.security.password.factory.PasswordFactory;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubSessions;

public class AuthorizationSessions {
	
	private AuthorizationSessions() {
		// empty method
	}
	
	public static AuthorizationSession createDefaultSession() {
		
		AuthorizationSession session = new AuthorizationSession();
		
		// With single sign-on, the session is stored under the SSO login attribute instead of the
		// normal login attribute.
		SessionAttribute.ID setId = UserManagement.isSingleSignOn() ? SessionAttribute.ID.SSO_LOGIN : SessionAttribute.ID.LOGIN;
		
		SubSessions.put(setId, session );
		
		return session;
	}

	public static AuthorizationSession createAdminSession() {
		
		AuthorizationSession session = new AuthorizationSession();
		
		// The admin session gets a fixed user name and no password and is never initialized or
		// connected.
		session.setUserName("syn_user_admin");
		
		// This always uses the normal login attribute, even with single sign-on, and replaces any
		// session already stored there.
		SubSessions.put(SessionAttribute.ID.LOGIN, session );
		
		return session;
	}
	
	/**
	 * Creates an empty session.
	 * 
	 * @return the session
	 */
	public static AuthorizationSession createEmptySession() {
		// This session is not stored in the sub-sessions and not initialized.
		return new AuthorizationSession();
	}
	
	/**
	 * Creates an initialized session without credentials. 
	 * 
	 * @return the session
	 */
	public static AuthorizationSession createBareSession() {
		final AuthorizationSession session = new AuthorizationSession();
		session.initialize();
		return session;
	}
	
	/**
	 * Creates and returns the session for the given username and password
	 * and connects it.
	 * 
	 * @param userName
	 * @param password
	 * @return the session
	 */
	public static AuthorizationSession createSession(String userName, Password password) {
		final AuthorizationSession session = new AuthorizationSession();
		
		session.setUserName(userName);
		session.setPassword(password);
		// The session must be initialized before it connects; it is not stored in the
		// sub-sessions.
		session.initialize();
		session.connect();
		
		return session;
	}

	/**
	 * Creates the user session from the credentials of the project configuration.
	 * 
	 * @param project is able to supply the user name and password
	 * @return the session, <code>null</code> if project is <code>null</code>
	 * 			or has no user name
	 */
	public static AuthorizationSession createSessionFromConfig(ProjectFile project) {
		if(project == null) {
			return null;
		}
	
		final String userName = project.getUserCredentials().getUsername();
		// A missing or empty user name gives null instead of trying a login without credentials.
		if(Objects.isVoid(userName)) {
			return null;
		} 
		final String password = project.getUserCredentials().getPwd();
		
		return createSession(userName, PasswordFactory.create(password));
	}

		
}
