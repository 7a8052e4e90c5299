/*
 * Finds the project mapping whose layer identifier equals a layer's config id, reading the mapping
 * collections from the current group project session on every call. Layer-id mappings are searched
 * before feature layer-id mappings, so when both kinds name the same identifier a LayerIdMapping
 * is returned. Within one kind, the first match in collection order wins. When nothing matches,
 * both methods return null. The service-aware variant also requires the mapping's map service id
 * to equal the given service's identifier.
 */
package com.tormerel.functions.data.mapping;

import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.FEATURE_LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.BaseLayer;

import java.util.Collection;

public class LayerMappingLookup {

    private LayerMappingLookup() {
        // static lookup methods only
    }

    public static LayerMapping findMapping(BaseLayer<?> layer) {
        Collection<LAYERID_MAPPING_Config> layerIdMappings = GroupProjectSession.requireGroupProject().getProject().getProjectConfig().getLayerMappings().getLayerIdMappings();

        for (LAYERID_MAPPING_Config layerIdMapping : layerIdMappings) {
            // The layer's config id is the receiver of equals, so a mapping whose identifier is
            // null simply does not match.
            if (layer.getConfigID().equals(layerIdMapping.getLayer_Identifier())) {
                return new LayerIdMapping(layerIdMapping);
            }
        }

        // Reached only when no layer-id mapping matched; the collection is fetched again from the
        // session.
        Collection<FEATURE_LAYERID_MAPPING_Config> featureLayerIdMappings = GroupProjectSession.requireGroupProject().getProject().getProjectConfig().getLayerMappings().getFeatureLayerIdMappings();

        for (FEATURE_LAYERID_MAPPING_Config featureLayerIdMapping : featureLayerIdMappings) {
            if (layer.getConfigID().equals(featureLayerIdMapping.getLayer_Identifier())) {
                return new FeatureLayerMapping(featureLayerIdMapping);
            }
        }

        return null;
    }

    /**
     * Like findMapping, but a mapping must also reference the given service. A layer-id mapping
     * with no service referenced is skipped; a feature layer-id mapping's service is dereferenced
     * without a null check.
     */
    public static LayerMapping findMappingForService(LayerSource<?> service, BaseLayer<?> layer) {
        Collection<LAYERID_MAPPING_Config> layerIdMappings = GroupProjectSession.requireGroupProject().getProject().getProjectConfig().getLayerMappings().getLayerIdMappings();

        for (LAYERID_MAPPING_Config layerIdMapping : layerIdMappings) {
            // The service test runs before the layer test. For example, a mapping for the same
            // layer but under another service is skipped here, even though findMapping would
            // return it.
            if (layerIdMapping.getRef_Mapservice() == null || !service.getIdentifier().equals(((Service) layerIdMapping.getRef_Mapservice()).getId_Mapservice())) {
                continue;
            }

            if (!layer.getConfigID().equals(layerIdMapping.getLayer_Identifier())) {
                continue;
            }

            return new LayerIdMapping(layerIdMapping);
        }

        // Feature mappings are searched only after every layer-id mapping failed the service or
        // layer test.
        Collection<FEATURE_LAYERID_MAPPING_Config> featureLayerIdMappings = GroupProjectSession.requireGroupProject().getProject().getProjectConfig().getLayerMappings().getFeatureLayerIdMappings();

        for (FEATURE_LAYERID_MAPPING_Config featureLayerIdMapping : featureLayerIdMappings) {
            if (!service.getIdentifier().equals(((Service) featureLayerIdMapping.getRef_Mapservice()).getId_Mapservice())) {
                continue;
            }

            if (!layer.getConfigID().equals(featureLayerIdMapping.getLayer_Identifier())) {
                continue;
            }

            return new FeatureLayerMapping(featureLayerIdMapping);
        }

        return null;
    }
}
