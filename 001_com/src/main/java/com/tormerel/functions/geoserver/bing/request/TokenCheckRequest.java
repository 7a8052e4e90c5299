package com.tormerel.functions.geoserver.bing.request;

import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;

/**
 * Checks a Bing Maps key by asking the Bing static imagery service for the smallest map image it
 * renders. A valid key answers with an image; an invalid one is refused with "401 Unauthorized",
 * which the request reports as a failed HTTP response.
 */
public class TokenCheckRequest extends AbstractUrlRequest {

	private static final String STATIC_MAP_URL = "https://dev.virtualearth.net/REST/v1/Imagery/Map/Road";

	private static final String MAP_SIZE_PARAM = "mapSize";
	/** The smallest size the static imagery service accepts. */
	private static final String MIN_MAP_SIZE = "80,80";
	private static final String KEY_PARAM = "key";

	public TokenCheckRequest(final String token) {
		super(STATIC_MAP_URL, AUrlResponse.RESPONSE_TYPE.IMG);
		// The smallest image keeps the answer small; only whether the key is accepted matters.
		addUrlParameter(MAP_SIZE_PARAM, MIN_MAP_SIZE);
		// The key goes in as a query parameter, so it is part of the request URL.
		addUrlParameter(KEY_PARAM, token);
	}

	@Override
	public ConnectionConfig getConnectionConfig() {
		// A key check waits only the short external timeout.
		return ConnectionConfig.of(ConnectorType.CONNECTOR_BING, ConnectionTimeout.EXTERNAL_SHORT);
	}
}
