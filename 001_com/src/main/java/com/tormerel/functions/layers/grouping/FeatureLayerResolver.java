package com.tormerel.functions.layers.grouping;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceLayers;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.core.util.language.TextUtil2;

public final class FeatureLayerResolver {
	private FeatureLayerResolver() {
	}

	/**
	 * Get a feature layer configured in the given layer mapping or NULL if such layer does not exist
	 * or is configured to some different type than {@link Layer_Type_List#FEATURE}
	 *
	 * @param layerMapping the layer mapping referring to the layer
	 * @return the feature layer or NULL
	 */
	public static MapLayer<?> getFeatureLayer(LayerMapping layerMapping) {
		// A null or disabled mapping resolves to null and is reported below as "no layer found".
		Layer2<?> l = resolveLayer(layerMapping);
		if (l != null && l instanceof MapLayer) {
			return (MapLayer<?>) l;
		}
		String layerId= "null";
		if (layerMapping != null) {
			layerId = layerMapping.getLayerIdentifier();
		}
		String projectName = "NA";
		String mapServiceName = "NA";
		// The lookups are only for the warning text; any failure here is logged at debug level so
		// the original problem is still reported and null is returned.
		try {
			if (Subsessions.hasAttribute(SessionAttribute.ID.PROJECT)) {
				projectName = ProjectSession.getCurrent().getProject().getName();
			}

			mapServiceName = String.valueOf(MapServiceLookup.fromProjectConfig(layerMapping));
		} catch (Exception ex) {
			ThrowableUtil.logDebug(Logs.CONFIG, "failed to get project name and/or map server information while generating information for another error", ex);
		}
		if (l == null) {
			ThrowableUtil.logWarning(Logs.GEOSERVER, String.format("Failed to get feature layer (layer identifier: %s, project: %s, map service: %s) because no appropriate layer could be found. The configured layer identifier may be invalid or the layer may have been disabled or disallowed during publishing or during project initialization." ,layerId, projectName, mapServiceName), null);
		} else {
			ThrowableUtil.logWarning(Logs.GEOSERVER, String.format("Failed to get feature layer (layer identifier: %s, project: %s, map service: %s). A layer was found for the given identifier but that layer does not refer to a layer of type '%s', instead refers to unexpected type '%s'" ,layerId, projectName, mapServiceName, Layer_Type_List.FEATURE, l.getType()), null);
		}


		return null;
	}

	/**
	 * Get the layer the given layer mapping refers to by looking it up in the map service
	 * of the mapping.
	 *
	 * @return the referred layer or NULL if the mapping is null or disabled
	 */
	public static Layer2<?> resolveLayer(LayerMapping ancestor) {
		// A null or disabled mapping yields null instead of an exception.
		if (ancestor == null || ancestor.isDisabled()) {
			Logs.GEOSERVER.debug("LayerIdReferrer can't return resource layer, the referrer is either null or disabled, referrer: " + ancestor);

			return null;
		}

		ServiceSource<?> resource = MapServiceLookup.fromProjectConfig(ancestor);
		// The cast assumes the service for the mapping's source implements ServiceLayers;
		// otherwise a ClassCastException is thrown.
		ServiceLayers service = (ServiceLayers) ServiceDispatcher.INSTANCE.getService(resource);
		return service.applyVersion(ancestor);

	}

	/**
	 * Returns null when the layer id is not found in the service; throws if the service does not
	 * support feature queries.
	 */
	public static UserQueryLayer toUserQueryLayer(ServiceSource<?> mapService, String layerId) {
		Layer2<?> layer = findLayerById(mapService, layerId);
		if (layer != null){
			return UserQueryContainer.findForLayer(layer, null);
		}

		return null;
	}

	/**
	 * Get layer from the given map service by using the given layer identifier.
	 *
	 * @param mapService the mapService to search
	 * @param layerId the layer identifier
	 * @return the layer found by the map service
	 */
	public static Layer2<?> findLayerById(ServiceSource<?> mapService, String layerId) {
		// Services without feature query support throw instead of returning null, unlike a missing
		// layer.
		GeoService mapServiceInstance = ServiceDispatcher.INSTANCE.getService(mapService);
		if (mapServiceInstance instanceof ServiceLayers) {
			return ((ServiceLayers) mapServiceInstance).findLayerById(layerId);
		} else {
			throw ThrowableUtil.create("the mapService does not implement IMapServiceFeature", null);
		}
	}

	public static Layer2<?> findLayerByKey(ServiceSource<?> mapService, LayerId key) {
		GeoService mapServiceInstance = ServiceDispatcher.INSTANCE.getService(mapService);
		if (mapServiceInstance instanceof ServiceLayers) {
			// The key is looked up by its string form, the same way as findLayerById.
			return ((ServiceLayers) mapServiceInstance).findLayerById(key.toString());
		} else {
			throw ThrowableUtil.create("the mapService does not implement IMapServiceFeature", null);
		}
	}

	public static ServiceSource<?> getLayerResource(AUserLayer<?> layer) {
		return layer.getSource();
	}

	public static ServiceQueries<?> getFeatureServiceOf(AUserLayer<?> clientLayer) {
		ServiceSource<?> cl = clientLayer.getSource();
		return asFeatureService(cl);
	}

	/**
	 * Throws, and never returns null, when the source's service cannot run feature operations.
	 */
	public static ServiceQueries<?> asFeatureService(ServiceSource<?> mapService) {
		GeoService service = ServiceDispatcher.INSTANCE.getService(mapService);
		if (service instanceof ServiceQueries) {
			return (ServiceQueries) service;
		}

		throw ThrowableUtil.create("the map service containing the layer (" + service + ") does not support feature operations", null);
	}

	public static String getLayerIdentifier(ServiceSource<?> mapService) {
		// Prefers the translated title and falls back to the raw identifier only when translation
		// yields null.
		String value = TextUtil2.translate(mapService.getLocale());

		return value == null ? mapService.getIdentifier() : value;
	}
}
