/*
 * GET request to a parsed URL that also carries an optional authentication and the expected
 * response type. Four public constructors funnel into one private one, defaulting to UTF-8
 * encoding, no authentication and default headers. Callers may add URL parameters and headers,
 * then call execute, which hands the request and response type to UrlCommunicator. Subclasses
 * supply the connection configuration.
 */
package com.tormerel.core.util.net.parse;

import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.UrlCommunicator;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Is not immutable.
 */
public abstract class AbstractUrlRequest extends AbstractHttpRequest
{
    private final AUrlResponse.RESPONSE_TYPE responseType;
    private final Authentication authentication;
    private final Url urlWorker;

    /**
     * Seeded from the base default and changed by execute(boolean); it keeps that value for later
     * calls to execute().
     */
    private boolean failOnHttpError;

    public AbstractUrlRequest(final String url, final AUrlResponse.RESPONSE_TYPE responseType)
    {
        this(url, responseType, TextEncoding.UTF_8);
    }

    public AbstractUrlRequest(final String url, final AUrlResponse.RESPONSE_TYPE responseType, final HttpHeaders2 httpHeaders)
    {
        this(url, responseType, null, httpHeaders, TextEncoding.UTF_8);
    }

    public AbstractUrlRequest(final String url, final AUrlResponse.RESPONSE_TYPE responseType, final Authentication authentication)
    {
        this(url, responseType, authentication, null, TextEncoding.UTF_8);
    }

    public AbstractUrlRequest(final String url, final AUrlResponse.RESPONSE_TYPE responseType, final TextEncoding encoding)
    {
        this(url, responseType, null, null, encoding);
    }

    private AbstractUrlRequest(final String url, final AUrlResponse.RESPONSE_TYPE responseType, final Authentication authentication, final HttpHeaders2 httpHeaders, final TextEncoding encoding)
    {
        super(httpHeaders);

        // Calls super explicitly because this class overrides failOnHttpErrorResponse to return
        // this very field, which is still false at this point; the base returns true.
        this.failOnHttpError = super.failOnHttpErrorResponse();

        // Parsed once here; the URL object itself stays fixed afterwards, and only its parameters
        // change via addUrlParameter.
        this.urlWorker = UrlFactory.INSTANCE.parseUrl(url, encoding);
        this.responseType = responseType;
        this.authentication = authentication;
    }

    @Override
    final public Url getUrlWorker()
    {
        return this.urlWorker;
    }

    @Override
    final public RequestMethod getRequestMethod()
    {
        return RequestMethod.GET;
    }

    @Override
    public ByteSource getPostBody()
    {
        return null;
    }

    @Override
    final public Authentication getAuthentication()
    {
        return this.authentication;
    }

    @Override
    public boolean hasCredentials()
    {
        // Credentials are present exactly when an Authentication was passed in, which only the
        // Authentication constructor does.
        return this.authentication != null;
    }

    @Override
    public boolean failOnHttpErrorResponse()
    {
        return failOnHttpError;
    }

    public void addUrlParameter(final String key, final String value)
    {
        // The key and value are encoded by UrlUtils before being handed to the URL object.
        this.getUrlWorker().replaceParam(UrlUtils.createEncodedRequest(key, value));
    }

    public AUrlResponse execute()
    {
        return UrlCommunicator.execute(this, this.responseType);
    }

    public AUrlResponse execute(final boolean failOnHttpErrorResponse)
    {
        // The flag is stored before execution, so failOnHttpErrorResponse reports it during the
        // call and afterwards.
        this.failOnHttpError = failOnHttpErrorResponse;
        return UrlCommunicator.execute(this, this.responseType);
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
        builder.appendSuper(super.toString());
        builder.append("url", urlWorker);
        builder.append("responseType", responseType);
        builder.append("authentication", authentication);
        return builder.toString();
    }
}
