package com.tormerel.core.agol;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.token.OAuthLoginError;
import com.tormerel.functions.geoserver.agsrest.token.credentials.OAuthCredential;
import com.tormerel.functions.geoserver.agsrest.token.credentials.SessionCredential;
import com.tormerel.functions.geoserver.agsrest.token.NamedUserLoginToken;
import com.tormerel.functions.geoserver.agsrest.token.OAuthLoginToken;

import org.apache.commons.lang3.StringUtils;

public class AgolLogin {

	private AgolLogin() {
	}

	/**
	 * <p>
	 * Tries to obtain named user name from agol named user service. If agol credentials were supplied in current request, these credentials will
	 * be used.
	 * </p>
	 *
	 * @param request the http request
	 * @return true if authentication was successful in this call, false else.
	 */
	public static boolean loginAgolUser(final IHttpRequestWrapper request) {
		final NamedUserLoginToken nu = NamedUserLoginToken.getInstance();

		// When the token can no longer retry, refreshUserNames() still runs. If it succeeds, only
		// a warning is logged and the method still returns false.
		if (nu.canRetry()) {
			final String username = request.getParameterValue(PARAM.user_agol);
			final String password = request.getParameterValue(PARAM.password_agol);

			// An abort marks the token persistent and skips loading the credentials.
			if ("true".equals(request.getParameterValue(PARAM.abort_agol))) {
				// user actively aborted named user login, no further attempts will be attempted.
				nu.setPersistent(true);
				ThrowableUtil.logDebug(Logs.USER, "named user login aborted by user", null);
				return false;
			}

			// A new credential is set only when both the user and password parameters are present.
			// Otherwise the refresh runs with the token that is already held.
			if (username != null && password != null) {
				nu.setToken(new SessionCredential(username, new Password(password)));
			}

			if (nu.refreshUserNames()) {
				return true;
			}
		} else {
			if (nu.refreshUserNames()) {
				ThrowableUtil.logWarning(Logs.USER,
						"named user login required, but max login attempts exceeded, no further login will be offered in this session", null);
			}
		}

		return false;
	}

	/**
	 * <p>
	 * Checks whether an oauth related error was received in the current request. This might happen, when the user cancels the whole process or
	 * something else goes wrong.
	 * </p>
	 *
	 * @param request the current request
	 * @return Boolean value indicating if there was an error, that MUST be resolved before continuing the process
	 */
	public static boolean handleOAuthError(final IHttpRequestWrapper request) {
		boolean result = false;
		// The parameter name includes a leading question mark.
		final String error = request.getServletRequest().getParameter("?error");
		if (StringUtils.isNotEmpty(error)) {
			final OAuthLoginToken oauth = OAuthLoginToken.getInstance();
			final String errorDesc = request.getParameterValue(PARAM.error_description);

			// Any error marks the OAuth token persistent. completeOAuthCode then stops attempting
			// the OAuth flow for this session.
			oauth.setPersistent(true);

			// persistent logging of the warning
			final String message = String.format("An error occurred while processing the OAuth authentication for the user: %s (%s)",
					errorDesc, error);
			final UncheckedException e = ThrowableUtil.logWarning(Logs.multi(Logs.CONTROLLER, Logs.AUTHORIZATION), message, null);

			final OAuthLoginError oe = new OAuthLoginError(e.toString(), "AGOLOAUTHLOGIN.ERROR.UNKNOWN");
			if ("access_denied".equals(error)) {
				oe.setErrorMessageId("AGOLOAUTHLOGIN.ERROR.ACCESS_DENIED");
			}

			// This check runs after the access_denied check, so when both match, the invalid
			// client_id message wins.
			if ("Invalid client_id".equals(errorDesc)) {
				oe.setErrorMessageId("AGOLOAUTHLOGIN.ERROR.INVALID_CLIENTID");
			}

			// The error is stored in the subsession, and returning true tells the caller that it
			// must be resolved before continuing.
			Subsessions.setAttribute(SessionAttribute.ID.ERROR, oe);

			result = true;
		}

		return result;
	}

	/**
	 * <p>
	 * Completes the known AGOL OAuth authorization code flow.
	 * </p>
	 *
	 * @param request the current http request
	 * @param callback the callback used together with the received code
	 * @param timeLog the time log for duration logging
	 * @return A boolean value indicating whether the login succeeded in this call
	 */
	public static boolean completeOAuthCode(final IHttpRequestWrapper request, final String callback, final TimedAction timeLog) {

		boolean result = false;
		final OAuthLoginToken oauth = OAuthLoginToken.getInstance();

		// The persistent check comes first, so an aborted session returns false instead of
		// throwing, even when no retries are left.
		if (oauth.isPersistent()) {
			timeLog.log("User has already canceled the OAuth process for the current session");
			ThrowableUtil.logDebug(Logs.USER, "User has actively aborted the OAuth authentication process, will not be retried for this session",
					null);
		} else if (oauth.canRetry()) {
			final String code = request.getServletRequest().getParameter("code");

			// A missing or empty code leaves the current token unchanged before the refresh runs.
			if (StringUtils.isNotEmpty(code)) {
				oauth.setToken(new OAuthCredential(code, callback));
			}

			if (oauth.refreshUserNames()) {
				result = true;
			}
		} else {
			// The count in this log text is fixed at 3 and is not read from the token.
			timeLog.log(String.format("The limit of %s unsuccessful checks was reached", 3));
			ThrowableUtil.logWarning(Logs.USER, "OAuth required but reached already maximum failure count", null);
			// Running out of retries is reported to the client as an OAuth login failure rather
			// than as a false return.
			throw new UncheckedException("max oauth attempts exceeded", null, CLIENT_ERROR_CODE.OAUTH_LOGIN_FAILURE);
		}

		return result;
	}
}
