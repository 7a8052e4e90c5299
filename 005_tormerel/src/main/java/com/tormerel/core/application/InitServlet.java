/*
 * Servlet used only for lifecycle hooks: init derives a context name and starts the application
 * server through startTimed, keeping the resulting instance, and destroy stops that instance.
 * service ignores every request.
 */
package com.tormerel.core.application;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.util.StringUtil;

import java.io.IOException;

import javax.servlet.GenericServlet;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class InitServlet extends GenericServlet {

  private static final long serialVersionUID = 3332216478701743364L;

  private ApplicationServer application;

  @Override
  public void service(ServletRequest req, ServletResponse res) throws ServletException, IOException {}

  @Override
  public void init() throws ServletException {
    ApplicationServer.startTimed(resolveContextName());
    this.application = ApplicationServer.getInstance();
  }

  private String resolveContextName() {

    try {
      String contextPath = getServletContext().getContextPath();
      // A root context path is empty and is returned as an empty name.
      if (contextPath.startsWith("/")) {
        contextPath = contextPath.substring(1);
      }
      return contextPath;
    } catch (Throwable e) {
      // fall back to the last segment of the real path
    }

    try {
      String path = getServletContext().getRealPath("/");
      // Uses the path's final character as separator, escaping a backslash for the regex.
      // "/opt/app/maps/" splits into "", "opt", "app" and "maps", yielding "maps", because split
      // drops trailing empty pieces.
      String separator = String.valueOf(path.charAt(path.length() - 1)).replaceAll("\\\\", "\\\\\\\\");
      String[] parts = path.split(separator);
      return parts[parts.length - 1];
    } catch (Throwable e) {
      // fall back to a generated id
    }

    // Reached only when both lookups threw.
    return StringUtil.createUID();
  }

  @Override
  public void destroy() {
    try {
      // Null when init threw before the instance was stored; stop failures are logged rather than
      // rethrown.
      if (this.application != null) {
        this.application.stop();
      }
    } catch (Throwable t) {
      ThrowableUtil.wrap("Application stop", t, LOG_ERROR_CODE.FAILOVER).log();
    }
  }
}
