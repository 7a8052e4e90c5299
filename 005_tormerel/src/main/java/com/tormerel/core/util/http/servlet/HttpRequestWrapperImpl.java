package com.tormerel.core.util.http.servlet;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.context.AdminPermission;
import com.tormerel.core.authorization.context.AuthContext;
import com.tormerel.core.authorization.context.LoginContext;
import com.tormerel.core.connectivity.ClientSideParam;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.controller.EInternalRequestAttribute;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionId;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.websession.WebSessionFactory;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.CharsetName;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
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

import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * A wrapper around an {@link javax.servlet.http.HttpServletRequest} to provide typed values of
 * parameters as Strings, and special attributes like IP address, origin etc.
 */
public class HttpRequestWrapperImpl implements IHttpRequestWrapper {

  /**
   * Name of the servlet container's session cookie; it is read only when no session wrapper is
   * available.
   */
  private static final String JSESSIONID_COOKIE_NAME = "JSESSIONID";

  private static final String POST_METHOD = "POST";
  /**
   * Compared with the servlet path after its leading slash is stripped, so the prefix has no
   * leading slash itself.
   */
  private static final String ADDINS_PATH_PREFIX = "client_workspace/addins/";

  private static final Logger LOGGER = Logs.CONTROLLER;

  /**
   * Every accessor reads from this request. Headers, attributes and parameters are built from it
   * on first use and then cached.
   */
  private final HttpServletRequest servletRequest;
  // lazy initializations
  private FilteredHttpParams parameters;
  private RequestHeaders headers;
  private RequestAttributes attributes;

  /**
   * Set on first session access and replaced when the web session is invalidated and recreated.
   */
  protected WebSessionAccess httpSessionWrapper;


  /**
   * Constructs the wrapper for the given {@link javax.servlet.http.HttpServletRequest}.
   */
  protected HttpRequestWrapperImpl(HttpServletRequest servletRequest) {
    this.servletRequest = servletRequest;
  }

  @Override
  public HttpServletRequest getServletRequest() {
    return servletRequest;
  }

  /**
   * Calls the servlet's {@link javax.servlet.http.HttpServletRequest#getServletPath()} but strips
   * off the leading slash.
   *
   * @return servlet path without leading slash
   */
  @Override
  public String getServletPath() {
    // For example, "/admin/login" becomes "admin/login". Several leading slashes are all removed.
    return StringUtils.stripStart(getServletRequest().getServletPath(), "/");
  }

  /**
   * Calls the servlet's {@link javax.servlet.http.HttpServletRequest#getContextPath()}.
   *
   * @return context path of the request
   */
  @Override
  public String getContextPath() {
    return getServletRequest().getContextPath();
  }

  /**
   * Calculate base url of current request.
   *
   * @return the base url as scheme://host:port/ctxpath
   */
  @Override
  public String getBaseUrl() {
    String requestUrl = getServletRequest().getRequestURL().toString();
    String requestUri = getServletRequest().getRequestURI();
    String serverRoot = requestUrl.substring(0, requestUrl.lastIndexOf(requestUri));
    return serverRoot + getContextPath();
  }

  /**
   * Returns the query string of the HTTP request as a String
   *
   * @return query string
   */
  @Override
  public String getQueryString() {
    // Never null: a missing or blank query string becomes "".
    return StringUtils.defaultIfBlank(servletRequest.getQueryString(), "");
  }


  /**
   * Returns the value of the Servlet session identifier according to the current request.
   *
   * @return the websession Id or null if no websession can be found
   */
  @Override
  public SessionId getRequestedWebsessionId() {
    return WebSessionFactory.createSessionId(servletRequest.getRequestedSessionId());
  }

  /**
   * Returns the URL that was transmitted as 'referer' in the HTTP request.
   *
   * @return Returns the url or <code>null</code> if neither parameter nor header is present
   */
  @Override
  public String getReferer() {
    // A referer request parameter takes precedence over the header. Both header spellings are
    // tried, in that order.
    String ref = getParameterValue(PARAM.referer);
    if (StringUtils.isBlank(ref)) {
      ref = getHeaders().getFirstHeaderValue(EHttpRequestHeader.REFERER_L, EHttpRequestHeader.REFERER_U);
    }

    return ref;
  }

  /**
   * Gets the value of the REST API key from the URL parameter.
   */
  @Override
  public Optional<String> getRestApiKey() {
    // Read from the request parameters only, with case-sensitive name matching. An absent
    // parameter yields an empty Optional.
    return Optional.ofNullable(getParameterValue(PARAM.restapikey));
  }

