/*
 * Describes an OGC URL request whose connection settings are fixed: the resource, response type
 * and authentication go straight to AbstractUrlRequest, and every instance connects through the
 * GET connector with the short external timeout.
 */
package com.tormerel.functions.geoserver.ogc.request;

import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;

/**
 * Request that uses the GET connector with the short external timeout
 **/
public class OgcConnectorConfig extends AbstractUrlRequest {

    public OgcConnectorConfig(String webResource,
            AUrlResponse.RESPONSE_TYPE responseType,
            Authentication authentication) {
        super(webResource, responseType, authentication);
    }

    @Override
    public ConnectionConfig getConnectionConfig() {

        // The config does not depend on the constructor arguments, so no instance of this class
        // can issue a POST.
        return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, ConnectionTimeout.EXTERNAL_SHORT);
    }
}
