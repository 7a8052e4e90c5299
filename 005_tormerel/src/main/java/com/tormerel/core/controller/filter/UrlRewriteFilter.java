/*
 * Routes the response through a UrlRewriteResponse built from a mapping that UrlRewriteMaps
 * resolves from the request. Requests without a usable mapping pass through untouched. For a
 * non-empty map, downstream code gets the wrapper instead of the real response. finalizeContent is
 * called once the chain returns, and the rewrite duration reported by the wrapper is then logged.
 */
package com.tormerel.core.controller.filter;

import com.tormerel.core.controller.filter.rewriting.UrlRewriteMap;
import com.tormerel.core.controller.filter.rewriting.UrlRewriteMaps;
import com.tormerel.core.controller.filter.rewriting.UrlRewriteResponse;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;
import com.tormerel.core.util.logging.Logs;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;

public class UrlRewriteFilter extends AFilter {

  @Override
  public void init(FilterConfig filterConfig) throws ServletException {
  }

  @Override
  public void doFilter(IHttpRequestWrapper requestWrapper, HttpResponseAccess responseAccess, FilterChain chain) throws IOException, ServletException {

    UrlRewriteMap urlRewriteMap = UrlRewriteMaps.from(requestWrapper);
    if (urlRewriteMap.isEmpty()) {
      // An empty map that is also invalid means the header value could not be resolved. This is
      // logged, and the request still proceeds with the original response.
      if (urlRewriteMap.isInvalid()) {
        ThrowableUtil.log(Logs.CONTROLLER, "no valid url mapping could be resolved from header value (" + UrlRewriteMaps.getHeader(requestWrapper) + ")", null);
      }
      chain.doFilter(requestWrapper.getServletRequest(), responseAccess.getResponse());
    }
    else {
      logChrono("UrlRewriteFilter, (" + getRequestUrl(requestWrapper) + ", syn_urlmap: " + UrlRewriteMaps.getHeader(requestWrapper) + "), doFilter entered...");

      logChrono("UrlRewriteFilter, setting up response wrapper...");
      UrlRewriteResponse urlRewriteResponse = new UrlRewriteResponse(responseAccess.getResponse(), urlRewriteMap);

      logChrono("UrlRewriteFilter, before continuing in filter chain...");
      // finalizeContent runs only after the chain returns, once downstream code has finished
      // writing. If the chain throws, finalizeContent is not reached.
      chain.doFilter(requestWrapper.getServletRequest(), urlRewriteResponse);

      logChrono("UrlRewriteFilter, about to finalize content...");
      urlRewriteResponse.finalizeContent();

      logChrono("UrlRewriteFilter, - rewrite duration (ms): " + urlRewriteResponse.getRewriteDuration());
    }
  }
}
