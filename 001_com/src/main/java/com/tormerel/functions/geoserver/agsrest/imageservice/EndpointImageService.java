/*
 * Wraps an image service as an ArcGisService and builds an EndpointImageServer from its
 * SERVICE_URL and SERVICE settings.
 */
package com.tormerel.functions.geoserver.agsrest.imageservice;

import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.comm.endpoint.EndpointImageServer;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;

public class EndpointImageService extends ArcGisService {

	private static final long serialVersionUID = -6345041873948406575L;

	public EndpointImageService(AbstractImageService imageService) {
		super(imageService);
	}

	public EndpointImageServer createEndpoint() {
		return new EndpointImageServer(getSetting(ServiceSetting.SERVICE_URL),
				getSetting(ServiceSetting.SERVICE));
	}
	
	@Override
	public AEndpointREST getConnectionType() {
		// Builds a new endpoint on every call; nothing is cached.
		return this.createEndpoint();
	}

}
