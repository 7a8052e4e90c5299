package com.tormerel.functions.geoserver.agsrest.client;

import com.tormerel.comm.IToken;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.http.AbstractHttpHeaders;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.util.EHttpRequestHeader;

/**
 * GET of a REST resource in its JSON form ((url)?f=json[&token=...]); a token goes with the
 * referer it was issued for, as the REST service requests send it.
 */
class JsonServiceRequest extends AbstractUrlRequest {

	JsonServiceRequest(final String url, final IToken token) {
		super(url, AUrlResponse.RESPONSE_TYPE.JSON, createHeaders(token));
		// f=json is always added, so the ArcGIS REST API answers with JSON and not its HTML page.
		addUrlParameter("f", "json");
		if (token != null) {
			// The token goes in the query string. Without a token the request is anonymous.
			addUrlParameter("token", token.getToken());
		}
	}

	private static HttpHeaders2 createHeaders(final IToken token) {
		final AbstractHttpHeaders headers = new AbstractHttpHeaders() {
		};
		// The referer is sent only with a token that names one, since the token was issued for it.
		// Overwrite keeps a single Referer header.
		if (token != null && token.getReferer() != null) {
			headers.addParameterOverwrite(HttpHeaderParameter.create(EHttpRequestHeader.REFERER_U, token.getReferer()));
		}
		return headers;
	}

	@Override
	public ConnectionConfig getConnectionConfig() {
		return ConnectionConfig.of(ConnectorType.CONNECTOR_JSON, ConnectionTimeout.INTERNAL_INIT);
	}
}
