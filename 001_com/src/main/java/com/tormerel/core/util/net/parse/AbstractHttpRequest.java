/*
 * Base for outgoing HTTP requests that owns the header set and a buffered tracker logger. The
 * constructor takes the caller's headers or a DefaultHttpHeaders instance. It then adds a default
 * User-Agent and, when the common project configuration demands compression, an Accept-Encoding
 * header. Both are added only if not already present, so values in the caller's headers survive.
 * Later header changes go through the three add methods, which forward to the same header object.
 */
package com.tormerel.core.util.net.parse;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.UserAgent;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.util.log.BufferedLogger;
import com.tormerel.core.util.log.Logger2;
import com.tormerel.core.util.net.http.DefaultHttpHeaders;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.util.EHttpRequestHeader;

import java.util.Collection;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractHttpRequest implements HttpRequest
{
    private final HttpHeaders2 httpHeaders;
    private final Logger2 tracker;

    public AbstractHttpRequest(final HttpHeaders2 httpHeaders)
    {
        super();

        this.tracker = new BufferedLogger();
        // A header object passed in is used and modified in place, not copied.
        this.httpHeaders = Optional.ofNullable(httpHeaders).orElse(new DefaultHttpHeaders());

        //set custom http headers:
        this.httpHeaders.addParameterIgnoreIfExists(HttpHeaderParameter.create(EHttpRequestHeader.USER_AGENT, UserAgent.FF.getHeaderValue()));

        //enable http compression?
        if (isEnabledCompressionAcceptanceHeader())
        {
            // Ignore-if-exists keeps any Accept-Encoding the headers already carry.
            this.httpHeaders.addParameterIgnoreIfExists(HttpHeaderParameter.create(EHttpRequestHeader.ACCEPT_ENCODING, "gzip,deflate"));
        }
    }

    @Override
    public Logger2 getTracker()
    {
        return tracker;
    }

    @Override
    public boolean failOnHttpErrorResponse()
    {
        // The default is to fail on HTTP error responses; AbstractUrlRequest reads this value once
        // to seed its own mutable flag.
        return true;
    }

    @Override
    final public HttpHeaders2 getHttpHeader()
    {
        return httpHeaders;
    }

    @Override
    public void addHttpHeaderParameterOverwriteIfExists(final HttpHeaderParameter parameter)
    {
        this.httpHeaders.addParameterOverwrite(parameter);
    }

    @Override
    public void addHttpHeaderParameterIgnoreIfExists(final HttpHeaderParameter parameter)
    {
        getHttpHeader().addParameterIgnoreIfExists(parameter);
    }

    @Override
    public void addHttpHeaderParametersIgnoreIfExists(final Collection<HttpHeaderParameter> collection)
    {
        getHttpHeader().addParametersIgnoreIfExists(collection);
    }

    protected static boolean isEnabledCompressionAcceptanceHeader()
    {
        // When no DEFAULTS_COMMON_Config is registered for the project session, a freshly
        // constructed default configuration decides.
        return ProjectSession.getConfig(DEFAULTS_COMMON_Config.class).orElse(new DEFAULTS_COMMON_Config()).isDemand_Http_Compression();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("httpHeader", getHttpHeader());
        return builder.toString();
    }
}
