package com.tormerel.functions.geoserver.agsrest.token.authority;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.token.TokenGenerator;

/**
 * Factory class used to look up the token authority for a given ArcGIS Server
 */
public class TokenAuthorityFactory {


	/**
	 * Static utility class, not instantiable.
	 */
	private TokenAuthorityFactory() {
	}

	/**
	 * Returns the token authority of the REST host for the given GIS Server settings.
	 */
	public static TokenGenerator<?> forService(ServiceSettings<?> service) {
		// Any failure, including the missing host below, is rethrown wrapped with the service in
		// the message.
		try {
			HostRest restHost;
			// ArcGIS services carry their host; other services derive one from the service URL
			// plus a rest path.
			if (service instanceof ArcGisService) {
				restHost = ((ArcGisService) service).getHost();
			} else {
				restHost = HostRest.getOrCreate(
						DefaultServiceProvider.toRestUrl(service.getSetting(ServiceSetting.SERVICE_URL), "/rest", false)
				).getApplication();
			}
			if (restHost == null)
				throw ThrowableUtil.create("FAILED :: get rest host for service connection" + " (" + service + ")", null);

			return restHost.getTokenProvider();
		}
		catch (Exception error) {
			throw ThrowableUtil
					.create("FAILED :: get token authority for service connection" + " (" + service + ")", error);
		}
	}

	/**
	 * Returns the token authority for the given GIS Server connection.
	 */
	public static TokenGenerator<?> forConnection(GisService<?> connection) {
		return forService(connection.getCapability());
	}

}
