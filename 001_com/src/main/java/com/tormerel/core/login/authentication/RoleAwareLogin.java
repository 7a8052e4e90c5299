/*
 * Template for logins that carry roles. authenticate loads the requested roles through the
 * subclass's loadRoles and stops early when the request looks like a page reload of an authorized
 * login. Otherwise it logs out a login that belongs to another user or holds different roles, then
 * hands over to authenticateWithRoles. An empty role list counts as matching any login.
 * collectUserRoles builds a role list by asking the container about every user-management group.
 */
package com.tormerel.core.login.authentication;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.AuthorizationLoginRestrictions;
import com.tormerel.core.authorization.roles.UnrestrictedRole;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.config.appli.USERMANAGEMENT_Config;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIds;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

abstract class RoleAwareLogin extends AbstractLogin
{
	protected RoleAwareLogin( IHttpRequestWrapper request) { super( request);}

	@Override
	protected boolean isAdminLogin() { return false;}

	protected abstract void authenticateWithRoles(IHttpRequestWrapper request,
												  CallParameters connectionParams,
												  List<AuthorizationLoginRestrictions> currentRoles,
												  SessionAuthorization login);

	protected static USERMANAGEMENT_Config getUserManagementConfig() { return UserManager.getInstance().getConfig();}

	@Override
	protected void authenticate(IHttpRequestWrapper request, CallParameters connectionParams, SessionAuthorization login) {
		List<AuthorizationLoginRestrictions> currentRoles = loadRoles( request, connectionParams);

		// A reload keeps the login unchanged and skips authenticateWithRoles entirely.
		if ( isPageReload( login, currentRoles)) { return;}

		handleBrowserBack( request, login);
		resetRolesIfMismatch( currentRoles, login);

		authenticateWithRoles( request, connectionParams, currentRoles, login);
	}

	private boolean isPageReload(SessionAuthorization login, List<AuthorizationLoginRestrictions> currentRoles) {
		// All three conditions must hold. Example: a request with no user name, a flagged login
		// that ensureLoggedIn accepts, and requested roles that are empty or equal to the login's
		// entries count as a reload. A blank name such as "  " counts as missing here, while
		// isDifferentUser treats only null as missing.
		if ( StringUtils.isBlank( getUserName()) && isLoggedInAndAuthorized( login) && isRoleMatch( login, currentRoles)) {
			getLogger().record( "No username set in the request, user already authenticated/authorized, the roles are missing or are the same; assume the browser page reload event.");
			return true;
		}
		return false;
	}

	/**
	 * Empty requested roles always match, so a container that reports no roles never forces a
	 * logout.
	 */
	protected static boolean isRoleMatch(SessionAuthorization login, List<AuthorizationLoginRestrictions> roles) { return roles.isEmpty() || login.matchesEntries( roles);}

	private void handleBrowserBack(IHttpRequestWrapper request, SessionAuthorization login)
	{
		// Example: with an authorized session login "anna" and request user "ben", the login is
		// logged out and its session context removed. A request with no user name changes nothing
		// here.
		if ( isLoggedInAndAuthorized( login) && isDifferentUser( login, getUserName()))
		{
			getLogger().record( "user already authenticated/authorized, but requested user name is different than in the session saved one; assume the browser back event.");

			// Clearing the flag makes isLoggedInAndAuthorized false for this login from here on.
			login.setWebSessionBound( true);
			login.setFlag( false);
			login.logout();
			// The session context is removed only when a session registry is found for the
			// request.
			Websessions.findSession( request).ifPresent( sessions-> stopUserSessions( sessions, request, login));
		}
	}

	protected void stopUserSessions( SessionRegistry sessions, IHttpRequestWrapper request, SessionAuthorization currentLogin)
	{
		// The context to remove is identified by the synergis_session request parameter.
		SessionContext ssc = SubsessionIds.fromIdentifier( request.getParameterValue( PARAM.synergis_session));
		getLogger().record( "reset the login " + currentLogin.toString() + " - stop all the sessions of the current user");
		sessions.remove( ssc);
	}

	private void resetRolesIfMismatch(List<AuthorizationLoginRestrictions> currentRoles, SessionAuthorization login)
	{
		if ( !isRoleMatch( login, currentRoles))
		{
			getLogger().record( String.format( "reset authorization of the login %s, because the roles set in the login and requested roles are not the same", login.toString()));
			login.logout();
		}
	}

	/**
	 * ensureLoggedIn is evaluated only when the flag is set, because && short-circuits.
	 */
	private static boolean isLoggedInAndAuthorized(SessionAuthorization login) { return login.isFlag() && login.ensureLoggedIn();}
	/**
	 * A null requested name never counts as different. An empty string does, unless the login name
	 * is empty too.
	 */
	protected static boolean isDifferentUser(SessionAuthorization login, String requestedUserName) { return requestedUserName != null && !login.getLoginName().equals( requestedUserName);}

	protected static String[] getUmGroups()
	{
		final String[] umGroups = UserManager.getInstance().getGroupNames();
		// When isVoid reports no groups, the call fails with UM_NO_GROUP instead of returning an
		// empty role list.
		if ( Objects.isVoid( umGroups))
		{
			throw new UncheckedException( "There are no um groups available. No roles could be set to login, while the roles stored in request are to be compared to um groups", null, CLIENT_ERROR_CODE.UM_NO_GROUP);
		}
		return umGroups;
	}

	protected static List<AuthorizationLoginRestrictions> collectUserRoles(IHttpRequestWrapper request) {
		List<AuthorizationLoginRestrictions> roles = new ArrayList<>();

		// Without user management no groups are checked and the list stays empty, which
		// isRoleMatch treats as a match for any login.
		if ( ApplicationContext2.getInstance().getUserManagement() != null) {
			for( String group : getUmGroups()) {
				// Each group the container places the user in becomes one UnrestrictedRole, in the
				// order getGroupNames returns them.
				if (request.getServletRequest().isUserInRole(group)) {
					roles.add(new UnrestrictedRole(group));
				}
			}
		}

		return roles;
	}

	protected abstract List<AuthorizationLoginRestrictions> loadRoles( IHttpRequestWrapper request, CallParameters connectionParams);
}
