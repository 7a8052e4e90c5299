/*
 * Sets up the web session and thread context around each JSP request and enforces access rules
 * before the chain runs. Requests whose servlet path matches the configured exclude pattern skip
 * all of it. For the rest, a ThreadScope wraps the work: the web session is initialised, unsafe
 * XSS parameters are rejected, the invoked JSP is determined, a session is applied by page type,
 * and the flex-proxy and admin checks run. Request details are traced whether or not that
 * succeeds.
 */
package com.tormerel.core.controller.filter;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.access.request.RequestClassifier;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.controller.BaseController;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.request.SessionExecutor;
import com.tormerel.core.sessionmanagement.subsession.SessionExceptions;
import com.tormerel.core.sessionmanagement.subsession.SessionFactory;
import com.tormerel.core.sessionmanagement.websession.WebSessionException;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.thread.ThreadScope;
import com.tormerel.core.util.L;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;
import com.tormerel.core.util.http.servlet.ServletRequestUtils;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.text.ErrorMessages;

import java.io.IOException;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;

import org.apache.commons.lang3.StringUtils;

public class JspFilter extends AFilter {
	private Pattern excludePattern;

	@Override
	public void doFilter(final IHttpRequestWrapper servletRequest, final HttpResponseAccess servletResponse, final FilterChain filterChain)
			throws IOException, ServletException {

		if (isExcluded(servletRequest)) {
			filterChain.doFilter(servletRequest.getServletRequest(), servletResponse.getResponse());
			return;
		}

		// Any Exception from inside, including from the filter chain, ends in the catch below,
		// where it is logged and not rethrown, so the base class does not see it.
		try (ThreadScope threadScope = new ThreadScope(servletRequest.toString())) {
			try {
				final IHttpRequestWrapper requestWrapper = servletRequest;
				final HttpResponseAccess responseWrapper = servletResponse;

				ServletRequestUtils.initWebSession(requestWrapper, responseWrapper);

				requestWrapper.throwExceptionIfAnyUnsafeXssParameterIsPresent();

				// checkSessionParameter handles a null result, treating the page as needing no
				// session.
				final EJsp invokedJsp = EJsp.fromRequest(servletRequest);

				// Session handling depends on the page: the preview page runs a synservice with an
				// empty argument, the PVP login only sets the thread context, the two logout test
				// pages get no session, and every other page applies the session named by the
				// synergis_session parameter.
				if (invokedJsp == EJsp.PREVIEW) {
					ApplicationServer.getInjector().getInstance(WebSessionManager.class).getSessionExecutor().runSynservice(servletRequest, "");
				} else if (invokedJsp == EJsp.LOGIN_PVP) {
					try {
						ApplicationServer.getInjector().getInstance(WebSessionManager.class).setThreadContext(servletRequest);
					} catch (final WebSessionException e) {
						// expected behavior here
						Logs.CLIENT.debug("ignoring WebSessionException while setting ThreadContext during PVP login", e);
					}
				} else if (invokedJsp != EJsp.LOGOUT_PVP_TEST && invokedJsp != EJsp.LOGOUT_WO_TEST) {

					final SessionContext reqSessionId = SessionFactory.create(servletRequest.getParameterValue(PARAM.synergis_session));

					applySession(servletRequest, reqSessionId, checkSessionParameter(invokedJsp, reqSessionId));
				}

				// Checked after session setup; a proxy call not classified as a flex client
				// request is rejected with an exception.
				if (isFlexFlashDenied(invokedJsp, servletRequest)) {
					throw ThrowableUtil.create("Calling the " + EJsp.FLEXFLASH_PROXY.getPath() + " could be used only from the FLEX client", null);
				}
				// Admin requests need a valid admin session, except the project config page when
				// project config access is allowed for the request.
				if (isAdminRequest(servletRequest) && !isSynAdminConfigAllowed(invokedJsp, servletRequest)) {
					servletRequest.checkForValidAdminSessionOrThrowException();
				}

				filterChain.doFilter(servletRequest.getServletRequest(), servletResponse.getResponse());

				// Reached only when the chain returned normally, so a failed request never
				// completes its scope.
				threadScope.complete();
			} finally {
				if (Logs.CLIENT.isDebugEnabled()) {
					Logs.CLIENT.debug("comm_cli2app" + ErrorMessages.lineSeparator + "---------------------------------------------------------------------"
							+ ErrorMessages.lineSeparator + new RequestDebugInfo(servletRequest).getRequestInfoWithoutHeaders());
				}

				// Runs in finally, so failed requests are traced too.
				BaseController.traceRequestAndSession(servletRequest);
			}

		} catch (final Exception e) {
			ThrowableUtil.create("Request failed: " + new RequestDebugInfo(servletRequest).getRequestInfoWithoutHeaders(), e).log();
		}
	}

