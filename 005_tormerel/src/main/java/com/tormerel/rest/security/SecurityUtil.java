package com.tormerel.rest.security;

import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import javax.servlet.http.HttpServletRequest;

public class SecurityUtil {

  private SecurityUtil() {
  }

  /**
   * Returns false for a null request. Otherwise the answer rests only on whether the Referer
   * header contains "docs/rest".
   */
  public static boolean isSecureRequest(final HttpServletRequest request) {
    if (request == null) {
      return false;
    }

    return isDocsRequest(request);
  }

  private static boolean isDocsRequest(final HttpServletRequest request) {
    final IHttpRequestWrapper wrapper = HttpRequestWrapper.fromRequest(request);
    // A missing wrapper or a missing Referer header both count as not coming from the docs.
    if (null != wrapper && null != wrapper.getReferer()) {
      return isDocsReferer(wrapper.getReferer());
    }
    return false;
  }

  /**
   * @param referer the Referer header of a request, may be null
   * @return true if the request was sent from the REST API's documentation (the Swagger UI under docs/rest)
   */
  public static boolean isDocsReferer(final String referer) {
    return referer != null && referer.contains("docs/rest");
  }
}
