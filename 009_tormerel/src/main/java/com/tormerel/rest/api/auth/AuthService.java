/*
 * Lazily created singleton that loads the logged user for a session and user identifier inside a
 * controller log scope, returning an empty Optional when the operation yields null.
 */
package com.tormerel.rest.api.auth;

import com.tormerel.core.sessionmanagement.WebsessionId;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.rest.api.IRestService;
import com.tormerel.rest.api.auth.user.operation.LoggedUserOperation;
import com.tormerel.rest.api.auth.user.dto.LoggedUser;

import java.util.Optional;

public class AuthService implements IRestService {

	private static final String DONE_MESSAGE = "Done!";
	private static AuthService instance;

	private AuthService() {
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized AuthService getInstance() {
		if (instance == null) {
			instance = new AuthService();
		}
		return instance;
	}

	public Optional<LoggedUser> getLoggedUser(final WebsessionId session, final String user) {
		try (LogScope logScope = new LogScope("Logged user, getting by identifier...", Logs.CONTROLLER)) {
			LoggedUser loggedUser = new LoggedUserOperation(session, user).loadLoggedUser();
			// Reached only when loading does not throw; try-with-resources closes the scope either
			// way.
			logScope.complete(DONE_MESSAGE);
			return Optional.ofNullable(loggedUser);
		}
	}
}
