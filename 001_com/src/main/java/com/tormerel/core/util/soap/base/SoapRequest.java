/*
 * Prepares the HTTP side of a SOAP call. The constructor parses the configured service URL once
 * and registers a content-type header. It adds a SOAP action header only when the config has an
 * action. The method is fixed to POST. Subclasses supply the header and body elements and build
 * the post body, usually by passing a serialized envelope to getContent, which encodes it as
 * UTF-8. Every request uses the SOAP connector with a medium external timeout.
 */
package com.tormerel.core.util.soap.base;

import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.parse.AbstractHttpRequest;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.util.EHttpRequestHeader;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Element;

public abstract class SoapRequest<T extends Element> extends AbstractHttpRequest {

    /**
     * Parsed once in the constructor and then reused by getUrlWorker and toString.
     */
    private final Url urlWorker;

    public SoapRequest(SoapRequestConfig config, String contentType) {
        super(null);

        urlWorker = UrlFactory.INSTANCE.parseUrl(config.getServiceUrl());
        // The content type comes from the version subclass, for example "text/xml" for SOAP 1.1
        // and "application/soap+xml" for SOAP 1.2.
        addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameter.create(EHttpRequestHeader.CONTENT_TYPE, contentType));

        // A null action leaves out the SOAP action header, while an empty string still adds it.
        if (config.getAction() != null) {
            addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameter.create(EHttpRequestHeader.SOAP_ACTION, config.getAction()));
        }
    }

    @Override
    public final RequestMethod getRequestMethod() {
        // Declared final so no subclass can send a SOAP request with anything other than POST.
        return RequestMethod.POST;
    }

    @Override
    public Url getUrlWorker() {
        return urlWorker;
    }

    @Override
    public abstract ByteSource getPostBody();

    public abstract T getHeaderContent();

    public abstract T getBodyContent();

    /**
     * A null content raises NullPointerException inside the try, and the catch wraps it the same
     * way as an encoding failure.
     */
    protected ByteSource getContent(String content) {
        try {
            // The bytes are encoded once, and every getBytes call returns that same array.
            final byte[] bytes = content.getBytes(TextEncoding.UTF_8.getCharsetName());
            return new ByteSource() {

                @Override
                public byte[] getBytes() {
                    return bytes;
                }
            };

        } catch (Exception e) {
            throw ThrowableUtil.create("failed to convert the envelope to input stream", e);
        }
    }

    @Override
    public ConnectionConfig getConnectionConfig() {
        return ConnectionConfig.of(ConnectorType.CONNECTOR_SOAP, ConnectionTimeout.EXTERNAL_MEDIUM);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("url", urlWorker);
        return builder.toString();
    }
}