  /**
   * Returns the value of the Session ID for the current Website.
   *
   * @return the current session id or <code>null</code>. <b>Note:</b> This might <b>not</b> be the
   * requested session id
   */
  @Override
  public SessionId getWebsessionId() {
    SessionId sessionId = null;
    // getOrCreateServletSessionWrapper creates a servlet session if none exists, so calling this
    // method can create one.
    if (getOrCreateServletSessionWrapper() != null) {
      sessionId = getOrCreateServletSessionWrapper().getSessionId();
    } else {
      Optional<Cookie> cookie = findCookie(JSESSIONID_COOKIE_NAME);
      if (cookie.isPresent()) {
        sessionId = WebSessionFactory.createSessionId(cookie.get().getValue());
      }
    }
    return sessionId;
  }

  /**
   * Returns the IP address of the host which made the request. This may be the remote server's
   * address, or in case of a reverse proxy this may be set by the reverse proxy within the request.
   */
  @Override
  public String getIpAddress() {
    String ipAddress = getServletRequest().getRemoteAddr();
    try {
      // A value from the reverse proxy header replaces the remote address as sent, without the
      // parsing and normalization below.
      String reverseProxyAddress = getHeaders().getHeaderValueFor(EHttpRequestHeader.REVERSE_PROXY_CLIENT);
      if (reverseProxyAddress != null) {
        ipAddress = reverseProxyAddress;
      } else {
        // Ensure that the address can be parsed and is normalized
        InetAddress inetAddr = InetAddress.getByName(ipAddress);
        ipAddress = inetAddr.getHostAddress();
      }
    } catch (Exception ex) {
      // An address that cannot be parsed is rethrown as an unchecked exception that carries the
      // raw value.
      throw ThrowableUtil.toUncheckedException("Unexpected remote Internet address " + ipAddress, ex);
    }
    return ipAddress;
  }

  @Override
  public String getAuthType() {
    return getServletRequest().getAuthType();
  }

  /**
   * Returns a list of all the preferred {@link java.util.Locale}s that the servlet in which the
   * servlet request was created will accept.
   *
   * @return List <code>Locale</code>s
   */
  @Override
  public List<Locale> getLocales() {
    List<Locale> result;
    // Yields an empty list, never null, when the request or its locale enumeration is missing.
    if (null == getServletRequest()) {
      result = Collections.emptyList();
    } else {
      Enumeration<Locale> enumLocales = getServletRequest().getLocales();
      if (null == enumLocales) {
        result = Collections.emptyList();
      } else {
        result = new ArrayList<>();
        while (enumLocales.hasMoreElements()) {
          result.add(enumLocales.nextElement());
        }
      }
    }
    return result;
  }

  /**
   * Returns the encoding from the client.
   *
   * @return A valid {@link com.tormerel.core.util.CharsetName} representing the encoding or its
   * default value. Never <code>null</code>.
   */
  @Override
  public CharsetName getEncoding() {
    String charset = getServletRequest().getCharacterEncoding();
    if (StringUtils.isNotBlank(charset)) {
      // Matching is case-insensitive, so a charset name with different case in the request still
      // finds its constant.
      for (CharsetName cs : CharsetName.values()) {
        if (cs.getName().equalsIgnoreCase(charset)) {
          return cs;
        }
      }
    }
    // Blank or unknown encodings fall back to this default. The fallback is logged only at debug
    // level.
    CharsetName encoding = CharsetName.WESTERN_EUROPEAN;
    if (Logs.ENCODING.isDebugEnabled()) {
      Logs.ENCODING.debug(
          "HTTP request encoding '" + charset + "' not recognized. Use the default servlet charset "
              + "'" + encoding.getName() + "' instead.");
    }
    return encoding;
  }

  /**
   * Returns whether the HTTP method of the request is POST
   *
   * @return <code>true</code> if and only if the HTTP method is POST
   */
  @Override
  public boolean isPost() {
    // Case-insensitive, so "post" also counts.
    return POST_METHOD.equalsIgnoreCase(servletRequest.getMethod());
  }

  @Override
  public WebSessionAccess getOrCreateServletSessionWrapper() {
    if (httpSessionWrapper == null) {
      // getSession() without an argument creates a servlet session if none exists, so any caller
      // of this method may start a new session.
      httpSessionWrapper = new HttpSessionWrapper(getServletRequest().getSession());
    }
    return httpSessionWrapper;
  }

