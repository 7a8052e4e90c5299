package com.tormerel.functions.geoserver;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.config.ConfigParameterException;
import com.tormerel.core.config.project.AGS_REST_GEOMETRYSERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceRest;

/**
 * Factory class for properly creating a geometry service based on the
 * service configuration.
 */
public class GeometryServiceFactory {

	/**
	 * Creates a new {@code GeometryServiceFactory}
	 */
	private GeometryServiceFactory() {
		/* Intentionally left blank. */
	}

	/**
	 * Creates {@link GeometryServiceRest} object based on the service configuration provided
	 * as input. If the configuration is invalid, the service is disabled.
	 * 
	 * @param serviceConfig
	 * 			The service configuration for which a geometry service instance
	 * 			is to be built. 
	 * @return
	 * 			The newly created geometry service instance that corresponds with the
	 * 			service configuration provided as input.
	 */
	public static GeometryServiceRest createGeometryService(final Service serviceConfig) {
		try {
			// A config of another type fails this cast with a ClassCastException, which is handled
			// below like any other construction failure.
			final AGS_REST_GEOMETRYSERVICE_Config agsRestServiceConfig = (AGS_REST_GEOMETRYSERVICE_Config) serviceConfig;
			return new GeometryServiceRest(agsRestServiceConfig);
		} catch (final RuntimeException rte) {
			if (serviceConfig != null) {
				final LogBuffer logBuffer = new LogBuffer("Invalid service configuration");
				logBuffer.append("server", serviceConfig.getAttributeString("server"));
				logBuffer.append("service", serviceConfig.getAttributeString("service"));

				// The service is disabled before rethrowing, so a bad config is marked even when
				// the caller catches the exception.
				final ConfigParameterException cpe = serviceConfig.disable(logBuffer.toString(), rte, LOG_ERROR_CODE.INVALID_SERVICE_CONFIGURATION);
				// Unchecked exceptions already carry an error code and are rethrown as is; other
				// runtime errors are replaced by the configuration exception.
				if (! (rte instanceof UncheckedException)) {
					throw cpe;
				}
			}

			throw rte;
		}
	}

}
