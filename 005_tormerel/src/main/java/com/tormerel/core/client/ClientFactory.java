/*
 * Builds the Client for an incoming HTTP request wrapper, choosing the implementation by checks
 * made in a fixed order: the wrapper's class first, then the WebOffice author user agent or client
 * parameter, and otherwise a general request client. Because the class test runs first, a
 * RestfulApiHttpRequest whose agent contains "WebOffice author" still yields an AppServerClient
 * with no IP or languages. Every variant takes its agent string from the USER_AGENT header, while
 * only the last two read the request's IP address, and only the last one reads its supported
 * locales.
 */
package com.tormerel.core.client;

import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.useragent.BrowserType;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ServletRequestUtils;
import com.tormerel.rest.api.flexjs.session.RestEndpointHttpRequest;
import com.tormerel.rest.session.RestfulApiHttpRequest;
import com.tormerel.util.EHttpRequestHeader;

import java.util.Optional;

import org.apache.commons.lang3.Validate;

public class ClientFactory {

    private ClientFactory() {
    }

    /**
     * Validate.notNull throws a NullPointerException with this message when no request is given,
     * before any branch is tried.
     */
    public static Client createClient(final IHttpRequestWrapper request) {
        Validate.notNull(request, "Cannot create client instance without HTTP request!");
        if (isRestRequest(request)) {
            return createAppServerClient(request);
        } else if (isWebOfficeRequest(request)) {
            return createUserAgentClient(request);
        } else {
            return createRequestClient(request);
        }
    }

    /**
     * Uses instanceof, so subclasses of these four wrapper types are treated as REST requests too.
     */
    private static boolean isRestRequest(final IHttpRequestWrapper request) {
        return request instanceof com.tormerel.functions.impl.fts.request.FtsHttpRequest
                || request instanceof com.tormerel.core.project.management.autostart.AutoStartRequest
                || request instanceof RestfulApiHttpRequest
                || request instanceof RestEndpointHttpRequest;
    }

    private static boolean isWebOfficeRequest(final IHttpRequestWrapper request) {
        return isWebOfficeUserAgent(request) || hasWebOfficeClientParameter(request);
    }

    /**
     * fromUserAgent returns the first matching constant in declaration order, so a standalone
     * author agent gives WOAS rather than WOA, and both count here; an agent with "WebOffice
     * application server" matches neither.
     */
    private static boolean isWebOfficeUserAgent(final IHttpRequestWrapper request) {
        final BrowserType type = BrowserType.fromUserAgent(getUserAgent(request));
        return type == BrowserType.WOA || type == BrowserType.WOAS;
    }

    /**
     * The value is compared ignoring case with the constant's name, so any casing of "webauthor"
     * selects the user-agent client.
     */
    private static boolean hasWebOfficeClientParameter(final IHttpRequestWrapper request) {
        return Optional.ofNullable(request.getParameter(PARAM.client))
                .filter(parameter -> parameter.getValue().equalsIgnoreCase(GuiClient.webauthor.name()))
                .isPresent();
    }

    private static String getUserAgent(final IHttpRequestWrapper request) {
        return request.getHeaderValue(EHttpRequestHeader.USER_AGENT);
    }

    private static AppServerClient createAppServerClient(final IHttpRequestWrapper request) {
        return new AppServerClient(getUserAgent(request));
    }

    /**
     * The IP is set after construction because UserAgentClient's constructor takes only the agent
     * string.
     */
    private static UserAgentClient createUserAgentClient(final IHttpRequestWrapper request) {
        final UserAgentClient client = new UserAgentClient(getUserAgent(request));
        client.setIpAddress(request.getIpAddress());
        return client;
    }

    /**
     * RequestClient copies the locale list, so the list returned here is not kept by the client.
     */
    private static RequestClient createRequestClient(final IHttpRequestWrapper request) {
        return new RequestClient(request.getIpAddress(), getUserAgent(request), ServletRequestUtils.getSupportedLocales(request));
    }
}
