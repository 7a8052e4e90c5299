/*
 * Builds, through toString, the URL prefix for a redirect to the given JSP. The login page goes to
 * the configured secure URL. Other pages use the current subsession's base URL, or an empty string
 * when there is no subsession or its base URL equals the request's own.
 */
package com.tormerel.core.controller;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;

public class LoginRedirect {
	private final IHttpRequestWrapper request;
	private final EJsp jsp;
	
	public LoginRedirect(IHttpRequestWrapper request, EJsp jsp) {
		this.request = request;
		this.jsp = jsp;
	}
	
	@Override
	public String toString() {
		final String url;
		if (jsp == EJsp.LOGIN) {
			url = getSecureUrl(request);
		} else {
			if (Subsessions.getCurrentSession() != null) {
				url = getSubsessionBaseUrl( request);
			} else {
				url = "";
			}
		}
		return url;
	}
	
	private static String getSecureUrl(IHttpRequestWrapper request) {
		final String secureUrl = ApplicationContext2.getSecureUrl();
		try {
			// A secure URL that has a path is used as is; one with no path gets the request's
			// context path appended.
			if (!StringUtils.isBlank(new URL(secureUrl).getPath())) {
				return secureUrl;
			}
			return secureUrl + request.getContextPath();
		} catch (MalformedURLException exception) {
			// A malformed secure URL is logged and then returned unchanged.
			ThrowableUtil.create("Failed to parse the configured secure URL " + secureUrl, exception, LOG_ERROR_CODE.FAILOVER).log();
		}
		return secureUrl;
	}
	
	private static String getSubsessionBaseUrl(IHttpRequestWrapper request) {
		final String result = Subsessions.getCurrentSession().getBaseUrl();
		if (result.equals(request.getBaseUrl())) {
			return "";
		}
		return result;
	}
}
