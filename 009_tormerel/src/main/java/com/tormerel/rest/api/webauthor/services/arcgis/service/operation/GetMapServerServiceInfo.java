/*
 * Collects map-server metadata for one service into a single DTO in two passes over one shared
 * client. An info operation is executed and converted into a new DTO. A layers operation is then
 * executed, and its layers and tables are written into that same DTO.
 */
package com.tormerel.rest.api.webauthor.services.arcgis.service.operation;

import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.functions.geoserver.agsrest.client.ArcGisServiceClient;
import com.tormerel.functions.geoserver.agsrest.map.operations.MapServerLayersOp;
import com.tormerel.functions.geoserver.agsrest.map.operations.MapServerInfoOp;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ArcGisServiceDto;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ArcGisServiceDtoAdapter;

import java.util.Optional;

public class GetMapServerServiceInfo extends AGetServiceInfoOperation {

	public GetMapServerServiceInfo(final String server, final Optional<Authentication> credentials) {
		super(server, credentials);
	}

	@Override
	public ArcGisServiceDto run() {
		final ArcGisServiceClient service = GetInfosForAllServices.createMapServiceRest(getServerUrl(), getCredentials());
		final ArcGisServiceDto dto = createDtoFromMapServer(service);
		// Must come after the DTO is created, since the layer fill writes into the object that the
		// info pass produced.
		fillLayersAndTables(service, dto);
		return dto;
	}

	private static ArcGisServiceDto createDtoFromMapServer(final ArcGisServiceClient service) {
		final MapServerInfoOp info = new MapServerInfoOp(service);
		info.execute();
		return ArcGisServiceDtoAdapter.fromOpMapServer(info);
	}

	private static void fillLayersAndTables(final ArcGisServiceClient service, final ArcGisServiceDto dto) {
		final MapServerLayersOp layers = new MapServerLayersOp(service, null);
		layers.execute();
		ArcGisServiceDtoAdapter.fillLayersAndTablesFromOpMapServer(dto, layers);
	}

}
