/*
 * Presents a fixed local HTTP request to the session code for work that has no incoming HTTP call.
 * It reports host localhost, servlet path rest, a base URL built from those two values, a fixed
 * user agent and the JVM's default locale, and it returns null for every parameter and for the
 * auth type. Each instance generates its own websession id and returns it both as the current and
 * as the requested id. The servlet session adapter is created on first use and then reused.
 */
package com.tormerel.rest.session;

import com.tormerel.core.connectivity.param.IParameterDescription;
import com.tormerel.core.sessionmanagement.WebsessionId;
import com.tormerel.core.sessionmanagement.websession.WebsessionIdGenerator;
import com.tormerel.core.util.http.servlet.ServletHttpRequest;
import com.tormerel.core.util.http.servlet.ServletSessionAdapter;
import com.tormerel.core.util.http.servlet.ServletSessionWrapper;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.util.IHttpHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RestfulApiHttpRequest extends ServletHttpRequest {

    private static final String SERVLET_PATH_NAME = "rest";

    public static final String BASE_URL = "http://localhost/" + SERVLET_PATH_NAME + "/";

    private static final String USER_AGENT = "WEBOFFICE_RESTFUL_API";

    private static final String HOST = "localhost";

    /**
     * Starts at -1 and changes only through setSessionTimeoutInSeconds.
     */
    private int sessionTimeoutInSeconds = -1;

    /**
     * Generated once per instance, so getWebsessionId and getRequestedWebsessionId return the same
     * id for the whole life of the request.
     */
    private WebsessionId websessionId = WebsessionIdGenerator.generate();

    public RestfulApiHttpRequest() {
        super(null);
    }

    @Override
    public WebsessionId getWebsessionId() {
        return websessionId;
    }

    @Override
    public ServletSessionWrapper getOrCreateServletSessionWrapper() {
        // The inherited wrapper field is created on the first call, and later calls return that
        // same adapter.
        if(httpSessionWrapper == null) {
            this.httpSessionWrapper = new ServletSessionAdapter();
        }
        return httpSessionWrapper;
    }

    @Override
    public int getSessionTimeoutInSeconds() {
        return sessionTimeoutInSeconds;
    }

    @Override
    public void setSessionTimeoutInSeconds(final int sessionTimeoutInSeconds) {
        this.sessionTimeoutInSeconds = sessionTimeoutInSeconds;
    }

    @Override
    public String getIpAddress() {
        return HOST;
    }

    @Override
    public String getHeaderValue(final IHttpHeader header) {
        // Only the user-agent header has a value; every other header, null included, yields null.
        return header == EHttpRequestHeader.USER_AGENT ? USER_AGENT : null;
    }

    @Override
    public List<Locale> getLocales() {
        // Builds a new one-element list on each call, so changing the returned list has no effect
        // on later calls.
        final List<Locale> locales = new ArrayList<Locale>();
        locales.add(Locale.getDefault());
        return locales;
    }

    @Override
    public WebsessionId getRequestedWebsessionId() {
        return getWebsessionId();
    }

    @Override
    public String getServletPath() {
        return SERVLET_PATH_NAME;
    }

    @Override
    public String getBaseUrl() {
        return BASE_URL;
    }

    @Override
    public String getParameterValue(final IParameterDescription<?> parameterDescription) {
        return null;
    }

    @Override
    public String getAuthType() {
        return null;
    }

}
