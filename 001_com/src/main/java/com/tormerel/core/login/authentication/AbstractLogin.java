/*
 * Base class for the login strategies. The constructor reads the user name and password parameters
 * from the request once. Each subclass implements authenticate to fill in the SessionAuthorization
 * it is given. Every record a strategy makes goes to one TimedAction, which LoginBuilder reports
 * when the login is built.
 */
package com.tormerel.core.login.authentication;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

public abstract class AbstractLogin {
	private String	userName;
	private Password	password;
	private TimedAction	logger;

	protected AbstractLogin( IHttpRequestWrapper request) {
		userName = request.getParameterValue( PARAM.user);
		String passStr = request.getParameterValue( PARAM.password);
		if ( !Objects.isVoid( passStr)) {
			// Every space becomes '+', so '+' signs that URL form decoding turned into spaces are
			// restored. Real spaces in a password also become '+'. A void value reaches Password
			// unchanged.
			passStr = passStr.replace( ' ', '+');
		}
		password = new Password( passStr);
	}

	protected String getUserName() { return userName;}
	protected Password getPassword() { return password;}

	protected abstract boolean isAdminLogin();

	protected TimedAction getLogger() {
		// The logger is created on first use, and every later call returns that same instance.
		if ( logger == null) { logger = new TimedAction( "Login check", Logs.UTIL);}
		return logger;
	}

	protected boolean checkUserMatchesSession( SessionAuthorization login) {
		if ( login.getUsername().equals( userName)) {
			getLogger().record( "The requested username is the same as in the session. Use the session user.");
			return true;
		}

		// Reached only when the names differ. Since equals(null) is false, a request without a
		// user name lands here and keeps the session user.
		if ( userName == null) {
			getLogger().record( "No username is set in the request. Use the session user.");
			return true;
		}

		getLogger().record( "The requested username is different from the session username");
		return false;
	}

	protected abstract void authenticate( IHttpRequestWrapper request,
										 CallParameters connectionParams,
										 SessionAuthorization login);
}
