/*
 * Gathers the layer legends for a dynamic legend from project configuration, in a fixed order:
 * configured layers, then user query layers, then WMTS services from the map collection.
 * includeAllLayers adds every non-WMS user query layer instead of the configured layer list.
 * includeAllWmsWmts adds every WMS user query layer and every WMTS service instead of only those
 * named by service references. A null result from the LegendUtil factories is never stored.
 */
package com.tormerel.functions.impl.legend;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_Config;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_LAYER_Config;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_SETTINGS_Config;
import com.tormerel.core.config.project.MAPCOLLECTION_Config;
import com.tormerel.core.config.project.OGC_MAPSERVICE_WMTS_Config;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.WMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGEND_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wmts.WmtsMapService;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class LegendBuilder {

    /**
     * Entries follow the order of the calls in the constructor.
     */
    private final List<LayerLegend<?, ?>> layers = new ArrayList<>();
    /**
     * Kept only to be handed back through getSettings.
     */
    private LEGEND_DYNAMIC_SETTINGS_Config settings;
    private final boolean includeAllLayers;
    private final boolean includeAllWmsWmts;

    public LegendBuilder(LEGEND_DYNAMIC_Config config, String displayName, List<UserQueryLayer> userQueryLayers) {
        this.includeAllLayers = config.isInclude_All_Layers();
        this.includeAllWmsWmts = config.isInclude_All_Wms_Wmts_Layers();
        this.settings = config.getLEGEND_DYNAMIC_SETTINGS();

        // The order of these three calls sets the order of the legend entries.
        addConfiguredLayers(config, displayName, userQueryLayers);
        addUserQueryLayers(config, userQueryLayers);
        addMapCollectionLayers(config);
    }

    
    private void addMapCollectionLayers(LEGEND_DYNAMIC_Config config) {
        // When the project has no map collection configuration, no WMTS entries are added.
        Optional<MAPCOLLECTION_Config> mapCollOptional = ProjectSession
                .getConfig(MAPCOLLECTION_Config.class);
         MAPCOLLECTION_Config mapCollection = null;

        if (mapCollOptional.isPresent()) {
            mapCollection = mapCollOptional.get();
            // Each WMTS entry is built from a fresh default layer config.
            LEGEND_DYNAMIC_LAYER_Config legendConfig = new LEGEND_DYNAMIC_LAYER_Config();
            addWmtsServices(config, legendConfig, mapCollection);
        }
    }

    
    private void addUserQueryLayers(LEGEND_DYNAMIC_Config config, List<UserQueryLayer> userQueryLayers) {
        // Only WMS layers are handled here; non-WMS user query layers are added in
        // addConfiguredLayers, and only when includeAllLayers is set.
        for (UserQueryLayer userQueryLayer : userQueryLayers) {
            LEGEND_DYNAMIC_LAYER_Config legendConfig = new LEGEND_DYNAMIC_LAYER_Config();
            
            if (!includeAllWmsWmts && userQueryLayer.getLayerObject() instanceof AResourceLayerWms) {
                addWmsReferences(config, legendConfig, userQueryLayer);
            } else if (includeAllWmsWmts && userQueryLayer.getLayerObject() instanceof AResourceLayerWms) {
                addLayerFor(legendConfig, userQueryLayer);
            }
        }
    }

    
    private void addConfiguredLayers(LEGEND_DYNAMIC_Config config, String displayName, List<UserQueryLayer> userQueryLayers) {
        if (includeAllLayers) {
            // A single default layer config is shared by all user query layers added here.
            LEGEND_DYNAMIC_LAYER_Config legendConfig = new LEGEND_DYNAMIC_LAYER_Config();
            for (UserQueryLayer userQueryLayer : userQueryLayers) {
                if (!(userQueryLayer.getLayerObject() instanceof AResourceLayerWms)) {
                    addLayerFor(legendConfig, userQueryLayer);
                }
            }
        } else {
            // use legend_dynamic_layers config
            for (LEGEND_DYNAMIC_LAYER_Config legendConfig : config.getLEGEND_DYNAMIC_LAYERS()) {
                // Each configured entry goes through mapping, then service lookup, then
                // LegendUtil, and the display name is passed through unchanged.
                LayerLegend<?, ?> layerLegend = LegendUtil
                        .createLayerFromResource(MapServiceLookup
                                .fromProjectConfig(LayerMappingFactory.createMapping(legendConfig)),
                                legendConfig, displayName);

                if (layerLegend != null) {
                    layers.add(layerLegend);
                }
            }
        }
    }

    
    
    private void addWmtsServices(LEGEND_DYNAMIC_Config config, LEGEND_DYNAMIC_LAYER_Config legendConfig, MAPCOLLECTION_Config mapCollConfig) {
        for (Service s : mapCollConfig.getElements()) {
            // Only WMTS services are considered. A lookup that throws UncheckedException is logged
            // as a warning, and the loop goes on with the next service.
            if (s instanceof OGC_MAPSERVICE_WMTS_Config) {
                try {
                    ServiceSource<?> source = MapServiceLookup.fromService(s);

                    if (source instanceof WmtsMapService && includeAllWmsWmts) {
                        addWmtsLayer(legendConfig, source);
                    } else if (source instanceof WmtsMapService && !includeAllWmsWmts) {
                        addWmtsReferences(config, legendConfig, source);
                    }
                } catch (UncheckedException ex) {
                    ThrowableUtil.logWarning(Logs.CONFIG,
                            "WMTS service configuration cannot be used in the legend.", ex);
                }
            }
        }

    }

    
    private void addWmtsReferences(LEGEND_DYNAMIC_Config config, LEGEND_DYNAMIC_LAYER_Config legendConfig, ServiceSource<?> source) {
        for (WMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGEND_Config ref : config.getWMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGENDS()) {
            Object refObj = ref.getRef_Mapservice();

            // A service is added once for each reference that equals its service info, so two
            // matching references add it twice.
            if (refObj instanceof Ogc_Mapservice && source.getServiceInfo().equals(refObj)) {
                LayerLegend<?, ?> layerLegend = LegendUtil.createLayer(
                        source,
                        null,
                        legendConfig);

                if (layerLegend != null) {
                    layers.add(layerLegend);
                }
            }
        }
    }

    
    
    
    private void addWmtsLayer(LEGEND_DYNAMIC_LAYER_Config legendConfig, ServiceSource<?> source) {
        // Only the service source is given; no layer object is passed.
        LayerLegend<?, ?> layerLegend = LegendUtil.createLayer(source,
                null,
                legendConfig);

        if (layerLegend != null) {
            layers.add(layerLegend);
        }
    }

    
    
    
    
    private void addWmsReferences(LEGEND_DYNAMIC_Config config,
            LEGEND_DYNAMIC_LAYER_Config legendConfig,
            UserQueryLayer userQueryLayer) {
        
        // With no reference list, no WMS layer is added in this mode.
        if (config.getWMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGENDS() == null) {
            return;
        }
        
        for (WMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGEND_Config ref : config.getWMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGENDS()) {
            Object refObj = ref.getRef_Mapservice();

            if (refObj instanceof Ogc_Mapservice) {
                Ogc_Mapservice mapService = (Ogc_Mapservice) refObj;

                // Matching compares the layer's service info with the referenced map service; a
                // layer that matches several references is added once for each.
                if (userQueryLayer.getSource().getServiceInfo().equals(mapService)) {
                    addLayerFor(legendConfig, userQueryLayer);
                }
            }
        }
    }

    private void addLayerFor(LEGEND_DYNAMIC_LAYER_Config legendConfig, UserQueryLayer userQueryLayer) {
        LayerLegend<?, ?> layerLegend = LegendUtil.createLayer(
                userQueryLayer.getSource(),
                userQueryLayer.getLayerObject(),
                legendConfig);

        if (layerLegend != null) {
            layers.add(layerLegend);
        }
    }

    public boolean includesAllLayers() {
        return includeAllLayers;
    }

    /**
     * Returns the internal list itself, so changes made by the caller also change this builder.
     */
    public List<LayerLegend<?, ?>> getLayers() {
        return layers;
    }

    public LEGEND_DYNAMIC_SETTINGS_Config getSettings() {
        return settings;
    }

    public boolean hasLayers() {
        return !layers.isEmpty();
    }

    public boolean includesAllWmsWmtsLayers() {
        return this.includeAllWmsWmts;
    }
}
