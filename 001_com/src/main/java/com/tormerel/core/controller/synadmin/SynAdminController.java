/*
 * Entry controller for synadmin requests. It routes anonymous admin batch calls to the batch
 * controller, ignores requests that are not admin requests, and sends the rest through session
 * handling. In session handling, a query made of name-value pairs goes to a controller chosen from
 * the request. Other requests first bind the web session, using the session parameter and whether
 * credentials are present, and are then handled by the default controller. Session failures go to
 * the expiry controller. Spoofing or invalid-parameter errors on admin requests redirect to the
 * session error page. Any other failure becomes a client XML error response built by
 * buildErrorResponse. handleAdminRequest decides what an already authorized admin user receives.
 */
package com.tormerel.core.controller.synadmin;

import com.tormerel.comm.beans.wocomm_cs.META_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.core.application.ApplicationContextHolder;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.session.UserPredicates;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.connectivity.ErrorXmlBuilder;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.controller.BaseController;
import com.tormerel.core.controller.CommonController;
import com.tormerel.core.controller.ControllerFactory;
import com.tormerel.core.controller.ExpiryController;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.RequestIds;
import com.tormerel.core.controller.SessionModelAndView;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.modelandview.ViewFactory;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionException;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIds;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.thread.ThreadActivity;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.L;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.HttpHeaderName;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;

@Controller
public class SynAdminController extends BaseController
{

	private static final Logger logger = Logs.CONTROLLER;

	@Override
	public ViewResult processRequest(final IHttpRequestWrapper request, final HttpResponseOperations response)
	{
		try (final ThreadActivity activity = new ThreadActivity(request.toString()))
		{
			// The ThreadActivity is closed before either catch block below runs.
			return processRequest(request, response, activity);
		}
		catch (SessionException e)
		{
			// Catches session failures raised outside the inner handler, for example while the
			// ThreadActivity is created or closed.
			return handleSessionFailure(request, e);
		}
		catch (Throwable _e)
		{
			// An UncheckedException rethrown by handleUncheckedException lands here and is turned
			// into an error response.
			return buildErrorResponse(request, _e);
		}
	}

	private static ViewResult processRequest(final IHttpRequestWrapper request, final HttpResponseOperations response,
			final ThreadActivity activity) throws Exception
	{
		try
		{
			// The anonymous batch check comes before the admin check, so these calls never pass
			// through isAdmin.
			if (HttpClientUtil.isAnonymousAdminBatch(request))
			{
				return SynAdminController.processAnonymousBatchRequest(request, response, activity);
			}
			if (!HttpClientUtil.isAdmin(request))
			{
				// Requests that are not admin requests get a null result and no output here.
				return null;
			}
			return SynAdminController.processSessionRequest(request, response, activity);
		}
		catch (SessionException ex)
		{
			return handleSessionFailure(request, ex);
		}
		catch (UncheckedException e)
		{
			return handleUncheckedException(request, response, e);
		}
	}

	public static ViewResult handleSessionFailure(final IHttpRequestWrapper request, final SessionException ex)
	{
		// The expiry controller bean is looked up from the application context on every call.
		return SynAdminController.getExpiryController().handleSessionException(request, ex);
	}

	private static ExpiryController getExpiryController()
	{
		return ApplicationContextHolder.getContext().getBean(ExpiryController.class);
	}

	private static ViewResult handleUncheckedException(final IHttpRequestWrapper request,
			final HttpResponseOperations response, final UncheckedException e)
	{
		// Only these two codes are handled here; every other code is rethrown unchanged.
		if (e.isCode(LOG_ERROR_CODE.SESSION_SPOOFING) || e.isCode(LOG_ERROR_CODE.INVALID_HTTP_PARAMETER))
		{
			ThrowableUtil.create("Unexpected request: " + FileUtil.FILE_SEPARATOR + new RequestDebugInfo(request).describeWithHeaders(), e).log();
			// A request that is not an admin request falls through and is rethrown despite the
			// logging.
			if (HttpClientUtil.isAdmin(request))
			{
				return CommonController.getRedirect(EJsp.ERROR_SESSION, request, response);
			}
		}
		throw e;
	}

	public static void traceRequestAndSession(final IHttpRequestWrapper request)
	{
		// The guard avoids building the full request and session description unless trace logging
		// is on.
		if (SynAdminController.logger.isTraceEnabled())
		{
			SynAdminController.logger.trace(new RequestDebugInfo(request).describeAll());
		}
	}

	public static ViewResult processSessionRequest(final IHttpRequestWrapper request,
			final HttpResponseOperations response, final ThreadActivity activity) throws Exception
	{
		// The web session is created before the branch, so both the query path and the default
		// path have one.
		HttpClientUtil.createOrGetWebsession(request, response);
		// a client request's query is name-value pairs; an external call's (query=<extcallid>) opens a session
		if (StringUtils.contains(request.getParameterValue(PARAM.query), '='))
		{
			// For example, query "a=1" comes here, while a query without '=' or with no query
			// parameter at all continues below; StringUtils.contains returns false for null.
			return processQueryRequest(request, response, activity);
		}
		try
		{
			final HttpParam authParam = request.getParameter(PARAM.password);
			final HttpParam sessionParam = request.getParameter(PARAM.synergis_session);
			SessionContext clientSessionContext = null;
			if (sessionParam != null)
			{
				// Without a session parameter the context stays null and Websessions receives no
				// client session.
				clientSessionContext = SubsessionIds.fromIdentifier(sessionParam.getValue());
			}
			// The mere presence of the password parameter counts as credentials, even with an
			// empty value; otherwise the SYN_URLMAP header decides.
			boolean hasCredentials = authParam != null;
			if (!hasCredentials)
			{
				hasCredentials = request.getHeaderValue(HttpHeaderName.SYN_URLMAP) != null;
			}
			// Whether credentials are present is passed on as the requirement for authentication.
			SynAdminController.initWebsession(request, clientSessionContext, hasCredentials);
		}
		catch (final SessionException e)
		{
			// Rethrown so the outer handlers route it to the expiry controller instead of the
			// warning below.
			throw e;
		}
		catch (Throwable e)
		{
			// Any other setup failure is only logged, and the request still goes to the default
			// controller.
			ThrowableUtil.logWarning(SynAdminController.logger, "Failed to initialize the session", e);
		}
		finally
		{
			// The trace runs whether or not session setup succeeded.
			traceRequestAndSession(request);
		}
		ViewResult resp = ControllerFactory.createDefaultController().processRequest(request, response);
		// markProcessed is reached only when the controller returns normally.
		activity.markProcessed();
		return resp;
	}

