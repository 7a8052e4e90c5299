package com.tormerel.functions.geoserver.agsrest.map.operations;

import com.tormerel.comm.CommMapServer;
import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.client.ArcGisServiceClient;
import com.tormerel.functions.geoserver.agsrest.map.info.MapServerInfo;

/**
 * Fetches the description of a map service.
 */
public class MapServerInfoOp extends MapServerInfo {

	private final ArcGisServiceClient service;

	public MapServerInfoOp(final ArcGisServiceClient service) {
		this.service = service;
	}

	/**
	 * Sends the request; a failure throws.
	 */
	public void execute() {
		final EndpointMapServer endpoint = new EndpointMapServer(service.getServerUrl(), service.getServicePath(Enum_Server.MAP_SERVER));
		// The description is stored only when send returns; on a failure the previous one, or
		// none, stays. Each execute replaces it.
		setServiceInfo(service.send(new CommMapServer(RestContext.getInstance(), endpoint, service.getToken()), RestOperationKind.InitMapService).getResponseREST());
	}
}
