package com.tormerel.functions.geoserver.osm;

import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.functions.geoserver.ServiceUrlNormalizer;

/**
 * Builds and parses "osm|<server>" names. URL normalization options are turned off.
 */
class OsmNameResolver extends ServiceUrlNormalizer {

	private static final String HTTP_PREFIX = "http://";
	private static final String OSM_PREFIX  = "osm|";
	private static final Enum<?>[] NO_ENUMS = new Enum[0];

	/**
	 * @param s -  to be resolved
	 * @return normalized service name, in the format <code>osm|normalizedServerName</code>
	 */
	String buildIdentifier(OsmMapService s) {
		// The identifier includes the protocol, so http and https variants of a host get different
		// names.
		String server = normalize(s.getProtocol() + s.getFolder());
		return OSM_PREFIX + server;
	}

	static String resolveProtocol(String server) {
		String protocol = UrlUtils.extractScheme(server);
		return protocol != null ? protocol : HTTP_PREFIX;
	}

	/**
	 * @param name - service name, accepted format: <code>osm|&lt;server&gt;</code>
	 * @return server name contain in osm service name, <code>null</code> if the format can't be resolved
	 */
	String extractServer(String name) {
		// Throws NullPointerException on a null name.
		if (!name.startsWith(OSM_PREFIX)) {
			return null;
		}
		return normalize(name.substring(OSM_PREFIX.length()));
	}

	// no normalization needed
	@Override
	protected Enum<?>[] getNormalizationOptions() {
		return NO_ENUMS;
	}
}
