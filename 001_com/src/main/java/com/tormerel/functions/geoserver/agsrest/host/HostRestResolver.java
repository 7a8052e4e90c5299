package com.tormerel.functions.geoserver.agsrest.host;

import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;

/**
 * Resolves {@link HostRest}.
 */
public class HostRestResolver {
	/**
	 * Prevents instantiation
	 */
	private HostRestResolver( ) { }

	/**
	 * Resolves the host rest.
	 * @param field A possibly {@code null} REST field
	 * @return A possibly {@code null} host
	 */
	public static HostRest resolveHostRest ( AbstractRestField field ) {
		if ( field == null ) return null;
		MapLayer mapLayer = field.getLayer();
		if ( mapLayer == null ) return null;
		// Only endpoints of type MapServiceEndpoint carry a host; any other endpoint yields null.
		if ( !(mapLayer.getMapService().getCapability() instanceof MapServiceEndpoint) ) return null;
		MapServiceEndpoint mapServer = (MapServiceEndpoint) mapLayer.getMapService().getCapability();
		HostRest host = mapServer.getHost();
		return host;
	}
}
