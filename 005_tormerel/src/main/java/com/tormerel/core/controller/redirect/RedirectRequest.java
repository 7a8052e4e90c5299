/*
 * Describes an outgoing HTTP request that forwards an incoming servlet request to a redirect URL,
 * always through the SOP proxy connector with the external long connection profile. The
 * constructor stores the method and adds the Content-Type header and, when present, the Referer
 * header. It then parses an optional auth parameter into basic or digest authentication, which the
 * connection layer reads back through the getters. The target URL is looked up on every call, and
 * a request attribute is preferred over the request parameter.
 */
package com.tormerel.core.controller.redirect;

import com.tormerel.core.authentication.secret.Credentials;
import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.controller.EInternalRequestAttribute;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.crypto.CryptoUtil;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.auth.AuthenticationType;
import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.core.util.net.auth.DigestAuthentication;
import com.tormerel.core.util.net.connection.ConnectionConfig;
import com.tormerel.core.util.net.connection.ConnectionProfile;
import com.tormerel.core.util.net.connection.ConnectorType;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.core.util.net.url.UrlWorkerFactory;
import com.tormerel.core.util.net.header.HttpHeaderParam;
import com.tormerel.core.util.net.request.BaseHttpRequest;
import com.tormerel.core.util.net.request.HttpMethod;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Package-private, and it never supplies cookies of its own, so only headers and authentication
 * travel with the forwarded call.
 */
class RedirectRequest extends BaseHttpRequest implements HttpConnectionRequest {

    private final HttpServletRequest request;
    private final HttpMethod requestMethod;
    private Authentication<?> authentication;

    RedirectRequest(HttpServletRequest request, HttpMethod method) {
        // The base class gets null here, and headers are added only after the fields are set.
        super(null);

        this.request = request;
        this.requestMethod = method;

        // getContentType and getRefererUrl are not declared in this class, so they come from the
        // base class or an interface.
        addHttpHeaderParameterIgnoreIfExists(HttpHeaderParam.create(EHttpRequestHeader.CONTENT_TYPE, getContentType()));

        String refererUrl = getRefererUrl();
        // A missing, empty or whitespace-only referer adds no Referer header at all.
        if (StringUtils.isNotBlank(refererUrl)) {
            addHttpHeaderParameterIgnoreIfExists(HttpHeaderParam.create(EHttpRequestHeader.REFERER_U, refererUrl));
        }

        // Authentication is parsed once, here, so a later change to the auth parameter is not seen
        // by getAuthentication.
        this.authentication = createAuthentication();

        // The guard skips building debug output when debug logging is off.
        if (Logs.CONTROLLER.isDebugEnabled()) {
            logDebugInfo();
        }
    }

    @Override
    public HttpServletRequest getRequest() {
        return this.request;
    }

    @Override
    public List<NameValuePair2> getCookies() {
        // Collections.emptyList is immutable, so callers cannot add cookies to the result.
        return Collections.emptyList();
    }

    @Override
    public Authentication<?> getAuthentication() {
        return authentication;
    }

    @Override
    public HttpMethod getRequestMethod() {
        return this.requestMethod;
    }

    @Override
    public boolean hasCredentials() {
        // True only when createAuthentication produced a BASIC or DIGEST object; every parse
        // failure leaves null and so yields false.
        return getAuthentication() != null;
    }

    @Override
    public ConnectionConfig getConnectionConfig() {
        return ConnectionConfig.create(ConnectorType.CONNECTOR_SOP_PROXY, ConnectionProfile.EXTERNAL_LONG);
    }

    @Override
    public UrlWorker getUrlWorker() {
        // Re-reads the redirect URL on each call instead of caching it.
        return UrlWorkerFactory.INSTANCE.create(getRedirectUrl());
    }

    @Override
    public String getRedirectUrl() {
        IHttpRequestWrapper wrapper = HttpRequestWrapper.fromRequest(request);
        String url = wrapper.getAttributeValue(EInternalRequestAttribute.redirect_url);
        // The parameter is consulted only when the attribute is null, and the method returns null
        // if neither is set.
        if (url == null) {
            url = wrapper.getParameterValue(PARAM.redirect_url);
        }
        return url;
    }

    /**
     * Splits the auth parameter on "::": the first field picks the type, BASIC takes the second
     * field as is, and DIGEST needs exactly four fields: user, encrypted password and realm.
     * Because split drops trailing empty strings, "T::u::p::" gives three parts, so a DIGEST
     * string with an empty realm is rejected.
     */
    private Authentication<?> createAuthentication() {
        HttpParam authentication = HttpRequestWrapper.fromRequest(request).getParameter(PARAM.auth);

        // A missing or blank parameter means no authentication, and no warning is logged.
        if (authentication != null && StringUtils.isNotBlank(authentication.getValue())) {
            String[] arr = authentication.getValue().split("::");
            if (arr.length < 2) {
                Logs.NET.warn(String.format("At least 2 parameters expected in authentication string :: found: %s", arr.length));
                return null;
            }

            AuthenticationType type = AuthenticationType.parse(arr[0]);
            String userName, password;

            switch (type) {
                case BASIC:
                    return new BasicAuthentication(arr[1]);

                case DIGEST:
                    if (arr.length != 4) {
                        Logs.NET.warn(String.format("4 parameters expected in DIGEST authentication string :: found: %s", arr.length));
                        return null;
                    }
                    userName = arr[1];
                    // With "T::u::::r" the parts are T, u, an empty string and r, so the password
                    // is not decrypted and the Secret holds null.
                    password = StringUtils.isNotBlank(arr[2]) ? CryptoUtil.decrypt(arr[2], ApplicationEnvironmentType.WEBOFFICE_USER) : null;
                    String realm = arr[3];
                    return new DigestAuthentication(new Credentials(userName, new Secret(password)), realm);

                default:
                    // Unknown types only log a warning and then reach the final null return.
                    Logs.NET.warn("Invalid authentication type received: " + arr[0]);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Only the base class's string form is appended, so the servlet request and authentication
        // stay out of the output.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        return builder.toString();
    }
}
