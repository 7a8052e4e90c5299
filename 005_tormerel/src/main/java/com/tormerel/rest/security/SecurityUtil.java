package com.tormerel.rest.security;

import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import javax.servlet.http.HttpServletRequest;

public class SecurityUtil {

  private SecurityUtil() {
  }

  public static boolean isSecureRequest(final HttpServletRequest request) {
    if (request == null) {
      return false;
    }

    return isDocsRequest(request);
  }

  private static boolean isDocsRequest(final HttpServletRequest request) {
    final IHttpRequestWrapper wrapper = HttpRequestWrapper.fromRequest(request);
    if (null != wrapper && null != wrapper.getReferer()) {
      return wrapper.getReferer().contains("docs/rest");
    }
    return false;
  }
}
