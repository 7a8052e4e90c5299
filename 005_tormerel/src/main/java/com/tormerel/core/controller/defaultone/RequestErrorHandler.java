/*
 * Turns failures from DefaultController into responses. An UncheckedException is routed by its
 * error code: missing portal credentials and unknown portal users or groups lead to the portal
 * redirect. Project, user group and password client codes lead to a JSP. Any other code is
 * rethrown so DefaultController's outer catch reaches handleUnexpectedError, which logs the
 * failure with request details and shows the init error page.
 */
package com.tormerel.core.controller.defaultone;

import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.login.LoginFactory;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.connectivity.ErrorReport;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.controller.CommonController;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.controller.jsp.JspUtilLandingPage;
import com.tormerel.core.modelandview.ModelAndView;
import com.tormerel.core.modelandview.portal.PortalRedirect;
import com.tormerel.core.sessionmanagement.subsession.RequestErrorLog;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpReferer;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

class RequestErrorHandler {

	/**
	 * The group project is cleared for every unchecked error, before any redirect is chosen.
	 */
	static ModelAndView handleUncheckedError(final IHttpRequestWrapper request, final HttpResponseAccess response,
			final CallParameters params, String projectId, UncheckedException uncheckedException) throws Exception {
		GroupProjectSession.clearGroupProject();
		ErrorCode errorCode = uncheckedException.getCode();
		if (CLIENT_ERROR_CODE.AUTHENTICATION_PORTAL_MISSING_CREDENTIAL.equals(errorCode))
			return PortalRedirect.redirectOnMissingCredentials(request, response, uncheckedException);

		if (errorCode instanceof CLIENT_ERROR_CODE) {
			EJsp jsp = resolveClientError(request, projectId, uncheckedException, errorCode, params);
			// The login factory is reset after any client error while user management is not
			// read-connected.
			if(!UserManagementService.isReadConnected())
				LoginFactory.reset();
			// A custom_lp value of exactly "true" replaces the page with the custom landing page,
			// but only when no project id is known.
			if (Boolean.TRUE.toString().equals(request.getParameterValueCaseInsensitive(PARAM.custom_lp)))
				if(StringUtils.isBlank(projectId))
					jsp = EJsp.CUSTOM_LANDING_PAGE;
			return CommonController.getRedirect(jsp, request, response);
		}
		
		return resolveLogError(request, response, uncheckedException, errorCode);
	}

	/**
	 * Project errors log the report with the referer added and drop the project parameter. They
	 * return the homepage, or the project group choice page when the homepage is the project
	 * choice page, the code is PROJECT_NOT_DEFINED, and project groups exist.
	 */
	private static EJsp resolveClientError(final IHttpRequestWrapper request, String projectId,
			UncheckedException uncheckedException, ErrorCode errorCode, final CallParameters params) throws Exception {
		switch((CLIENT_ERROR_CODE) errorCode){
		case PROJECT_NOT_ALLOWED:
		case PROJECT_NOT_DEFINED:
		case PROJECT_UNAVAILABLE:
		case NO_PROJECT_CONFIG:
			appendRefererMessage(request, uncheckedException);
			new ErrorReport(uncheckedException).logAndAddToCurrentSession();
			if(params != null)
				params.removeParam(PARAM.project);
			if (EJsp.PROJECT_CHOICE == JspUtilLandingPage.getHomepage() && CLIENT_ERROR_CODE.PROJECT_NOT_DEFINED.equals(uncheckedException.getCode()))
				if (!CollectionUtils.isEmpty(ApplicationManager.getInstance().getProjectGroups()))
					return EJsp.PROJECT_GROUP_CHOICE;
			return JspUtilLandingPage.getHomepage();
		case UM_GROUP_WHEN_WORKING_WITHOUT_AGGREGATION_NOT_CHOSEN_YET:
		case UM_GROUP_WITH_DISTINCT_EXTENTS_AND_PRINT_PROFILE_NOT_CHOSEN_YET:
			ThrowableUtil.logException(Logs.CONTROLLER, null, uncheckedException);
			// The project is put back on the parameters before the user group choice page is
			// returned.
			if(params != null)
				params.setProject(projectId);
			return EJsp.USER_GROUP_CHOICE;
		case UM_NEW_PASSWORD_EQUALS_LOGIN:
		case UM_NEW_PASSWORD_EQUALS_OLD_PASSWORD:
		case UM_NEW_PASSWORD_NOT_VALID:
		case UM_NEW_PASSWORD_TOO_SHORT:
		case UM_PASSWORD_CAN_NOT_BE_CHANGED:
			logError(uncheckedException);
			return EJsp.LOGIN_PASSWORD_CHANGE;
		default:
			// For example, LOGIN_FAILED lands here and propagates out of handleUncheckedError.
			throw uncheckedException;
		}
	}

	private static void appendRefererMessage(final IHttpRequestWrapper request, UncheckedException uncheckedException) {
		uncheckedException.appendAdminMessage(new HttpReferer(request.getReferer()).toString());
	}

	/**
	 * Casts the code to LOG_ERROR_CODE. Only the two portal codes produce a view, and every other
	 * code is rethrown.
	 */
	private static ModelAndView resolveLogError(final IHttpRequestWrapper request, final HttpResponseAccess response, UncheckedException uncheckedException,
			ErrorCode errorCode) throws Exception {
		switch((LOG_ERROR_CODE) errorCode){
		case AUTHENTICATION_PORTAL_UNKNOWN_USER:
		case AUTHENTICATION_PORTAL_UNKNOWN_GROUP:
			return PortalRedirect.redirectOnMissingCredentials(request, response, uncheckedException);
		default:
			throw uncheckedException;
		}
	}

	/**
	 * The cause is wrapped with the request info, leaving out headers, and recorded in
	 * requestError. The error recorded there is logged, or t when none was stored, and the init
	 * error page is shown.
	 */
	static ModelAndView handleUnexpectedError(final IHttpRequestWrapper request, final HttpResponseAccess response,
			RequestErrorLog requestError, Throwable t) {
		requestError.addAndLogError(
				ThrowableUtil.wrapException("Request failed: " + new RequestDebugInfo(request).getRequestInfoWithoutHeaders(), t));

		Throwable error = requestError.getError();
		if (error == null)
			error = t;
		logError(error);
		return CommonController.getRedirect(EJsp.ERROR_INIT, request, response);
	}

	private static void logError(Throwable t) {
		new ErrorReport(t).logAndAddToCurrentSession();
	}

}
