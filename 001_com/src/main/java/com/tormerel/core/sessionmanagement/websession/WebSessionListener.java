package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.controller.AppContext;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * Tracks the servlet context and the HTTP session lifecycle.
 */
public final class WebSessionListener implements ServletContextListener, HttpSessionListener {

    private static AppContext appContext;

    public void contextInitialized(ServletContextEvent servletContextEvent) {
        // Must run before any session is created, since sessionCreated dereferences appContext
        // without a null check.
        appContext = new AppContext(servletContextEvent.getServletContext());
    }

    public void contextDestroyed(ServletContextEvent event) {
        ApplicationLifecycle.getInstance().stop();
    }

    public void sessionCreated(HttpSessionEvent se) {
        // The timeout is taken from the first session created, only while none has been set yet.
        if (appContext.isUnset()) {
            appContext.setTimeoutSeconds(se.getSession().getMaxInactiveInterval());
        }
    }

    public void sessionDestroyed(final HttpSessionEvent se) {
        Websessions.invalidate(se.getSession());
    }

    /**
     * Session timeout is unknown until it is taken from the first created session or set explicitly.
     *
     * @return {@code true} in case the session timeout has not been set yet.
     */
    public static boolean isTimeoutNotSetYet() {
        // Before context initialization this reports the timeout as already set.
        if (appContext == null) {
            return false;
        }
        return appContext.isUnset();
    }

    public static int getTimeoutInSeconds() {
        if (appContext == null) {
            // Zero means the context is not initialized yet.
            return 0;
        }
        return appContext.getTimeoutSeconds();
    }

    public static void setTimeout(int timeoutInSeconds) {
        // Throws a NullPointerException if called before contextInitialized.
        appContext.setTimeoutSeconds(timeoutInSeconds);
    }
}
