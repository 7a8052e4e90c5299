/*
 * Defines a redirect as an HttpRequest and supplies default behaviour that derives everything from
 * the wrapped servlet request: query string, charset, content type, referer, method and POST body.
 * Implementations provide the servlet request, extra parameters and target URL, and the defaults
 * combine them. For a POST the body is the rebuilt query string; for every other method there is
 * no body. logRequest writes a single debug entry with the target, headers and authentication
 * type.
 */
package com.tormerel.core.controller.redirect;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.util.EHttpRequestHeader;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Specifies a request which can be sent to some target system.
 */
public interface RedirectRequest
        extends HttpRequest {

    /**
     * Every default method reads from this request, so it must be non-null before any of them is
     * called.
     */
    HttpServletRequest getServletRequest();

    /**
     * Additional properties or values which should be added to the request.
     * @return Parameters
     */
    List<Parameter2> getRequestParameters();
    
    /**
     * Address the request is sent to. It is also used for logging and, in the session variant, for
     * external-app matching.
     */
    String getRedirectUrl();

    /**
     * Parameters stripped from the forwarded query string, so the target receives neither the
     * redirect target itself nor the session parameter.
     */
    default PARAM[] getExcludedParameters() {
        return new PARAM[] { PARAM.redirect_url, PARAM.synergis_session };
    }

    /**
     * Merges the servlet request parameters with getRequestParameters, minus the excluded ones.
     * Any failure is rethrown as one wrapped exception with a fixed message.
     */
    default String getQueryString() {
        try {
            return HttpClientUtil.getModifiedQueryString(getServletRequest(), getRequestParameters(),
                    getExcludedParameters());
        } catch (Exception ex) {
            throw ThrowableUtil.create("Failed to get the client request parameters", ex);
        }
    }

    /**
     * Returns null both when the request declares no encoding and when the declared name cannot be
     * resolved. Only the second case is logged, as a warning.
     */
    default TextEncoding getCharset() {
        String charset = getServletRequest().getCharacterEncoding();
        if (Objects.isVoid(charset)) {
            return null;
        }
        try {
            return TextEncoding.fromName(charset);
        } catch (Exception ex) {
            ThrowableUtil.logWarning(Logs.GEOSERVER,
                    "failed to resolve charset of original request in a redirectable request (nonresolvable: " + charset + ")",
                    ex);
            return null;
        }
    }

    /**
     * Falls back to UTF-8 whenever getCharset yields null.
     */
    default TextEncoding getCharsetOrDefault() {
        TextEncoding charset = getCharset();
        if (charset != null) {
            return charset;
        }
        return TextEncoding.UTF_8;
    }

    default String getContentType2() {
        return getServletRequest().getContentType();
    }

    default String getAcceptHeader() {
        return getServletRequest().getHeader("accept");
    }

    /**
     * The servlet method name must equal the name of a RequestMethod constant.
     */
    default RequestMethod getMethod2() {
        return RequestMethod.valueOf(getServletRequest().getMethod());
    }

    /**
     * A content type that already names a charset passes unchanged, e.g. 'application/json;
     * charset=ISO-8859-1'. Otherwise the request charset, or UTF-8, is appended. text/plain is
     * assumed when no content type is set.
     */
    default String getContentTypeWithCharset() {
        String contentType = getContentType2();
        if (contentType == null) {
            contentType = "text/plain";
        }
        if (contentType.contains("charset")) {
            return contentType;
        }
        return contentType + "; charset=" + getCharsetOrDefault().getCharsetName();
    }

    /**
     * Tries the upper-case header field name first and falls back to the lower-case one. Returns
     * null when neither is present.
     */
    default String getReferer() {
        String referUpper = getServletRequest().getHeader(EHttpRequestHeader.REFERER_U.getFieldName());
        if (!Objects.isVoid(referUpper)) {
            return referUpper;
        }
        String referLower = getServletRequest().getHeader(EHttpRequestHeader.REFERER_L.getFieldName());
        return referLower;
    }

    @Override
    default ByteSource getPostBody() {
        // Only POST carries a body. The query string is built once here, while the charset is
        // resolved again on every getBytes call.
        if (getRequestMethod() != RequestMethod.POST) {
            return null;
        }
        String query = getQueryString();
        return new ByteSource() {
            @Override
            public byte[] getBytes() {
                try {
                    return query.getBytes(getCharsetOrDefault().getCharsetName());
                } catch (Exception ex) {
                    // An encoding failure is only logged, and the platform default encoding is
                    // used instead, so the request is still sent.
                    ThrowableUtil.logWarning(Logs.GEOSERVER,
                            "failed to encode redirect request content (charset: " + getCharsetOrDefault().getCharsetName() + "), continuing with system default encoding",
                            ex);// do not raise exception - in such
                    // case we should only add log for
                    // information.
                    return query.getBytes();
                }
            }
        };
    }

    default void logRequest() {
        LogBuffer logBuffer = new LogBuffer(String.format("%s: %s", getClass().getSimpleName(), getRedirectUrl()));
        for (HttpHeaderParameter header : getHttpHeader().getParameters()) {
            logBuffer.append(header.getHeader().getFieldName(), header.getValue());
        }

        // getAuthentication is read only when hasCredentials is true, so requests without
        // credentials are logged as 'none'.
        logBuffer.newLine(String.format("authentication: %s",
                hasCredentials() ? getAuthentication().getAuthType().toString() : "none"));
        Logs.CONTROLLER.debug(logBuffer.toString());
    }
}
