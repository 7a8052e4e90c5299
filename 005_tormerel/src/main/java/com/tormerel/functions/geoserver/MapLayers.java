package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.functions.map.model.MapExtent;
import com.tormerel.functions.geoserver.tiles.RenderSpec;
import com.tormerel.functions.impl.scales.DiscreteScales;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.Validate;

public interface MapLayers extends MapLayerMarker {

    List<Layer2<?>> getAllLayers();

    List<Layer2<?>> getVisibleLayers();

    List<Layer2<?>> filterLayers(List<Layer2<?>> identifyLayers);

    boolean isReadOnly();

    boolean isPrintable();

    boolean isCached();

    boolean isActive();

    boolean isSelected();

    boolean isLayerVisible(Layer2<?> layer);

    Set<Service_Copyright_Config> getCopyrights();

    Display_Type_List getDisplayTypes();

    List<LayerSource<?>> getLayerSources();

    Map<Layer2<?>, LayerValidity.ValidityState> getValidityMap();

    default int findFirstInvisibleIndex(List<Layer2<?>> layers, MapExtent mapExtent, ExportLayerOptions exportOptions) {
        // All three arguments must be non-null, because Validate.notNull throws
        // NullPointerException otherwise.
        Validate.notNull(layers);
        Validate.notNull(mapExtent);
        Validate.notNull(exportOptions);

        Center center = mapExtent.getCenter();
        double currentScale = center.getScale();
        // Starts at the list size, so an empty list, or a list in which every layer is skipped,
        // returns layers.size().
        int idxFirstInvisible = layers.size();
        for (int index = 0; index < layers.size(); index++) {
            Layer2<?> layer = layers.get(index);
            // If the resolved service is not a RenderableLayer, including when it is null
            // (instanceof is false for null), or if the source is editable, the layer falls
            // through to the index update.
            SpatialLayer<?> service = ServiceResolver.INSTANCE.getAvailableService(layer.getLayerSource());
            // only non-editable renderable layers that fit the map's reference and scale are skipped
            if (!layer.getLayerSource().isEditable() && service instanceof RenderableLayer<?>) {
                RenderableLayer<?> tileServer = (RenderableLayer<?>) service;
                if (tileServer.supportsSpatialReference(mapExtent.getSpatialReference())) {
                    // A negative current scale skips every layer that reaches this check without
                    // consulting the drawing rules.
                    if (currentScale < 0) {
                        continue;
                    }

                    // When getLevel returns null for the center, the layer is not skipped and its
                    // index is counted.
                    RenderSpec renderSpec = tileServer.getDrawingRules().getLevel(center, false);

                    if (renderSpec != null) {
                        // In non-strict mode, or when the center is null, finding a level is
                        // enough to skip the layer; strict mode also needs the center scale to
                        // match the level's scale.
                        if (!exportOptions.isStrict() || center.isNull()) {
                            continue;
                        }

                        // Example: with strict options, a center scale of 5000 and a level scale
                        // of 5000 cause the layer to be skipped, while a level scale of 10000 lets
                        // the layer be counted.
                        if (DiscreteScales.approxEqual(center.getScale(), renderSpec.getScale())) {
                            continue;
                        }
                    }
                }
            }

            // The loop never breaks and index only grows, so Math.min keeps the first counted
            // index; later layers are still resolved and checked.
            idxFirstInvisible = Math.min(idxFirstInvisible, index);
        }

        return idxFirstInvisible;
    }

    /**
     * Builds the export options for the dynamic, tiled and markup layer types.
     *
     * @param withSelection whether selection layers should be included.
     * @param withAssets whether asset layers should be included.
     * @return the export options.
     */
    static ExportLayerOptions buildRequestOptions(boolean withSelection, boolean withAssets) {
        // Each call builds a fresh set that always holds MAP_DYNAMIC, MAP_TILES and MARKUP; the
        // two flags can only add types.
        Set<LayerType2> layerTypes = new HashSet<>();
        layerTypes.add(LayerType2.MAP_DYNAMIC);
        layerTypes.add(LayerType2.MAP_TILES);
        layerTypes.add(LayerType2.MARKUP);

        if (withSelection) {
            layerTypes.add(LayerType2.MAP_SELECTION);
        }

        if (withAssets) {
            layerTypes.add(LayerType2.ASSETS);
        }

        // The arguments true, false and -1 are the same on every call, so only the layer-type set
        // varies: three types with both flags false, five with both true.
        return new ExportLayerOptions(true, false, -1, layerTypes);
    }

}
