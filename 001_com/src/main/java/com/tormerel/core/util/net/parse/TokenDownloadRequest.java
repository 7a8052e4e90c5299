/*
 * Downloads a URL of any response type, passing a token as an agstoken cookie plus the token's
 * referer. The headers are added in the constructor without replacing existing ones. Both execute
 * and executeDownload return only an AnyResponse.
 */
package com.tormerel.core.util.net.parse;

import com.tormerel.comm.IToken;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.AnyResponse;
import com.tormerel.util.EHttpRequestHeader;

public class TokenDownloadRequest extends AbstractUrlRequest
{
        
    public TokenDownloadRequest(final String url, final IToken token)
    {
        super(url, AUrlResponse.RESPONSE_TYPE.ANY);

        addTokenHeaders(token);
    }

    /**
     * Download the requested data and return it as an AnyResponse object. Fails if the response is of another type.
     */
    public AnyResponse executeDownload()
    {
        // Must call super.execute, since execute is overridden to call this method and would
        // otherwise recurse without end.
        final AUrlResponse response = super.execute();

        if (response instanceof AnyResponse)
        {
            return (AnyResponse) response;
        }
        else
        {
            throw ThrowableUtil.create("Download failed - unexpected response type: " + response.getClass());
        }
    }

    @Override
    public ConnectionConfig getConnectionConfig()
    {
        return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, ConnectionTimeout.EXTERNAL_SHORT);
    }

    private void addTokenHeaders(final IToken token)
    {
        // With a null token no cookie or referer is added. A blank referer from the token yields
        // an empty Referer value, unless a Referer is already set.
        if (token != null)
        {
            //Example: Cookie=agstoken=<token>
            final String cookieValue = "agstoken=" + token.getToken();
            final String refererValue = token.getReferer();

            this.addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameter.create(EHttpRequestHeader.COOKIE, cookieValue));
            this.addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameter.create(EHttpRequestHeader.REFERER_U, refererValue));
        }
    }

    @Override
    public AUrlResponse execute()
    {
        // execute is routed through executeDownload, so callers of the base method also get the
        // response-type check.
        return executeDownload();
    }

}
