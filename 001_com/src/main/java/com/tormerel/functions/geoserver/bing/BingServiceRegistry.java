/*
 * Holds one lazily created registry that maps seven Bing tile layers, plus the address search, to
 * one shared service each, and caches the outcome of each token check. getServiceFor turns a
 * config and its startup error into a layer choice, then looks the service up through getService.
 * validateToken fills the token cache that getValidToken reads when tile and metadata URLs are
 * built, and clearTokenErrors empties it so that tokens are checked again. Coordinates are clamped
 * to the range the tile grids can project.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.UrlCommunicatorException;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.bing.request.TokenCheckRequest;
import com.tormerel.functions.geoserver.entity.PlainServiceType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public
class BingServiceRegistry {

	/**
	 * The latitude limits equal the Web Mercator bound, where the square map's top and bottom
	 * edges lie; for example, clampLatitude(90) returns 85.05112878.
	 */
	public static final double MIN_LATITUDE = -85.05112878;
	public static final double MAX_LATITUDE = 85.05112878;
	/**
	 * Longitude stops just short of ±180, so an input of 180 becomes 179.9999.
	 */
	public static final double MIN_LONGITUDE = -179.9999;
	public static final double MAX_LONGITUDE = 179.9999;
	private static BingServiceRegistry instance;
	private final Map<BingNamedType<?>, GisService<PlainServiceType>>
		serviceMap;
	/**
	 * A token mapped to null passed validation, a token mapped to an exception was rejected as
	 * unauthorized, and an absent token has not been cached.
	 */
	private final Map<String/*token*/, UncheckedException> tokenErrors;

	private
	BingServiceRegistry() {
		this.serviceMap = new HashMap<BingNamedType<?>,
			GisService<PlainServiceType>>();
		// Each layer gets its service here, including the not-licensed and not-connected fallbacks
		// that getServiceFor may choose; getService fails for any key not put in this map.
		this.serviceMap.put(BingTileLayer.ROADS, new BingMapService
			(BingTileLayer.ROADS));
		this.serviceMap.put(BingTileLayer.AERIAL, new BingMapService
			(BingTileLayer.AERIAL));
		this.serviceMap.put(BingTileLayer.HYBRID, new BingMapService
			(BingTileLayer.HYBRID));
		this.serviceMap.put(BingTileLayer.ROADS_NOT_LICENSED, new
			BingMapService(BingTileLayer.ROADS_NOT_LICENSED));
		this.serviceMap.put(BingTileLayer.AERIAL_NOT_LICENSED, new
			BingMapService(BingTileLayer.AERIAL_NOT_LICENSED));
		this.serviceMap.put(BingTileLayer.HYBRID_NOT_LICENSED, new
			BingMapService(BingTileLayer.HYBRID_NOT_LICENSED));
		this.serviceMap.put(BingTileLayer.NOT_CONNECTED, new
			BingMapService(BingTileLayer.NOT_CONNECTED));
		this.serviceMap.put(BingAddressSearch.ADDRESS, new
			BingEnumResource(BingAddressSearch.ADDRESS));

		this.tokenErrors = new HashMap<String, UncheckedException>();
	}

	static
	<T extends GisService<?>> T getService(BingNamedType<T> type) {
		// The unchecked cast relies on each key's value type matching its type parameter: tile
		// layers map to BingMapService and ADDRESS maps to BingEnumResource.
		if (BingServiceRegistry
			.getInstance().serviceMap.containsKey(type))
		{
			//noinspection unchecked
			return (T) getInstance().serviceMap.get(type);
		} else {
			throw ThrowableUtil.create("no map service instantiated for map" +
				" type (" + type + ")", null);
		}
	}

	public static
	String getValidToken() {
		Map<String, UncheckedException> errors = getInstance().tokenErrors;
		// Returns the first token whose cached entry is null; HashMap order is unspecified, so
		// with several valid tokens any one may come back, and null means none has passed.
		for (String token : errors.keySet()) {
			if (null == errors.get(token)) {
				return token;
			}
		}
		return null;
	}

	private static
	BingServiceRegistry getInstance() {
		if (null == BingServiceRegistry.instance) {
			BingServiceRegistry.instance = new BingServiceRegistry();
		}
		return BingServiceRegistry.instance;
	}

	public static
	BingMapService getServiceFor(BingServiceConfig config) {
		BingTileLayer type = config.getMapType();
		UncheckedException error = config.getInitError();
		// Connection failures win over token problems: a UrlCommunicatorException selects
		// NOT_CONNECTED, an invalid-token error selects the layer's not-licensed variant, and any
		// other error, or none, keeps the configured layer.
		if (error instanceof UrlCommunicatorException) {
			type = BingTileLayer.NOT_CONNECTED;
		} else if (null != error && error.isCode(CLIENT_ERROR_CODE
			.BING_TOKEN_INVALID))
		{
			type = type.getNotLicensedVariant();
		}

		// The service is the shared instance for that layer, so every config that resolves to the
		// same layer receives the same object.
		BingMapService service = BingServiceRegistry.getService(type);
		service.setError(error);
		return service;
	}

	public static
	Collection<GisService<PlainServiceType>> getAllServices() {
		return BingServiceRegistry.getInstance().serviceMap.values();
	}

	public static
	void clearTokenErrors() {
		BingServiceRegistry.getInstance().tokenErrors.clear();
	}

	public static
	UncheckedException validateToken(String token) {
		return BingServiceRegistry.getInstance().checkToken(token);
	}

	public static
	double clampLongitude(double longitude) {
		if (longitude < MIN_LONGITUDE) {
			return MIN_LONGITUDE;
		} else if (longitude > MAX_LONGITUDE) {
			return MAX_LONGITUDE;
		} else {
			return longitude;
		}
	}

	public static
	double clampLatitude(double latitude) {
		if (latitude < MIN_LATITUDE) {
			return MIN_LATITUDE;
		} else if (latitude > MAX_LATITUDE) {
			return MAX_LATITUDE;
		} else {
			return latitude;
		}
	}

	/**
	 * Bing tile server subdomains.
	 */
	public
	enum Subdomain2 {

		T0("http://t0.tiles.virtualearth.net/tiles/"), T1(
			"http://t1.tiles" +
				".virtualearth.net/tiles/"), T2("http://t2.tiles.virtualearth.net/tiles/"), T3("http://t3.tiles.virtualearth.net/tiles/"), T4("http://t4" +
			".tiles.virtualearth.net/tiles/"), T5("http://t5.tiles.virtualearth" +
			".net/tiles/"), T6("http://t6.tiles.virtualearth.net/tiles/"), T7(
			"http://t7.tiles" +
				".virtualearth.net/tiles/");
		private final String url;

		Subdomain2(String url) {
			this.url = url;
		}

		public
		String getUrl() {
			return url;
		}

		public static
		Subdomain2 pickRandom() {
			// Math.random() is below 1, so the index ranges from 0 to 7 and never reaches the
			// array length.
			return Subdomain2.values()[(int)(Math.random() * Subdomain2.values().length)];
		}
	}

	private
	UncheckedException checkToken(String token) {
		// A null token fails here with a NullPointerException, so callers must pass a non-null
		// token.
		String strippedToken = token.trim();
		if (!strippedToken.equals(token)) {
			ThrowableUtil.logWarning(Logs.CONFIG, "Configured bing token " +
				"contained whitespace characters, trimmed" +
				".", null);
		}

		// containsKey is required because a cached valid token maps to null, which get alone
		// cannot tell apart from an uncached token.
		if (this.tokenErrors.containsKey(strippedToken)) {
			return this.tokenErrors.get(strippedToken);
		}

		try {
			TokenCheckRequest tokenRequest = new TokenCheckRequest(strippedToken);
			AUrlResponse response = tokenRequest.execute();

			// Only an image response counts as success; any other response type raises an error
			// and the token is not cached.
			if (!((response instanceof ImageUrlResponse))) {
				throw ThrowableUtil.create("invalid response type for bing " +
					"token validity request (" + response.getClass() + ")",
					null);
			}

			// a successful response means the token is valid
			this.tokenErrors.put(strippedToken, null);
			return null;
		} catch (UrlCommunicatorException urlException) {
			// Only an unauthorized response is cached as invalid; other errors are returned uncached.
			if (urlException.isResponseCode(ResponseCode.UNAUTHORIZED)) {
				UncheckedException err = ThrowableUtil.create(
					"Failed to validate bing token, " +
						"please get a valid bing token (http://www" +
						".bingmapsportal.com/)", urlException,
					CLIENT_ERROR_CODE.BING_TOKEN_INVALID);
				err.log();
				this.tokenErrors.put(strippedToken, err);
				return err;
			} else {
				// Other response codes and connection failures are logged and returned but not
				// cached, so a later call retries the request.
				urlException.log();
				return urlException;
			}
		} catch (Exception exception) {
			// Unexpected failures are wrapped and logged, and are also left out of the cache.
			UncheckedException err = ThrowableUtil.create("failed to validate "
				+ "bing token", exception);
			err.log();
			return err;
		}
	}
}
