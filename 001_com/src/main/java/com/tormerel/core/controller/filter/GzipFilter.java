/*
 * Compresses the response when the client's Accept-Encoding header contains "gzip". It does this
 * by passing a GzipResponseWrapper down the filter chain, calling finish on it afterwards, and
 * logging the status, the raw and compressed sizes and the timings to the per-thread chrono. Other
 * requests go down the chain with the original response. The threshold handed to the wrapper is
 * read once in init, which the servlet container calls before any request reaches doFilter.
 */
package com.tormerel.core.controller.filter;

import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.util.EHttpRequestHeader;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

public class GzipFilter extends AbstractFilter {

  public static final String GZIP = "gzip";
  /**
   * Used when the compressionThreshold init parameter is absent or not an integer. For example, a
   * null parameter makes parseInt throw a NumberFormatException, and the threshold becomes 5000.
   */
  private static final int defaultCompressionThreshold = 5000;

  private int compressionThreshold;

  @Override
  public void doFilter(IHttpRequestWrapper request, HttpResponseOperations response, FilterChain filterChain) throws IOException , ServletException {
    logChrono("GzipFilter, (" + getRequestUrl(request) + "), doFilter entered...");
    final long start = System.currentTimeMillis();
    String acceptEncoding = request.getHeaderValue(EHttpRequestHeader.ACCEPT_ENCODING);
    // This is a plain substring test, so any header containing gzip, such as "deflate, gzip",
    // takes the compressing path.
    if (acceptEncoding != null && acceptEncoding.indexOf("gzip") != -1) {
      logChrono("GzipFilter, setting up response wrapper...");
      GzipResponseWrapper wrappedResponse = new GzipResponseWrapper(response.getResponse(), compressionThreshold);
      logChrono("GzipFilter (acceptGZIP=true), before continuing in filter chain...");
      filterChain.doFilter(request.getServletRequest(), wrappedResponse);
      logChrono("GzipFilter, about to finalize content...");
      // The wrapper is finished only after the chain has returned, and the sizes and compression
      // time logged below are read only after finish.
      wrappedResponse.finish();

      StringBuilder strBuf = new StringBuilder("GzipFilter ");
      // A 304 response carries no body, so only its status is logged.
      if (wrappedResponse.getStatus() == HttpServletResponse.SC_NOT_MODIFIED) {
        strBuf.append(", status: ").append(HttpServletResponse.SC_NOT_MODIFIED);
      } else {
        strBuf.append(", status: ").append(wrappedResponse.getStatus()).append(", uncompressed size: ").append(wrappedResponse.getRawLength())
        .append(", compressed size: ").append(wrappedResponse.getCompressedLength());
      }
      strBuf.append(" - duration (ms): ").append(System.currentTimeMillis() - start);
      strBuf.append(" - compression time (ms): ").append(wrappedResponse.getCompressTime());
      logChrono(strBuf.toString());
    } else {
      // Pass response through
      logChrono("GzipFilter (acceptGZIP=false), before continuing in filter chain...");
      filterChain.doFilter(request.getServletRequest(), response.getResponse());
      logChrono(new StringBuilder("GzipFilter, gzip not supported - Request duration: ").append(System.currentTimeMillis() - start).toString());
      logChrono("GzipFilter,  doFilter end");
    }
  }

  public void init(FilterConfig filterConfig) {
    try {
      // parseInt throws on null or non-numeric values; the catch turns any such failure into the
      // default and hands it to the error handler.
      compressionThreshold = Integer.parseInt(filterConfig.getInitParameter("compressionThreshold"));
    } catch (Exception e) {
      compressionThreshold = defaultCompressionThreshold;
      ErrorHandler2.handleThrowable(e);
    }
  }

}
