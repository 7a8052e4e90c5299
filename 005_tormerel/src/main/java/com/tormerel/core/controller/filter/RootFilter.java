/*
 * Surrounds each request with per-request logging and timing, and applies an optional default
 * character encoding to requests that declare none. It clears the subsession request context
 * afterwards, even on failure. init validates the configured encoding once, and doFilter reads it
 * on each request.
 */
package com.tormerel.core.controller.filter;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.CharsetName;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;

public class RootFilter extends AFilter {
  public static final String DEFAULT_REQUEST_ENCODING = "default_request_encoding";

  private String defaultRequestEncoding;

  public void init(FilterConfig filterConfig) throws ServletException {
    defaultRequestEncoding = filterConfig.getInitParameter(DEFAULT_REQUEST_ENCODING);
    // The value is kept only if it equals a CharsetName name exactly, including case; anything
    // else becomes null, so no encoding is forced.
    if (!Objects.isVoid(defaultRequestEncoding)) {
      // only accept encodings known to CharsetName
      boolean found = false;
      for (CharsetName charsetName : CharsetName.values()) {
        if (charsetName.getName().equals(defaultRequestEncoding)) {
          found = true;
          break;
        }
      }
      if (!found) {
        defaultRequestEncoding = null;
      }
    }
  }

  public void doFilter(IHttpRequestWrapper request, HttpResponseAccess response, FilterChain chain) throws IOException, ServletException {
    long requestStartTime = System.currentTimeMillis();
    try {
      LogContext.beginRequest();
      startChrono();
      // This must happen before anything downstream reads parameters or the body, since the
      // servlet API ignores setCharacterEncoding after that. An encoding the client already sent
      // is left alone.
      if (Objects.isVoid(
          request.getServletRequest().getCharacterEncoding())) {
        if (!Objects.isVoid(defaultRequestEncoding)) {
          logChrono("applying request encoding in RootFilter (" + defaultRequestEncoding + ")");
          request.getServletRequest().setCharacterEncoding(defaultRequestEncoding);
        }
      }

      chain.doFilter(request.getServletRequest(), response.getResponse());
    }
    finally {
      // Runs in finally, so the cleanup and stopChrono happen even when the chain throws.
      SubsessionManager.clearRequestContext(request, requestStartTime);
      stopChrono();
    }
  }
}
