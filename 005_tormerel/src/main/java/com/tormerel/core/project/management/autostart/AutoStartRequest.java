/*
 * Stands in for an HTTP request when a project is started without a real client. It wraps no
 * servlet request and answers with fixed localhost values, its own web session id and an in-memory
 * session. The auto-start task passes one instance to the web session manager to create and
 * register a temporary session.
 */
package com.tormerel.core.project.management.autostart;

import com.tormerel.core.connectivity.ClientSideParam;
import com.tormerel.core.sessionmanagement.SessionId;
import com.tormerel.core.sessionmanagement.websession.WebSessionFactory;
import com.tormerel.core.util.http.servlet.HttpRequestWrapperImpl;
import com.tormerel.core.util.http.servlet.InMemoryHttpSession;
import com.tormerel.core.util.http.servlet.WebSessionAccess;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.util.IHttpHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An object for the project's auto start.
 */
public class AutoStartRequest extends HttpRequestWrapperImpl {

    private static final String SERVLET_PATH = "ProjectAutoStart";
    private static final String BASE_URL = "http://localhost/" + SERVLET_PATH;
    private static final String USER_AGENT_VALUE = "WEBOFFICE_PROJECT_AUTO_START";
    private static final String HOST = "localhost";


    /**
     * A value of -1 is returned until a caller sets a timeout.
     */
    private int sessionTimeoutInSeconds = -1;
    /**
     * A new session id is created for each instance, and getRequestedWebsessionId reports the same
     * id, so the requested and current session ids always match.
     */
    private SessionId websessionId = WebSessionFactory.createSessionId();

    public AutoStartRequest() {
        super(null);
    }

    @Override
    public SessionId getWebsessionId() {
        return websessionId;
    }

    @Override
    public WebSessionAccess getOrCreateServletSessionWrapper() {
        // The in-memory session is created on first use and then reused for the rest of this
        // request's life.
        if (httpSessionWrapper == null) {
            httpSessionWrapper = new InMemoryHttpSession();
        }

        return httpSessionWrapper;
    }

    @Override
    public int getSessionTimeoutInSeconds() {
        return sessionTimeoutInSeconds;
    }

    @Override
    public void setSessionTimeoutInSeconds(int sessionTimeoutInSeconds) {
        this.sessionTimeoutInSeconds = sessionTimeoutInSeconds;
    }

    @Override
    public String getIpAddress() {
        return HOST;
    }

    @Override
    public String getHeaderValue(IHttpHeader header) {
        String value = null;
        // Only the user agent header has a value; every other header yields null.
        if (header == EHttpRequestHeader.USER_AGENT) {
            value = USER_AGENT_VALUE;
        }
        return value;
    }

    @Override
    public List<Locale> getLocales() {
        // A new single-element list holding the JVM default locale is returned on each call.
        List<Locale> locales = new ArrayList<Locale>();
        locales.add(Locale.getDefault());
        return locales;
    }

    @Override
    public <T extends Enum<T> & ClientSideParam<T>> String getParameterValue(T clientSideParam) {
        return null;
    }

    @Override
    public SessionId getRequestedWebsessionId() {
        return getWebsessionId();
    }

    @Override
    public String getAuthType() {
        return null;
    }

    @Override
    public String getServletPath() {
        return SERVLET_PATH;
    }

    @Override
    public String getBaseUrl() {
        return BASE_URL;
    }

}
