/*
 * Base for SOAP requests sent over HTTP. The constructor turns the configured service URL into a
 * UrlWorker and sets the Content-Type header. When the config has a SOAP action, the constructor
 * also sets that header. The request method is fixed to POST. Subclasses supply the header and
 * body elements and build the post body; the version subclasses marshal an envelope to a string
 * and pass it to getContent, which encodes it as UTF-8 bytes. Connection settings are fixed to the
 * SOAP connector over the external medium.
 */
package com.tormerel.core.util.soap.base;

import com.tormerel.core.util.CharacterSet;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.BinaryPayload;
import com.tormerel.core.util.net.connection.ConnectionConfig;
import com.tormerel.core.util.net.connection.ConnectionMedium;
import com.tormerel.core.util.net.connection.ConnectorType;
import com.tormerel.core.util.net.header.HttpHeaderParameters;
import com.tormerel.core.util.net.request.AbstractHttpRequest;
import com.tormerel.core.util.net.request.HttpMethod;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.core.util.net.url.UrlWorkerFactory;
import com.tormerel.util.EHttpRequestHeader;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Element;

public abstract class SoapRequest<T extends Element> extends AbstractHttpRequest
{
    private final UrlWorker urlWorker;

    /**
     * The version subclass chooses contentType. The SOAP action header is added only when the
     * config returns a non-null action, so a null action sends no such header.
     */
    public SoapRequest(final SoapConfig soapConfig, final String contentType)
    {
        super(null);
        this.urlWorker = UrlWorkerFactory.INSTANCE.forUrl(soapConfig.getServiceUrl());
        this.addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameters.of(
                EHttpRequestHeader.CONTENT_TYPE, contentType));
        if (soapConfig.getAction() != null)
            this.addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameters.of(EHttpRequestHeader.SOAP_ACTION,
                    soapConfig.getAction()));
    }

    @Override
    public final HttpMethod getRequestMethod()
    {
        return HttpMethod.POST;
    }

    @Override
    public UrlWorker getUrlWorker()
    {
        return this.urlWorker;
    }

    @Override
    public abstract BinaryPayload getPostBody();

    public abstract T getHeaderContent();

    public abstract T getBodyContent();

    /**
     * Encodes the envelope once as UTF-8, and the returned payload hands out that same array on
     * every getBytes call instead of encoding again. Any exception, including one from a null
     * envelope or an unknown charset name, is rethrown through ThrowableUtil.wrap.
     */
    protected BinaryPayload getContent(final String envelope)
    {
        final byte[] bytes;
        try
        {
            bytes = envelope.getBytes(CharacterSet.UTF_8.getName());
            return new BinaryPayload()
            {
                @Override
                public byte[] getBytes()
                {
                    return bytes;//TODO: That's two times in the heap, one by UTF-8 translation and the other with UTF-16
                }
            };
        } catch (final Exception e)
        {
            throw ThrowableUtil.wrap("failed to convert the envelope to input stream", e);
        }
    }

    @Override
    public ConnectionConfig getConnectionConfig()
    {
        return ConnectionConfig.of(ConnectorType.CONNECTOR_SOAP, ConnectionMedium.EXTERNAL_MEDIUM);
    }

    @Override
    public String toString()
    {
        final ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toStringBuilder.appendSuper(super.toString());
        toStringBuilder.append("url", this.urlWorker);
        return toStringBuilder.toString();
    }
}
