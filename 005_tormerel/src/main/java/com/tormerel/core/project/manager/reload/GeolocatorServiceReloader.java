/*
 * Re-creates and initializes each geolocator service configured in a project, writing one progress
 * line per service and logging any failure to the config log.
 */
package com.tormerel.core.project.manager.reload;

import com.tormerel.core.config.project.GEOLOCATOR_SERVICE_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.geolocator.GeolocatorProperties;
import com.tormerel.functions.geoserver.geolocator.GeolocatorService;

class GeolocatorServiceReloader implements ServiceReloader {

	private GeolocatorServiceReloader() {
	}

	public static void reloadGeolocatorServices(final Project project, final ProgressLog log) {
		// Each config is handled separately, so one failing service does not stop the rest.
		for( GEOLOCATOR_SERVICE_Config serviceConfig : project.getServiceConfigs( GEOLOCATOR_SERVICE_Config.class )) {
			reloadGeolocatorService( serviceConfig, log);
		}
	}

	private static void reloadGeolocatorService(final GEOLOCATOR_SERVICE_Config serviceConfig, final ProgressLog log) {
		try {
			// A new service instance is built from the config's properties on every reload.
			final GeolocatorService geolocatorService = GeolocatorService.create(new GeolocatorProperties(serviceConfig));
			geolocatorService.initialize();
			log.add(String.format("geolocator service %s", geolocatorService.getIdentifier()));
		}
		catch (final Exception e) {
			// The error uses the config's identifier because the service may not exist yet when
			// the exception is thrown.
			ThrowableUtil.logError(Logs.CONFIG, String.format("Failed to reload the gelocator service %s", serviceConfig.getIdentifier()), e);
			log.add(String.format("geolocator service %s ... failed", serviceConfig.getIdentifier()));
		}
	}
}
