/*
 * Decides whether a layer config is a feature-layer mapping whose referenced map service resolves
 * to a registered GIS service, by building a service key through FeatureServiceFactory and asking
 * ServiceDispatcher for the matching service.
 */
package com.tormerel.functions.geoserver.agsrest.feature.mapping;

import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.FEATURE_LAYERID_MAPPING_Config;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureServiceFactory;

public class MappingValidator {
    private MappingValidator() {
    }

    public static boolean isMappedLayer(Object layerObj) {
        if (layerObj == null) {
            return false;
        }

        if (!(layerObj instanceof FEATURE_LAYERID_MAPPING_Config)) {
            return false;
        }

        final FEATURE_LAYERID_MAPPING_Config layer = (FEATURE_LAYERID_MAPPING_Config) layerObj;
        // The referenced map service must be an AGS_FEATURE_SERVICE_Config, otherwise this cast
        // throws ClassCastException instead of returning false.
        final GisService<?> service = ServiceDispatcher.INSTANCE.getService(FeatureServiceFactory.create((AGS_FEATURE_SERVICE_Config) layer.getRef_Mapservice()));

        return null != service;
    }
}