	/**
	 * Uses execute when the page requires a session and executeOrCreate otherwise. A
	 * SessionExceptions is ignored only when the logout path ends with the request's servlet path,
	 * that is when the servlet path is a trailing part of the logout path.
	 */
	private static void applySession(final IHttpRequestWrapper servletRequest, final SessionContext reqSessionId, final boolean isSessionRequired) {
		try {
			final SessionExecutor sessionExecutor = ApplicationServer.getInjector().getInstance(WebSessionManager.class)
					.getSessionExecutor();
			if (isSessionRequired) {
				sessionExecutor.execute(servletRequest, reqSessionId);
			} else {
				sessionExecutor.executeOrCreate(servletRequest, reqSessionId);
			}
		} catch (final SessionExceptions e) {
			if ((EJsp.LOGOUT.getPath()).endsWith(servletRequest.getServletPath())) {
				Logs.CLIENT.debug("ignoring SessionException while setting ThreadContext during logout", e);
				return;
			}

			throw e;
		}
	}

	/**
	 * Returns true for a page that requires a session; in a debug build a missing session
	 * parameter for such a page throws instead. A null page or one not requiring a session gives
	 * false.
	 */
	private static boolean checkSessionParameter(final EJsp requestedJsp, final SessionContext reqSessionId) {
		if (requestedJsp != null && requestedJsp.requireSession()) {
			if (reqSessionId.isMissing() && BuildInfo.isDebugBuild()) {
				throw UncheckedException
						.ni("Missing Parameter " + PARAM.synergis_session.toString() + " in the JSP " + requestedJsp.getPath());
			}
			return true;
		}
		return false;
	}

	private static boolean isFlexFlashDenied(final EJsp invokedJsp, final IHttpRequestWrapper servletRequest) {
		return EJsp.FLEXFLASH_PROXY == invokedJsp && !RequestClassifier.isFlexClientRequest(servletRequest);
	}

	private static boolean isSynAdminConfigAllowed(final EJsp invokedJsp, final IHttpRequestWrapper servletRequest) {
		return EJsp.SYNADMIN_PROJECT_CONFIG == invokedJsp && RequestClassifier.isProjectConfigAccessAllowed(servletRequest);
	}

	private static boolean isAdminRequest(final IHttpRequestWrapper servletRequest) {
		return RequestClassifier.isAdminRequest(servletRequest);
	}

	@Override
	public void init(final FilterConfig filterConfig) {
		// A blank or absent parameter leaves excludePattern null.
		final String excludePatternStr = filterConfig.getInitParameter("excludePattern");
		if (StringUtils.isBlank(excludePatternStr)) {
			return;
		}

		try {
			// An invalid pattern is logged as fatal and leaves the field null, and the debug line
			// below is still written.
			excludePattern = Pattern.compile(excludePatternStr);
		} catch (final PatternSyntaxException e) {
			Logs.CONFIG.fatal("Exclude pattern configured in web.xml, for the JspFilter class not recognized: " + e.toString());
			L.log(e);
		}

		if (Logs.CONFIG.isDebugEnabled()) {
			Logs.CONFIG.debug("The JSP pages which matched the exclude pattern '" + excludePatternStr
					+ "' will not be filtered using the JspFilter class");

		}

	}

	private boolean isExcluded(final IHttpRequestWrapper requestWrapper) {
		// no pattern configured (or an invalid one) excludes nothing
		return excludePattern != null && excludePattern.matcher(requestWrapper.getServletPath()).matches();
	}
}
