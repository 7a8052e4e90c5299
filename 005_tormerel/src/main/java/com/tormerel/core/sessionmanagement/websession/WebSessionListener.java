/*
 * Ties the servlet container's lifecycle to the application by sharing one static timeout context.
 * The context is created on context start and takes its depth from the first created session while
 * it is still idle. Destroyed HTTP sessions are removed from WebSessionManager, and the
 * application server is stopped on context shutdown.
 */
package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.controller.WebAppContext;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public final class WebSessionListener implements ServletContextListener, HttpSessionListener {

	/**
	 * Shared by all instances; stays null until contextInitialized has run.
	 */
	private static WebAppContext timeout;

	@Override
	public void contextInitialized(ServletContextEvent sce) {
		timeout = new WebAppContext(sce.getServletContext());
	}

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
		ApplicationServer.getInstance2().stop();
	}

	@Override
	public void sessionCreated(HttpSessionEvent se) {
		// adopt the container's session timeout while none is set yet
		if (timeout.isIdle()) {
			timeout.setDepth(se.getSession().getMaxInactiveInterval());
		}
	}

	@Override
	public void sessionDestroyed(HttpSessionEvent se) {
		WebSessionManager manager = ApplicationServer.getInjector().getInstance(WebSessionManager.class);
		manager.removeWebsession(se.getSession());
	}

	/**
	 * Reports false before context initialization, because no timeout context exists yet.
	 */
	public static boolean isTimeoutNotSetYet() {
		if (timeout == null) {
			return false;
		}
		return timeout.isIdle();
	}

	/**
	 * Returns 0 before context initialization.
	 */
	public static int getTimeoutInSeconds() {
		if (timeout == null) {
			return 0;
		}
		return timeout.getDepth();
	}

	/**
	 * Requires contextInitialized to have run first, because timeout is only assigned there.
	 */
	public static void setTimeout(int time) {
		timeout.setDepth(time);
	}
}
