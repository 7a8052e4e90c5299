package com.tormerel.rest.api.webauthor.services.arcgis.service.operation;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.maps.Type_Response_Mapserver;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.client.ArcGisServiceClient;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ArcGisServiceDto;

import java.util.Optional;

/**
 * Reads a geocode service's description. Only version, description and spatial reference are
 * copied.
 */
public class GetGeoCodeServerServiceInfo extends AGetServiceInfoOperation {

	public GetGeoCodeServerServiceInfo(final String server, final Optional<Authentication> credentials) {
		super(server, credentials);
	}

	@Override
	public ArcGisServiceDto run() {
		final Type_Response_Mapserver info = new ArcGisServiceClient(getServerUrl(), getCredentials()).fetchServiceInfo(Enum_Server.GEOCODE_SERVER,
				RestOperationKind.ItemInfo);
		final ArcGisServiceDto result = new ArcGisServiceDto();
		// The type comes from the enum, not from the response.
		result.setType(Enum_Server.GEOCODE_SERVER.value());
		result.setVersion(info.getCurrentVersion());
		result.setServiceDescription(info.getServiceDescription());
		result.setSpatialReference(info.getSpatialReference());
		return result;
	}

}