  /**
   * Returns the header value as found in the request for the given {@link
   * com.tormerel.util.IHttpHeader}.
   *
   * @param headerName should not contain illegal characters (again as per http spec!)
   * @return the found header value or <code>null</code> in case of non existing headers
   */
  @Override
  public String getHeaderValue(IHttpHeader headerName) {
    return getHeaders().getHeaderValueFor(headerName);
  }

  /**
   * Returns the header value as found in the request for the given header name.
   *
   * @param headerName should not contain illegal characters (again as per http spec!)
   * @return the found header value or <code>null</code> in case of non existing headers
   */
  @Override
  public String getHeaderValue(String headerName) {
    return getHeaders().getHeaderValue(headerName);
  }

  /**
   * Returns the value for the given attribute from the servlet request. For instance:
   * <code>
   * getAttributeValue(ServletForwardAttribute.servlet_forward)
   * </code>
   *
   * @param attributeName the name of the attribute to retrieve
   */
  @Override
  public String getAttributeValue(GlobalNamed attributeName) {
    return getAttributes().getAttribute(attributeName);
  }

  /**
   * Returns the session timeout of the session in seconds.
   *
   * @return session timeout in seconds
   */
  @Override
  public int getSessionTimeoutInSeconds() {
    // Goes through getOrCreateServletSessionWrapper, so reading the timeout can create a session.
    return getOrCreateServletSessionWrapper().getMaxInactiveInterval2();
  }

  /**
   * Returns an iterator over this request's safe parameters (i.e. parameters that are "safe" to be
   * valued on the server side)
   */
  @Override
  public Iterator<HttpParam> getSafeParameters() {
    // Parameters are built from the servlet request on the first call of any parameter accessor
    // and reused afterwards.
    return getOrCreateParameters().primaryIterator();
  }


  @Override
  public Iterator<HttpParam> getSafeParametersForJavaScript() {
    return getOrCreateParameters().secondaryIterator();
  }

  /**
   * Returns an iterator over this request's unsafe parameters
   */
  @Override
  public Iterator<HttpParam> getUnsafeParameters() {
    return getOrCreateParameters().fallbackIterator();
  }

  /**
   * Returns the first request parameter that matches the given {@link ClientSideParam} or
   * <code>null</code> if no such parameter exists in the request.
   */
  @Override
  public <T extends Enum<T> & ClientSideParam<T>> HttpParam getParameter(T name) {
    // Case-sensitive name match; null when nothing matches.
    return findParameter(name, true);
  }

  /**
   * Returns the first request parameter that matches the given name or an empty Optional if no
   * such parameter exists in the request.
   */
  @Override
  public <T extends Enum<T> & ClientSideParam<T>> Optional<HttpParam> getParameterCaseInsensitive(
      T name) {
    return Optional.ofNullable(findParameter(name, false));
  }

  @Override
  public <T extends Enum<T> & ClientSideParam<T>> List<NameValuePair2> getAllParameters(T name) {
    // Case-insensitive match that returns every matching pair, including duplicates.
    return getOrCreateParameters().getNameValuePairs(name, false);
  }

  /**
   * Returns the first request parameter value that matches the given {@link ClientSideParam} or
   * <code>null</code> if no such parameter exists in the request. If there are parameters that
   * match the given name but have a different value, an exception is thrown.
   */
  @Override
  public <T extends Enum<T> & ClientSideParam<T>> String getParameterValue(T name) {
    // Converts with the type declared by the parameter constant itself.
    return getParameterValue2(name, name.getType(), true);
  }

  /**
   * Returns the first request parameter value that matches the given name or <code>null</code> if
   * no such parameter exists in the request. If there are parameters that match the given name but
   * have a different value, an exception is thrown.
   */
  @Override
  public <T extends Enum<T> & ClientSideParam<T>> String getParameterValueCaseInsensitive(
      T name) {
    return getParameterValue2(name, name.getType(), false);
  }

