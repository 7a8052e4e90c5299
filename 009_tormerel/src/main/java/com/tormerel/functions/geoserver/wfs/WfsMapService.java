/*
 * Builds a WFS service entirely from a WFS_SERVICE_Config: the config's server, map service
 * properties and authentication feed the base constructor, and the service is identified by the
 * map service id.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.config.project.WFS_SERVICE_Config;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.config.Authentications;

public class WfsMapService extends WfsBaseService {

	public WfsMapService(final WFS_SERVICE_Config serviceConfiguration) {
		super(serviceConfiguration, serviceConfiguration.getServer(), 
				serviceConfiguration.getMAPSERVICE_PROPERTIES(),
				Authentications.create(serviceConfiguration));
		// initialize() runs only after the base constructor has received every setting.
		initialize();
	}

	@Override
	public String getIdentifier() {
		return String.valueOf(this.getMapServiceProperties().getId_Mapservice());
	}

}
