package com.tormerel.core.controller.jsp;

import com.tormerel.core.connectivity.ClientSideParam;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ParameterType;

import java.util.Collections;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * This is a Util class for jsp view code to access request parameters only.
 */
public class JspUtilParam {

	private JspUtilParam() {
	}

	// =================get Value of Parameter BEGIN==================
	/**
	 * @param request
	 * @return the parameter value, or null if no request wrapper can be
	 *         resolved from the request
	 */
	public static <T extends Enum<T> & ClientSideParam<T>> String getParameterValue(final HttpServletRequest request,
			final T id) {
		// Each accessor returns null (or false, or an empty iterator) when the request yields no
		// wrapper, so JSPs need no null checks on the wrapper themselves.
		final IHttpRequestWrapper httpWrapper = HttpRequestWrapper.fromRequest(request);
		if (httpWrapper == null) {
			return null;
		}
		return httpWrapper.getParameterValue(id);
	}

	public static <T extends Enum<T> & ClientSideParam<T>> String getSafeParameterValue(
			final HttpServletRequest request, final T id) {
		final IHttpRequestWrapper httpWrapper = HttpRequestWrapper.fromRequest(request);
		if (httpWrapper == null) {
			return null;
		}
		// Unlike getParameterValue, this goes through the wrapper's safe lookup with STRING type
		// and yields null instead of a value that does not qualify.
		return httpWrapper.getSafeParameterValueOrNull(id, ParameterType.STRING);
	}

	/**
	 * @return whether HttpParameter 'name' (case-independent) is set to 'unsafe'
	 */
	@SuppressWarnings("unchecked")
	public static boolean isUnsafeParameter(final HttpServletRequest request, final String name) {
		final IHttpRequestWrapper httpWrapper = HttpRequestWrapper.fromRequest(request);
		if (httpWrapper == null) {
			return false;
		}
		// Matching is case-insensitive, so a parameter sent as "Foo" is reported for name "foo".
		// The first match ends the scan.
		for (final Iterator<HttpParam> iter = httpWrapper.getUnsafeParameters(); iter.hasNext();) {
			if (iter.next().getName().equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return safe http-parameters. if the HttpServletRequest was null an empty
	 * iterator is returned.
	 */
	@SuppressWarnings("unchecked")
	public static Iterator<HttpParam> getSafeParameters(final HttpServletRequest request) {
		if (null == request) {
			// The empty map's values view gives a typed empty iterator, so callers can loop
			// without a null check.
			return Collections.<Object, HttpParam>emptyMap().values().iterator();
		}
		final IHttpRequestWrapper wrapper = HttpRequestWrapper.fromRequest(request);
		if (null == wrapper) {
			return Collections.<Object, HttpParam>emptyMap().values().iterator();
		}
		return wrapper.getSafeParameters();
	}

	/**
	 * @return safe http-parameters for JavaScript. if the HttpServletRequest was
	 *         null an empty iterator is returned.
	 */
	@SuppressWarnings("unchecked")
	public static Iterator<HttpParam> getSafeParametersForJavaScript(final HttpServletRequest request) {
		// Same null handling as getSafeParameters; only the source iterator from the wrapper
		// differs.
		if (null == request) {
			return Collections.<Object, HttpParam>emptyMap().values().iterator();
		}
		final IHttpRequestWrapper wrapper = HttpRequestWrapper.fromRequest(request);
		if (null == wrapper) {
			return Collections.<Object, HttpParam>emptyMap().values().iterator();
		}
		return wrapper.getSafeParametersForJavaScript();
	}

	// =================get Value of Parameter END====================

}
