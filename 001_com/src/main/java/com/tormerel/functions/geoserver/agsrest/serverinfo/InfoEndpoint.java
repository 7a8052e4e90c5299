/*
 * Service wrapper over an EmptyInfoServer made from the given string, whose endpoint is built from
 * its SERVICE_URL setting.
 */
package com.tormerel.functions.geoserver.agsrest.serverinfo;

import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.comm.endpoint.EndpointInfo;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;

class InfoEndpoint extends ArcGisService {

	private static final long serialVersionUID = -6398906916075705411L;

	InfoEndpoint(String s) {
		super(new EmptyInfoServer(s));
	}

	public EndpointInfo getEndpointInfo() {
		// A new EndpointInfo is created on each call; getConnectionType returns it too.
		return new EndpointInfo(getSetting(ServiceSetting.SERVICE_URL));
	}

	@Override
	public AEndpointREST getConnectionType() {
		return getEndpointInfo();
	}
}
