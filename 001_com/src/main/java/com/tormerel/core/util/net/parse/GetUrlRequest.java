/*
 * Plain GET request that only fixes the connection configuration, leaving URL, response type and
 * default headers to the base class.
 */
package com.tormerel.core.util.net.parse;

import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.response.AUrlResponse;

public class GetUrlRequest extends AbstractUrlRequest
{

    public GetUrlRequest(final String url, final AUrlResponse.RESPONSE_TYPE responseType)
    {
        super(url, responseType);
    }

    @Override
    public ConnectionConfig getConnectionConfig()
    {
        // Uses the GET connector with the INTERNAL_MEDIUM timeout, unlike TokenDownloadRequest's
        // EXTERNAL_SHORT.
        return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, ConnectionTimeout.INTERNAL_MEDIUM);
    }
}
