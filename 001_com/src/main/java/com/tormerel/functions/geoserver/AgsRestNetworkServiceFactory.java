/*
 * Builds a routing NetworkService from a service configuration entry, which it treats as an
 * AGS_REST_NETWORKSERVICE_Config. If building fails, the entry is disabled and a log message
 * naming its server and service attributes is written before the failure leaves the method.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.config.ConfigParameterException;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.routing.NetworkService;

public class AgsRestNetworkServiceFactory {

	private AgsRestNetworkServiceFactory() {
		// Utility class without public constructor.
	}

	public static NetworkService create(Service utilityService) {
		try {
			// A configuration of any other type fails here with a ClassCastException, and the
			// catch below handles it like any other construction failure.
			AGS_REST_NETWORKSERVICE_Config conf = (AGS_REST_NETWORKSERVICE_Config) utilityService;
			return new NetworkService(conf);
		} catch (RuntimeException ex) {
			if (utilityService != null) {
				LogBuffer buf = new LogBuffer("Invalid service configuration");
				buf.append("server", utilityService.getAttributeString("server"));
				buf.append("service", utilityService.getAttributeString("service"));
				ConfigParameterException ex2 = utilityService.disable(buf.toString(), ex, LOG_ERROR_CODE.INVALID_SERVICE_CONFIGURATION);
				// UncheckedExceptions are rethrown as they are, all others are replaced
				if (!(ex instanceof UncheckedException)) {
					throw ex2;
				}
			}
			// Reached for an UncheckedException and for a null service, where there is nothing to
			// disable.
			throw ex;
		}
	}
}
