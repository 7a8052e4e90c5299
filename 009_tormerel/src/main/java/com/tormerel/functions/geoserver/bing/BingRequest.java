package com.tormerel.functions.geoserver.bing;

import com.tormerel.core.config.project.BING_MAPSERVICE_Config;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.http.BingMapServiceHeaders;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;

/**
 * Asks the Bing static imagery service for the smallest map image of the configured map type,
 * with the configured token and user agent. The service answers with an image when the token is
 * valid for that imagery and refuses the request otherwise (e.g. "401 Unauthorized").
 */
public class BingRequest extends AbstractUrlRequest {

	private static final String STATIC_MAP_URL = "https://dev.virtualearth.net/REST/v1/Imagery/Map/";

	private static final String MAP_SIZE_PARAM = "mapSize";
	/** The smallest size the static imagery service accepts. */
	private static final String MIN_MAP_SIZE = "80,80";
	private static final String KEY_PARAM = "key";

	public BingRequest(final BING_MAPSERVICE_Config config) {
		// The imagery set is appended to the path, e.g. the roads map type requests STATIC_MAP_URL
		// + "Road".
		super(STATIC_MAP_URL + toImagerySet(config), AUrlResponse.RESPONSE_TYPE.IMG, new BingMapServiceHeaders(config));
		addUrlParameter(MAP_SIZE_PARAM, MIN_MAP_SIZE);
		// The token is trimmed, so surrounding whitespace from the configuration does not reach
		// the key parameter.
		addUrlParameter(KEY_PARAM, config.getToken() != null ? config.getToken().trim() : null);
	}

	/**
	 * The imagery set of the static map service for the configured map type; aerial when none is
	 * set, as BingServiceConfig falls back to aerial.
	 */
	private static String toImagerySet(final BING_MAPSERVICE_Config config) {
		// Checked before the switch, because a switch on a null enum throws a
		// NullPointerException.
		if (config.getBing_Map_Type() == null) {
			return "Aerial";
		}
		switch (config.getBing_Map_Type()) {
		case BING___MAPS___ROADS:
			return "Road";
		case BING___MAPS___HYBRID:
			return "AerialWithLabels";
		// Any other map type, aerial included, gets the aerial imagery set.
		default:
			return "Aerial";
		}
	}

	@Override
	public ConnectionConfig getConnectionConfig() {
		// A short external timeout, as the request fetches only an 80 by 80 image.
		return ConnectionConfig.of(ConnectorType.CONNECTOR_BING, ConnectionTimeout.EXTERNAL_SHORT);
	}
}
