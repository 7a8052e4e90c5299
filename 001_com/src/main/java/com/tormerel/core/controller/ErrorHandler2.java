/*
 * Turns an UncheckedException raised while handling a request into a redirect view, or rethrows it
 * when no page fits. Client error codes choose a JSP, falling back to the landing page or
 * group-choice page for project problems. Two log error codes redirect back to the portal, and any
 * other code propagates to the caller. redirectOnFailure handles other throwables by recording
 * them on the subsession context and sending the user to the initial error page.
 */
package com.tormerel.core.controller;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.session.AuthorizationFactory;
import com.tormerel.core.connectivity.ErrorReport;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.controller.jsp.JspUtilLandingPage;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.modelandview.portal.PortalRedirect;
import com.tormerel.core.sessionmanagement.subsession.SubsessionRequestContext;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpReferer;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

class ErrorHandler2 {

	static ViewResult getErrorRedirect(IHttpRequestWrapper request, HttpResponseOperations response, CallParameters callParams
			, String project, UncheckedException throwable) throws Exception {
		// The project session is dropped first on every path, including the paths that rethrow.
		ProjectSession.removeFromSession();
		final ErrorCode errorCode = throwable.getCode();
		// This check runs before the switch on the code type, so a missing portal credential never
		// reaches selectErrorJsp.
		if (CLIENT_ERROR_CODE.AUTHENTICATION_PORTAL_MISSING_CREDENTIAL.equals(errorCode)) {
			return PortalRedirect.redirectToPortal(request, response, throwable);
		}
		ViewResult result;
		if (errorCode instanceof CLIENT_ERROR_CODE) {
			EJsp jsp = selectErrorJsp(request, callParams, project, throwable, errorCode);
			if (!UserManager.isUserManagementActive()) {
				AuthorizationFactory.createLoginSession();
			}
			// The custom landing page wins only when no project is named and custom_lp has exactly
			// the value true; the parameter name is matched ignoring case, the value is not. For
			// example, custom_lp=TRUE keeps the page already chosen.
			if (Boolean.TRUE.toString().equals(request.getParameterValueCaseInsensitive(PARAM.custom_lp)) && StringUtils.isBlank(project)) {
				jsp = EJsp.CUSTOM_LANDING_PAGE;
			}
			result = CommonController.getRedirect(jsp, request, response);
		} else {
			// Reached for any code that is not a client error code; getLogErrorRedirect treats it
			// as a log error code.
			result = getLogErrorRedirect(request, response, throwable, errorCode);
		}
		return result;
	}

	private static EJsp selectErrorJsp(IHttpRequestWrapper request, CallParameters callParams, String project, UncheckedException throwable,
			final ErrorCode errorCode) throws Exception {
		EJsp jsp;
		// Every code without a case here is rethrown unchanged, so callers must expect the
		// original exception.
		switch ((CLIENT_ERROR_CODE) errorCode) {
		case UM_GROUP_WITH_DISTINCT_EXTENTS_AND_PRINT_PROFILE_NOT_CHOSEN_YET:
		case UM_GROUP_WHEN_WORKING_WITHOUT_AGGREGATION_NOT_CHOSEN_YET:
			ThrowableUtil.logDebug(Logs.CONTROLLER, null, throwable);
			// callParams may be null here and in the project cases below. When present, it gets
			// the project put back into it.
			if (callParams != null) {
				callParams.setParameter(PARAM.project, (Object) project);
			}
			jsp = EJsp.USER_GROUP_CHOICE;
			break;
		case UM_NEW_PASSWORD_EQUALS_LOGIN:
		case UM_NEW_PASSWORD_EQUALS_OLD_PASSWORD:
		case UM_NEW_PASSWORD_NOT_VALID:
		case UM_NEW_PASSWORD_TOO_SHORT:
		case UM_PASSWORD_CAN_NOT_BE_CHANGED:
			logThrowable(throwable);
			jsp = EJsp.LOGIN_PASSWORD_CHANGE;
			break;
		case PROJECT_NOT_ALLOWED:
		case PROJECT_NOT_DEFINED:
		case PROJECT_UNAVAILABLE:
		case NO_PROJECT_CONFIG:
			// The referer is added to the admin message before the report is logged, so the logged
			// report includes it.
			appendRefererMessage(request, throwable);
			new ErrorReport(throwable).logAndAddToCurrentSession();
			if (callParams != null) {
				callParams.remove(PARAM.project);
			}
			// Group choice is shown only when three things hold: the homepage is project choice,
			// the project was not defined at all, and at least one project group is available.
			// Every other case, including PROJECT_NOT_ALLOWED, lands on the homepage.
			if (EJsp.PROJECT_CHOICE == JspUtilLandingPage.getHomepage() && CLIENT_ERROR_CODE.PROJECT_NOT_DEFINED.equals(throwable.getCode())
					&& !CollectionUtils.isEmpty(ApplicationContext2.getInstance().getAvailableProjectGroups())) {
				jsp = EJsp.PROJECT_GROUP_CHOICE;
			} else {
				jsp = JspUtilLandingPage.getHomepage();
			}
			break;
		default:
			throw throwable;
		}
		return jsp;
	}

	private static void appendRefererMessage(IHttpRequestWrapper request, UncheckedException throwable) {
		throwable.appendAdminMessage(new HttpReferer(request.getReferer()).toString());
	}

	private static ViewResult getLogErrorRedirect(IHttpRequestWrapper request, HttpResponseOperations response, UncheckedException throwable,
			final ErrorCode errorCode) throws Exception {
		ViewResult result;
		switch ((LOG_ERROR_CODE)errorCode) {
		case AUTHENTICATION_PORTAL_UNKNOWN_USER:
		case AUTHENTICATION_PORTAL_UNKNOWN_GROUP:
			result = PortalRedirect.redirectToPortal(request, response, throwable);
			break;
		default:
			throw throwable;
		}
		return result;
	}

	static ViewResult redirectOnFailure(IHttpRequestWrapper request, HttpResponseOperations response, SubsessionRequestContext eventData, Throwable throwable) {		
		// The wrapped error, carrying a description of the request, is added to the context first.
		// The context's stored error is then preferred for logging, and the raw throwable is used
		// only if the context holds none.
		eventData.addAndLogError(ThrowableUtil.create("Request failed: " + new RequestDebugInfo(request).describeWithoutHeaders(), throwable));
		Throwable relevantThrowable = eventData.getError();
		if (relevantThrowable == null) {
			relevantThrowable = throwable;
		}
		logThrowable(relevantThrowable);
		ViewResult result = CommonController.getRedirect(EJsp.ERROR_INIT, request, response);
		return result;
	}

	private static void logThrowable(Throwable throwable) {
		new ErrorReport(throwable).logAndAddToCurrentSession();
	}
}
