/*
 * Describes everything a request must expose to be sent: target URL, method, optional body and
 * authentication, connection settings, logger, failure policy, and a mutable header set with add
 * methods mirroring HttpHeaders2.
 */
package com.tormerel.core.util.net.parse;

import com.tormerel.core.util.log.Logger2;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.core.util.net.url.Url;

import java.util.Collection;

public interface HttpRequest
{
    Url getUrlWorker();

    RequestMethod getRequestMethod();

    ByteSource getPostBody();

    Authentication getAuthentication();

    ConnectionConfig getConnectionConfig();

    Logger2 getTracker();

    boolean hasCredentials();

    /**
     * AbstractHttpRequest answers true; AbstractUrlRequest answers a flag that execute(boolean)
     * can change.
     */
    boolean failOnHttpErrorResponse();

    HttpHeaders2 getHttpHeader();

    void addHttpHeaderParameterOverwriteIfExists(final HttpHeaderParameter parameter);

    void addHttpHeaderParameterIgnoreIfExists(final HttpHeaderParameter parameter);

    void addHttpHeaderParametersIgnoreIfExists(final Collection<HttpHeaderParameter> collection);

}
