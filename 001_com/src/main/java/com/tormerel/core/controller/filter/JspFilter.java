/*
 * Wraps each non-excluded JSP request in a ThreadActivity and prepares the session state before
 * running the JSP. The steps run in order: create or fetch the websession, reject unsafe XSS
 * parameters, and resolve the target JSP. Next it clears the websession for the preview and PVP
 * login pages or binds the subsession named by the synergis_session parameter, then applies the
 * FLEX proxy and admin checks, and finally runs the chain. Debug output and request tracing run
 * before the activity closes, whether or not a step failed. Any failure is logged with request
 * details and rethrown as an IOException or ServletException. Requests whose servlet path matches
 * the excludePattern init parameter skip all of this.
 */
package com.tormerel.core.controller.filter;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.controller.BaseController;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.subsession.InvalidSubsessionException;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIds;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.thread.ThreadActivity;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;
import com.tormerel.core.util.logging.Logs;

import java.io.IOException;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;

import org.apache.commons.lang3.StringUtils;

/**
 * Basically responsible for the {@link ThreadActivity} lifecycle.
 */
public class JspFilter extends AbstractFilter {

  /**
   * Stays null when no pattern, or an invalid one, is configured; then no request is excluded.
   */
  private Pattern excludePattern;

  @Override
  public void doFilter(IHttpRequestWrapper request, HttpResponseOperations response, FilterChain filterChain) throws IOException , ServletException {
    if (isExcluded(request)) {
      // excluded: just execute the JSP
      filterChain.doFilter(request.getServletRequest(), response.getResponse());
    }
    else {
      // The inner finally runs first, then try-with-resources closes the activity, then the outer
      // catch handles any failure.
      try (ThreadActivity activity = new ThreadActivity(request.toString())) {
        try {
          HttpClientUtil.createOrGetWebsession(request, response);
          request.throwExceptionIfAnyUnsafeXssParameterIsPresent();
          final EJsp targetJsp = EJsp.fromRequest(request);
          if (targetJsp == EJsp.PREVIEW) {  // preview page: clear the websession
            Websessions.clearWebsession(request);
          }
          else if (targetJsp == EJsp.LOGIN_PVP) {
            Websessions.clearWebsession(request);
          }
          else{
            // Any other JSP, including an unrecognised one, binds the subsession named by the
            // synergis_session request parameter.
            final SessionContext subsessionContext = SubsessionIds.fromIdentifier(request.getParameterValue(PARAM.synergis_session));
            initWebsession(request, subsessionContext, requiresSessionMissing(targetJsp, subsessionContext));
          }
          // The FLEX proxy JSP is refused unless HttpClientUtil reports the caller as a FLEX
          // client.
          if (isFlexFlashProxyRejected(targetJsp, request)) {
            throw ThrowableUtil.create("Calling the " + EJsp.FLEXFLASH_PROXY.getPath() + " could be used only from the FLEX client", null);
          }
          // Admin requests need a valid admin session, with one exception: the project
          // configuration JSP called by a FLEX client with the correct secret.
          if (isAdminRequest(request) && !isSynadminFlexFlash(targetJsp, request)) {
            request.checkForValidAdminSessionOrThrowException();
          }
          filterChain.doFilter(request.getServletRequest(), response.getResponse());
          // Reached only when the chain returned normally.
          activity.markProcessed();
        } finally {
          if (Logs.CLIENT.isDebugEnabled()) {
            Logs.CLIENT.debug("comm_cli2app" + FileUtil.LINE_SEPARATOR + "---------------------------------------------------------------------" + FileUtil.LINE_SEPARATOR + new RequestDebugInfo(request).describeWithoutHeaders());
          }
          BaseController.traceRequestAndSession(request);
        }
      } catch (Exception e) {
        ThrowableUtil.create("Request failed: " + new RequestDebugInfo(request).describeWithoutHeaders(), e).log();
        // IOException and ServletException are rethrown unchanged; anything else, including
        // runtime exceptions, is wrapped in a ServletException to fit the method signature.
        if (e instanceof IOException) {
          throw (IOException) e;
        }
        if (e instanceof ServletException) {
          throw (ServletException) e;
        }
        throw new ServletException(e);
      }
    }
  }

  /**
   * An InvalidSubsessionException is swallowed with a debug log only when the logout JSP path ends
   * with the current servlet path; every other request rethrows it.
   */
  private static void initWebsession(IHttpRequestWrapper request, final SessionContext subsessionContext, boolean requiresSessionMissing) {
    try {
      Websessions.withContext(request, subsessionContext, !requiresSessionMissing);
    } catch (InvalidSubsessionException se) {
      // an invalid subsession is ignored during logout
      if (EJsp.LOGOUT.getPath().endsWith(request.getServletPath())) {
        Logs.CLIENT.debug("ignoring SessionException while setting ThreadContext during logout", se);
      }
      else {
        throw se;
      }
    }
  }

  /**
   * Returns true for a non-null target whose requireSession() is true, and false otherwise. In a
   * development build, a live subsession context for such a JSP throws instead of returning.
   */
  private static boolean requiresSessionMissing(EJsp targetJsp, SessionContext subsessionContext) {
    if (targetJsp != null && targetJsp.requireSession()) {
      if (subsessionContext.isAlive() && BuildInfo.isDevelopmentBuild()) {
        throw UncheckedException.ni("Missing Parameter " + PARAM.synergis_session.toString() + " in the JSP " + targetJsp.getPath());
      }
      return true;
    } else {
      return false;
    }
  }

  private static boolean isFlexFlashProxyRejected(EJsp targetJsp, IHttpRequestWrapper request) {
    return targetJsp == EJsp.FLEXFLASH_PROXY && !HttpClientUtil.isFlexFlash(request);
  }

  private static boolean isSynadminFlexFlash(EJsp targetJsp, IHttpRequestWrapper request) {
    return targetJsp == EJsp.SYNADMIN_PROJECT_CONFIG && HttpClientUtil.isFlexFlashWithCorrectSecret(request);
  }

  private static boolean isAdminRequest(IHttpRequestWrapper request) {
    return HttpClientUtil.isAdmin(request);
  }

  /**
   * A blank or absent value leaves excludePattern null. An invalid regex is logged as fatal and
   * reported, which also leaves it null, and the debug line below is still written.
   */
  public void init(FilterConfig filterConfig) {
    String excludePatternStr = filterConfig.getInitParameter("excludePattern");
    if (StringUtils.isBlank(excludePatternStr)) {
      return;
    }
    try {
      excludePattern = Pattern.compile(excludePatternStr);
    } catch (PatternSyntaxException e) {
      Logs.CONFIG.fatal("Exclude pattern configured in web.xml, for the JspFilter class not recognized: " + e.toString());
      ErrorHandler2.handleThrowable(e);
    }
    if (Logs.CONFIG.isDebugEnabled()) {
      Logs.CONFIG.debug("The JSP pages which matched the exclude pattern '" + excludePatternStr + "' will not be filtered using the JspFilter class");
    }
  }

  private boolean isExcluded(IHttpRequestWrapper request) {
    // matches() needs the whole servlet path to match, so "/admin/.*" excludes "/admin/x.jsp" but
    // not "/app/admin/x.jsp".
    return excludePattern != null && excludePattern.matcher(request.getServletPath()).matches();
  }

}
