/*
 * Builds a TerrainDescription from the terrain layer config: the base settings first, then each
 * configured group, each turned into a TerrainMeasurement. When one entry fails, a warning is
 * logged and that entry is left out, so the rest still load.
 */
package com.tormerel.functions.impl.terrain.layer;

import com.tormerel.core.config.project.TERRAINLAYERS_Config;
import com.tormerel.core.config.project.TERRAINLAYER_GROUP_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.List;

public class TerrainDescriptionFactory {
    private TerrainDescriptionFactory() {

    }

    public static TerrainDescription create(TERRAINLAYERS_Config config) {
        List<TerrainMeasurement> layers = new ArrayList<>();

        // The outer catch covers failures outside the per-entry blocks, such as reading the group
        // list. The layers gathered up to that point are kept and the error is attached. For
        // example, if the base and one of two groups fail, the result holds one measurement.
        try {
            try {
                TerrainMeasurement baseLayers = new TerrainMeasurement(config);
                layers.add(baseLayers);
            } catch (Exception ex) {
                ThrowableUtil.logWarning(Logs.CONFIG, "Failed to initialize the base - terrain layers, skipping it and ignore it for 3D Measuring ", ex);
            }

            for (TERRAINLAYER_GROUP_Config groupConfig : config.getTERRAINLAYER_GROUPS()) {
                try {
                    TerrainMeasurement layerGroup = new TerrainMeasurement(groupConfig);
                    layers.add(layerGroup);
                } catch (Exception ex) {
                    ThrowableUtil.logWarning( Logs.CONFIG, "Failed to initialize the terrain layers, skipping it and ignore it for 3D Measuring ", ex);
                }
            }

            return new TerrainDescription(layers);
        } catch (Exception ex) {
            TerrainDescription desc = new TerrainDescription(layers);
            desc.setError(ThrowableUtil.create("FAILED :: initialize the terrain description", ex));
            return desc;
        }
    }
}
