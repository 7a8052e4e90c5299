/*
 * Holds the terrain measurements built by the factory and decides whether 3D measuring may run.
 * The list is copied in once at construction and afterwards only read, through index access, count
 * or stream. An error can be attached at construction when the list is empty, or later through
 * setError. Any attached error makes isValid return false. The static lookup checks that the map
 * service is reachable before it resolves a layer mapping.
 */
package com.tormerel.functions.impl.terrain.layer;

import com.tormerel.core.config.project.Terrainlayer_;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * A collection of terrainLayers used for measurements.
 *
 */
public class TerrainDescription {
    /**
     * Null means no error has been recorded; setError replaces any earlier value.
     */
    private UncheckedException error;
    private final List<TerrainMeasurement> layers = new ArrayList<>();

    public TerrainDescription(List<TerrainMeasurement> list) {
        layers.addAll(list);
        // Runs after the copy, so an empty input is caught, for example when the factory's base
        // and every group failed.
        validateLayers();
    }

    private void validateLayers() {
        if (layers.isEmpty()) {
            UncheckedException ex = ThrowableUtil.create("No valid terrain layers, 3D Mesuring will be disabled", null);
            setError(ex);
        }
    }

    /**
     * Resolves only when the service's request builder reports that it is available. Otherwise it
     * throws, so callers get an exception rather than null for an unreachable service.
     */
    public static Layer2<?> getTerrainLayer(ServiceSource<?> source, Terrainlayer_ terrainLayer) {
        if (ServiceDispatcher.INSTANCE.getService(source).getRequestBuilder().isAvailable()) {
            // create layermapping from terrainLayer parameters
            return FeatureLayerResolver.resolveLayer(LayerMappingFactory.createMapping(terrainLayer));
        } else {
            throw ThrowableUtil.create("can not get terrainlayer because the map service (" + source + ") is not available", null);
        }
    }

    public TerrainMeasurement getLayer(int index) {
        return layers.get(index);
    }

    public int getLayerCount() {
        return layers.size();
    }

    /**
     * Checks each measurement's mode first, so a single INVALID entry makes the whole description
     * invalid. An empty list passes the loop but fails on the error that validateLayers set.
     */
    public boolean isValid() {
        for (TerrainMeasurement layer : layers) {
            if (!layer.getMode().hasElevation()) {
                return false;
            }
        }

        if (error != null) {
            return false;
        }

        return true;
    }

    public UncheckedException getError() {
        return error;
    }

    public Stream<TerrainMeasurement> streamLayers() {
        return layers.stream();
    }

    public void setError(UncheckedException error) {
        this.error = error;
        // Logs on every call, so each recorded error reaches the log when it is set.
        error.log();
    }

}
