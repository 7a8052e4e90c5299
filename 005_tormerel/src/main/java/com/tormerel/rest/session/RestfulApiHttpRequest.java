/*
 * Acts as a synthetic request for when the REST layer needs a web session but no servlet request
 * exists, since it wraps null. It reports a loopback host, a constant User-Agent, the default
 * locale, the rest servlet path and a fixed base URL, and keeps its session in memory. The web
 * session id is fetched once at construction and returned as both the current and the requested
 * id.
 */
package com.tormerel.rest.session;

import com.tormerel.core.connectivity.ClientSideParam;
import com.tormerel.core.sessionmanagement.SessionId;
import com.tormerel.core.sessionmanagement.websession.WebSessionFactory;
import com.tormerel.core.util.http.servlet.HttpRequestWrapperImpl;
import com.tormerel.core.util.http.servlet.InMemoryHttpSession;
import com.tormerel.core.util.http.servlet.WebSessionAccess;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.util.IHttpHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RestfulApiHttpRequest extends HttpRequestWrapperImpl {

  private static final String REST_PATH = "rest";
  private static final String BASE_URL = "http://localhost/".concat(RestfulApiHttpRequest.REST_PATH).concat("/");
  private static final String USER_AGENT_NAME = "WEBOFFICE_RESTFUL_API";
  private static final String LOCALHOST_HOST = "localhost";
  /**
   * Starts at -1 until a caller sets a timeout, and the getter returns the value exactly as
   * stored.
   */
  private int sessionTimeoutInSeconds = -1;

  private SessionId websessionId;

  public RestfulApiHttpRequest() {
    super(null);
    // Taken once here, so getWebsessionId and getRequestedWebsessionId return the same id for the
    // whole lifetime of this object.
    websessionId = WebSessionFactory.getId();
  }

  @Override
  public SessionId getWebsessionId() {
    return this.websessionId;
  }

  @Override
  public WebSessionAccess getOrCreateServletSessionWrapper() {
    // Created lazily on first access and then reused, so all callers share one InMemoryHttpSession
    // per request object.
    if (this.httpSessionWrapper == null) {
      this.httpSessionWrapper = new InMemoryHttpSession();
    }
    return this.httpSessionWrapper;
  }

  @Override
  public int getSessionTimeoutInSeconds() {
    return sessionTimeoutInSeconds;
  }

  @Override
  public void setSessionTimeoutInSeconds(final int timeoutInSeconds) {
    this.sessionTimeoutInSeconds = timeoutInSeconds;
  }

  @Override
  public String getIpAddress() {
    return LOCALHOST_HOST;
  }

  @Override
  public String getHeaderValue(final IHttpHeader name) {
    // Only the User-Agent header has a value, and every other header reads as null.
    if (name == EHttpRequestHeader.USER_AGENT) {
      return USER_AGENT_NAME;
    }
    return null;
  }

  @Override
  public List<Locale> getLocales() {
    List<Locale> locales = new ArrayList<>();
    locales.add(Locale.getDefault());
    return locales;
  }

  @Override
  public SessionId getRequestedWebsessionId() {
    return getWebsessionId();
  }

  @Override
  public String getServletPath() {
    return REST_PATH;
  }

  @Override
  public String getBaseUrl() {
    return BASE_URL;
  }

  @Override
  public <T extends Enum<T> & ClientSideParam<T>> String getParameterValue(final T parameter) {
    return null;
  }

  @Override
  public String getAuthType() {
    return null;
  }
}
