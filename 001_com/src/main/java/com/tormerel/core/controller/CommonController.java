package com.tormerel.core.controller;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.batch.BatchRequest;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.controller.synadmin.SynAdminController;
import com.tormerel.core.modelandview.ViewFactory;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionException;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.thread.ThreadActivity;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.io.PrintWriter;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Controller;

/**
 * Front controller of the request routes other than {@link RequestRoute#synadmin}: the monitor batch
 * requests of {@link RequestRoute#synmonitor}, the routes with their own controller and the client
 * requests (parameter <code>query</code>) through {@link ControllerFactory#createController}, and a
 * request without query on <code>synserver</code> (or <code>externalcall.jsp</code>) through the
 * {@link DefaultController}, like {@link SynAdminController} does for the administration.
 */
@Controller
public class CommonController extends BaseController
{

	@Override
	public ViewResult processRequest(final IHttpRequestWrapper request, final HttpResponseOperations response)
	{
		// The activity is closed on every path, including exceptions. It is marked processed only
		// where a request completes.
		try (final ThreadActivity activity = new ThreadActivity(request.toString()))
		{
			// Monitor requests are handled before any web session is created, so they need none.
			if (RequestRoute.synmonitor.matchesServletPath(request))
			{
				return processMonitorRequest(request, response, activity);
			}
			// synserver, synadmin and paths matching no route all take the session path.
			if (!hasOwnController(request))
			{
				return SynAdminController.processSessionRequest(request, response, activity);
			}
			// The web session must exist before the controller runs, since the controller may rely
			// on it.
			HttpClientUtil.createOrGetWebsession(request, response);
			ViewResult resp = ControllerFactory.createController(request).processRequest(request, response);
			activity.markProcessed();
			return resp;
		}
		catch (SessionException e)
		{
			// This catch must come before Throwable, or session failures would get the generic
			// error response.
			return SynAdminController.handleSessionFailure(request, e);
		}
		catch (Throwable _e)
		{
			return SynAdminController.buildErrorResponse(request, _e);
		}
	}

	/** The routes that ControllerFactory gives a controller of their own. */
	private static boolean hasOwnController(final IHttpRequestWrapper request)
	{
		final RequestRoute route = RequestRoute.fromServletPath(request);
		return route != null && route != RequestRoute.synserver && route != RequestRoute.synmonitor
				&& route != RequestRoute.synadmin;
	}

	/** Runs a monitor batch request (default: the status of a project) and answers its result as text. */
	private static ViewResult processMonitorRequest(final IHttpRequestWrapper request, final HttpResponseOperations response,
			final ThreadActivity activity) throws Exception
	{
		final BatchRequest monitor = BatchRequest.parse(request);
		if (monitor == null)
		{
			// Null is returned when the request holds no batch. The activity then stays unmarked.
			return null;
		}
		final String result = monitor.execute().getMessage();
		// The content type is set before getWriter so that it applies to the writer.
		response.getResponse().setContentType("text/plain");
		try (PrintWriter out = response.getResponse().getWriter())
		{
			out.write(result);
		}
		activity.markProcessed();
		return null;
	}

	public static ViewResult getRedirect(final EJsp page, final IHttpRequestWrapper request,
			final HttpResponseOperations response)
	{
		String securityLogin = "";
		if (ApplicationContext2.isSecureUrlConfigured())
		{
			securityLogin = new LoginRedirect(request, page).toString();
		}
		// This throws before any redirect URL is built when an unsafe parameter is present.
		request.throwExceptionIfAnyUnsafeXssParameterIsPresent();
		return buildRedirect(page, response, securityLogin);
	}

	private static ViewResult buildRedirect(final EJsp page, final HttpResponseOperations response,
			final String securityLogin)
	{
		StringBuilder b = new StringBuilder(page.getPath());
		Session session = Subsessions.getCurrentSession();
		if (page != EJsp.ERROR_SESSION)
		{
			// The web session id goes into the path only for a login redirect.
			if (StringUtils.isNotBlank(securityLogin) && session != null)
			{
				HttpClientUtil.appendWebsessionId(b, session.getState());
			}
			b.append("?");
			if (session != null)
			{
				b.append(PARAM.synergis_session).append("=")
						.append(Subsessions.getCurrentSession().getContext().getIdentifier());
			}
		}
		if (session != null)
		{
			session.setPage(page);
			if (Subsessions.hasAttribute(SessionAttribute.ID.EXT_CALL))
			{
				String extCallParams = null;
				try
				{
					extCallParams = ExternalCallSession.getCurrent().getExtCallParamsWithoutCredentials();
				}
				catch (Exception e)
				{
					// The failure is logged, and the redirect goes on without the external call
					// parameters.
					ThrowableUtil.create("Can not reuse the external call parameters by redirecting to " + page.toString(),
							e, LOG_ERROR_CODE.FAILOVER).log();
				}
				if (!StringUtils.isBlank(extCallParams))
				{
					b.append("&").append(extCallParams);
				}
			}
		}
		if (StringUtils.isBlank(securityLogin))
		{
			// This encoding lets the container add the session id when cookies are off.
			return ViewFactory.forViewName(response.encodeRedirectUrl(b.toString()));
		}
		if (ClientFacade.isFlexFlash())
		{
			b.append("&").append("redirected");
		}
		// With login L and path p.jsp?a=1, this gives "redirect:L/p.jsp?a=1".
		return ViewFactory.forViewName("redirect:" + response.encodeRedirectUrl(securityLogin + "/" + b.toString()));
	}
}
