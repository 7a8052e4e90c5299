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
	private ApplicationLifecycle appManager;

	/*
	 * Not used, but have to be implemented due to GenericServlet
	 */
	@Override
	public void service(ServletRequest req, ServletResponse res) throws ServletException, IOException {
	}

	@Override
	public void init() throws ServletException {
		// resolve the application name from the servlet context,
		// with the directory name of the application as second way.
		// The leading slash of the context path is removed.
		String appName;

		appName = resolveAppName();

		ApplicationLifecycle.startup(appName);
		// appManager stays null if startup throws. destroy() checks for that case.
		appManager = ApplicationLifecycle.getInstance();
	}

	private String resolveAppName() {

		// try to get the context path from servlet context

		try {
			String path = getServletContext().getContextPath();
			// For example, the context path "/app" becomes "app". The root context "" is returned
			// as an empty name and does not fall through to the next strategy.
			if (path.startsWith("/")) {
				path = path.substring(1);
			}
			return path;

		} catch (Throwable e) { //NOSONAR
			// if the getContextPath fails, we try as second option to access the
			// real path
		}

		// try to get real path from servlet context

		try {
			final String realPath = getServletContext().getRealPath("/");
			// The last character of the real path, usually the separator, is escaped to use as a
			// split pattern. A backslash becomes an escaped backslash. For example, "C:\x\app\"
			// yields "app".
			final String separatorPattern = String.valueOf(realPath.charAt(realPath.length() - 1)).replaceAll("\\\\", "\\\\\\\\");
			final String array[] = realPath.split(separatorPattern);
			return array[array.length - 1];
		} catch (Throwable e) { //NOSONAR
			// create random string as third fallback
		}

		// If both lookups throw, a generated UID is used as the application name.
		return StringUtil.createUID();

	}

	@Override
	public void destroy() {
		// Any failure during stop is logged as a failover and never propagated from destroy().
		try {
			if (appManager != null) {
				appManager.stop();
			}

		} catch (Throwable t) {
			ThrowableUtil.create("Application stop", t, LOG_ERROR_CODE.FAILOVER).log();
		}
	}
}
