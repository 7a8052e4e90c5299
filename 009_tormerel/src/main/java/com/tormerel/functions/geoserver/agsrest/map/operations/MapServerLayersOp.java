package com.tormerel.functions.geoserver.agsrest.map.operations;

import com.tormerel.comm.CommLayers;
import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.esri.Type_Dynamic_Layer;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.client.ArcGisServiceClient;
import com.tormerel.functions.geoserver.agsrest.map.info.MapServerLayersInfo;

import java.util.List;

/**
 * Fetches the layers and tables of a map service.
 */
public class MapServerLayersOp extends MapServerLayersInfo {

	private final ArcGisServiceClient service;
	/**
	 * Passed to CommLayers as given; null means no dynamic layers.
	 */
	private final List<Type_Dynamic_Layer> dynamicLayers;

	/**
	 * @param dynamicLayers the dynamic layers to describe as well, null for none
	 */
	public MapServerLayersOp(final ArcGisServiceClient service, final List<Type_Dynamic_Layer> dynamicLayers) {
		this.service = service;
		this.dynamicLayers = dynamicLayers;
	}

	/**
	 * Sends the request; a failure throws.
	 */
	public void execute() {
		final EndpointMapServer endpoint = new EndpointMapServer(service.getServerUrl(), service.getServicePath(Enum_Server.MAP_SERVER));
		// The answer is stored only when send returns; a failure leaves the previous layers, or
		// none. Each execute replaces them.
		setLayersInfo(service.send(new CommLayers(RestContext.getInstance(), endpoint, service.getToken(), dynamicLayers), RestOperationKind.Layers).getResponseREST());
	}
}
