package com.tormerel.rest.api.webauthor.services.arcgis.service;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ArcGisServiceDto;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ServiceListDto;
import com.tormerel.rest.session.IRestServiceWithSession;

/**
 * Service used by the webauthor ArcGIS endpoints to list or inspect services on an ArcGIS host.
 */
public interface IArcGisRestService extends IRestServiceWithSession {
	/**
	 * List all services of a given host
	 * 
	 * @param evaluateSoeCapability evaluate for each MapServer service,
	 *                              if there is an SOE installed and enabled on this
	 *                              service
	 */
	ServiceListDto getAllByHost(String url, String username, Password password, boolean evaluateSoeCapability, Integer timeoutSec);

	/**
	 * Fetches the description of one service addressed by its full URL.
	 */
	ArcGisServiceDto getSingleService(String url, String username, Password password, Integer timeoutSec);

	boolean reloadService(String arcgisUrl);

}
