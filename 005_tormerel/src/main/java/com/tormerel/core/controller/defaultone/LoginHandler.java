/*
 * Performs login for a request whose user is not yet logged in and decides what view a failed or
 * incomplete login leads to. The login context is reset, a password change is applied if the
 * request carries password parameters, and authentication is run. A non-null authentication result
 * returns null so DefaultController continues. Otherwise the result goes to a homepage, a login or
 * password page, a synadmin view, or an UncheckedException that RequestErrorHandler handles.
 */
package com.tormerel.core.controller.defaultone;

import com.tormerel.core.authentication.AuthenticationPortals;
import com.tormerel.core.authorization.login.AdminPermission;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.authorization.user.UserAuthorizationService;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.security.roles.RoleTypeRegistry;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.connectivity.ErrorReport;
import com.tormerel.core.controller.CommonController;
import com.tormerel.core.controller.SessionModelAndView;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.modelandview.ModelAndView;
import com.tormerel.core.modelandview.ModelAndViewFactory;
import com.tormerel.core.sessionmanagement.subsession.SessionFactory;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

class LoginHandler {
	
	private LoginHandler() {}

	/**
	 * Returns null only when authenticate yields a non-null result. In every other case it returns
	 * a view or throws.
	 */
	static ModelAndView handleLogin(final IHttpRequestWrapper request, final HttpResponseAccess response,
			String projectId, boolean isAuthorClient, final LoginContext loginContext) {
		try {
			// The order is reset, then the password change from the request, then authentication,
			// so authentication sees any new password.
			resetAuthentication(loginContext);
			notifyUserManagement(request, loginContext);
			
			final Object loginResult = UserAuthorizationService.authenticate(projectId, loginContext);
			if (loginResult != null)
				return null;
			return resolveLoginResult(request, response, isAuthorClient, loginContext);
			
		} finally {
			// Runs even when an exception is thrown, tagging the log context with the SERVER_LOGIN
			// action for any unsuccessful login.
			if(!loginContext.isLoginSuccessful())
				LogContext.put(LockType.ACTION, EServerAction.SERVER_LOGIN.name());
		}
	}

	/**
	 * A failed login is logged and added to the session with LOGIN_PASSWORD_EXPIRED or
	 * LOGIN_FAILED. The message names "the administrator" instead of the username when the
	 * administrator predicate matches. The checks below then run whether or not the login
	 * succeeded.
	 */
	private static ModelAndView resolveLoginResult(final IHttpRequestWrapper request, final HttpResponseAccess response, boolean isAuthorClient,
			final LoginContext loginContext) {
		if (!loginContext.isLoginSuccessful()) 
			new ErrorReport(
					new UncheckedException("Login failed " 
							+ (isAdministrator(loginContext) ? 
									" for the administrator" 
									: (String.format(" with the username '%s'", loginContext.getUsername()))),
							null,
							loginContext.isPasswordExpired() ? CLIENT_ERROR_CODE.LOGIN_PASSWORD_EXPIRED : CLIENT_ERROR_CODE.LOGIN_FAILED, 
							loginContext.getUsername())).logAndAddToCurrentSession();
		// Unregistered users go to a role homepage before the synadmin check, so they never see
		// the synadmin login page.
		if (isUnregisteredUser(loginContext)) 
			return getHomepageRedirect(loginContext);
		if (!GuiResolver.isSynadminRequest(request))
			return redirectFailedLogin(request, response, loginContext);
		
		// synadmin failed login
		if (isAuthorClient)
			return new SessionModelAndView(SessionFactory.getCurrentSession());
		return CommonController.getRedirect(EJsp.SYNADMIN_LOGIN, request, response);
	}

	private static boolean isAdministrator(final LoginContext loginContext) {
		return AdminPermission.administratorPredicate().test(loginContext);
	}

	private static boolean isUnregisteredUser(final LoginContext loginContext) {
		return AdminPermission.unregisteredUserPredicate().test(loginContext);
	}

	/**
	 * Uses the default role's homepage, or the external role's homepage when the user was
	 * authenticated externally.
	 */
	private static ModelAndView getHomepageRedirect(final LoginContext loginContext) {
		if (!loginContext.isExternallyAuthenticated()) 
			return ModelAndViewFactory.redirectTo(RoleTypeRegistry.getDefaultRole().getHomepage());
		return ModelAndViewFactory.redirectTo(RoleTypeRegistry.getExternalRole().getHomepage());
	}

	/**
	 * An expired password leads to the password change page, and a local login failure leads back
	 * to the login page. An external login with a non-blank portal URL throws
	 * AUTHENTICATION_PORTAL_UNKNOWN_USER, which RequestErrorHandler turns into a portal redirect.
	 * Otherwise LOGIN_FAILED is thrown, and resolveClientError rethrows it through its default
	 * branch.
	 */
	private static ModelAndView redirectFailedLogin(final IHttpRequestWrapper request, final HttpResponseAccess response,
			final LoginContext loginContext) {
		if (loginContext.isPasswordExpired()) 
			return CommonController.getRedirect(EJsp.LOGIN_PASSWORD_CHANGE, request, response);
		if (!loginContext.isExternallyAuthenticated()) 
			return CommonController.getRedirect(EJsp.LOGIN, request, response);
		Optional<String> portalUrl = AuthenticationPortals.getPortalUrl();
		if (portalUrl.isPresent() && StringUtils.isNotBlank(portalUrl.get())) {
			throw new UncheckedException("The user has been externally authenticated but is not registered in the User Management: " + loginContext.getUsername() + ". Redirect to "
					+ portalUrl.get(),
					null,
					LOG_ERROR_CODE.AUTHENTICATION_PORTAL_UNKNOWN_USER);
		}
		throw new UncheckedException("Login failed with the username " + loginContext.getUsername(), null, CLIENT_ERROR_CODE.LOGIN_FAILED, loginContext.getUsername());
	}

	private static void resetAuthentication(final LoginContext loginContext) {
		loginContext.reset();
	}

	/**
	 * Does nothing unless the request carries password parameters.
	 */
	private static void notifyUserManagement(final IHttpRequestWrapper request, final LoginContext loginContext) {
		if (!UserManagementService.hasPasswordParams(request)) 
			return;
		UserManagementService.getInstance().changePasswordFromRequest(request, loginContext);
	}
}
