/*
 * Builds, through the owning MapService accessor, a map from each requested layer query
 * description to the legend items LegendLoader.load returns for it. The LinkedHashMap keeps the
 * order of the input list; a layer listed twice is loaded twice and keeps its first position with
 * the value of its last load.
 */
package com.tormerel.functions.geoserver.agsrest.map.support;

import com.tormerel.comm.util.Objects;
import com.tormerel.functions.geoserver.agsrest.base.ServiceAccessor;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.impl.LayerResultQueryDesc;
import com.tormerel.functions.impl.legend.LegendItem;
import com.tormerel.functions.impl.legend.LegendLoader;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Simple wrapper exposing {@link LegendLoader}
 */
public class LegendMapper extends ServiceAccessor {

    private LegendMapper(MapService parent) {
        super(parent);
    }

    public static LegendMapper create(MapService parent) {
        return new LegendMapper(parent);
    }

    public Map<LayerResultQueryDesc, List<LegendItem>> loadLegends(List<LayerResultQueryDesc> layers) {
        Map<LayerResultQueryDesc, List<LegendItem>> legends = new LinkedHashMap<>();
        // Input that Objects.isVoid rejects yields an empty map rather than null, and no legend is
        // loaded.
        if (Objects.isVoid(layers)) {
            return legends;
        }

        for (LayerResultQueryDesc layer : layers) {
            legends.put(layer, LegendLoader.load(layer));
        }
        return legends;
    }
}
