/*
 * Ends a user's web session when the portal headers of the current request differ from the header
 * values stored with the user at login. It acts only on non-OPTIONS requests and only when the PVP
 * authentication configuration lists portal session headers. The user is resolved from the web
 * session, and on a mismatch the session is invalidated on the session object, in the
 * WebSessionManager and through the cached request wrapper. The chain is called afterwards whether
 * or not the session expired.
 */
package com.tormerel.core.controller.filter;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.appli.AUTHENTICATION_PVP_Config;
import com.tormerel.core.config.appli.PORTAL_SESSION_HEADERS_Config;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionScopes;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ServletRequestUtils;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.chrono.ProgressLog;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;

import org.apache.commons.lang3.StringUtils;

public class PortalSessionExpiryFilter extends AFilter {

	@Override
	public void init(final FilterConfig filterConfig) throws ServletException {
		// nothing to do here as this filter does not define any parameters
	}

	@Override
	public void doFilter(final IHttpRequestWrapper servletRequest, final HttpResponseAccess servletResponse, final FilterChain filterChain)
			throws IOException, ServletException {

		// OPTIONS requests are passed on without checking the portal session
		if (!servletRequest.getServletRequest().getMethod().equalsIgnoreCase("options") && isPortalSessionHeadersConfigured()) {
			logRequestDetails(servletRequest);

			final Session webSession = ServletRequestUtils.getWebSession(servletRequest);
			AuthorizedUser user;

			user = SessionUserResolver.resolveUser(webSession);
			// Only users for which SessionUserResolver.hasProperties holds are checked.
			if (SessionUserResolver.hasProperties(user) && PortalSessionExpiryFilter.isPortalSessionExpired(user, servletRequest, webSession)) {
				// Invalidate session
				webSession.setState(SessionScopes.WEB_SESSION);
				webSession.invalidate();

				// clean up local session
				ApplicationServer.getInjector().getInstance(WebSessionManager.class).invalidateWebSession(webSession.getSessionId());

				// clean up user in request wrapper
				HttpRequestWrapper.cacheRequest(servletRequest.getServletRequest());

				Logs.AUTHORIZATION.info("PortalSessionExpiryFilter :: Portal Session Expiry triggered :: Websession invalidated.");
			}
		}

		filterChain.doFilter(servletRequest.getServletRequest(), servletResponse.getResponse());
	}

	/**
	 * Walks the config chain and returns false at the first missing level (no config, no PVP
	 * section, no header section) or when the header list is empty.
	 */
	private static boolean isPortalSessionHeadersConfigured() {
		if (UserManagementService.getInstance().getConfig() == null) {
			return false;
		}

		final AUTHENTICATION_PVP_Config cfg = UserManagementService.getInstance().getConfig().getAUTHENTICATION_PVP();
		if (cfg == null) {
			return false;
		}

		final PORTAL_SESSION_HEADERS_Config portalHeadersCfg = cfg.getPORTAL_SESSION_HEADERS();
		if (portalHeadersCfg == null) {
			return false;
		}

		if (portalHeadersCfg.getPORTAL_SESSION_HEADERS().isEmpty()) {
			return false;
		}

		return true;
	}

	/**
	 * Portal Session Expiry will be triggered only by mismatching portal session headers.
	 */

	public static boolean isPortalSessionExpired(final AuthorizedUser user, final IHttpRequestWrapper req, final Session webSession) {

		if (user == null) {
			return false;
		}

		PortalSessionExpiryFilter.logSessionDetails(user, webSession); // should appear only in debug

		// header values recorded for the user
		final Map<String, String> loginHeaders = user.getProperties();
		// The stored header names are the set compared; headers present only on the request are
		// ignored, and an empty map never expires the session.
		String loginHeaderValue, reqHeaderValue;
		for (final String header : loginHeaders.keySet()) {
			reqHeaderValue = req.getHeaderValue(header);
			loginHeaderValue = loginHeaders.get(header);
			// StringUtils.equals counts two nulls as equal: stored 'abc' against request 'abd' or
			// a missing request header (null) expires the session, while a stored null against a
			// missing header does not.
			if (!StringUtils.equals(reqHeaderValue, loginHeaderValue)) {
				Logs.AUTHORIZATION.info(
						String.format(
								"PortalSessionExpiryFilter :: Mismatching portal session headers found :: received header: %s | %s :: login header: %s | %s :: Websession: '%s | %s' will be invalidated...",
								header, reqHeaderValue, header, loginHeaderValue, webSession.getSessionId(), user.getIdentifier()));
				// Returns on the first mismatch, so at most one header is reported.
				return true;
			}
		}

		return false;
	}

	/**
	 * Builds one debug entry with url, path, referer, method, every parameter and every header,
	 * and the ProgressLog is closed by try-with-resources when done. getParameter and getHeader
	 * return only the first value of a multi-valued name.
	 */
	private static void logRequestDetails(final IHttpRequestWrapper requestWrapper) {
		if (Logs.AUTHORIZATION.isDebugEnabled()) {
			try (ProgressLog chrono = new ProgressLog("PortalSessionExpiryFilter :: ", Logs.AUTHORIZATION)) {
				chrono.add("url: " + requestWrapper.getBaseUrl());
				chrono.add("resource: " + requestWrapper.getServletRequest().getServletPath());
				chrono.add("referer: " + requestWrapper.getReferer());
				chrono.add("method: " + requestWrapper.getServletRequest().getMethod());
				String name, value;
				chrono.add("\nparameters:");
				final Enumeration<String> paramNames = requestWrapper.getServletRequest().getParameterNames();
				while (paramNames.hasMoreElements()) {
					name = paramNames.nextElement();
					value = requestWrapper.getServletRequest().getParameter(name);
					chrono.add(String.format("%s = %s", name, value));
				}
				chrono.add("\nheaders:");
				final Enumeration<String> headerNames = requestWrapper.getServletRequest().getHeaderNames();
				while (headerNames.hasMoreElements()) {
					name = headerNames.nextElement();
					value = requestWrapper.getServletRequest().getHeader(name);
					chrono.add(String.format("%s = %s", name, value));
				}
			}
		}
	}

	/**
	 * Debug-only dump of the subsession and websession ids, user id and name, and every stored
	 * portal header.
	 */
	private static void logSessionDetails(final AuthorizedUser user, final Session webSession) {
		if (Logs.AUTHORIZATION.isDebugEnabled()) {
			String name, value;
			try (ProgressLog chrono = new ProgressLog("PortalSessionExpiryFilter :: ", Logs.AUTHORIZATION)) {
				chrono.add("user subsession id: " + webSession.getKey().getIdentifier());
				chrono.add("user websession id: " + webSession.getSessionId().getIdentifier());
				chrono.add("user id: " + user.getIdentifier());
				chrono.add("user info: " + user.getUsername());

				chrono.add("\nportal session headers:");
				for (final Map.Entry<String, String> userData : user.getProperties().entrySet()) {
					name = userData.getKey();
					value = userData.getValue();
					chrono.add(String.format("%s = %s", name, value));
				}
			}

		}
	}
}
