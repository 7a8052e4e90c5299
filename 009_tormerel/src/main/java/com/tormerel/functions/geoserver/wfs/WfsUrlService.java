/*
 * Builds a WFS service from a bare server URL and optional authentication, with no project
 * configuration and empty map service properties; the URL also serves as its identifier.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.config.project.MAPSERVICE_PROPERTIES_Config;
import com.tormerel.core.security.auth.Authentication;
import com.tormerel.core.util.annotations.ConfigurableMarker;

import java.util.Optional;

@ConfigurableMarker
public class WfsUrlService extends WfsBaseService {

	public WfsUrlService(final String url, final Optional<Authentication> authentication) {
		super(null, url, new MAPSERVICE_PROPERTIES_Config(), authentication);
	}

	@Override
	public String getIdentifier() {
		return this.getServerUrl();
	}

}
