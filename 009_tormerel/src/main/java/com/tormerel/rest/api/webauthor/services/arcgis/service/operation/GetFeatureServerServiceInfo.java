package com.tormerel.rest.api.webauthor.services.arcgis.service.operation;

import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.functions.geoserver.agsrest.client.ArcGisServiceClient;
import com.tormerel.functions.geoserver.agsrest.feature.info.FeatureServerInfo;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ArcGisServiceDto;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ArcGisServiceDtoAdapter;

import java.util.Optional;

/**
 * Reads a feature service's description through FeatureServerInfo.
 */
public class GetFeatureServerServiceInfo extends AGetServiceInfoOperation {

	public GetFeatureServerServiceInfo(final String server, final Optional<Authentication> credentials) {
		super(server, credentials);
	}

	@Override
	public ArcGisServiceDto run() {
		final FeatureServerInfo info = new FeatureServerInfo(new ArcGisServiceClient(getServerUrl(), getCredentials()));
		// execute sends the request. The adapter reads its result afterwards, so this order must
		// stay.
		info.execute();
		return ArcGisServiceDtoAdapter.fromOpFeatureServer(info);
	}

}
