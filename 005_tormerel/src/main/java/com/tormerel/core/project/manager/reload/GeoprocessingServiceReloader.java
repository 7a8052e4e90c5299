/*
 * Rebuilds each geoprocessing tool configured in a project. Each config becomes a descriptor,
 * which the shared ServiceResolver turns into a service instance that is then initialized. Both
 * success and failure go to the progress log, and failures also go to the config log.
 */
package com.tormerel.core.project.manager.reload;

import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.GeoprocessingDescriptor;
import com.tormerel.functions.geoserver.ServiceInstance;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.geoprocessing.GpServiceDefinitionFactory;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;

class GeoprocessingServiceReloader implements ServiceReloader {

	private GeoprocessingServiceReloader() {
	}

	public static void reloadGeoprocessingServices(final Project project, final ProgressLog log) {
		// Reads the configs with getConfigs, while the map and geolocator reloaders use
		// getServiceConfigs.
		for (TOOL_GEOPROCESSING_Config serviceConfig : project.getConfigs(TOOL_GEOPROCESSING_Config.class)) {
			reloadGeoprocessingService(serviceConfig, log);
		}
	}

	private static void reloadGeoprocessingService(TOOL_GEOPROCESSING_Config serviceConfig, ProgressLog log) {
		final GeoprocessingDescriptor properties = GpServiceDefinitionFactory.create(serviceConfig);
		// Declared outside the try so the catch can tell whether resolve had already returned an
		// instance.
		ServiceInstance<?> service = null;
		try {
			service = ServiceResolver.INSTANCE.resolve(properties);
			service.initialize();
			log.add("geoprocessing service " + service.getIdentifier());
		}
		catch (Exception e) {
			String serviceId = describeService(serviceConfig, service);
			ThrowableUtil.logError(Logs.CONFIG, "Failed to reload the geoprocessing service " + serviceId, e);
			log.add(String.format("geoprocessing service %s ... failed", serviceId));
		}
	}

	/**
	 * When resolve threw, service is still null and the config's toString names the service. Once
	 * it is resolved, its identifier is used, which String.valueOf prints as "null" if absent.
	 */
	private static String describeService(TOOL_GEOPROCESSING_Config serviceConfig,
			ServiceInstance<? extends ServiceMarker> service) {
		if (service == null) {
			return serviceConfig.toString();
		}
		return String.valueOf(service.getIdentifier());
	}
}