	private static void initWebsession(final IHttpRequestWrapper request, final SessionContext context,
			final boolean requireAuthentication)
	{
		try
		{
			Websessions.withContext(request, context, requireAuthentication);
		}
		catch (SessionException e)
		{
			// A session failure is logged at info level and propagated, while any other exception
			// is logged at error level and swallowed.
			Logs.CONTROLLER.info(e.getMessage());
			throw e;
		}
		catch (Exception e)
		{
			Logs.CONTROLLER.error(e.getMessage());
		}
	}

	private static ViewResult processQueryRequest(final IHttpRequestWrapper request,
			final HttpResponseOperations response, final ThreadActivity activity) throws Exception
	{
		// The concrete controller is chosen from the request itself.
		ViewResult resp = ControllerFactory.createController(request).processRequest(request, response);
		activity.markProcessed();
		return resp;
	}

	private static ViewResult processAnonymousBatchRequest(final IHttpRequestWrapper request,
			final HttpResponseOperations response, final ThreadActivity activity) throws Exception
	{

		ViewResult modelAndView = ControllerFactory.createAdminBatchController().processRequest(request, response);
		activity.markProcessed();
		return modelAndView;
	}

	public static ViewResult buildErrorResponse(final IHttpRequestWrapper request, final Throwable e1)
	{
		SYN_CS_Client clientRequest = new SYN_CS_Client();
		RES_Client clientResponse = new RES_Client();
		META_Client meta = new META_Client();

		String message = "Request failed: ";
		SYN_CS_Client parsedRequest = null;
		try
		{
			// If parsing fails, the failure is only handled and logged, parsedRequest stays null,
			// and the response is built without request ids.
			parsedRequest = ClientRequestParser.parse(request.getParameterValue(PARAM.query));
		}
		catch (Exception _e)
		{
			L.handleThrowable(_e);
		}
		// A parsed request is logged as XML; otherwise a description of the request without its
		// headers is logged.
		if (parsedRequest != null)
		{
			message += ClientRequestParser.toXml(parsedRequest);
		}
		else
		{
			message += new RequestDebugInfo(request).describeWithoutHeaders();
		}
		// The original throwable is wrapped so that it is logged with the message and contributes
		// its code to the STATUS log key.
		UncheckedException e = ThrowableUtil.create(message, e1);
		e.log();
		LogKey.STATUS.put(e.getCode().toString());

		// The response carries one RES entry whose META holds the error XML and whose id is the
		// first request id of the parsed request.
		meta.setAny(ErrorXmlBuilder.toErrorXml(e));
		clientResponse.setMETA(meta);
		clientResponse.setId_Res(RequestIds.getFirstRequestId(parsedRequest));
		clientRequest.getRES().add(clientResponse);

		// The original throwable is passed here, not the wrapper, so the expiry check sees the
		// real cause.
		ExpiryController.expireImmediatelyCurrentSessionIfHavingFatalException(request, e1);

		// The view is built from the parsed request, which may be null if parsing failed.
		return ViewFactory.forMultipartRequest(parsedRequest, clientRequest, request);
	}

	public static ViewResult handleAdminRequest(final IHttpRequestWrapper request, final HttpResponseOperations response,
			final GuiClient client, final boolean openSession, final SessionAuthorization authorization)
			throws Exception
	{
		// openSession takes precedence over the client type and returns the current subsession's
		// context.
		if (openSession)
		{
			return new SessionModelAndView(Subsessions.getCurrentSession().getContext());
		}
		else if (client == GuiClient.adminbatch)
		{
			// Both synadmin users and batch admin users may send batch requests; any other user
			// gets PROJECT_NOT_ALLOWED.
			if (UserPredicates.isSynAdmin().test(authorization) || UserPredicates.isBatchAdmin().test(authorization))
			{
				return ControllerFactory.createAdminBatchController().processRequest(request, response);
			}
			else
				throw new UncheckedException(
						String.format("User '%s' is not authorized to send batch requests", authorization.getUsername()),
						null, CLIENT_ERROR_CODE.PROJECT_NOT_ALLOWED, "'batch requests'");
		}
		else
		{
			// Only synadmin users are redirected to the GUI; batch admin users are rejected on
			// this path.
			if (UserPredicates.isSynAdmin().test(authorization))
			{
				return CommonController.getRedirect(EJsp.SYNADMIN_GUI, request, response);
			}
			else
				throw new UncheckedException(String.format("User '%s' is not authorized to open synadmin",
						authorization.getUsername()), null, CLIENT_ERROR_CODE.PROJECT_NOT_ALLOWED, "'synadmin'");
		}
	}

}
