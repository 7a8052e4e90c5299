/*
 * Authorizes the project's configured layers for user actions. The configs come from the project
 * map's layer list, and each is mapped through DataSourceFactory to a service layer and a layer
 * key. User layers are looked up through a LayerCache that creates them with the authorization's
 * user layer factory. matchesAction then decides, per action, whether a user layer qualifies, and
 * for attributive queries it also attaches the queryable fields to the layer.
 */
package com.tormerel.core.authorization.layers;

import com.tormerel.core.authorization.AuthContext;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.rules.layer.LayerAccessRule;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.functions.data.layer.LayerFactory;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.data.source.DataSourceFactory;
import com.tormerel.functions.geoserver.LayerKeys;
import com.tormerel.functions.geoserver.LayerKey;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.agsrest.map.layers.RestFeatureLayer;

import java.util.List;
import java.util.Map;

/**
 * Analyzes the {@code LAYER_Config} related to the action it is meant to be used for.
 *
 */
public class QueryLayers extends LayerAuthorizer<LAYER_Config, UserLayer> {
    private final LayerLookup<LAYER_Config, UserLayer> layerLookup;

    QueryLayers(final AuthContext context, final Map<LayerKey<?>, LayerAccessRule> layerAccessRules) {
        super(context, layerAccessRules);
        // The lambda reads the authorization from the context each time it runs instead of
        // capturing the factory at construction.
        this.layerLookup = new LayerCache(layerId -> context.getAuthorization().getUserLayerFactory()
                .create(layerId));
    }

    @Override
    LayerLookup<LAYER_Config, UserLayer> getLayerFinder() {
        return this.layerLookup;
    }

    @Override
    protected boolean matchesAction(final EAuthorizableAction action, final UserLayer l) {
        switch (action) {
        case DISPLAY:
            return l.isDisplayable();
        case IDENTIFY:
            return l.isIdentifiable();
        case QUERY_ATTRIBUTIVE:
            return markQueryable(l);
        case SELECT_SPATIAL:
            return l.isSpatiallySelectable();
        case ANY:
            // ANY checks isQueryable directly, so unlike QUERY_ATTRIBUTIVE it neither rejects
            // RestFeatureLayer layers nor attaches queryable fields.
            return l.isDisplayable() || l.isIdentifiable() || l.isQueryable() || l.isSpatiallySelectable();

        }
        // Reached for an action that has no case above, so such an action grants nothing.
        return false;
    }

    @Override
    protected List<? extends LAYER_Config> getConfigParameters() {
        return ((AuthContext) getContext()).getProject().getMap().getLayerList().getLayerConfigs();
    }

    @Override
    protected ResourceLayer<?> toServiceLayer(final LAYER_Config layer) {
        return LayerFactory.createLayer(DataSourceFactory.create(layer));
    }

    @Override
    protected LayerKey<?> toLayerKey(final LAYER_Config layer) {
        return LayerKeys.of(DataSourceFactory.create(layer));
    }

    /**
     * Has a side effect: for a queryable layer that is not a RestFeatureLayer, it stores the query
     * rules' field list on the layer before returning true. A RestFeatureLayer is rejected before
     * isQueryable is consulted.
     */
    private boolean markQueryable(final UserLayer l) {
        if (l.getServiceLayer() instanceof RestFeatureLayer) {
            return false;
        }
        if (!l.isQueryable())
            return false;

        // attach the queryable fields to the layer, if any are defined
        ((AuthContext) getContext()).getQueryRules().getQueryableFields(l).ifPresent(l::setQueryableFields);
        return true;
    }
}
