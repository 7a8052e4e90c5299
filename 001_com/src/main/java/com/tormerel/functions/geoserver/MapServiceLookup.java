/*
 * Finds the service handler for a map service configuration, starting from a raw Service, a map
 * collection, a map service reference, a layer mapping or a layer. Every path ends in fromService,
 * which asks GisServiceType for a handler and returns null when none is produced. If a
 * configuration fails, it is disabled and its server and service attributes are logged.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.config.ConfigParameterException;
import com.tormerel.core.config.project.MAPCOLLECTION_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.entity.GisServiceType;

public class MapServiceLookup {
	private MapServiceLookup() {
		// local utility class
	}

	public static ServiceSource fromService(Service serviceConfig) {
		try {
			return GisServiceType.instantiateHandler(serviceConfig).orElse(null);
		} catch (UncheckedException ex) {
			if (serviceConfig != null) {
				disableInvalidService(serviceConfig, ex);
			}
			throw ex;
		} catch (RuntimeException ex) {
			if (serviceConfig != null) {
				throw disableInvalidService(serviceConfig, ex);
			}
			throw ex;
		}
	}

	private static ConfigParameterException disableInvalidService(Service serviceConfig, RuntimeException ex) {
		LogBuffer buf = new LogBuffer("Unsupported service configuration");
		buf.append("server", serviceConfig.getAttributeString("server"));
		buf.append("service", serviceConfig.getAttributeString("service"));
		return serviceConfig.disable(buf.toString(), ex, LOG_ERROR_CODE.INVALID_SERVICE_CONFIGURATION);
	}

	public static ServiceSource fromConfig(MAPCOLLECTION_Config mapServiceConfig) {
		Service serv = (Service) mapServiceConfig.getRef_Mapservice();
		return fromService(serv);
	}

	public static ServiceSource fromReference(Mapservice_Reference_Base ref) {
		Service serv = (Service) ref.getRef_Mapservice();
		return fromService(serv);
	}

	public static ServiceSource fromProjectConfig(LayerMapping layerMapping) {
		// After the check, the mapping's service goes through fromService exactly like a raw
		// configuration, and is disabled in the same way if it fails.
		layerMapping.check();
		return fromService(layerMapping.getService());
	}

	public static ServiceSource fromLayer(LayerInfo<?> layer) {
		// Dynamic layers carry their own service reference, so no layer mapping is built for them.
		// Any other layer must map to a project configuration, or an UncheckedException is thrown.
		if (layer instanceof DynamicLayer) {
			return ((DynamicLayer) layer).getServiceRef();
		}
		LayerMapping layerMapping = LayerMappingFactory.createMapping(layer);
		if (layerMapping == null) {
			throw UncheckedException.thisShouldNeverHappen(
					"configuration of the layer " + layer.getIdentifier() + " not found in the available map resources (project configurations)", null);
		}
		return fromProjectConfig(layerMapping);
	}
}
