package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.functions.geoserver.tiling.TileInfo;
import com.tormerel.functions.geoserver.types.ServerKind;
import com.tormerel.functions.impl.scale.ScaleUtils;
import com.tormerel.functions.map.view.Extent;
import com.tormerel.geom.pointcoll.Center;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.Validate;

/**
 * Extension to DisplayModelBase, holding information to display a DisplayModelBase on a map, represented by a list of layers
 * , and which properties are supported by this display model.
 */
public interface MapDisplayModel extends DisplayModelBase {

    /**
     * @return List of LayerEntry
     */
    List<LayerEntry<?>> getLayers();

    List<LayerEntry<?>> getSelectableLayers();

    Map<LayerEntry<?>, RenderOption.Mode> getLayerRenderOptions();

    List<LayerEntry<?>> filterLayers(List<LayerEntry<?>> layers);

    /**
     * @return List of GisServiceConfig
     */
    List<GisServiceConfig<?>> getMapServices();

    /**
     * @return List of Display_Type
     */
    Display_Type_List getDisplayTypes();

    /**
     * @return whether this context {@code MapDisplayModel} supports edit mode
     */
    boolean isEditable();

    /**
     * @return whether this context {@code MapDisplayModel} supports query mode
     */
    boolean isQueryable();

    /**
     * @return whether this context {@code MapDisplayModel} supports print mode
     */
    boolean isPrintable();

    /**
     * @return whether this context {@code MapDisplayModel} supports extract mode
     */
    boolean isExportable();

    /**
     * Evaluate whether passed layer is supported by this context
     * @param layer Layer to check
     * @return true if the layer is supported
     */
    boolean supportsLayer(LayerEntry<?> layer);

    /**
     * @return whether {@code MapDisplayModel} has supported services which should allow client caching
     */
    boolean isCacheable();

    /**
     * @return copyrights for the services included in this display model
     */
    Set<Service_Copyright_Config> getCopyrights();

    default int findFirstHiddenIndex(List<LayerEntry<?>> visibleLayers, Extent extent, RenderOptions renderOptions) {
        Validate.notNull(visibleLayers);
        Validate.notNull(extent);
        Validate.notNull(renderOptions);
        // Starts at size, so the result equals the list size when every layer is shown.
        int firstHiddenIndex = visibleLayers.size();
        Center center = extent.getCenter();
        double scale = center.getScale();
        for (int i = 0; i < visibleLayers.size(); i++) {
            LayerEntry<?> layerEntry = visibleLayers.get(i);
            // Each layer's service config is resolved to check whether its service is tiled.
            GisServiceDefinition<? extends ServerKind> service = (GisServiceDefinition<? extends ServerKind>) ServiceResolver.INSTANCE.resolve((GisService) layerEntry.getServiceConfig());
            if (!layerEntry.getServiceConfig().isIgnoreTiling() && (service instanceof TiledService)) {
                TiledService tiledService = (TiledService) service;
                if (tiledService.supportsSpatialReference(extent.getSpatialReference())) {
                    // A negative scale marks an invalid center scale; the layer is then treated as
                    // visible.
                    if (scale < 0.0) {
                        // Disable check if scale is not valid
                        continue;
                    }
                    TileInfo tileInfo = tiledService.getTiling().getTile(center, false);
                    if (tileInfo != null) {
                        // A tiled layer is hidden only when scale-dependent rendering is on, the
                        // center is set and no tile level matches the scale.
                        if (!renderOptions.isScaleDependent() || center.isNull() || ScaleUtils.matches(center.getScale(), tileInfo.getScale())) {
                            continue;
                        }
                    }
                }
            }

            // Every hidden index is checked, but min keeps the earliest one.
            firstHiddenIndex = Math.min(firstHiddenIndex, i);
        }
        return firstHiddenIndex;
    }

    static RenderOptions createRenderOptions(boolean layerSelection, boolean antialias) {
        final Set<RenderType> renderTypes = EnumSet.noneOf(RenderType.class);
        renderTypes.add(RenderType.MAP_DYNAMIC);
        renderTypes.add(RenderType.MAP_TILES);
        renderTypes.add(RenderType.MARKUP);
        if (layerSelection) {
            renderTypes.add(RenderType.MAP_SELECTION);
        }
        if (antialias) {
            renderTypes.add(RenderType.ASSETS);
        }

        // Dynamic map, tiles and markup are always rendered; selection and assets only when
        // requested.
        return new RenderOptions(true, false, -1, renderTypes);
    }
}
