/*
 * Declares the request view that the controller works with. It covers servlet paths and URLs,
 * requested and current session ids, session lifecycle and timeout, the client address, locales
 * and encoding, headers, request attributes, and typed parameters split into safe, script-safe and
 * unsafe groups.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.core.connectivity.ClientSideParam;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.sessionmanagement.SessionId;
import com.tormerel.core.util.CharsetName;
import com.tormerel.util.IHttpHeader;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

/**
 * An interface for lightweight wrapper objects that are build around a servlet request,
 * {@link HttpParam}s and header and servlet request attributes.
 */
public interface IHttpRequestWrapper {

  HttpServletRequest getServletRequest();

  String getServletPath();

  String getContextPath();

  String getBaseUrl();

  String getQueryString();

  SessionId getRequestedWebsessionId();

  String getReferer();

  Optional<String> getRestApiKey();

  /**
   * Can differ from getRequestedWebsessionId, which only echoes the id the client sent.
   */
  SessionId getWebsessionId();

  String getIpAddress();

  String getAuthType();

  List<Locale> getLocales();

  CharsetName getEncoding();

  boolean isPost();

  WebSessionAccess getOrCreateServletSessionWrapper();

  String getHeaderValue(IHttpHeader headerName);

  String getHeaderValue(String headerName);

  String getAttributeValue(GlobalNamed constantOfAttributeName);

  int getSessionTimeoutInSeconds();

  Iterator<HttpParam> getSafeParameters();

  Iterator<HttpParam> getSafeParametersForJavaScript();

  Iterator<HttpParam> getUnsafeParameters();

  <T extends Enum<T> & ClientSideParam<T>> HttpParam getParameter(T name);

  <T extends Enum<T> & ClientSideParam<T>> Optional<HttpParam> getParameterCaseInsensitive(
      T name);

  <T extends Enum<T> & ClientSideParam<T>> List<NameValuePair2> getAllParameters(T name);

  <T extends Enum<T> & ClientSideParam<T>> String getParameterValue(T name);

  <T extends Enum<T> & ClientSideParam<T>> String getParameterValueCaseInsensitive(T name);

  <T extends Enum<T> & ClientSideParam<T>> String getSafeParameterValueOrNull(T name,
      ParameterType type);

  void setAttributeCurrentTimestamp();

  void setSessionTimeoutInSeconds(int timeoutInSeconds);

  void checkForValidAdminSessionOrThrowException();

  /**
   * The implementation skips this check for servlet paths starting with
   * "client_workspace/addins/".
   */
  void throwExceptionIfAnyUnsafeXssParameterIsPresent();

  /**
   * Only acts on an existing, non-new session; its attributes are carried over into the
   * replacement session.
   */
  void invalidateWebSessionAndCreateNewOne();

  boolean hasNewSession();

}
