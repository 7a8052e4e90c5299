/*
 * Handles the entry request, from the project parameter through login to a redirect to the main
 * page. The project id comes from the request parameter, then an internal request attribute, then
 * the parsed call parameters. Users who are not logged in go through LoginHandler, and a logged-in
 * user's project is initialized. Synadmin requests are then routed to SynAdminController, and a
 * single project is resolved from the user's projects when a group id replaces it. The authorized
 * project is checked and activated before the JSP is resolved. Errors carrying a code go to
 * RequestErrorHandler.handleUncheckedError, and any other Throwable goes to handleUnexpectedError.
 */
package com.tormerel.core.controller.defaultone;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.authorization.projects.UserProjectsProvider;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.connectivity.params.RequestParser;
import com.tormerel.core.controller.BaseController;
import com.tormerel.core.controller.CommonController;
import com.tormerel.core.controller.EInternalRequestAttribute;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.controller.jsp.JspResolver;
import com.tormerel.core.controller.jsp.JspUtilLandingPage;
import com.tormerel.core.controller.synadmin.SynAdminController;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.modelandview.ModelAndView;
import com.tormerel.core.modelandview.login.LoginRedirect;
import com.tormerel.core.project.management.ProjectManager;
import com.tormerel.core.sessionmanagement.SessionScopes;
import com.tormerel.core.sessionmanagement.subsession.RequestErrorLog;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ServletRequestUtils;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.custom.SynCustomExtensions;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Validates the user and redirects the user to the landing page.
 * <p>
 * The project can be set by <code>project</code> HTTP parameter. Then the project is set to this
 * project.
 *     </p>
 * <p>
 * @redirects {@link SynAdminController} if
 * <ul>
 *  <li>the admin is requested by {@link GuiResolver}</li>
 *  </ul>
 *  Otherwise, login is performed by {@link LoginHandler}.
 * </p>
 * For an already logged in user the project is prepared by {@link ProjectManager#initProject(String)}.
 * <p>
 * The application behaviour based on the current project is configure by: {@link SynCustomExtensions#onStartProject}.
 * </p>
 * <p>
 * The redirection to the MDI or to the error page is performed by the {@link CommonController#getRedirect(EJsp, IHttpRequestWrapper, HttpResponseAccess)}.
 * </p>
 * <p>
 * The main page is resolved by the {@link JspResolver}.
 * </p>
 *  */
public class DefaultController extends BaseController {

	/**
	 * Shared controller logger; it is also handed to each ProgressLog opened per request.
	 */
	private static final Logger log = Logs.CONTROLLER;
	
	@Override
	public ModelAndView processRequest(final IHttpRequestWrapper request, final HttpResponseAccess response) {
		// Created empty for each request and used only when an unexpected Throwable reaches the
		// catch below.
		RequestErrorLog errorLog = new RequestErrorLog();
		// The try-with-resources closes the progress log on every exit, including a return from
		// the error handler.
		try(ProgressLog pl = new ProgressLog("processRequest", log);) {
			return processRequest(request, response, pl);
		} catch (Throwable e) {
			// Catches everything that processRequest lets through, including an UncheckedException
			// that RequestErrorHandler rethrows for codes it does not map, and ends in the error
			// page.
			return RequestErrorHandler.handleUnexpectedError(request, response, errorLog, e);
		}
	}

	private static ModelAndView processRequest(final IHttpRequestWrapper request, final HttpResponseAccess response,
			ProgressLog perf) throws Exception {
		CallParameters params = null;
		String projectId = null;
		try {
			// Checked first, so a request with an unsafe parameter never reaches login or project
			// setup.
			request.throwExceptionIfAnyUnsafeXssParameterIsPresent();
	
			boolean isRequestRefering = false;
			projectId = getProjectParameter(request);
	
			// A group project left in the session is discarded, unless
			// EJsp.MOBILE_MODECHECK.isRefering reports this request.
			if (SubsessionManager.hasAttribute(SessionAttribute.ID.GROUP_PROJECT) && !EJsp.MOBILE_MODECHECK.isRefering(request))
				clearGroupProjectSession();
	
			params = RequestParser.parseCached(request);
			// The project parameter or internal attribute wins, and the parsed project is used
			// only when both are blank.
			if (StringUtils.isBlank(projectId))
				projectId = params.getProject();
	
			final GuiClient gui = params.getClient();
			boolean isAuthorClient = isAuthorClient(params, gui);
			
			
			// Authentication is built from both the raw request and the parsed parameters, and it
			// decides between the login path and project initialization.
			final LoginContext loginContext = ServletRequestUtils.buildAuthorization(request, params);
			if (!loginContext.isAlreadyLoggedIn()) {
				// A null result means login did not end the request, so processing continues with
				// the same login context.
				final ModelAndView mavLoginResult = LoginHandler.handleLogin(request, response, projectId, isAuthorClient, loginContext);
				if(mavLoginResult != null)
					return mavLoginResult;
			} else if (!StringUtils.isBlank(projectId)) {
				ProjectManager.getInstance().initProject(projectId);
			}
				
			// Checked after login, so the admin route sees the login context as filled in by
			// LoginHandler.
			if (GuiResolver.isSynadminRequest(request))
				return routeAdminRequest(request, response, params, isAuthorClient, loginContext);				
					
			// True only when no project id is known and the parameters carry a group id.
			isRequestRefering = isProjectChoiceNeeded(params, projectId);
			requireProjectParameter (projectId, isRequestRefering, loginContext);
	
			handleUserGroup(request);
	
			// The project comes from the user's projects in the current subsession. For example,
			// ["A"] selects A and switches the client to A's desktop GUI. ["A","B"] or [""]
			// redirects to the homepage, and an empty list raises an exception.
			if (isRequestRefering) {
				final List<String> projectIds = UserProjectsProvider.getProjectIds(SubsessionManager.getCurrentSubsession());
				if (projectIds.isEmpty())
					throw ThrowableUtil.createException("No user projects found in the current session");
				if (projectIds.size() > 1 || StringUtils.isBlank(projectIds.get(0)))
					return CommonController.getRedirect(JspUtilLandingPage.getHomepage(), request, response);
				projectId = projectIds.get(0);
				params.setClient(GuiResolver.getDesktopGuiForProject(projectId));
			}
	
			// Still blank, for example with no group id and no project required by the login
			// context. The homepage is used if allowed, and otherwise PROJECT_NOT_DEFINED reaches
			// the catch below.
			if (StringUtils.isBlank(projectId)) {
				if (loginContext.isHomepageRedirectAllowed()) {
					return CommonController.getRedirect(JspUtilLandingPage.getHomepage(), request, response);
				}
				throw new UncheckedException("No HTTP parameter project", null, CLIENT_ERROR_CODE.PROJECT_NOT_DEFINED);
			}
			AuthorizedProject dsc = SessionUserResolver.getCurrentUser().getAuthorizedProject(projectId);
	
			// Must run before checkProjectAvailable, which dereferences dsc without a null check.
			requireProjectConfig (projectId, dsc);
			checkProjectAvailable(projectId, dsc);
	
			// A non-null login redirect ends the request before the custom start hook and JSP
			// resolution run.
			final ModelAndView mav = resolveLoginRedirect(request, response, perf);
			if (mav != null)
				return mav;
			 
			notifyProjectStart(request);
	
			// Resolves the page from the clientmode parameter, the project's SYNXML_Config, the
			// project id and the call parameters.
			final EJsp jspMain =
					JspResolver.resolveJsp (request.getParameterValue(PARAM.clientmode),
							dsc.getDescriptor().getConfig(SYNXML_Config.class), projectId, params);
	
			// Recorded only on the successful path, just before the redirect.
			recordClientIp(request);
			return CommonController.getRedirect(jspMain, request, response);
		} catch (UncheckedException e){
			// params and projectId may still be null here if the failure came before they were
			// set.
			return RequestErrorHandler.handleUncheckedError(request, response, params, projectId, e);
		}
	}

	/**
	 * Author clients get the web author or UM web admin handling, and all other clients go to the
	 * regular admin handling with the parsed GUI client and login context.
	 */
	private static ModelAndView routeAdminRequest(final IHttpRequestWrapper request, final HttpResponseAccess response,
			CallParameters params, boolean isAuthorClient, final LoginContext loginContext) {
		if (isAuthorClient)
			return SynAdminController.handleAdminRequestFromWebAuthorOrUmWebAdmin();
		else
			return SynAdminController.handleAdminRequest(request, response, params.getClient(), loginContext);
	}

	/**
	 * INVALID and REMOVED end in PROJECT_UNAVAILABLE. Every other state activates the project.
	 */
	private static void checkProjectAvailable(final String projectId, AuthorizedProject dsc) {
		switch (dsc.getDescriptor().getState()) {
			case INVALID:
			case REMOVED:
				throw new UncheckedException("No project " + projectId + " available", null,
						CLIENT_ERROR_CODE.PROJECT_UNAVAILABLE, projectId);
			default:
			break;
			}
		dsc.activate();
	}

	/**
	 * A null authorized project means the current user has no configured access to projectId,
	 * which yields NO_PROJECT_CONFIG.
	 */
	private static void requireProjectConfig(final String projectId, AuthorizedProject dsc) {
		if (null == dsc) 
			throw new UncheckedException("No project " + projectId + " available", null, CLIENT_ERROR_CODE.NO_PROJECT_CONFIG, projectId);
	}

	/**
	 * Throws only if all three hold: the project is blank, the login context requires a project,
	 * and no group-based choice is pending.
	 */
	private static void requireProjectParameter(String projectParam, boolean isRequestRefering, LoginContext loginContext) {
		if (StringUtils.isBlank(projectParam) && loginContext.isProjectRequired() && (!isRequestRefering))
			throw new UncheckedException("No HTTP parameter " + PARAM.project, null, CLIENT_ERROR_CODE.PROJECT_NOT_DEFINED);
	}

	/**
	 * Clears the whole SESSION scope of the current subsession and does nothing when there is no
	 * subsession.
	 */
	private static void clearGroupProjectSession() {
		if (SubsessionManager.getCurrentSubsession() != null)
			SubsessionManager.getCurrentSubsession().clearScope(SessionScopes.SESSION);
	}

	/**
	 * True for the webauthor and umwebadmin clients unless the parameters disable author mode.
	 */
	private static boolean isAuthorClient(final CallParameters params, final GuiClient client) {
		return (GuiClient.webauthor == client || GuiClient.umwebadmin == client) && !params.isAuthorModeDisabled();
	}

	private static boolean isProjectChoiceNeeded(final CallParameters params, String projectId) {
		return StringUtils.isBlank(projectId)
				&& (params.getGroupId() != null);
	}

	private static ModelAndView resolveLoginRedirect(final IHttpRequestWrapper request, final HttpResponseAccess response,
			ProgressLog perf) throws UnsupportedEncodingException {
		return LoginRedirect.resolve(request, response, perf);
	}

	private static void recordClientIp(final IHttpRequestWrapper request) {
		SubsessionManager.getCurrentSubsession().getClientInfo().setIpAddress(request.getIpAddress());
	}

	private static void notifyProjectStart(final IHttpRequestWrapper request) {
		SynCustomExtensions.getInstance().onStartProject(request.getServletRequest());
	}

	/**
	 * Returns the non-blank parameter value, or otherwise the internal attribute, which may itself
	 * be null.
	 */
	private static String getProjectParameter(final IHttpRequestWrapper request) {
		String uniProject = request.getParameterValue(PARAM.project);
		if (!StringUtils.isBlank(uniProject))
			return uniProject;
		return request.getAttributeValue(EInternalRequestAttribute.project);
	}
}