  /**
   * Returns the first request parameter value that matches the given name or <code>null</code> if
   * no such parameter exists in the request. In case the parameter is NOT safe, then
   * <code>null</code> is returned instead.
   */
  @Override
  public <T extends Enum<T> & ClientSideParam<T>> String getSafeParameterValueOrNull(
      T name, ParameterType type) {
    if (getOrCreateParameters().containsName(name)) {
      // The value for the log message goes through getParameterValue2, so conflicting duplicates
      // can still throw here.
      ThrowableUtil.logWarning(Logs.CLIENT,
          "Rejecting the HTTP parameter '" + name + "' which value '" + getParameterValue2(name,
              type, true) + "' contains possible XSS threat", null);
      return null;
    }
    return getParameterValue2(name, type, true);
  }

  /**
   * Puts an attribute containing the current system time into the servlet request.
   */
  @Override
  public void setAttributeCurrentTimestamp() {
    // Stored as milliseconds since the epoch, in decimal text.
    getAttributes().setAttribute(EInternalRequestAttribute.timestamp, String.valueOf(System.currentTimeMillis()));
  }

  /**
   * Sets/changes the session timeout for the session of this request.
   *
   * @param timeoutInSeconds the new session timeout in seconds.
   */
  @Override
  public void setSessionTimeoutInSeconds(int timeoutInSeconds) {
    getOrCreateServletSessionWrapper().setMaxInactiveInterval2(timeoutInSeconds);
  }


  @Override
  public void checkForValidAdminSessionOrThrowException() {
    // A running session registry for this request is enough. The admin permission check below is
    // reached only without one.
    final SessionRegistry sessionRegistry = ApplicationServer.getInjector()
        .getInstance(WebSessionManager.class).findSession(this).orElse(null);
    if (sessionRegistry != null && sessionRegistry.isRunning()) {
      // find a signed-on admin session
      return;
    }
    // Otherwise the login of the application web session must pass the admin predicate. A missing
    // session or login context falls through to the exception.
    final Session appSession = ServletRequestUtils.getWebSession(this);
    if (appSession != null) {
      final LoginContext loginContext = AuthContext.fromSession(appSession);
      if (loginContext != null && AdminPermission.predicate().test(loginContext)) {
        return;
      }
    }
    throw new UncheckedException("Administration login required", null, LOG_ERROR_CODE.REQUEST_FORBIDDEN);

  }

  /**
   * Check the {@code HttpRequestWrapper} contains any unsafe parameters and throw exception if yes.
   */
  @Override
  public void throwExceptionIfAnyUnsafeXssParameterIsPresent() {
    // Requests under the addins path are not checked for XSS at all.
    if (isAddinsRequest()) {
      return;
    }
    getOrCreateParameters().validateNoXss();
  }

  Optional<Cookie> findCookie(String name) {
    // Blank names and requests without cookies (getCookies returns null) yield empty. Otherwise
    // the first cookie with the exact name wins.
    if (StringUtils.isBlank(name)) {
      return Optional.empty();
    }
    Cookie[] cookies = getServletRequest().getCookies();
    if (cookies == null) {
      return Optional.empty();
    }
    return Arrays.stream(cookies)
        .filter(c -> c.getName().equals(name))
        .findFirst();
  }

  private RequestHeaders getHeaders() {
    if (null == headers) {
      headers = RequestHeaders.of(this);
    }
    return headers;
  }

  private RequestAttributes getAttributes() {
    if (null == attributes) {
      attributes = RequestAttributes.of(this);
    }
    return attributes;
  }

  /**
   * Safely initializes the http parameters of this request wrapper
   */
  protected FilteredHttpParams getOrCreateParameters() {
    // Built once on first call and kept for the wrapper's lifetime.
    if (null == parameters) {
      parameters = createParameters();
    }
    return parameters;
  }

  private FilteredHttpParams createParameters() {
    return new FilteredHttpParams(createListOfParametersFromServletRequest());
  }

  protected List<HttpParam> createListOfParametersFromServletRequest() {
    List<HttpParam> parameters = new ArrayList<>();

    // A null servlet request yields no parameters instead of a NullPointerException.
    Enumeration<?> httpParams = Optional.ofNullable(getServletRequest())
        .map(ServletRequest::getParameterNames)
        .orElse(Collections.emptyEnumeration());

    while (httpParams.hasMoreElements()) {
      String name = (String) httpParams.nextElement();
      String[] records = getRawValues(name);
      parameters.add(HttpParam.create(name, records));
    }
    return parameters;
  }

  /**
   * Subclasses can override this to supply parameter values from elsewhere.
   */
  protected String[] getRawValues(final String name) {
    return getServletRequest().getParameterValues(name);
  }

