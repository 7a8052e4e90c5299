package com.tormerel.core.util.net.url;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds the URL of an ArcGIS REST service from the address of its server, its name and its
 * kind, e.g. {@code https://host/arcgis}, {@code folder/name} and MapServer give
 * {@code https://host/arcgis/rest/services/folder/name/MapServer}.
 */
public final class ServiceUrlBuilder {

	/**
	 * build removes only one trailing slash and leaves the service name as given. A name with a
	 * leading slash, or an address ending in two slashes, puts "//" in the URL.
	 */
	private ServiceUrlBuilder() {
		// not for instance
	}

	/**
	 * @param serverUrl
	 *            the address of the server without the REST path, as the URL of a configured
	 *            ArcGIS REST service gives it
	 * @param serviceName
	 *            the name of the service with its folder, without the server type
	 * @param serverType
	 *            the kind of the service, e.g. MAP_SERVER
	 * @return the URL of the service
	 */
	public static String build(final String serverUrl, final String serviceName, final Enum_Server serverType) {
		// SERVICES_PATH is "/rest/services/"; a trailing slash of the server address is dropped
		// so that the path is not doubled.
		return StringUtils.removeEnd(serverUrl, "/") + DefaultServiceProvider.SERVICES_PATH + serviceName + "/"
				+ serverType.value();
	}
}
