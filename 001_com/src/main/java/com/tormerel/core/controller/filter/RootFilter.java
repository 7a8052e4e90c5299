/*
 * Per-request setup and cleanup: it clears the log keys, starts the per-thread chrono, applies a
 * default request character encoding when the request has none, and runs the chain. The finally
 * block clears the subsession request context and reports the chrono even when the chain throws.
 * The default encoding comes from the default_request_encoding init parameter and is kept only
 * when it equals the charset name of a TextEncoding value.
 */
package com.tormerel.core.controller.filter;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;

public class RootFilter extends AbstractFilter {

  public static final String DEFAULT_REQUEST_ENCODING = "default_request_encoding";

  private String requestEncoding;

  public void init(FilterConfig filterConfig) throws ServletException {
    this.requestEncoding = filterConfig.getInitParameter(DEFAULT_REQUEST_ENCODING);
    if (Objects.isVoid(requestEncoding)) {
      return;
    }
    boolean encodingfound = false;
    for (TextEncoding textEncoding : TextEncoding.values()) {
      if (textEncoding.getCharsetName().equals(requestEncoding)) {
        encodingfound = true;
        break;
      }
    }
    if (!encodingfound) {
      // An unmatched name, such as a misspelled charset, is dropped, so no encoding is forced.
      this.requestEncoding = null;
    }
  }

  @Override
  public void doFilter(IHttpRequestWrapper request, HttpResponseOperations response, final FilterChain filterChain) throws IOException, ServletException {
    final long enter = System.currentTimeMillis();
    try {
      LogKey.clearAll();
      startChrono(); // instance of chrono
      // setCharacterEncoding only affects parameter decoding if called before the parameters or
      // body are read, so it must run before the chain.
      if (Objects.isVoid(request.getServletRequest().getCharacterEncoding()) && !Objects.isVoid(requestEncoding)) {
        logChrono("applying request encoding in RootFilter (" + requestEncoding + ")");
        request.getServletRequest().setCharacterEncoding(requestEncoding);
      }
      filterChain.doFilter(request.getServletRequest(), response.getResponse());
    } finally {
      Subsessions.clearRequestContext(request, enter);
      stopChrono();
    }
  }


}