  private <T extends Enum<T> & ClientSideParam<T>> String getParameterValue2(T name,
      ParameterType type, boolean caseSensitive) {
    List<NameValuePair2> nvPairs = getOrCreateParameters().getNameValuePairs(name, caseSensitive);

    Object value = null;
    if (nvPairs.isEmpty()) {
      return null;
    }

    // Only the first occurrence is converted; it serves as the reference value.
    NameValuePair2 firstPair = nvPairs.get(0);
    value = type.convert(firstPair.getValue());
    if (value == null) {
      // the first parameter has an illegal format, don't search for more,
      // but don't return a parameter value either (otherwise there might
      // be attacks by specifying a valid value as a second parameter)
      return null;
    }
    // Example: "id=5&id=5" returns "5", while "id=5&id=6" throws. In case-insensitive lookup,
    // "id=5&ID=6" returns "5", because only pairs named exactly like the first are compared. A
    // later value that fails conversion counts as different.
    if (nvPairs.size() > 1) {
      for (NameValuePair2 nvPair : nvPairs) {
        Object valueToTest = type.convert(nvPair.getValue());
        // Only if the names and values are different, then it is a problem.
        if ((!value.equals(valueToTest)) && (nvPair.getName().equals(firstPair.getName()))) {
          // duplicate names with different values - this should not be
          // allowed!
          throw new DuplicateParameterException(this, name, value, valueToTest);
        }
      }
      if (LOGGER.isTraceEnabled()) {
        LOGGER.trace(String.format(
            "The parameter %s is specified multiple times in the request: %s", name.toString(),
            nvPairs.toString()));
      }
    }

    return value.toString();
  }

  private <T extends Enum<T> & ClientSideParam<T>> HttpParam findParameter(T name,
      boolean caseSensitive) {
    List<HttpParam> list = findParameters(name, caseSensitive);
    // A null or empty result list gives null.
    if (CollectionUtils.isEmpty(list)) {
      return null;
    }
    return list.get(0);
  }

  private <T extends Enum<T> & ClientSideParam<T>> List<HttpParam> findParameters(T name,
      boolean caseSensitive) {
    return getOrCreateParameters().getParams(name, caseSensitive);
  }

  private boolean isAddinsRequest() {
    String servletPath = getServletPath();
    return servletPath != null && servletPath.startsWith(ADDINS_PATH_PREFIX);
  }

  /**
   * Returns the servlet path of this wrapped request, with everything before the last slash
   * stripped off.
   *
   * @return last part of the servlet path of this request
   */
  @Override
  public String toString() {
    // Example: "a/b/page" yields "page". A path without a slash is returned unchanged.
    String path = getServletPath();
    int idx = path.lastIndexOf('/');
    if (idx > -1 && idx < path.length()) {
      path = path.substring(idx + 1);
    }
    return path;
  }

  @Override
  public void invalidateWebSessionAndCreateNewOne() {
    // getSession(false) never creates a session. Nothing happens when there is no session or it
    // was created by this request.
    final HttpSession previousJavaApiSession = servletRequest.getSession(false);
    if (previousJavaApiSession != null && previousJavaApiSession.isNew() == false) {
      // Preserve websession Ids while invalidating this session
      final SessionId previousWebsessionId = WebSessionFactory.createSessionId(previousJavaApiSession.getId());
      // This call also ensures httpSessionWrapper is set before it is read below.
      if (previousWebsessionId.equals(getOrCreateServletSessionWrapper().getSessionId()) == false) {
        ThrowableUtil.logError(Logs.USER,
            "Expected websession id " + httpSessionWrapper.getSessionId() + " but found " + previousWebsessionId,
            null);
      }
      // Attributes are read before invalidate, since an invalidated session no longer gives access
      // to them.
      final Map<String, Object> stackedAttributes = httpSessionWrapper.getAttributes();
      previousJavaApiSession.invalidate();
      // Create a new session to take over the attributes of the invalidated one.
      final HttpSession nextJavaApiSession = this.servletRequest.getSession(true);
      httpSessionWrapper = new HttpSessionWrapper(nextJavaApiSession);
      // Transfer attributes
      httpSessionWrapper.setAttributes(stackedAttributes);
    }
  }

  @Override
  public boolean hasNewSession() {
    // Also true when no session exists; getSession(false) never creates one.
    final HttpSession currentJavaApiSession = servletRequest.getSession(false);
    return (currentJavaApiSession == null || currentJavaApiSession.isNew());
  }

}
