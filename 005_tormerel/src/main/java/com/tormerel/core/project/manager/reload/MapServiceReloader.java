/*
 * Reloads the map-related services of a project. Each Service config is turned into a
 * ServiceConfig by trying, in order, the geometry and network factories, a map-service lookup,
 * then the WFS and feature factories. The result goes through ServiceResolver and is initialized
 * when the instance allows it. Configs that no branch matches are logged as not reloaded. Failures
 * are reported per service either to the client or to the config log.
 */
package com.tormerel.core.project.manager.reload;

import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_GEOMETRYSERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.WFS_SERVICE_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.GeometryServiceFactory;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.geoserver.NetworkServiceFactory;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.ServiceInstance;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.featureservice.FeatureServiceFactory;
import com.tormerel.functions.geoserver.wfs.WfsServiceConfig;

class MapServiceReloader implements ServiceReloader {

	private MapServiceReloader() {
	}

	public static void reloadMapServices(final Project project, final ProgressLog log) {
		// Each config is handled separately, so one failure does not stop the others.
		for (Service serviceConfig : project.getServiceConfigs(Service.class)) {
			reloadMapService(serviceConfig, log);
		}
	}

	private static void reloadMapService(final Service serviceConfig, final ProgressLog log) {
		ServiceConfig<?> properties = null;
		ServiceInstance<?> service = null;
		try {
			properties = resolveService(serviceConfig, log);
			// Null means no branch matched; resolveOtherService has already written the "not
			// reloaded" line.
			if (properties != null) {
				service = ServiceResolver.INSTANCE.resolve(properties);
				// Instances that report themselves as not initializable are only logged, not
				// initialized.
				if (service.isInitializable())
					service.initialize();
				log.add("map service " + service.getIdentifier());
			}
		} catch (final Exception e) {
			// If resolveService itself threw, properties is still null and the config's toString
			// names the service; otherwise the resolved service id is used.
			String serviceId = properties == null ? serviceConfig.toString() : properties.getServiceId();
			final UncheckedException failure = new UncheckedException("Failed to reload the map service " + serviceId, e,
					LOG_ERROR_CODE.SERVICE_INIT_FAILED, serviceId);
			// Services marked as shown on the client get the failure displayed there instead of
			// written to the config log; the progress line below is added in both cases.
			if (properties != null && properties.isShownOnClient()) {
				failure.displayOnClient();
			} else {
				ThrowableUtil.logUnchecked(Logs.CONFIG, null, failure);
			}
			log.add(String.format("map service %s ... failed", serviceId));
		}
	}

	/**
	 * Geometry and network configs are matched by type first; every other type goes on to the
	 * map-service lookup.
	 */
	private static ServiceConfig<?> resolveService(final Service serviceConfig, final ProgressLog log) {
		if (serviceConfig instanceof AGS_REST_GEOMETRYSERVICE_Config) {
			return GeometryServiceFactory.create(serviceConfig);
		}
		if (serviceConfig instanceof AGS_REST_NETWORKSERVICE_Config) {
			return NetworkServiceFactory.create(serviceConfig);
		}
		return resolveArcGisService(serviceConfig, log);
	}

	private static ServiceConfig<?> resolveArcGisService(final Service serviceConfig, final ProgressLog log) {
		// A non-null lookup result wins over the WFS and feature checks below, so a config the
		// lookup recognizes never reaches those factories.
		final LayerSource mapServiceConfig = MapServiceResolver.getMapServiceForService(serviceConfig);
		if (mapServiceConfig != null) {
			return mapServiceConfig;
		}
		
		return resolveOtherService(serviceConfig, log);
	}

	private static ServiceConfig<?> resolveOtherService(final Service serviceConfig, final ProgressLog log) {
		if (serviceConfig instanceof WFS_SERVICE_Config) {
			return new WfsServiceConfig((WFS_SERVICE_Config) serviceConfig);
		}
		if (serviceConfig instanceof AGS_FEATURE_SERVICE_Config) {
			return FeatureServiceFactory.create(serviceConfig);
		}
		// Returns null after logging, which reloadMapService treats as a skip rather than a
		// failure.
		log.add(serviceConfig.toString() + " not reloaded");
		return null;
	}
}
