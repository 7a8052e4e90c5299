package com.tormerel.gui5.searchfield;

import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.layermapping.LayerMappingFactory;

/**
 * Accessor functions for stored query ancestors.
 */
public class StoredqueryAncestors {

    /**
     * Pure helper class - no instance allowed.
     */
    private StoredqueryAncestors() {
    }

    /**
     * Extract the layer contained in a stored query.
     *
     * <p>A layer will only be returned if its feature layer has a shape field.
     *
     * @param storedquery
     *            a Stored Query configuration
     * @return a Layer configuration or <code>null</code>
     */
    public static LAYER_Config getLayer(STOREDQUERY_Config storedquery) {
        // Null when the stored query has no layer ancestor or the layer's feature layer has no
        // shape field, so callers can't tell these two cases apart.
        LAYER_Config layer = storedquery.getAncestor(LAYER_Config.class);
        if (layer != null) {
            if (FeatureLayerResolver.getFeatureLayer(LayerMappingFactory.createMapping(layer)).getShapeField() == null) {
                layer = null;
            }
        }
        return layer;
    }

    /**
     * These accessors return the nearest ancestor of the given type, or null, with no further
     * checks.
     */
    public static TABLE_Config getTable(STOREDQUERY_Config storedquery) {
        return storedquery.getAncestor(TABLE_Config.class);
    }

    public static GEOLOCATOR_Config getGeolocator(STOREDQUERY_Config storedquery) {
        return storedquery.getAncestor(GEOLOCATOR_Config.class);
    }

    public static FEATURE_TYPE_Config getFeatureType(STOREDQUERY_Config config) {
        return config.getAncestor(FEATURE_TYPE_Config.class);
    }

}
