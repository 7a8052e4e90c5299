package com.tormerel.core.controller;

import com.tormerel.core.application.ProjectManager;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.authorization.users.UserAuthorizer;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.connectivity.ErrorReport;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.RequestFactory;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.controller.jsp.JspClientSelector;
import com.tormerel.core.controller.jsp.JspUtilLandingPage;
import com.tormerel.core.controller.synadmin.SynAdminController;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.modelandview.auth.AuthRedirect;
import com.tormerel.core.sessionmanagement.subsession.SubsessionRequestContext;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.custom.SynCustomExtensions;

import org.apache.commons.lang3.StringUtils;

/**
 * Validates the user and redirects the user to the page of the request: the main page of the
 * project (parameter <code>project</code>, else the internal request attribute
 * {@link EInternalRequestAttribute#project}), the landing page when no project is named, or - for
 * an administration request - the administration application ({@link SynAdminController#handleAdminRequest}).
 * <p>
 * The login runs through {@link HttpClientUtil#getLogin} and {@link UserAuthorizer#authenticate};
 * a failed login goes to the login page. Once the project is checked the named user of a portal logs in
 * ({@link AuthRedirect#authenticate}) and the customized extensions are
 * started ({@link SynCustomExtensions#onStartProject}); the client's address was recorded with its web
 * session. Client errors of the request are mapped to their pages by
 * {@link ErrorHandler2#getErrorRedirect}; any other failure to the init error page.
 * </p>
 * Created by {@link ControllerFactory#createDefaultController()} for session requests without a
 * client query.
 */
public class DefaultController extends BaseController {

	@Override
	public ViewResult processRequest(final IHttpRequestWrapper request, final HttpResponseOperations response) {
		// Created outside the try so that the failure handler gets the same context the inner
		// processing filled.
		final SubsessionRequestContext eventData = new SubsessionRequestContext();
		try {
			return processRequest(request, response, eventData);
		} catch (Throwable e) {
			// Catches every Throwable, errors included. Anything the inner method does not map to
			// a page ends here.
			return ErrorHandler2.redirectOnFailure(request, response, eventData, e);
		}
	}

	/**
	 * Order: XSS check, project, login, admin routing, project checks and the main page. Only
	 * UncheckedException is mapped to a page here; other failures go to the outer handler.
	 */
	private static ViewResult processRequest(final IHttpRequestWrapper request, final HttpResponseOperations response,
			final SubsessionRequestContext eventData) throws Exception {
		// Both are declared before the try so the catch can pass on what was read before the
		// failure. Either may still be null there.
		CallParameters params = null;
		String projectId = null;
		try {
			// Runs first, so a request with an unsafe parameter fails before any of its values is
			// used.
			request.throwExceptionIfAnyUnsafeXssParameterIsPresent();
			projectId = getProjectParameter(request);
			params = RequestFactory.create(request);
			// The parameter or internal attribute wins. The project of the call parameters is only
			// the fallback.
			if (StringUtils.isBlank(projectId)) {
				projectId = params.getProjectId();
			}
			final GuiClient client = params.getClient();
			final boolean authorClient = GuiClient.webauthor == client || GuiClient.umwebadmin == client;

			final SessionAuthorization authorization = HttpClientUtil.getLogin(request, params);
			// Authenticates only when the session has no login yet. A null user ends the request
			// at a login page.
			if (!authorization.ensureLoggedIn()) {
				final User user = UserAuthorizer.authenticate(projectId, authorization);
				if (user == null) {
					return redirectFailedLogin(request, response, authorClient, authorization);
				}
			}

			// Administration requests are routed before any project check, so they need no
			// project.
			if (HttpClientUtil.isAdmin(request)) {
				return SynAdminController.handleAdminRequest(request, response, client, authorClient, authorization);
			}

			// A logged-in request without a project goes to the landing page.
			if (StringUtils.isBlank(projectId)) {
				return CommonController.getRedirect(JspUtilLandingPage.getHomepage(), request, response);
			}
			handleUserGroup(request);
			// The project is loaded before the user's allowed project is looked up.
			ProjectManager.getInstance().loadProject(projectId);
			final ProjectSession project = SessionUserResolver.getCurrentUserOrThrow().getAllowedProject(projectId);
			if (project == null) {
				throw new UncheckedException("No project " + projectId + " available", null, CLIENT_ERROR_CODE.NO_PROJECT_CONFIG, projectId);
			}
			// INVALID and REMOVED give PROJECT_UNAVAILABLE. Every other status registers the
			// project in the session.
			switch (project.getProject().getResourceStatus()) {
			case INVALID:
			case REMOVED:
				throw new UncheckedException("No project " + projectId + " available", null,
						CLIENT_ERROR_CODE.PROJECT_UNAVAILABLE, projectId);
			default:
				project.registerInSession();
				break;
			}
			// the named user's login (OAuth, or user_agol and password_agol of the request) for the project's portal services
			try (TimedAction action = new TimedAction("named user login", Logs.CONTROLLER)) {
				// A non-null result is answered as it is. The main page follows only when the
				// login returns null.
				final ViewResult login = AuthRedirect.authenticate(request, response, action);
				if (login != null) {
					return login;
				}
			}
			// The main page is resolved before the extensions start, so a failure here leaves them
			// unstarted.
			final EJsp main = JspClientSelector.resolveJsp(request.getParameterValue(PARAM.clientmode),
					project.getProject().getConfig(SYNXML_Config.class), projectId, params);
			// the customized extensions start with the validated project
			SynCustomExtensions.getInstance().onStartProject(request.getServletRequest());
			return CommonController.getRedirect(main, request, response);
		} catch (UncheckedException e) {
			// Only UncheckedException is mapped here. params and projectId hold what was read
			// before the failure, possibly null.
			return ErrorHandler2.getErrorRedirect(request, response, params, projectId, e);
		}
	}

	/**
	 * A failed login is logged (LOGIN_FAILED) and answered with the login page: of the
	 * administration for an administration request (an author client keeps its session), else the
	 * login page of the clients.
	 */
	private static ViewResult redirectFailedLogin(final IHttpRequestWrapper request, final HttpResponseOperations response,
			final boolean authorClient, final SessionAuthorization authorization) {
		// Read again here; it decides the kind of login page, not the log message only.
		final boolean admin = HttpClientUtil.isAdmin(request);
		new ErrorReport(new UncheckedException("Login failed "
				+ (admin ? "for the administrator" : String.format("with the username '%s'", authorization.getLoginName())),
				null, CLIENT_ERROR_CODE.LOGIN_FAILED, authorization.getLoginName())).logAndAddToCurrentSession();
		Logs.CONTROLLER.debug("Login failed, redirect to the login page");
		if (!admin) {
			return CommonController.getRedirect(EJsp.LOGIN, request, response);
		}
		if (authorClient) {
			// An author client in the administration keeps its current session view instead of a
			// login page.
			return new SessionModelAndView(Subsessions.getCurrentSession().getContext());
		}
		return CommonController.getRedirect(EJsp.SYNADMIN_LOGIN, request, response);
	}

	/**
	 * The HTTP parameter when not blank, else the internal request attribute (may be null).
	 */
	private static String getProjectParameter(final IHttpRequestWrapper request) {
		// A blank value such as " " counts as missing and falls through to the attribute.
		final String project = request.getParameterValue(PARAM.project);
		if (!StringUtils.isBlank(project)) {
			return project;
		}
		return request.getAttributeValue(EInternalRequestAttribute.project);
	}
}
