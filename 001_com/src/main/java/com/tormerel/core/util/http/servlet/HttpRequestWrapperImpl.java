/*
 * Wraps one servlet request and answers higher-level questions about it: paths, client address,
 * locales, encoding, typed parameters, cookies and web-session handling. Header, attribute and
 * parameter access is delegated to helper objects built from this wrapper on first use and then
 * cached in fields. The session wrapper is likewise created once and reused until
 * invalidateWebSessionAndCreateNewOne replaces the session. All parameter lookups go through the
 * same helper, and resolveParameterValue adds type parsing plus a consistency check across
 * repeated values.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.session.UserPredicates;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.connectivity.NamedOption;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.controller.EInternalRequestAttribute;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.sessionmanagement.websession.WebsessionIds;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.util.IHttpHeader;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class HttpRequestWrapperImpl implements com.tormerel.core.util.http.servlet.IHttpRequestWrapper {

	/**
	 * The servlet container's default session cookie name, used only as a fallback in
	 * getWebsessionId.
	 */
	private static final String	SESSION_COOKIE_NAME	= "JSESSIONID";

	private static final String	POST_METHOD			= "POST";

	/**
	 * Compared with the servlet path after its leading slash has been stripped.
	 */
	private static final String	ADDINS_PATH_PREFIX	= "client_workspace/addins/";

	private static final Logger	logger				= Logs.CONTROLLER;

	private final HttpServletRequest				servletRequest;
	private HttpParameters								parameterHelper;
	private HttpHeaders2								headerHelper;
	private RequestAttributeAccessor					attributeHelper;
	/**
	 * Replaced by invalidateWebSessionAndCreateNewOne, so after a session swap it wraps the new
	 * session.
	 */
	protected com.tormerel.core.util.http.servlet.HttpSessionWrapper	servletSessionWrapper;

	protected HttpRequestWrapperImpl(HttpServletRequest servletRequest) {
		this.servletRequest = servletRequest;
	}

	@Override
	public HttpServletRequest getServletRequest() {
		return servletRequest;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getServletPath()
	 */
	@Override
	public String getServletPath() {
		String pathServlet = getServletRequest().getServletPath();
		// Strips one leading slash: "/client_workspace/addins/a.js" becomes
		// "client_workspace/addins/a.js", the form that isAddinsPath and toString expect.
		if (pathServlet != null && pathServlet.startsWith("/")) {
			pathServlet = pathServlet.substring(1, pathServlet.length());
		}
		return pathServlet;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getContextPath()
	 */
	@Override
	public String getContextPath() {
		return getServletRequest().getContextPath();
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getBaseUrl()
	 */
	@Override
	public String getBaseUrl() {
		String pathContent = getServletRequest().getRequestURL().toString();
		String pathServlet = getServletRequest().getRequestURI();
		return pathContent.substring(0, pathContent.lastIndexOf(pathServlet)) + getContextPath();
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getQueryString()
	 */
	@Override
	public String getQueryString() {
		String query = servletRequest.getQueryString();
		// Null or whitespace-only query strings become empty, so callers never receive null.
		if (StringUtils.isBlank(query)) {
			query = "";
		}
		return query;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getRequestedWebsessionId()
	 */
	@Override
	public SessionState getRequestedWebsessionId() {
		return WebsessionIds.fromIdentifier(servletRequest.getRequestedSessionId());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getReferer()
	 */
	@Override
	public String getReferer() {
		// The referer request parameter takes precedence; the header is read, under either name
		// form, only when the parameter is blank.
		String result = getParameterValue(PARAM.referer);
		if (StringUtils.isBlank(result)) {
			result = headers().getFirstHeader(EHttpRequestHeader.REFERER_L, EHttpRequestHeader.REFERER_U);
		}
		return result;
	}

	@Override
	public Optional<String> getRestApiKey() {
		return Optional.ofNullable(getParameterValue(PARAM.restapikey));
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getWebsessionId()
	 */
	@Override
	public SessionState getWebsessionId() {
		// getOrCreateServletSessionWrapper builds a wrapper on first use, and
		// HttpServletRequest.getSession() creates a session if none exists; the JSESSIONID cookie
		// is read only when that call yields null.
		if (getOrCreateServletSessionWrapper() != null) {
			return getOrCreateServletSessionWrapper().getWebsessionId();
		} else {
			Optional<Cookie> cookie = findCookie(SESSION_COOKIE_NAME);
			if (cookie.isPresent()) {
				return WebsessionIds.fromIdentifier(cookie.get().getValue());
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getIpAddress()
	 */
	@Override
	public String getIpAddress() {
		String ipAddress = getServletRequest().getRemoteAddr();
		try {
			// check if reverse proxy forwarded the client IP address to us in a header.
			String ipAddressFromHeader = headers().getHeader3(EHttpRequestHeader.REVERSE_PROXY_CLIENT);
			if (ipAddressFromHeader != null) {
				return ipAddressFromHeader;
			}

			InetAddress inetAddress = InetAddress.getByName(ipAddress);
			ipAddress = inetAddress.getHostAddress();
			return ipAddress;
		} catch (Exception e) {
			// Any failure is rethrown with the remote address in the message.
			throw ThrowableUtil.create("Unexpected remote Internet address " + ipAddress, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getAuthType()
	 */
	@Override
	public String getAuthType() {
		return getServletRequest().getAuthType();
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getLocales()
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Locale> getLocales() {
		if (null == getServletRequest()) {
			return Collections.emptyList();
		}

		// Copies the enumeration into a new list; a missing request or enumeration gives an empty
		// list rather than null.
		Enumeration<Locale> locales = getServletRequest().getLocales();
		if (null == locales) {
			return Collections.emptyList();
		}

		List<Locale> list = new ArrayList<>();
		while (locales.hasMoreElements()) {
			list.add(locales.nextElement());
		}
		return list;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getEncoding()
	 */
	@Override
	public TextEncoding getEncoding() {
		String charSet = getServletRequest().getCharacterEncoding();
		if (StringUtils.isNotBlank(charSet)) {
			// Matches the declared charset name case-insensitively against each TextEncoding; a
			// blank or unrecognised name falls back to WESTERN_EUROPEAN, which is logged only at
			// debug level.
			for (TextEncoding textEncoding : TextEncoding.values()) {
				if (textEncoding.getCharsetName().equalsIgnoreCase(charSet)) {
					return textEncoding;
				}
			}
		}

		TextEncoding defaultCharset = TextEncoding.WESTERN_EUROPEAN;
		if (Logs.ENCODING.isDebugEnabled()) {
			Logs.ENCODING.debug("HTTP request encoding '" + charSet + "' not recognized. Use the default servlet charset '" + defaultCharset.getCharsetName() + "' instead.");
		}
		return defaultCharset;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#isPost()
	 */
	@Override
	public boolean isPost() {
		return POST_METHOD.equalsIgnoreCase(servletRequest.getMethod());
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getOrCreateServletSessionWrapper()
	 */
	@Override
	public com.tormerel.core.util.http.servlet.HttpSessionWrapper getOrCreateServletSessionWrapper() {
		// Created once per wrapper; getSession() creates a servlet session when none exists, so
		// calling this has that side effect.
		if (servletSessionWrapper == null) {
			HttpSession session = getServletRequest().getSession();
			servletSessionWrapper = new com.tormerel.core.util.http.servlet.HttpSessionWrapper(session);
		}
		return servletSessionWrapper;
	}

	@Override
	public String getHeaderValue(IHttpHeader headerName) {
		return headers().getHeader3(headerName);
	}

	@Override
	public String getHeaderValue(String headerName) {
		return headers().getHeader2(headerName);
	}

	@Override
	public String getAttributeValue(com.tormerel.core.util.http.servlet.GlobalNameProvider attributeName) {
		return attributes().getAttribute2(attributeName);
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getSessionTimeoutInSeconds()
	 */
	@Override
	public int getSessionTimeoutInSeconds() {
		return getOrCreateServletSessionWrapper().getTimeoutInSeconds();
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getSafeParameters()
	 */
	@Override
	public Iterator<HttpParam> getSafeParameters() {
		return parameters().getSafeParameters();
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getSafeParametersForJavaScript()
	 */
	@Override
	public Iterator<HttpParam> getSafeParametersForJavaScript() {
		return parameters().getSafeParametersForJavaScript();
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getUnsafeParameters()
	 */
	@Override
	public Iterator<HttpParam> getUnsafeParameters() {
		return parameters().getUnsafeParameters();
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getParameter(T)
	 */
	@Override
	public <T extends Enum<T> & NamedOption<T>> HttpParam getParameter(T namedOption) {
		// Returns the first HttpParam matching the exact name, or null when there is none; the
		// case-insensitive variant wraps the same lookup in Optional.
		return getFirstParameter(namedOption, true);
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getParameterCaseInsensitive(T)
	 */
	@Override
	public <T extends Enum<T> & NamedOption<T>> Optional<HttpParam> getParameterCaseInsensitive(T namedOption) {
		return Optional.ofNullable(getFirstParameter(namedOption, false));
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getAllParameters(T)
	 */
	@Override
	public <T extends Enum<T> & NamedOption<T>> List<Parameter2> getAllParameters(T namedOption) {
		return parameters().getNameValuePairs(namedOption, false);
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getParameterValue(T)
	 */
	@Override
	public <T extends Enum<T> & NamedOption<T>> String getParameterValue(T namedOption) {
		// Parsed with the option's own value type; resolveParameterValue decides how repeated
		// values are handled.
		return resolveParameterValue(namedOption, namedOption.getType(), true);
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getParameterValueCaseInsensitive(T)
	 */
	@Override
	public <T extends Enum<T> & NamedOption<T>> String getParameterValueCaseInsensitive(T namedOption) {
		return resolveParameterValue(namedOption, namedOption.getType(), false);
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#getSafeParameterValueOrNull(T, com.tormerel.core.util.http.servlet.ParameterValueType)
	 */
	@Override
	public <T extends Enum<T> & NamedOption<T>> String getSafeParameterValueOrNull(T namedOption, ParameterValueType valueType) {
		// When the option has a value flagged as unsafe, that value is written into the warning
		// and null is returned instead of throwing.
		if (parameters().hasUnsafeParameter(namedOption)) {
			ThrowableUtil.logWarning(Logs.CLIENT,
					"Rejecting the HTTP parameter '" + namedOption + "' which value '" + resolveParameterValue(namedOption, valueType, true) + "' contains possible XSS threat", null);
			return null;
		}
		return resolveParameterValue(namedOption, valueType, true);
	}

	@Override
	public void setAttributeCurrentTimestamp() {
		// Stores milliseconds since the epoch as a decimal string.
		attributes().setAttribute2(EInternalRequestAttribute.timestamp, String.valueOf(System.currentTimeMillis()));
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#setSessionTimeoutInSeconds(int)
	 */
	@Override
	public void setSessionTimeoutInSeconds(int idleTime) {
		getOrCreateServletSessionWrapper().setTimeoutInSeconds(idleTime);
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.core.util.http.servlet.IHttpRequestWrapper#checkForValidAdminSessionOrThrowException()
	 */
	@Override
	public void checkForValidAdminSessionOrThrowException() {
		// Passes when a registered web session exists and is running, or when a subsession's
		// authorization satisfies the isSynAdmin predicate; otherwise throws with
		// REQUEST_FORBIDDEN.
		Optional<SessionRegistry> sessionRegistry = Websessions.findSession(this);
		if (sessionRegistry.isPresent() && sessionRegistry.get().isRunning()) {
			return;
		}

		Session subSession = HttpClientUtil.getSubsession(this);
		if (subSession != null) {
			SessionAuthorization auth = ReloadGuard.fromSession(subSession);
			if (auth != null && UserPredicates.isSynAdmin().test(auth)) {
				return;
			}
		}

		throw new UncheckedException("Administration login required", null, LOG_ERROR_CODE.REQUEST_FORBIDDEN);
	}

	@Override
	public void throwExceptionIfAnyUnsafeXssParameterIsPresent() {
		// skip check for add-in resources.
		if (isAddinsPath()) {
			return;
		}
		// Throws from the parameter helper when any parameter is flagged unsafe; add-in paths
		// never reach here.
		parameters().throwIfUnsafe();
	}

	Optional<Cookie> findCookie(String cookieName) {
		if (StringUtils.isBlank(cookieName)) {
			return Optional.empty();
		}
		Cookie[] cookies = getServletRequest().getCookies();
		if (cookies == null) {
			return Optional.empty();
		}
		// Cookie names compare case-sensitively, and the first cookie with that name wins.
		return Arrays.stream(cookies).filter(c -> c.getName().equals(cookieName)).findFirst();
	}

	/**
	 * Each helper is built from this wrapper on first use and cached for the wrapper's lifetime.
	 */
	private HttpHeaders2 headers() {
		if (headerHelper == null) {
			headerHelper = HttpHeaders2.of(this);
		}
		return headerHelper;
	}

	private RequestAttributeAccessor attributes() {
		if (attributeHelper == null) {
			attributeHelper = RequestAttributeAccessor.of(this);
		}
		return attributeHelper;
	}

	private HttpParameters parameters() {
		if (parameterHelper == null) {
			parameterHelper = HttpParameters.of(this);
		}
		return parameterHelper;
	}

	/**
	 * Parses the first value with valueType and, when the name occurs more than once, parses every
	 * occurrence and throws HttpParameterDuplicateException if one with exactly the same name as
	 * the first parses to a different value. Example: id=5&id=5 yields "5", id=5&id=6 throws, and
	 * a case-insensitive lookup of id=5&ID=6 yields "5" because the names differ.
	 */
	private <T extends Enum<T> & NamedOption<T>> String resolveParameterValue(T namedOption, ParameterValueType valueType, boolean caseSensitivePayloadName) {
		List<Parameter2> nameValuePairs = parameters().getNameValuePairs(namedOption, caseSensitivePayloadName);
		if (nameValuePairs.isEmpty()) {
			return null;
		}

		Parameter2 firstNameValuePair = nameValuePairs.get(0);
		Object firstValue = valueType.parse(firstNameValuePair.getValue());
		// A first value that parses to null yields null without inspecting the remaining
		// occurrences.
		if (firstValue == null) {
			return null;
		}

		if (nameValuePairs.size() > 1) {
			for (Parameter2 otherNameValuePair : nameValuePairs) {
				Object otherValue = valueType.parse(otherNameValuePair.getValue());
				// The first pair is also visited by the loop, but it equals itself and so never
				// triggers the exception.
				if (!firstValue.equals(otherValue) && otherNameValuePair.getName().equals(firstNameValuePair.getName())) {
					throw new HttpParameterDuplicateException(this, namedOption, firstValue, otherValue);
				}
			}
			if (logger.isTraceEnabled()) {
				logger.trace(String.format("The parameter %s is specified multiple times in the request: %s", namedOption.toString(), nameValuePairs.toString()));
			}
		}

		// The parsed value's toString is returned, which may differ from the raw text.
		return firstValue.toString();
	}

	@SuppressWarnings("unchecked")
	private <T extends Enum<T> & NamedOption<T>> HttpParam getFirstParameter(T namedOption, boolean caseSensitivePayloadName) {
		List<HttpParam> httpParams = getParameters(namedOption, caseSensitivePayloadName);
		if (CollectionUtils.isEmpty(httpParams)) {
			return null;
		}
		return httpParams.get(0);
	}

	private <T extends Enum<T> & NamedOption<T>> List<HttpParam> getParameters(T namedOption, boolean caseSensitivePayloadName) {
		return parameters().getParameters(namedOption, caseSensitivePayloadName);
	}

	private boolean isAddinsPath() {
		String pathServlet = getServletPath();
		// A null-safe prefix test on the slash-stripped servlet path.
		return pathServlet != null && pathServlet.startsWith(ADDINS_PATH_PREFIX);
	}

	@Override
	public String toString() {
		String pathServlet = getServletPath();
		// Keeps only the last path segment: "client_workspace/addins/a.js" becomes "a.js"; a path
		// without a slash is returned whole.
		int idxOfLastHyphen = pathServlet.lastIndexOf('/');
		if (idxOfLastHyphen > -1 && idxOfLastHyphen < pathServlet.length()) {
			pathServlet = pathServlet.substring(idxOfLastHyphen + 1);
		}
		return pathServlet;
	}

	/**
	 * <p>
	 * Invalidates the current session and creates a new one. If the httpSession is new then no invalidation is performed.
	 * </p>
	 */
	@Override
	public void invalidateWebSessionAndCreateNewOne() {
		// getSession(false) never creates a session, so a request without one is left untouched.
		HttpSession httpSession = servletRequest.getSession(false);

		if (httpSession == null || httpSession.isNew()) {
			return;
		}

		SessionState newWebSessionId = WebsessionIds.fromIdentifier(httpSession.getId());
		// Ensures servletSessionWrapper is set before it is dereferenced below.
		getOrCreateServletSessionWrapper();
		// A mismatch between the wrapper's id and the live session id is only logged at debug
		// level; the swap proceeds regardless.
		if (!newWebSessionId.equals(servletSessionWrapper.getWebsessionId())) {
			ThrowableUtil.logDebug(Logs.USER, "Expected websession id " + servletSessionWrapper.getWebsessionId() + " but found " + newWebSessionId, null);
		}

		// Attributes must be captured before invalidate, which unbinds them from the old session.
		Map<String, Object> originalAttributes = servletSessionWrapper.getAllAttributes();

		httpSession.invalidate();

		// The wrapper is replaced so the cached field no longer refers to the invalidated session,
		// and the saved attributes are copied into the new session.
		httpSession = servletRequest.getSession(true);
		servletSessionWrapper = new com.tormerel.core.util.http.servlet.HttpSessionWrapper(httpSession);
		servletSessionWrapper.putAll(originalAttributes);
	}

	/**
	 * <p>
	 * Returns true if the request has no session or a new one.
	 * </p>
	 */
	@Override
	public boolean hasNewSession() {
		// Uses getSession(false), so asking never creates a session.
		HttpSession httpSession = servletRequest.getSession(false);

		return httpSession == null || httpSession.isNew();
	}
}
