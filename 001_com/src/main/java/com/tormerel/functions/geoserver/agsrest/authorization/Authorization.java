package com.tormerel.functions.geoserver.agsrest.authorization;

import com.tormerel.core.authorization.credentials.Credentials;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;

/**
 * Credentials for an AGS server, together with the server to access and the type of token to request.
 */
public interface Authorization extends Credentials {

    /**
     * @return the server to connect to
     */
    ArcGisProduct getServer2();

    /**
     * @return {@link LoginType} The type of token to request from the server
     */
    LoginType getTokenType();
}
