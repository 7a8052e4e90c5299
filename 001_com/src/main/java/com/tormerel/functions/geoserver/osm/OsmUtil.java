package com.tormerel.functions.geoserver.osm;

import com.tormerel.core.application.ManagedReference;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceStatus;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class OsmUtil {

	private OsmUtil() {
		// NOP
	}

	/**
	 * returns the service cached for the provided configuration, creating and caching
	 * a new one if there is none, and updates its subdomain availability
	 *
	 * @param config - used to build the service
	 * @return the service for the provided configuration
	 */
	public static OsmAvailabilityMapService create(OsmMapService config) {
		// A fresh connection is built on every call, but the service is looked up through the
		// reference shared per host. The first caller's connection stays bound to the service.
		OsmServiceConnection serviceConn = new OsmServiceConnection(config);
		ManagedReference cacheRef = serviceConn.getCache();
		OsmAvailabilityMapService service = (OsmAvailabilityMapService) cacheRef.get();

		if (service == null) {
			service = new OsmAvailabilityMapService(serviceConn);
			cacheRef.register(service);
		}

		// Runs on every call, even for a cached service. Only subdomains not yet in its map
		// trigger a network check.
		service.updateSubdomains(serviceConn);

		return service;
	}

	/**
	 *
	 * @param config    - configuation to be checked
	 * @param subdomain - subdomain to be checked
	 * @return {@link ServiceStatus#AVAILABLE} if the checked tile was correctly
	 * retrieved, {@link ServiceStatus#NOT_VALID} otherwise
	 */
	public static ServiceStatus checkSubdomain(OsmServiceConnection config, String subdomain) {

		// Issues a synchronous HTTP request for the check tile, with the long external timeout.
		final TimedAction task = new TimedAction("InitMapService (OSM)", Logs.UTIL);
		task.step("checking OSM subdomain availability (" + subdomain + ")");
		AUrlResponse response = null;

		String baseUrl = null;
		if (subdomain != null) {
			baseUrl = buildBaseUrl(config, Collections.singletonList(subdomain));
		} else {
			baseUrl = buildBaseUrl(config, Collections.emptyList());
		}
		task.step("got baseUrl (" + baseUrl + ")");

		OsmMapService.Checktile checktile = config.getChecktile();
		// Fills the format's level/x/y slots with the check tile's x, y, z in that order. For a
		// setting of 5/6/8 the request is base/5/6/8.png.
		String tileUrl = String.format(TILE_URL_FORMAT, baseUrl, checktile.getX(), checktile.getY(), checktile.getZ());
		task.step("got tileUrl (" + tileUrl + "), issuing URL request...");

		// init custom request related variables
		AUrlResponse.RESPONSE_TYPE type = AUrlResponse.RESPONSE_TYPE.IMG;
		AbstractUrlRequest request = new AbstractUrlRequest(tileUrl, type) {

			@Override
			public ConnectionConfig getConnectionConfig() {
				return ConnectionConfig.of(ConnectorType.CONNECTOR_OSM, ConnectionTimeout.EXTERNAL_LONG);
			}
		};

		try {
			// check response correctness
			response = request.execute();
			task.step("got urlResponse (" + response + "), checking for correctness...");

			// Any non-image response counts as a failure. A null response reaches the catch
			// through NullPointerException.
			if (!(response instanceof ImageUrlResponse)) {
				String msg = "invalid response type for OSM subdomain (subdomain: " + subdomain + ") availability check (expected : " + ImageUrlResponse.class.getSimpleName() + ", received " + response.getClass().getSimpleName() + ", tileURL: " + tileUrl + ")";
				task.step("invalid response type...");

				throw ThrowableUtil.create(msg, null);
			}

			task.step("subdomain (" + subdomain + ") validated correctly, registering as AVAILABLE...");
			return ServiceStatus.AVAILABLE;
		} catch (Exception e) {
			ErrorHandler2.handleThrowable(e);
			task.step("encoutered a problem while checking subdomain (" + subdomain + "), registering subdomain as NOT_VALID...");
			task.setInfoLevel();
			return ServiceStatus.NOT_VALID;
		} finally {
			task.reportTo(Logs.GEOSERVER);
		}
	}

	/**
	 * builds the base url for this particular configuration, using a randomly
	 * chosen one of the provided subdomains, if any
	 *
	 * @param config     - configuration information used for generating the url
	 * @param subdomains - identifiers to be used for generating tile urls
	 * @return base url for a specific configuration
	 */
	public static String buildBaseUrl(OsmServiceConnection config, List<String> subdomains) {
		String protocol = config.getProtocol();
		StringBuilder str = new StringBuilder();

		String url = config.getSetting(ServiceSetting.SERVICE_URL);
		if (CollectionUtils.isNotEmpty(subdomains)) {
			// Picks a uniform random index in [0, size). With 3 subdomains, Math.random() of 0.7
			// gives index 2.
			int index = (int) (Math.random() * subdomains.size());

			str.append(protocol)//
					.append(subdomains.get(index))//
					.append(".")//
					.append(url);
		} else {
			str.append(protocol)//
					.append(url);
		}

		return str.toString();
	}

	/**
	 * builds url to the provided tile from its level index and x & y parameters
	 *
	 * @param baseUrl - OSM tile protocoll & URL (without x/y/z parameters)
	 * @param input   - information used to build the tile from
	 * @return tile url
	 */
	public static String buildTileUrl(String baseUrl, OsmTile input) {
		return String.format(TILE_URL_FORMAT, baseUrl, input.getService().getLevelIndex(), input.getIndex().getX(), input.getIndex().getY());
	}

	// format of a tile url: base url, level, x, y
	protected static final String TILE_URL_FORMAT = "%s/%s/%s/%s.png";
}
