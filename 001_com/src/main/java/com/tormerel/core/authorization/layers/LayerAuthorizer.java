/*
 * Supplies the project-specific hooks for the layer-authorization base class: which actions a
 * query layer supports, how configured and default (thematic) layers are built, where the layer
 * configurations come from, and how a configuration maps to a service layer and a service source.
 * Each configuration is turned into a layer mapping, which is then resolved either to a feature
 * layer or to a map service. Checking the attributive-query action has a side effect: the matching
 * user query is attached to the layer.
 */
package com.tormerel.core.authorization.layers;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.resources.layer.LayerRights;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.map.layers.GroupLayerRest;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.ThematicUserLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.util.List;
import java.util.Map;

public class LayerAuthorizer extends AbstractLayerAuthorization<LAYER_Config, UserQueryLayer>
{

    public LayerAuthorizer(ProjectSession authorization, Map userQueryHandler)
    {
        super(authorization, userQueryHandler);
    }

    /***
     * Checks whether the given layer supports the given action.
     * 
     * @param action
     * @param layer
     * @return
     */
    @Override
    protected boolean isLayerAllowed(EAuthorizableAction action, UserQueryLayer layer)
    {
        // Each action reads one flag of the layer, except QUERY_ATTRIBUTIVE, which also mutates
        // the layer. ANY is true when at least one of the four flags is set, so a layer that is
        // only findable passes ANY but fails every single action except possibly
        // QUERY_ATTRIBUTIVE. Actions not listed are always refused.
        switch (action)
        {
        case DISPLAY:
            return layer.isSearchable();
        case IDENTIFY:
            return layer.isIdentifiable();
        case QUERY_ATTRIBUTIVE:
            // Evaluating this action attaches a user query to the layer, so the check has a side
            // effect and is not a pure test.
            return assignQueryLayer(layer);
        case SELECT_SPATIAL:
            return layer.isSelectable();
        case ANY:
            return layer.isSearchable() || layer.isIdentifiable() || layer.isFindable() || layer.isSelectable();
        default:
            return false;
        }
    }

    /**
     * If the given target layer is findable and not a group layer, this method
     * assigns its user query to it.
     * 
     * @param layer
     *            the target layer
     * @return true if the target layer is a valid query layer
     */
    private boolean assignQueryLayer(UserQueryLayer layer)
    {
        // Group layers are refused even when findable, and in both refusal cases no query is
        // assigned.
        if (layer.getLayerObject() instanceof GroupLayerRest || !layer.isFindable())
        {
            return false;
        }
        // The query is looked up in the session's project using the layer itself as the key.
        layer.setUserQuery(getProject().findQuery(layer));
        return true;

    }

    @Override
    protected <T extends ServiceType> UserQueryLayer createConfiguredLayer(ServiceSource<T> mapService, LayerRights mn,
            Layer2<T> item, LAYER_Config layer)
    {
        // The map view is chosen through the configuration's repmodel reference; that reference
        // must be a REPMODEL_Config, otherwise the cast throws ClassCastException.
        return new ConfiguredQueryLayer<>(layer, mapService, mn, item, getProject().getMapViews()
                .getMapViewByRepmodel((REPMODEL_Config) layer.getRef_Repmodel()));
    }

    @Override
    protected boolean allowsDefaultLayers()
    {
        // Returning true opts this authorizer into default layers, which are produced by
        // createDefaultLayer.
        return true;
    }

    protected <T extends ServiceType> UserQueryLayer createThematicLayer(ServiceSource<T> mapService, LayerRights mn,
            Layer2<T> item)
    {
        // The thematic layer is built without its last argument, which is passed as null.
        return new ThematicUserLayer(mapService, mn, item, null);
    }

    @Override
    protected List<? extends LAYER_Config> getLayerConfigs()
    {
        // The first call yields the session's project; its layer configurations are the input for
        // authorization.
        return getProject().getProject().getLayerConfigs();
    }

    @Override
    protected Layer2<?> toServiceLayer(LAYER_Config layerConfig)
    {
        // A new layer mapping is built from the configuration on each call and resolved to its
        // feature layer.
        return FeatureLayerResolver.resolveLayer(LayerMappingFactory.createMapping(layerConfig));
    }

    @Override
    protected ServiceSource<?> getServiceOf(LAYER_Config layerConfig)
    {
        // This builds its own mapping from the same configuration, so resolving both the layer and
        // its service creates two mappings.
        return MapServiceLookup.fromProjectConfig(LayerMappingFactory.createMapping(layerConfig));
    }

    @Override
    protected UserQueryLayer createDefaultLayer(ServiceSource mapService, LayerRights mn, Layer2 item)
    {
        // Default layers are always thematic layers; raw types are passed straight through.
        return createThematicLayer(mapService, mn, item);
    }
}
