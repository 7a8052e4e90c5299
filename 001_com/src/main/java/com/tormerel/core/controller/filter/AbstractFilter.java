package com.tormerel.core.controller.filter;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;
import com.tormerel.core.util.http.servlet.ServletResponseWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base class of the filters. Wraps the servlet request and response and logs failures together with the request.
 * <p>
 * It also offers a simple per thread chrono for measuring the filter processing while debug logging of
 * {@link Logs#CONTROLLER} is enabled.
 * <p>
 * {@link #startChrono()} creates a new chrono, {@link #logChrono(String)} records a message and
 * {@link #stopChrono()} reports the chrono. {@link #getChrono()} creates a chrono on the fly if none exists yet.
 */
public abstract class AbstractFilter implements Filter {
  /**
   * Holds the chrono of the request on this thread. The value is not removed after stopChrono; the
   * next startChrono overwrites it.
   */
  private static transient ThreadLocal<Object> chronoHolder = new ThreadLocal<Object>();

  private static final String clientAbortExceptionName = "ClientAbortException";

  /**
   * Subclass hook, reached only for HTTP requests, with the request wrapped and the response
   * passed through ServletResponseWrapper.of.
   */
  abstract void doFilter(IHttpRequestWrapper request, HttpResponseOperations response, FilterChain filterChain) throws IOException, ServletException;

  public final void doFilter(ServletRequest request, ServletResponse response,  FilterChain filterChain) throws IOException, ServletException {
    // Non-HTTP requests reach neither the subclass nor the rest of the chain.
    if (request instanceof HttpServletRequest) {
      // Stays null if wrapping the request fails, and the handlers then log without request
      // details.
      IHttpRequestWrapper wrapper = null;
      try {
        wrapper = HttpRequestWrapper.fromRequest((HttpServletRequest)request);
        doFilter(wrapper, ServletResponseWrapper.of((HttpServletResponse)response), filterChain);
      } catch (RuntimeException e) {
        logException(e, wrapper);
        throw e;
      } catch (IOException e) {
        // Matched by simple class name, so the container's client abort exception needs no
        // compile-time dependency. Such aborts are logged with the FAILOVER code. Every exception
        // is rethrown unchanged.
        if (wrapper != null && clientAbortExceptionName.equals(e.getClass().getSimpleName())) {
          ThrowableUtil.create("Connection closed by the client - " + new RequestDebugInfo(wrapper).describeWithHeaders(), e, LOG_ERROR_CODE.FAILOVER).log();
        } else {
          logException(e, wrapper);
        }
        throw e;
      } catch (ServletException e) {
        logException(e, wrapper);
        throw e;
      }
    }
  }

  /**
   * Logs the exception together with the request description and headers. It also records the
   * exception in the chrono, so it shows up in the debug report.
   */
  private static void logException(Exception e, IHttpRequestWrapper wrapper) {
    if (wrapper != null) {
      UncheckedException wrappedException = ThrowableUtil.create(new RequestDebugInfo(wrapper).describeWithHeaders(), e);
      wrappedException.log();
      e = wrappedException;
    }
    logChrono(e.toString());
  }

  /**
   * Creates a new chrono for the current thread. Called by the {@link RootFilter}.
   */
  protected static void startChrono() {
    if (isChronoEnabled()) {
      createChrono("filter processing");
    }
  }

  /**
   * Reports the current chrono to the controller log. Called by the {@link RootFilter}
   * at the end of the filter processing.
   */
  protected static void stopChrono() {
    if (isChronoEnabled()) {
      getChrono().reportTo(Logs.CONTROLLER);
    }
  }

  public static void logChrono(String message) {
    if (isChronoEnabled()) {
      getChrono().record(message);
    }
  }

  private static boolean isChronoEnabled() {
    return Logs.CONTROLLER.isDebugEnabled();
  }

  /**
   * Creates a chrono on demand even when debug logging is off, for example when debug logging was
   * switched on after RootFilter skipped startChrono.
   */
  public static TimedAction getChrono() {
    Object chrono = chronoHolder.get();
    if (chrono == null) {
      chrono = createChrono("filter processing (supplement)");
    }
    return (TimedAction)chrono;
  }

  private static TimedAction createChrono(String description) {
    TimedAction chrono = new TimedAction(description, Logs.UTIL);
    chronoHolder.set(chrono);
    return chrono;
  }

  public void destroy() {
  }

  protected String getRequestUrl(IHttpRequestWrapper request) {
    StringBuilder buffer = new StringBuilder(request.getServletRequest().getRequestURL());
    if (request.getServletRequest().getQueryString() != null) {
      buffer.append("?").append(request.getServletRequest().getQueryString());
    }
    return buffer.toString();
  }

}
