/*
 * Assembles the UrlCommunicatorException thrown by UrlCommunicator, describing the target by the
 * request's URL, else a plain URL, else ---, with passwords masked in either. Callers set the
 * request or URL through the chained setters before calling buildException; the proxy given to the
 * constructor only adds a configuration hint to the message.
 */
package com.tormerel.core.util.net;

import com.tormerel.core.authorization.credentials.PasswordMasker;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.net.proxy.ProxySettings;

import org.apache.commons.lang3.StringUtils;

class UrlExceptionBuilder
{

    /**
     * Stands in for the target when neither a request nor a non-blank URL is available.
     */
    private static final String PLACEHOLDER = "---";

    private final ProxySettings proxy;
    private String url;
    private HttpRequest request;

    UrlExceptionBuilder(ProxySettings proxy)
    {
        this.proxy = proxy;
    }
    
    UrlExceptionBuilder setUrl(String url)
    {
        this.url = url;
        return this;
    }
    
    UrlExceptionBuilder setRequest(HttpRequest request)
    {
        this.request = request;
        return this;
    }

    UrlCommunicatorException buildException(final String message,
                                            final Throwable cause, 
                                            final CLIENT_ERROR_CODE errCode,
                                            final Object... params)
    {
        // Geolocator requests get their own exception type, built from the message and cause as
        // given; the params and the proxy hint are not used for them.
        if(null != request && request instanceof com.tormerel.functions.geoserver.geolocator.GeolocatorRequest)
        {
            return new com.tormerel.functions.geoserver.geolocator.GeolocatorException(message,
                                                                                     describeTarget(),
                                                                                     cause,
                                                                                     errCode);
        }
        return buildMessage(message, cause, errCode, params);
    }

    private UrlCommunicatorException buildMessage(final String message,
                                                  final Throwable cause,
                                                  final CLIENT_ERROR_CODE errCode,
                                                  final Object... params)
    {

        // The message is always followed by one space, then the cause's message if it has one,
        // giving for example Socket exception. Connection reset.
        StringBuilder builder = new StringBuilder(message);
        builder.append(" ");
        if(cause != null && cause.getMessage() != null)
        {
            builder.append(cause.getMessage());
        }
        // Only when a proxy is actually configured are a line separator and a hint naming the
        // proxy appended.
        if(proxy != null && proxy.hasProxy())
        {
            builder.append(FileUtil.LINE_SEPARATOR);
            builder.append(" :: if the URL seems to be correct, please check the application configuration :: proxy: ").
                    append(proxy);
        }

        return new UrlCommunicatorException(builder.toString(),
                                            describeTarget(),
                                            cause,
                                            errCode,
                                            params);
    }

    private String describeTarget()
    {
        // A set request takes precedence over a set URL.
        if(null != request)
        {
            return describeRequest(request);
        }
        else if(StringUtils.isNotBlank(url))
        {
            return PasswordMasker.maskPasswords(url);
        }
        else
        {
            return PLACEHOLDER;
        }
    }

    private static String describeRequest(HttpRequest request)
    {
        // Returns the placeholder when the request has no URL worker, so such a request causes no
        // NullPointerException here.
        if(null == request || null == request.getUrlWorker())
        {
            return PLACEHOLDER;
        }
        else
        {
            return PasswordMasker.maskPasswords(request.getUrlWorker().getUrl());
        }
    }
}
