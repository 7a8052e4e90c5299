/*
 * Static helpers that find the current user's layers matching a selection, a layer mapping or a
 * requested action. Lookups go through the session's current user and group project.
 */
package com.tormerel.functions.data.layer.user;

import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.ROUTELAYER_Config;
import com.tormerel.core.config.project.VIDEOLAYER_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.geoserver.agsrest.layer.LayerMappingResolver;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;

import java.util.ArrayList;
import java.util.List;

public class UserLayerUtils {

    private UserLayerUtils() {
        // prevent instance creation
    }


    /**
     * A new list with the video and route layer config classes is built on each call, so callers
     * may change it.
     */
    public static List<Class<?>> getSupportedLayerTypes() {
        List<Class<?>> types = new ArrayList<Class<?>>();
        types.add(VIDEOLAYER_Config.class);
        types.add(ROUTELAYER_Config.class);

        return types;
    }


    /**
     * True as soon as the layer's mapping has a referer of any supported type; with no referers of
     * either type it returns false.
     */
    public static boolean hasSupportingLayer(LAYER_Config layerConfig) {
        LayerMapping layerMapping = LayerMappingFactory.create(layerConfig);
        for (Class<?> type : getSupportedLayerTypes()) {
            if (!layerMapping.getReferers(type).isEmpty()) {
                return true;
            }
        }

        return false;
    }


    /**
     * An action counts as possible only if a permitted layer passes canPerform with no TOC model
     * and no map context, and its map service is visible by default.
     */
    public static boolean canPerformAction(EAuthorizableAction action) {
        List<ConfigurableUserLayer> userLayers = SessionUserResolver.getCurrentUserOrThrow().getLayers(ConfigurableUserLayer.class, action);
        for (ConfigurableUserLayer layer : userLayers) {
            if (layer.canPerform(null, null, action)) {
                if (layer.getMapService().isVisibleByDefault()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns the first user layer that has both the same map service as the mapping resource and
     * a geo layer config ID equal to the mapping's layer identifier, or null.
     */
    public static ConfigurableUserLayer findMatching(LayerMapping layerItem, List<? extends ConfigurableUserLayer> userLayers) {
        for (ConfigurableUserLayer userLayer : userLayers) {
            LayerSource<?> service = userLayer.getMapService();
            if (!service.equals(MapServiceResolver.getMapServiceFromResource(layerItem))) {
                continue;
            }

            BaseLayer<?> geoLayer = userLayer.getGeoLayer();
            if (!geoLayer.getConfigID().equals(layerItem.getLayerIdentifier())) {
                continue;
            }

            return userLayer;
        }

        return null;
    }


    public static ConfigurableUserLayer findLayerForSelection(SELECTION_Client selection, EAuthorizableAction action) {
        // The selection is first resolved to a layer identifier, then checked through
        // getPermittedLayer.
        TextIdentifier layerIdentifier = LayerMappingResolver.resolve(selection);
        return getPermittedLayer(layerIdentifier, action);
    }


    /**
     * The layer config is looked up in the project's layer registry and compared with each
     * permitted user layer's config. If several match, the last one in the list is returned; if
     * none match, an exception names the action and the layer.
     */
    public static ConfigurableUserLayer getPermittedLayer(TextIdentifier layerIdentifier, EAuthorizableAction action) {
        LAYER_Config config = GroupProjectSession.requireGroupProject().getProject().getMapConfig().getLayerRegistry()
                .findLayerConfig(layerIdentifier);
        List<ConfigurableUserLayer> userLayers = SessionUserResolver.getCurrentUserOrThrow().getLayers(ConfigurableUserLayer.class, action);

        ConfigurableUserLayer matchingLayer = null;
        for (ConfigurableUserLayer userLayer : userLayers) {
            if (config.equals(userLayer.getConfig())) {
                matchingLayer = userLayer;
            }
        }
        if (matchingLayer != null) {
            return matchingLayer;
        }

        throw ThrowableUtil.a("user is not allowed to perform action (" + action + ") on layer (" + layerIdentifier + ")", null);
    }

}
