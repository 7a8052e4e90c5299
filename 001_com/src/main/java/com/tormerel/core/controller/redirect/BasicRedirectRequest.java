/*
 * Builds a redirect request from an incoming servlet request for the case without user management,
 * taking the method, charset, headers and target URL from that request. The constructor sets the
 * Content-Type, Accept and, when present, Referer headers once, from the servlet request as it is
 * at that moment. The target URL is resolved again on each call to getRedirectUrl or getUrlWorker.
 * Subclasses extend the request by appending to the parameter list, which the query string and
 * POST body both read.
 */
package com.tormerel.core.controller.redirect;

import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.controller.EInternalRequestAttribute;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.parse.AbstractHttpRequest;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.util.EHttpRequestHeader;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Implements the redirect to other server without UserManagement. See also the subclass 'SessionRedirectRequest'.
 * 
 * If the UserManagement is active, the RedirectRequestFactory will decide which implementation of this class will be used.
 *
 */
class BasicRedirectRequest
        extends AbstractHttpRequest
        implements RedirectRequest {

    /**
     * Source of the method, charset, headers and parameters. Every derived value is read from it
     * on demand.
     */
    private final HttpServletRequest servletRequest;
    /**
     * Extra parameters that getQueryString merges into the forwarded query string. The getter
     * hands out this mutable list so subclass constructors can append to it.
     */
    private final List<Parameter2> requestParameters = new ArrayList<>();

    BasicRedirectRequest(HttpServletRequest servletRequest) {
        super(null);
        this.servletRequest = servletRequest;
        this.addHeaders();
    }

    /**
     * Content-Type always carries a charset. For example, a request with no content type and no
     * resolvable encoding yields 'text/plain; charset=' followed by the UTF-8 name. A blank
     * Referer is left out rather than sent empty.
     */
    private void addHeaders() {
        addHttpHeaderParameterIgnoreIfExists(
                HttpHeaderParameter.create(EHttpRequestHeader.CONTENT_TYPE, getContentTypeWithCharset()));
        addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameter.create(EHttpRequestHeader.ACCEPT, getAcceptHeader()));
        String referer = getReferer();
        if (StringUtils.isNotBlank(referer)) {
            addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameter.create(EHttpRequestHeader.REFERER_U, referer));
        }
    }

    @Override
    public HttpServletRequest getServletRequest() {
        return servletRequest;
    }

    @Override
    public List<Parameter2> getRequestParameters() {
        return requestParameters;
    }

    @Override
    public RequestMethod getRequestMethod() {
        // Mirrors the method of the incoming servlet request, so a GET stays a GET and a POST gets
        // its body from getPostBody.
        return getMethod2();
    }

    @Override
    public Authentication getAuthentication() {
        // No credentials in the basic case. logRequest reads this only when hasCredentials is
        // true, so it never dereferences the null.
        return null;
    }

    @Override
    public boolean hasCredentials() {
        return false;
    }

    @Override
    public ConnectionConfig getConnectionConfig() {
        // Creates a new config on each call, using the redirect connector with the long external
        // timeout.
        return ConnectionConfig.of(ConnectorType.CONNECTOR_REDIRECT, ConnectionTimeout.EXTERNAL_LONG);
    }

    @Override
    public Url getUrlWorker() {
        // Parses the target afresh on each call, so it always follows the current result of
        // getRedirectUrl.
        return UrlFactory.INSTANCE
                .parseUrl(getRedirectUrl());
    }

    @Override
    public String getRedirectUrl() {
        IHttpRequestWrapper requestWrapper = HttpRequestWrapper.fromRequest(servletRequest);

        // Check if there is a redirect_url attribute in the httpservletrequest. If not check if there is a
        // redirect_url as querystring: ?redirect_url=http://...
        String redirectUrl = requestWrapper.getAttributeValue(EInternalRequestAttribute.redirect_url);
        // The internal attribute takes precedence, and the redirect_url parameter is used only
        // when the attribute is absent. On a GET from the parameter, the remaining parameters are
        // re-attached as a query string with redirect_url and the session parameter excluded. A
        // URL taken from the attribute is returned unchanged.
        if (redirectUrl == null) {
            redirectUrl = requestWrapper.getParameterValue(PARAM.redirect_url);
            if (getRequestMethod() == RequestMethod.GET) {
                redirectUrl = redirectUrl + "?" + getQueryString();
            }
        }
        return redirectUrl;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        // Puts the superclass representation before the parameter list in the multi-line output.
        builder.appendSuper(super.toString());
        builder.append("requestParameters", requestParameters);
        return builder.toString();
    }

}
