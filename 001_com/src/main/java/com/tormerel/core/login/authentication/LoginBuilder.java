/*
 * Builds the SessionAuthorization for a request. LoginFactory picks a strategy, createLogin reuses
 * the session's login or creates a new one, and the strategy then authenticates it. setRequest
 * must be called before build, and setConnection too, because build removes parameters from the
 * connection. If authentication throws, a UserParamStrategy retry runs only when the NTLM or SSO
 * provider is configured as a fallback to user management.
 */
package com.tormerel.core.login.authentication;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.session.AuthorizationFactory;
import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.config.appli.USERMANAGEMENT_Config;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.lockout.LockoutTracker;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

public class LoginBuilder
	{
		private IHttpRequestWrapper	request;
		private CallParameters	connectionParams;

		public LoginBuilder setRequest( IHttpRequestWrapper request) { this.request = request; return this;}
		public LoginBuilder setConnection( CallParameters connectionParams) { this.connectionParams = connectionParams; return this;}

		public SessionAuthorization build()
		{
			assertRequestSet();

			final AbstractLogin strategy = LoginFactory.createLogin( request);
			final SessionAuthorization login = createLogin( strategy);

			try {
				strategy.authenticate( request, connectionParams, login);
			} catch (RuntimeException e) {
				getLogger( strategy).setInfoLevel();
				return fallbackLogin( e, login);
			} finally {
				// The finally block runs even when fallbackLogin rethrows. Reporting the log and
				// dropping the credential parameters therefore happen on every outcome.
				getLogger( strategy).reportTo( Logs.multi( Logs.CONTROLLER, Logs.AUTHORIZATION));
				LogKey.LOGIN.put( login.toString().toLowerCase());

				// Removes the user name and password so that later uses of these call parameters
				// no longer carry them.
				connectionParams.remove( PARAM.user);
				connectionParams.remove( PARAM.password);
			}
			return login;
		}

		private void assertRequestSet() {
			if ( request == null) { throw new IllegalArgumentException( "Member variables (request) are missing!");}
		}

		private static TimedAction getLogger( AbstractLogin strategy) { return strategy.getLogger();}

		private static SessionAuthorization createLogin(final AbstractLogin strategy)
		{
			boolean newLoginNeeded = false;
			SessionAuthorization login = ReloadGuard.current();

			if ( login == null)
			{
				getLogger( strategy).record( "The login has not yet been set in the session");
				newLoginNeeded = true;
			} else
			{
				getLogger( strategy).record( "The login has already been set in the session: " + login.toString());
				// Before an existing session login is reused, sleepForLockouts runs for that
				// login's user name.
				clearSessionLogin( Subsessions.getCurrentSession());
				// Example: session user "anna" and request user "ben" give false, so a new login
				// replaces the old one. A request without a user name reuses the session login.
				newLoginNeeded = !strategy.checkUserMatchesSession( login);
			}

			if ( newLoginNeeded)
			{
				// Only the SynAdmin strategy gets a SynAdmin session. BatchAdminLogin also comes
				// from an admin request, but it gets an ordinary login session.
				if ( strategy instanceof SynAdminLogin)
				{
					getLogger( strategy).record( "Create a SynAdmin login in the session");
					login = AuthorizationFactory.createSynAdminSession();
				} else
				{
					getLogger( strategy).record( "Create a login in the session");
					login = AuthorizationFactory.createLoginSession();
				}
			}

			return login;
		}

		private static void clearSessionLogin( Session webSession)
		{
			SessionAuthorization loginSession = ReloadGuard.fromSession( webSession);
			if ( null == loginSession) { return;}

			LockoutTracker.sleepForLockouts( webSession, loginSession.getUsername());
		}

		private SessionAuthorization fallbackLogin(RuntimeException exc, SessionAuthorization login)
		{
			// Without a fallback, the original exception is rethrown unchanged.
			if ( !isFallbackEnabled()) { throw exc;}
			new UserParamStrategy( request).authenticate( request, connectionParams, login);
			return login;
		}

		private static boolean isFallbackEnabled()
		{
			// Only the NTLM and SSO providers read a fallback flag. Every other provider returns
			// false.
			switch ( UserManager.getInstance().getAuthorizationProvider())
			{
				case NTLM:
					return getUserManagementConfig().getAUTHENTICATION_NTLM().isUse_As_Fallback_Authentication_Um();

				case SSO:
					return getUserManagementConfig().getAUTHENTICATION_SSO().isUse_As_Fallback_Authentication_Um();

				default:
					return false;
			}
		}

		private static USERMANAGEMENT_Config getUserManagementConfig() { return UserManager.getInstance().getConfig();}
	}
