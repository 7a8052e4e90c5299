/*
 * Base for the package's servlet filters: it wraps each HTTP request and response, hands them to a
 * subclass's doFilter hook, and logs any failure with request details before rethrowing it. A
 * per-thread ProgressLog, the chrono, collects trace and timing messages while the CONTROLLER log
 * is at debug level. startChrono and stopChrono bracket it, and logChrono appends to it from any
 * code on the same thread.
 */
package com.tormerel.core.controller.filter;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;
import com.tormerel.core.util.http.servlet.ServletHttpResponse;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.chrono.ProgressLog;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AFilter implements Filter {

	/**
	 * One slot per thread, shared by every subclass, so all filters running on a thread add to the
	 * same ProgressLog until createChrono replaces it.
	 */
	private static ThreadLocal<Object> chronoHolder = new ThreadLocal<>();
	private static final String CLIENT_ABORT_EXCEPTION = "ClientAbortException";

	public final void doFilter(final ServletRequest servletRequest, final ServletResponse servletResponse, final FilterChain filterChain)
			throws IOException, ServletException {
		
		// Requests that are not HttpServletRequest reach neither the subclass hook nor the filter
		// chain.
		if (servletRequest instanceof HttpServletRequest) {
			IHttpRequestWrapper wrappedRequest = null;			
			try {
				// Stays null if wrapping throws, and logError then logs no request details.
				wrappedRequest = HttpRequestWrapper.fromRequest((HttpServletRequest) servletRequest);
				doFilter(wrappedRequest, ServletHttpResponse.of((HttpServletResponse) servletResponse), filterChain);
			} catch (final RuntimeException e) {
				logError(e, wrappedRequest);
				throw e;

			} catch (final IOException e) {
				// Matched by simple class name only, so any IOException class named
				// ClientAbortException is logged as a client disconnect with the FAILOVER code
				// instead of a plain error; either way it is rethrown.
				if (wrappedRequest != null && CLIENT_ABORT_EXCEPTION.equals(e.getClass().getSimpleName())) {
					ThrowableUtil.create("Connection closed by the client - " + new RequestDebugInfo(wrappedRequest).getRequestInfo(), e, LOG_ERROR_CODE.FAILOVER)
							.log();
				} else {
					logError(e, wrappedRequest);
				}
				throw e;

			} catch (final ServletException e) {
				logError(e, wrappedRequest);
				throw e;

			}
		}
	}

	/**
	 * Package-private, so only filters in this package can implement the hook.
	 */
	abstract void doFilter(IHttpRequestWrapper servletRequest, HttpResponseAccess servletResponse, FilterChain filterChain)
			throws IOException, ServletException;

	/**
	 * With a request, the exception is wrapped together with the request info and logged; without
	 * one it is only added to the chrono.
	 */
	private static void logError(final Exception e, final IHttpRequestWrapper servletRequest) {
		Exception exLog = e;
		if (servletRequest != null) {
			final UncheckedException uncheckedException = ThrowableUtil.create(new RequestDebugInfo(servletRequest).getRequestInfo(), e);
			uncheckedException.log();
			exLog = uncheckedException;
		}
		// Recorded only while chrono is enabled; getChrono creates a supplementary log if none
		// exists, so this never fails on a missing chrono.
		logChrono(exLog.toString());
	}

	@Override
	public void destroy() {
		// do nothing
	}

	/**
	 * Rebuilds the full URL from the request URL plus '?' and the raw query string when there is
	 * one, so a path ending /x.jsp with query a=1 gives .../x.jsp?a=1.
	 */
	protected String getRequestUrl(final IHttpRequestWrapper requestWrapper) {
		final StringBuilder urlBuilder = new StringBuilder(requestWrapper.getServletRequest().getRequestURL());
		if (requestWrapper.getServletRequest().getQueryString() != null) {
			urlBuilder.append("?").append(requestWrapper.getServletRequest().getQueryString());
		}
		return urlBuilder.toString();
	}

	/**
	 * Starts a fresh chrono for this thread, replacing any earlier one.
	 */
	protected static void startChrono() {
		if (isChronoEnabled()) {
			createChrono("filter processing");
		}
	}

	protected static void stopChrono() {
		if (isChronoEnabled()) {
			getChrono().logTo(Logs.CONTROLLER);
		}
	}

	public static void logChrono(final String message) {
		if (isChronoEnabled()) {
			getChrono().add(message);
		}
	}

	private static boolean isChronoEnabled() {
		return Logs.CONTROLLER.isDebugEnabled();
	}

	public static ProgressLog getChrono() {
		Object chrono = chronoHolder.get();
		if (chrono == null) {
			chrono = createChrono("filter processing (supplement)");
		}
		return (ProgressLog) chrono;
	}

	private static ProgressLog createChrono(final String suffix) {
		final ProgressLog chronograph = new ProgressLog(suffix, Logs.UTIL);
		chronoHolder.set(chronograph);
		return chronograph;
	}
}
