/*
 * Builds a JSON request over an external connection with a fixed method and parameter list,
 * optionally carrying a token. When a token is given, the constructor adds it as a "token"
 * parameter and also hands it to TokenAuthenticator with this request's header. The token
 * therefore travels both with the parameters and in the header.
 */
package com.tormerel.core.util.request;

import com.tormerel.comm.IToken;
import com.tormerel.core.connectivity.param.NvParameter;
import com.tormerel.core.util.net.connection.ConnectionConfig;
import com.tormerel.core.util.net.connection.ConnectionMedium;
import com.tormerel.core.util.net.connection.ConnectorType;
import com.tormerel.core.util.net.http.HttpMethod;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.header.TokenAuthenticator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TokenRequest extends BaseRequest {

    private final ConnectionConfig connectionConfig = ConnectionConfig.create(ConnectorType.CONNECTOR_JSON, ConnectionMedium.EXTERNAL_MEDIUM);
    private final List<NvParameter> parameters;
    private final HttpMethod requestMethod;

    public TokenRequest(HttpMethod requestMethod, UrlWorker url, List<NvParameter> parameters, IToken token) {
        super(url);

        this.requestMethod = requestMethod;
        // Copying leaves the caller's list unchanged when the token is appended. The copy is then
        // wrapped read-only, so the parameters cannot change after construction.
        List<NvParameter> p = new ArrayList<>(parameters);
        if (token != null) {
            p.add(new NvParameter("token", token.getToken()));
            TokenAuthenticator.authenticate(token, getHttpHeader());
        }
        this.parameters = Collections.unmodifiableList(p);
    }

    @Override
    public HttpMethod getRequestMethod() {
        return requestMethod;
    }

    @Override
    public ConnectionConfig getConnectionConfig() {
        return connectionConfig;
    }

    @Override
    protected List<NvParameter> getParameters() {
        return parameters;
    }

}
